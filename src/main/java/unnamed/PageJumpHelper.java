package unnamed;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * Small helpers of the page jumps: the login state, the new-stock pages, page actions.
 */
public class PageJumpHelper {

    /** The new-stock and new-bond pages (xgxz). */
    private static final int[] XGXZ_PAGE_IDS = {2633, 2682};

    /** True when the user is logged in (not a temporary user). */
    public static boolean isLogin() {
        return !MiddlewareProxy.isUserInfoTemp();
    }

    public static boolean isXgxzPage(int pageId) {
        for (int id : XGXZ_PAGE_IDS) {
            if (id == pageId) {
                return true;
            }
        }
        return false;
    }

    public static PageAction createPageAction(int actionType, int pageId, int valueType, Object value) {
        PageAction action = new PageAction(actionType, pageId);
        action.setParams(new ActionParams(valueType, value));
        return action;
    }

    public static void jump(int actionType, int pageId, int valueType, Object value) {
        MiddlewareProxy.executorAction(createPageAction(actionType, pageId, valueType, value));
    }
}
