/*
 * A BaseAction that carries a function id, an optional link, and either a function type or a login
 * requirement. Each constructor sets one of the two and leaves the other at 0 or false.
 */
package unnamed;

/**
 * Runs an app function (login first, open a link...) rather than a page.
 */
public class FunctionAction extends BaseAction {

    private final int functionId;
    private final int functionType;
    private final boolean needLogin;
    private final String url;

    /**
     * The type of the third argument picks the constructor: an int selects this one, a boolean
     * selects the login form below.
     */
    public FunctionAction(int actionType, int functionId, int functionType, String url) {
        super(actionType);
        this.functionId = functionId;
        this.functionType = functionType;
        this.needLogin = false;
        this.url = url;
    }

    public FunctionAction(int actionType, int functionId, boolean needLogin, String url) {
        super(actionType);
        this.functionId = functionId;
        this.functionType = 0;
        this.needLogin = needLogin;
        this.url = url;
    }

    public int getFunctionId() {
        return functionId;
    }

    public int getFunctionType() {
        return functionType;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public String getUrl() {
        return url;
    }
}
