package unnamed;

import java.util.HashMap;

/**
 * The parameters an action hands to its page: a type (what the value is) and the value, plus named
 * params.
 */
public class ActionParams implements ActionRequest {

    protected int valueType;
    protected Object value;
    private final HashMap<String, Object> params = new HashMap<>();

    public ActionParams(int valueType, Object value) {
        this.valueType = valueType;
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void putParam(String key, Object param) {
        params.put(key, param);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    @Override
    public void fillDefaults() {
    }
}
