package unnamed;

import android.text.TextUtils;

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

    /** The jump link's params, for the page to read. */
    public void setJumpParams(PageJumpParams jumpParams) {
        putParam("jump_params", jumpParams);
    }

    /** A stock given by its code alone shows its code as its name. */
    @Override
    public void fillDefaults() {
        if (value instanceof StockInfo && TextUtils.isEmpty(((StockInfo) value).mStockName)) {
            ((StockInfo) value).mStockName = ((StockInfo) value).mStockCode;
        }
    }
}
