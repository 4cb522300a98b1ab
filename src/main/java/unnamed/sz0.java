package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Parses a push package: the UTF-8 JSON that PushMessageHandler writes (id, ct, ext,
 * cn{tl,cv,cn,it,fm}) with pt (passed through to the handlers), mt (message type) and sc (stock code).
 */
public class sz0 {

    public static RemotePushMessage a(byte[] data, int offset, int len) {
        try {
            JSONObject json = new JSONObject(new String(data, offset, len, StandardCharsets.UTF_8));
            JSONObject cn = json.optJSONObject("cn");
            if (cn == null) {
                cn = new JSONObject();
            }
            return new RemotePushMessage(s(json, "id"), s(json, "ct"), s(json, "ext"), s(cn, "tl"),
                    s(cn, "cv"), s(cn, "cn"), s(cn, "it"), s(cn, "fm"), json.optBoolean("pt"),
                    s(json, "mt"), s(json, "sc"));
        } catch (JSONException e) {
            pz0.c("PUSH_RECEIVE", "bad package", e.getMessage());
            return null;
        }
    }

    private static String s(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
