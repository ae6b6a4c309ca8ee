/*
 * Holds a serializable integer code field for data classes to inherit.
 */
package com.bellaria.shanggame.shangegame.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

	public int code;

}
