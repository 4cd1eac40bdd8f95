package alipay;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns. Only resultStatus decides the outcome: "9000" paid,
 * "6001" cancelled by the user, any other code failed.
 */
public class AliPayResult {
    private final String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        this.resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
