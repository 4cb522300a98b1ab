package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses "key=value" pairs joined by a separator into a JSONObject of strings. A value runs from
 * the first "=" of its pair, so it may hold "=" itself; pairs without "=" are skipped.
 */
public class KeyValueParser {
    public static JSONObject parse(String text, String separator) {
        JSONObject json = new JSONObject();
        if (text == null) {
            return json;
        }
        for (String pair : text.split(java.util.regex.Pattern.quote(separator))) {
            int index = pair.indexOf('=');
            if (index > 0) {
                try {
                    json.put(pair.substring(0, index), pair.substring(index + 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }
}
