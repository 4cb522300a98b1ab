package com.evtanix.middleware;

import com.evtanix.plat.android.Hexin;

import java.util.ArrayList;

import unnamed.BaseAction;
import unnamed.FunctionManager;
import unnamed.PageAction;
import unnamed.PageInfo;
import unnamed.RuntimeDataManager;
import unnamed.StockUtil;
import unnamed.TitleLabelStruct;
import unnamed.UiManager;
import unnamed.UserInfo;
import unnamed.UserLoginManager;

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
    private static final ArrayList<Object> tempRequestListForRealdata = new ArrayList<>();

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

    private static TitleLabelStruct titleLabelListStruct;

    /** The page of the new-stock batch subscription (IPO). */
    public static final int IPO_BATCH_PAGE_ID = 3849;

    /** True when the menu values hold the page's id. */
    public static boolean isContainMenu(int pageId, String[] menuValues) {
        if (menuValues != null) {
            for (String value : menuValues) {
                if (String.valueOf(pageId).equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Keeps the stocks the title bar lists. */
    public static void saveTitleLabelListStruct(TitleLabelStruct struct) {
        titleLabelListStruct = struct;
    }

    public static TitleLabelStruct getTitleLabelListStruct() {
        return titleLabelListStruct;
    }

    public static void gotoLoginActivity() {
        UserLoginManager.getInstance().showLoginPage();
    }

    public static void gotoIPOBatchPage() {
        executorAction(new PageAction(1, IPO_BATCH_PAGE_ID));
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

    /** The market id of a stock code: Shanghai's for codes from 5, 6 or 9, Shenzhen's for 0 to 3, else null. */
    public static String getStockMarket(String stockCode) {
        if (stockCode == null || stockCode.length() != 6) {
            return null;
        }
        char first = stockCode.charAt(0);
        if (first == '5' || first == '6' || first == '9') {
            return StockUtil.MARKET_SH;
        }
        return first >= '0' && first <= '3' ? StockUtil.MARKET_SZ : null;
    }

    /** Keeps a request sent for real-time data until the temp list is cleared. */
    public static void addTempRequestForRealdata(Object request) {
        tempRequestListForRealdata.add(request);
    }

    public static ArrayList<Object> getTempRequestListForRealdata() {
        return tempRequestListForRealdata;
    }

    public static void justClearTempRequestListForRealdata() {
        tempRequestListForRealdata.clear();
    }

    /**
     * Sends a request text to the trading server; its reply reaches the DataReceiver registered
     * under instanceId (InstanceHelper).
     */
    public static void request(int functionId, int protocolId, int instanceId, String requestText) {
        TradeServer.request(functionId, protocolId, instanceId, requestText);
    }

    /** Function switch "new_land_style": the landscape charts without the header buttons. */
    public static boolean isNewLandStyle() {
        return functionManager != null && functionManager.getInt("new_land_style", 0) == 1;
    }

    /** Function switch "xsb_static_zhishu": the static indexes of the XSB market are shown. */
    public static boolean isSupportXSBStaticZhishu() {
        return functionManager != null && functionManager.getInt("xsb_static_zhishu", 0) == 1;
    }
}
