package unnamed;

import java.util.HashMap;

/**
 * Action parameters with extras: named string maps the page reads besides the value.
 */
public class SimpleActionParam extends ActionParams {

    private final HashMap<String, HashMap<String, String>> extras = new HashMap<>();

    public SimpleActionParam(int valueType, Object value) {
        super(valueType, value);
    }

    public void putExtra(String key, HashMap<String, String> extra) {
        extras.put(key, extra);
    }

    public HashMap<String, String> getExtra(String key) {
        return extras.get(key);
    }
}
