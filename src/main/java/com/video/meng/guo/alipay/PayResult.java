/*
 * Pulls the resultStatus, result and memo entries out of the raw map; a missing key leaves that
 * field null.
 */
package com.video.meng.guo.alipay;

import java.util.Map;

/** Result map of an Alipay payV2 call. */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
}
