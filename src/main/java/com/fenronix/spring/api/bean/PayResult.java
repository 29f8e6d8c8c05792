/*
 * Reads the two needed entries from the raw map once, at construction, so the getters never touch
 * the map.
 */
package com.fenronix.spring.api.bean;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from a payment.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map or a missing key leaves that field null.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
