/*
 * Wraps a list of InformationBean entries that starts out empty rather than null.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsBean  {
        public List<InformationBean> beans=new ArrayList<>();
}
