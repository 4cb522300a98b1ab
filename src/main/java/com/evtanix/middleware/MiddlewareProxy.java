package com.evtanix.middleware;

import com.evtanix.plat.android.Hexin;

import unnamed.BaseAction;
import unnamed.FunctionManager;
import unnamed.PageInfo;
import unnamed.RuntimeDataManager;
import unnamed.UiManager;
import unnamed.UserInfo;

/**
 * The app's facade: holds the objects the start creates (the UiManager, the user, the function
 * switches, the runtime data and the Hexin activity) and hands actions to the UiManager.
 */
public class MiddlewareProxy {

    private static Hexin hexin;
    private static UiManager uiManager;
    private static UserInfo userInfo;
    private static FunctionManager functionManager;
    private static RuntimeDataManager runtimeDataManager;

    public static void init(Hexin activity, UiManager ui, UserInfo user, FunctionManager functions,
                            RuntimeDataManager runtime) {
        hexin = activity;
        uiManager = ui;
        userInfo = user;
        functionManager = functions;
        runtimeDataManager = runtime;
    }

    public static Hexin getHexin() {
        return hexin;
    }

    public static void setHexin(Hexin activity) {
        hexin = activity;
    }

    public static UiManager getUiManager() {
        return uiManager;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static FunctionManager getFunctionManager() {
        return functionManager;
    }

    public static RuntimeDataManager getmRuntimeDataManager() {
        return runtimeDataManager;
    }

    public static boolean isUserInfoTemp() {
        return userInfo == null || userInfo.isTemp();
    }

    /** Hands the action to the UiManager, which makes its page the current one. */
    public static void executorAction(BaseAction action) {
        if (uiManager != null && action != null) {
            uiManager.execute(action);
        }
    }

    public static int getCurrentPageId() {
        return uiManager == null ? -1 : uiManager.getCurrentPageId();
    }

    public static PageInfo getCurrentPage() {
        return uiManager == null ? null : uiManager.getCurrentPage();
    }

    /**
     * Sends a request text to the trading server; its reply reaches the DataReceiver registered
     * under instanceId (InstanceHelper).
     */
    public static void request(int functionId, int protocolId, int instanceId, String requestText) {
        TradeServer.request(functionId, protocolId, instanceId, requestText);
    }
}
