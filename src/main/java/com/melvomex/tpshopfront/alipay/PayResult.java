/*
 * Holds the two string entries read from the map given to the constructor. A null map leaves both
 * fields null, and so does a map without those keys.
 */
package com.melvomex.tpshopfront.alipay;

import java.util.Map;

/**
 * Alipay's answer (PayTask.payV2): resultStatus "9000" means paid, result holds the details.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
