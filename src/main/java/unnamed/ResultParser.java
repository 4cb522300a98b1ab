/*
 * Parses a raw response of ';'-separated key-value pairs, caches the cleaned "result" value at
 * construction, and reads fields from that value or the "resultStatus" entry.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类负责统一的解析
 */
public class ResultParser {
    public static final int STATUS_UNKNOWN = 2;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_OK = 0;
    // 解析内容的 key
    public static final String RESULT_KEY = "result";
    // 状态的 key
    public static final String RESULT_STATUS_KEY = "resultStatus";
    // 原始的响应
    public String rawResponse;
    // 结果
    public String result = null;

    public ResultParser(String response) {
        this.rawResponse = response;
        parseResult();
    }

    // 解析并缓存 result 的内容
    private String parseResult() {
        if (result == null) {
            JSONObject json = KeyValueParser.parse(rawResponse, ";");
            try {
                String result_value = json.getString(RESULT_KEY);
                // 去掉首尾各一个字符，保存到 result
                result = result_value.substring(1, result_value.length() - 1);
                // 去掉所有的 "
                result = result.replace("\"", "");
            } catch (JSONException e) {
                // A missing result key leaves result null, so getValue returns null for every key.
                e.printStackTrace();
            }
        }
        return result;
    }

    // 获得结果的状态
    public String getResultStatus() {
        // Parses rawResponse again on each call and returns null when the status key is missing.
        JSONObject json = KeyValueParser.parse(rawResponse, ";");
        String resultStatus = null;
        try {
            resultStatus = json.getString(RESULT_STATUS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultStatus;
    }

    // 获得指定的值
    public String getValue(String key) {
        if (result != null) {
            try {
                // Splits the cached result on '&' and returns the value for key, or null when it
                // is absent.
                return KeyValueParser.parse(result, "&").getString(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
