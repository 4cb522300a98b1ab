package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app knows while it runs: whether it is set up (runtime flag), whether the trade
 * account is logged in, the page id it starts on, and the actions kept to run after login.
 */
public class RuntimeDataManager {

    private boolean runtimeFlag;
    private boolean loggedInFlag;
    private boolean homeState;
    private boolean postFlag;
    private int pageId = -1;
    private final List<BaseAction> actions = new ArrayList<>();
    private final CurveSetting curveSetting = new CurveSetting();
    private int runtime;

    public boolean isRuntimeFlag() {
        return runtimeFlag;
    }

    public void setRuntimeFlag(boolean runtimeFlag) {
        this.runtimeFlag = runtimeFlag;
    }

    public boolean isLoggedInFlag() {
        return loggedInFlag;
    }

    public void setLoggedInFlag(boolean loggedInFlag) {
        this.loggedInFlag = loggedInFlag;
    }

    public boolean isHomeState() {
        return homeState;
    }

    public void setHomeState(boolean homeState) {
        this.homeState = homeState;
    }

    public boolean isPostFlag() {
        return postFlag;
    }

    public void setPostFlag(boolean postFlag) {
        this.postFlag = postFlag;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void addAction(BaseAction action) {
        actions.add(action);
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    public CurveSetting getCurveSetting() {
        return curveSetting;
    }

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    /** The charts' settings shared by every chart page: the cfq state. */
    public static class CurveSetting {

        private int cfqState;

        public int getCfqState() {
            return cfqState;
        }

        public void setCfqState(int cfqState) {
            this.cfqState = cfqState;
        }
    }
}
