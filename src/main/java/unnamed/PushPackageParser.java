package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Parses a push package: the UTF-8 JSON that PushMessageHandler writes (id, ct, ext,
 * cn{tl,cv,cn,it,fm}) with pt (passed through to the handlers), mt (message type) and sc (stock code).
 */
public class PushPackageParser {

    public static RemotePushMessage parse(byte[] data, int offset, int len) {
        try {
            JSONObject json = new JSONObject(new String(data, offset, len, StandardCharsets.UTF_8));
            JSONObject cn = json.optJSONObject("cn");
            if (cn == null) {
                cn = new JSONObject();
            }
            return new RemotePushMessage(string(json, "id"), string(json, "ct"), string(json, "ext"),
                    string(cn, "tl"), string(cn, "cv"), string(cn, "cn"), string(cn, "it"), string(cn, "fm"),
                    json.optBoolean("pt"), string(json, "mt"), string(json, "sc"));
        } catch (JSONException e) {
            PushLog.error("PUSH_RECEIVE", "bad package", e.getMessage());
            return null;
        }
    }

    private static String string(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
