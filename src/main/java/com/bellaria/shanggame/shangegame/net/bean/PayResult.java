package com.bellaria.shanggame.shangegame.net.bean;

import java.util.Map;

/**
 * Result map of an Alipay payment; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, so a caller must not treat it as a failure code.
        if (rawResult == null) {
            return;
        }
        // Only resultStatus is read; other keys of the map are ignored.
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
