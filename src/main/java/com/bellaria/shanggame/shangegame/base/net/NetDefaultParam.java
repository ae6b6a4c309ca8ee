package com.bellaria.shanggame.shangegame.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求的默认参数
 */
public class NetDefaultParam {

    /**
     * A new map for each request; the callers put the token and their own keys into it.
     */
    public static Map<String, String> getDefaultParam() {
        // Always a new, mutable map, so callers never share entries.
        return new HashMap<>();
    }
}
