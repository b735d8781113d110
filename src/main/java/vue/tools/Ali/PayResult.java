package vue.tools.Ali;

import java.util.Map;

/**
 * The pay result the Alipay SDK hands back as a map: "resultStatus" ("9000" is paid) and "result"
 * (the signed result string to verify).
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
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
