package com.evtanix.middleware;

import unnamed.BaseAction;
import unnamed.PageAction;
import unnamed.RuntimeDataManager;
import unnamed.UserLoginManager;

/**
 * Runs actions that need a logged-in user: a temporary user logs in first, the action is kept in
 * the runtime data to run after login.
 */
public class GlobalActionUtil {

    private static final GlobalActionUtil INSTANCE = new GlobalActionUtil();

    public static GlobalActionUtil getInstance() {
        return INSTANCE;
    }

    /** fromFirstPage: the jump comes from the first page (kept with the callers' links). */
    public void executeWithLogin(BaseAction action, boolean fromFirstPage) {
        if (!MiddlewareProxy.isUserInfoTemp()) {
            MiddlewareProxy.executorAction(action);
            return;
        }
        RuntimeDataManager runtime = MiddlewareProxy.getmRuntimeDataManager();
        if (runtime != null) {
            runtime.addAction(action);
        }
        UserLoginManager.getInstance().login();
    }

    public void gotoPageWithLogin(int pageId, boolean fromFirstPage) {
        executeWithLogin(new PageAction(1, pageId), fromFirstPage);
    }
}
