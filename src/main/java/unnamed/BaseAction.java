package unnamed;

/**
 * An action the UiManager executes: where it goes (page, frame) and what it carries.
 */
public class BaseAction {

    /** 0 replaces the current page, 1 opens a new one. */
    protected int actionType;
    protected ActionParams params;

    public BaseAction(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public ActionParams getParams() {
        return params;
    }

    public void setParams(ActionParams params) {
        this.params = params;
    }

    /** A request that travels as the action's params. */
    public void setParams(ActionRequest request) {
        setParams((ActionParams) request);
    }

    public void setParam(ActionParams params) {
        setParams(params);
    }

    /** The page this action opens, or -1. */
    public int getPageId() {
        return -1;
    }

    /** The frame this action opens, or -1. */
    public int getFrameId() {
        return -1;
    }
}
