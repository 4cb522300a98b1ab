/*
 * Routes in-app jump requests, mostly client.html URLs whose parameters are separated by ^, to
 * page actions run through MiddlewareProxy. jumpByUrl is the main entry point: component-jump URLs
 * are parsed into PageJumpParams, may save a title stock list and a navigation tab, and then reach
 * jumpToPage, while a few fixed action URLs map straight to page actions. openBrowserPage sends
 * component URLs to jumpByUrl and all other URLs to a browser page. jumpToPage turns the web id
 * into a numeric page id through mapPageNameToId, then picks a login, IPO, browser or stock action
 * from that id and from runtime and login state. The class holds only constants, and everything
 * else is read from MiddlewareProxy, the managers it exposes and the application resources.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.android.component.onlinehall.AdBrowser;
import com.evtanix.android.component.onlinehall.NetWorkHallNewCustom;
import com.evtanix.middleware.GlobalActionUtil;
import com.evtanix.middleware.HxURLIntent;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类名称:ClientHtmlJumpUtil
 * 类描述:client.html跳转逻辑
 * 
 */
public class ClientHtmlJumpUtil {
    /**
     * Log tag for the warning and error written by jumpByProtocolModel.
     */
    public static final String TAG = "ClientHtmlJump";

    /**
     * Page-name codes that mapPageNameToId turns into numeric page ids; sdmm and cjtj both map to
     * 2205.
     */
    public static final String CODE_SDMM = "sdmm";

    public static final String CODE_CJTJ = "cjtj";

    public static final String CODE_LDBXG = "ldbxg";

    public static final String CODE_GRZX = "grzx";

    public static final String CODE_LOGIN = "login";

    public static final String CODE_SOUNIU = "souniu";

    /**
     * The id mapPageNameToId returns for "login"; jumpToPage handles it by starting the login flow
     * instead of opening a page.
     */
    public static final int PAGE_ID_LOGIN = 2018;

    /**
     * Keys searched for in the ^-separated pieces of a client.html URL. A piece matches when its
     * lower-cased text contains the key, and its value is everything after the key plus one
     * character.
     */
    public static final String KEY_WEBID = "webid";

    public static final String KEY_PAGENAVIID = "pagenaviid";

    public static final String KEY_URL = "url";

    public static final String KEY_STOCKCODE = "stockcode";

    /**
     * Fallback stock given to the default branch of jumpToPage when the jump carries no stock
     * code.
     */
    public static final String DEFAULT_STOCK_NAME = "示例股票";

    public static final String DEFAULT_STOCK_CODE = "300033";

    public static final String DEFAULT_MARKET_ID = "17";

    public static final String CLIENT_HTML = "client.html";

    /**
     * Key placed before the session id when case 2620 of jumpToPage appends that id to the URL.
     */
    public static final String SSID_PARAM = "_ssid=";

    /**
     * Action URLs that the non-component branch of jumpByUrl recognises by substring.
     */
    public static final String URL_STOCK_POOL = "client.html?action=gotostockpool";

    public static final String URL_HDBXG = "client.html?action=gotohdbxg";

    public static final String URL_LDBXG = "client.html?action=gotoldbxg";

    public static final String URL_ZNXG = "client.html?action=gotoznxg";

    /**
     * Separator between the parameters of a client.html URL, as passed to HexinUtils.split.
     */
    public static final String PARAM_SEPARATOR = "^";

    /**
     * 跳转到这些页面时，若当前StockUiManager不支持该页面，需要刷新stockui
     */
    public static final int[] JUMP_PAGE_IDS = {2216, 2205};

    /**
     * @param url
     *            要打开的url
     * @return 是否打开成功
     */
    public static boolean openUrlInPage(String url, String tabId, int pageNaviId) {
        // Delegates with isMobPage false, so the browser entity is built as not a push-ad URL and
        // with no head field; tabId becomes the page title.
        return openUrlInPageWithFlag(url, tabId, pageNaviId, false);
    }

    /**
     * Returns the text after "webid" plus one character in the first piece whose lower-cased form
     * contains "webid", e.g. "2205" from the piece "webid=2205". Returns null for an empty URL,
     * for a URL lacking either "client.html" or "webid" (checked case-sensitively), or when no
     * piece matches.
     */
    public static String getWebIdFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.contains(CLIENT_HTML) && url.indexOf(KEY_WEBID) >= 0) {
            String[] params = HexinUtils.split(url, PARAM_SEPARATOR);
            if (params == null)
                return null;
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (!TextUtils.isEmpty(param) && param.toLowerCase().contains(KEY_WEBID)) {
                    return ClientHtmlJumpUtil.getParamValue(KEY_WEBID, param);
                }
            }
        }

        return null;
    }

    /**
     * 将URL中的参数取出来放入map中
     * 
     * @param url
     * @return
     */
    static public Map<String, Integer> parsePageParams(String url) {
        // Stays null, and is returned as null, unless the URL contains both "client.html" and
        // "webid"; a qualifying URL with no matching pieces yields an empty map.
        Map<String, Integer> pageParams = null;
        if (!TextUtils.isEmpty(url) && url.contains(CLIENT_HTML) && url.indexOf(KEY_WEBID) >= 0) {
            String[] params = HexinUtils.split(url, PARAM_SEPARATOR);
            if (params == null)
                return null;
            pageParams = new HashMap<String, Integer>();
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (!TextUtils.isEmpty(param)) {
                    // Each matching piece overwrites any earlier value for the same key, so the
                    // last pagenaviid and the last webid win. Non-numeric values become 0 through
                    // parseIntParam. For example, the pieces "webid=2205" and "pagenaviid=3" give
                    // {webid=2205, pagenaviid=3}.
                    if (param.toLowerCase().contains(KEY_PAGENAVIID)) {
                        pageParams.put(KEY_PAGENAVIID, parseIntParam(KEY_PAGENAVIID, param));
                    }
                    else if (param.toLowerCase().contains(KEY_WEBID)) {
                        pageParams.put(KEY_WEBID, parseIntParam(KEY_WEBID, param));
                    }
                }
            }
        }
        return pageParams;
    }

    /**
     * Same scan as getWebIdFromUrl, but returns the value of the first piece whose lower-cased
     * text contains "url"; the URL must still contain "client.html" and "webid".
     */
    public static String getUrlParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (url.contains(CLIENT_HTML) && url.contains(KEY_WEBID)) {
            String[] params = HexinUtils.split(url, PARAM_SEPARATOR);
            if (params == null)
                return null;

            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param != null && !"".equals(param) && param.toLowerCase().contains(KEY_URL)) {
                    return getParamValue(KEY_URL, param);
                }
            }
        }

        return null;
    }

    /**
     * Same first-match lookup as getWebIdFromUrl, applied to a tag string; both whole-string
     * checks are case-sensitive substring tests.
     */
    public static String getWebIdFromString(String tag) {
        if (tag == null || "".equals(tag)) {
            return null;
        }

        if (tag.contains(CLIENT_HTML) && tag.contains(KEY_WEBID)) {
            String[] params = HexinUtils.split(tag, PARAM_SEPARATOR);
            if (params == null)
                return null;

            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param != null && !"".equals(param) && param.toLowerCase().contains(KEY_WEBID)) {
                    return getParamValue(KEY_WEBID, param);
                }
            }
        }

        return null;
    }

    /**
     * 解析xinda_xgq=后面的json字符串，取出params中的stock_code并跳转到该股票
     */
    public static boolean jumpToXgqStock(String xgq) {
        String stockcode;

        try {
            // Decoding first lets an encoded marker and JSON body be found. If UTF-8 is
            // unsupported, the text becomes empty, so the marker search below fails and the method
            // returns false.
            xgq = URLDecoder.decode(xgq, "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            xgq = "";
        }
        int i = xgq.indexOf("xinda_xgq=");
        if (i < 0) {
            return false;
        }
        // 10 is the length of "xinda_xgq=", so the substring is the JSON text that follows the
        // marker, e.g. {"params":{"stock_code":"300033"}}.
        stockcode = xgq.substring(i + 10);
        try {
            JSONObject jsonparamsobject = new JSONObject(stockcode);
            // A missing "params" object or "stock_code" string throws JSONException, which is
            // caught and becomes a false return with no action executed.
            JSONObject jsonobject = jsonparamsobject.getJSONObject("params");
            stockcode = jsonobject.getString("stock_code");// 处理stockcode
            // Opens page 2205 for the parsed code, with the code as the only non-empty StockInfo
            // field. This is reached only after parsing succeeds, so true means an action was
            // dispatched.
            StockAction mStockAction = new StockAction(1, 2205, (byte) 1, null);
            StockInfo stock = new StockInfo("", stockcode);
            ActionRequest req = new SimpleActionParam(1, stock);
            req.fillDefaults();
            mStockAction.setParams(req);
            MiddlewareProxy.executorAction(mStockAction);
            return true;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * 将页面名称映射为页面id
     * 
     * @param pageName
     *            页面名称
     * @return 页面id，无对应id时返回原名称
     */
    public static String mapPageNameToId(String pageName) {
        // Null and empty names come back unchanged, so callers still check the result with
        // isNumerical before parsing it.
        if (pageName == null || "".equals(pageName)) {
            return pageName;
        }
        // -1 marks "no mapping". An unknown name, including a name that is already numeric such as
        // "2205", is returned as given.
        int pagedId = -1;

        if (pageName.equals(CODE_CJTJ)) {
            pagedId = 2205;
        }
        else if (pageName.equals(CODE_LDBXG)) {
            pagedId = 2255;
        }
        else if (pageName.equals(CODE_GRZX)) {
            pagedId = 2300;
        }
        else if (pageName.equals(CODE_SDMM)) {
            pagedId = 2205;
        }
        else if (pageName.equals(CODE_LOGIN)) {
            pagedId = PAGE_ID_LOGIN;
        }
        else if (pageName.equals(CODE_SOUNIU)) {
            pagedId = 1566;
        }

        if (pagedId != -1)
            return String.valueOf(pagedId);
        return pageName;
    }

    /**
     * 打开网页
     * 
     * @param url
     * @param title
     * @param pageId
     * @param isMobPage
     */
    public static boolean openUrlInPageWithFlag(String url, String title, int pageId, boolean isMobPage) {
        // Thin wrapper that passes no head field; isMobPage becomes the isPushAdUrl argument of
        // openBrowserPage.
        return openBrowserPage(url, title, pageId, null, isMobPage);
    }

    /**
     * 打开浏览器页面
     * 
     * @param url
     *            浏览器请求的url
     * @param title
     *            顶部标题栏
     * @param pageId
     *            请求详情后转到的页面
     * @param head
     *            字段补充
     * @param isPushAdUrl
     */
    public static boolean openBrowserPage(String url, String title, int pageId, String head, boolean isPushAdUrl) {
        // A null or whitespace-only URL opens nothing and returns false.
        if (url != null && url.trim().length() > 0) {
            // Component-jump URLs are not shown in a browser; they are routed like any other jump,
            // with no protocol JSON and no activity.
            if(HxURLIntent.isComponentJumpAction(url)){
                return jumpByUrl(url, null, null);
            }
            // Page pageId receives the browser entity as a parameter of type 19. True is returned
            // once the action is handed to MiddlewareProxy, not when the page has loaded.
            BaseAction pageAction = new PageAction(1, pageId);
            BrowserEntity browserEntity = CommonBrowserLayout.createCommonBrowserEnity(title, url, head, null, isPushAdUrl);
            SimpleActionParam params = new SimpleActionParam(19, browserEntity);
            pageAction.setParams(params);
            MiddlewareProxy.executorAction(pageAction);
            return true;
        }
        return false;

    }

    /** 路由+协议 **/

    /**
     * 通过url跳转
     * 
     * @param url URL
     * @param protocolparamsJson 协议组件信息
     * @param activity 当前runtime的activity
     * @return true 不会再进行再次分发，false 完全不处理
     */
    public static boolean jumpByUrl(String url, String protocolparamsJson, Activity activity) {
        // False means nothing was handled. True means the URL was consumed, even when only a login
        // was started and no page action ran.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 当前选中的界面是否属于导航栏界面
        boolean componentJumpInNaviPage = NaviManager.isNaviPage(MiddlewareProxy.getCurrentPageId());
        if (HxURLIntent.isComponentJumpAction(url)) {
            // 能进行下一步的数据
            PageJumpParams jumpParams = PageJumpParams.fromUri(url, protocolparamsJson);
            if (jumpParams == null) {
                return false;
            }
            // 需要登录
            if (jumpParams.needHqLogin && MiddlewareProxy.isUserInfoTemp()) {
                MiddlewareProxy.executorAction(new FunctionAction(1, 0, 8, url));
                return true;
            }
            // 首页九宫格，跳页面sdk
            if (!HexinUtils.isNumerical(jumpParams.webId)) {
                String[] sdkfilters = HexinApplication.getInstance().getResources()
                        .getStringArray(R.array.firstpage_jiugongge_jump_sdk_filters);
                for (String filter : sdkfilters) {
                    if (filter.equals(jumpParams.webId)) {
                        StockJumpManager.getInstance().jump(jumpParams.webId, url);
                        return true;
                    }
                }
            }
            // 保存标题栏股票列表
            if (jumpParams.nameList != null && jumpParams.codeList != null) {
                TitleLabelStruct title = new TitleLabelStruct();
                title.setNameList(jumpParams.nameList);
                title.setCodeList(jumpParams.codeList);
                title.setTitle(null);
                title.setNeedTitle(false);
                MiddlewareProxy.saveTitleLabelListStruct(title);
            }
            // 因为需要保存tab，所以不应该在jumpToPage中解析
            if (componentJumpInNaviPage) {
                // webid转pageid
                String pageId = mapPageNameToId(jumpParams.webId);
                TabInfo tabInfo = new TabInfo(pageId, null, null);
                tabInfo.setStockCode(jumpParams.stockCode);
                tabInfo.setFromJump(true);
                NaviManager.addTab(tabInfo);
            }
            // The jump result decides the return value, so a non-numeric web id with no SDK match
            // ends with false.
            return jumpToPage(jumpParams, jumpParams.tech, activity);
        }

        // Legacy client.html action URLs are tested in the order stock pool, hdbxg, ldbxg, znxg,
        // and the first substring match wins; any other URL is unhandled.
        int pageId = 2255;
        PageAction action = null;
        if (url.contains(URL_STOCK_POOL)) {
            pageId = StockPoolHelper.STOCK_POOL_PAGE_ID;
            action = new PageAction(1, pageId);
        }
        else if (url.contains(URL_HDBXG)) {
            // ensureLoggedIn returns true when it had to start a login; then action stays null,
            // nothing else runs, and the method still returns true. When already logged in, 1284
            // is stored in preferences and page 2255 is opened on top.
            if (!ensureLoggedIn()) {
                PreferenceUtil.putInt(MiddlewareProxy.getUiManager().getCurrentActivity(), "_sp_hexin_table",
                        "dbxg_page_id",
                        1284);

                pageId = 2255;
                action = new PageAction(1, pageId);
                action.setPageTop(true);
            }

        }
        else if (url.contains(URL_LDBXG)) {
            // Same as the hdbxg branch except that it stores 1291, so both URLs open page 2255 and
            // differ only in the stored value.
            if (!ensureLoggedIn()) {
                PreferenceUtil.putInt(MiddlewareProxy.getUiManager().getCurrentActivity(), "_sp_hexin_table",
                        "dbxg_page_id",
                        1291);

                pageId = 2255;
                action = new PageAction(1, pageId);
                action.setPageTop(true);
            }
        }
        else if (url.contains(URL_ZNXG)) {
            pageId = 2785;
            action = new PageAction(1, pageId);
        }
        else {
            return false;
        }
        // A jump that starts on a navigation-bar page also adds a jump tab for the chosen page id
        // before the action runs.
        if (action != null) {
            if (componentJumpInNaviPage) {
                TabInfo tabInfo = new TabInfo(String.valueOf(pageId), null, null);
                tabInfo.setFromJump(true);
                NaviManager.addTab(tabInfo);
            }

            MiddlewareProxy.executorAction(action);
        }
        return true;
    }

    /**
     * 未登录时发起登录
     * 
     * @return true 已发起登录
     */
    public static boolean ensureLoggedIn() {
        // Returns true, after starting a login, when there is no user, the user is temporary, or
        // the application says login is required. False means a full login already exists and
        // nothing was done.
        UserInfo ui = MiddlewareProxy.getUserInfo();
        if (ui == null || ui.isTemp() || HexinApplication.getInstance().isLoginRequired()) {
            UserLoginManager.getInstance().login();
            return true;
        }
        return false;
    }

    /**
     * Unlike getWebIdFromUrl, this does not require "client.html" and keeps scanning, so the last
     * piece containing "webid" wins: pieces "webid=1" and "webid=2" give "2". It falls back to
     * defaultUrl for an empty URL or when no piece matches.
     */
    public static String getWebIdOrDefault(String url, String defaultUrl) {
        String webid = null;
        if (TextUtils.isEmpty(url)) {
            return defaultUrl;
        }

        String[] params = HexinUtils.split(url, PARAM_SEPARATOR);
        if (params == null)
            return defaultUrl;
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (param != null && !"".equals(param) && param.toLowerCase().contains(KEY_WEBID)) {
                webid = getParamValue(KEY_WEBID, param);
            }
        }
        return webid != null ? webid : defaultUrl;
    }

    public static Integer parseIntParam(String keyName, String param) {
        // Takes the text after the key and one more character: key "webid" with piece "webid=2205"
        // starts at index 6 and yields "2205". Text that isNumerical rejects becomes 0.
        String intParam = param.substring(param.indexOf(keyName) + keyName.length() + 1);
        return HexinUtils.isNumerical(intParam) ? Integer.valueOf(intParam) : 0;
    }

    public static boolean isRuntimeFlagSet() {
        // Returns false when no runtime data manager exists, so a true result also means the
        // manager is present.
        if (MiddlewareProxy.getmRuntimeDataManager() != null)
            return MiddlewareProxy.getmRuntimeDataManager().isRuntimeFlag();
        return false;
    }

    /**
     * 解析forumid字段
     * 
     * @param tag
     *            标注
     * @return ForumId
     */
    public static String getForumId(String tag) {
        // Same first-match scan as getWebIdFromString, keyed on "forum" instead of "webid".
        if (tag == null || "".equals(tag)) {
            return null;
        }
        if (tag.contains(CLIENT_HTML) && tag.indexOf("forum") >= 0) {
            String[] params = HexinUtils.split(tag, PARAM_SEPARATOR);
            if (params == null)
                return null;
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param != null && !"".equals(param) && param.toLowerCase().contains("forum")) {
                    return getParamValue("forum", param);
                }
            }
        }
        return null;
    }

    /**
     * 跳转
     * 
     * @param params
     *            需要跳转的页面数据结构
     * @return 是否能正确的跳转
     */
    public static boolean jumpToPage(PageJumpParams params, String tech, Activity activity) {
        if (params == null) {
            return false;
        }
        // Local copies of the fields used below; extraParams is replaced by a new map in case 2732
        // when it is null.
        String url = params.url;
        String stockCode = params.stockCode;
        String prePageId = params.prePageId;
        String marketId = params.marketId;
        String source = params.source;
        HashMap<String, String> extraParams = params.getExtraParams();

        // Login page used by the not-logged-in paths of case 2635 and the default branch.
        int needLoginPageId = HexinApplication.getInstance().getResources().getInteger(R.integer.weituo_login_page_id);
        String pageId = mapPageNameToId(params.webId);
        // Only numeric ids are handled. A name that mapPageNameToId leaves unmapped makes the
        // method return false without any action.
        if (HexinUtils.isNumerical(pageId)) {
            int pageIdQueryStock = Integer.parseInt(pageId);
            // 7136 is the tech id unless tech is numeric; the tech id only affects the StockInfo
            // built in the default branch.
            int techId = 7136;
            if (HexinUtils.isNumerical(tech)) {
                techId = Integer.parseInt(tech);
            }

            FunctionManager functionManager = MiddlewareProxy.getFunctionManager();
            RuntimeDataManager runtimeDataManager = MiddlewareProxy.getmRuntimeDataManager();
            // Without a function manager, or when the wt_use_xgsg_new switch is non-zero, pages
            // 2633, 2635 and 2664 take the older flow below. Otherwise the newer handling covers
            // 2633, 2635 and 2682. Any page not handled here falls through to the switch.
            if (functionManager == null || functionManager.getIntValue("wt_use_xgsg_new", 0) != 0) {// 不用新版新股申购
                // 跳转到旧版新股申购
                if (pageIdQueryStock == 2633 || pageIdQueryStock == 2635 || pageIdQueryStock == 2664) {
                    int xgsgPageId = HexinApplication.getInstance().getResources().getInteger(R.integer.xgsg_jump_page_id);
                    // 2633 keeps the resource page id, while 2635 and 2664 both use 3058 as the
                    // frame target.
                    if (pageIdQueryStock == 2635 || pageIdQueryStock == 2664) {
                        xgsgPageId = 3058;
                    }

                    BaseAction action;
                    // isRuntimeFlagSet is true only when the runtime manager exists, so
                    // runtimeDataManager is used only in that case.
                    if (isRuntimeFlagSet()) {
                        if (!runtimeDataManager.isLoggedInFlag()) {
                            action = new FrameAction(0, 3021, xgsgPageId);
                        }
                        else {
                            action = new PageAction(0, MiddlewareProxy.IPO_BATCH_PAGE_ID);
                        }
                    }
                    else {
                        // Without the runtime flag, a logged-in user goes to the home page; others
                        // go to page 2602 with the frame action attached as parameter 53.
                        if (PageJumpHelper.isLogin()) {
                            action = new PageAction(1, PageIdProvider.getHomePageId());
                        }
                        else {
                            action = new PageAction(1, 2602);
                            FrameAction frame = new FrameAction(0, 3021, xgsgPageId);
                            action.setParams(new SimpleActionParam(53, frame));
                        }
                    }
                    MiddlewareProxy.executorAction(action);
                    return true;
                }
            }
            else {
                // functionManager is non-null here because the null case took the branch above, so
                // getIntValue can be called directly.
                if (pageIdQueryStock == 2633) {
                    // For 2633 the checks run in order. A user logged in outside runtime goes
                    // home; local tip switch value 10000 opens the one-key frame; an xgxz page
                    // opens the configured IPO page; otherwise a trade page opens for the stock.
                    // With no UI manager or activity, the jump falls through to the switch.
                    if (PageJumpHelper.isLogin() && !isRuntimeFlagSet()) {
                        MiddlewareProxy.executorAction(new PageAction(1, PageIdProvider.getHomePageId()));
                        return true;
                    }
                    if (functionManager.getIntValue("is_xgxz_tip_from_local", 0) == 10000) {
                        jumpToNewStockFrame(false);
                        return true;
                    }
                    if (PageJumpHelper.isXgxzPage(pageIdQueryStock)) {
                        int xgsgPageId = HexinApplication.getInstance().getResources().getInteger(R.integer.xgsg_jump_page_id);
                        if (xgsgPageId == MiddlewareProxy.IPO_BATCH_PAGE_ID) {
                            MiddlewareProxy.gotoIPOBatchPage();
                        }
                        else {
                            PageJumpHelper.jump(0, xgsgPageId, 5, Integer.valueOf(xgsgPageId));
                        }
                        return true;
                    }
                    if (MiddlewareProxy.getUiManager() != null
                            && MiddlewareProxy.getUiManager().getCurrentActivity() != null) {
                        PageInfoHolder mPageInfoHolder = SessionManager.getInstance().getPageInfoHolder();

                        int tradePageId;
                        if (mPageInfoHolder != null && mPageInfoHolder.getPageInfo() != null) {
                            // When the page info is flagged isMoni, MoniManager is called with
                            // false for the stock code and the jump ends there.
                            if (mPageInfoHolder.getPageInfo().isMoni) {
                                MoniManager.getInstance().setMoniState(false, 2, stockCode);
                                return true;
                            }

                            tradePageId = PageIdProvider.getTradePageId();
                        }
                        else {
                            // Without page info, the trade jump targets page 2602 instead of the
                            // provider's trade page.
                            tradePageId = 2602;
                        }

                        // 跳转到交易页面
                        TradeJumpManager.getInstance().jump(MiddlewareProxy.getUiManager().getCurrentActivity(),
                                3, stockCode, "", tradePageId);
                        return true;
                    }
                }
                else if (pageIdQueryStock == 2635) {// 打新策略
                    BaseAction action;
                    // Under the runtime flag, a not-logged-in state opens the configured query
                    // page with its own id as parameter 5, and a logged-in state opens 3329 with
                    // 3009.
                    if (runtimeDataManager != null && runtimeDataManager.isRuntimeFlag()) {
                        if (!runtimeDataManager.isLoggedInFlag()) {
                            action = new PageAction(0, HexinApplication.getInstance().getResources()
                                    .getInteger(R.integer.xgrl_zqcx_pageid));
                            action.setParams(new ActionParams(5, Integer.valueOf(HexinApplication.getInstance()
                                    .getResources().getInteger(R.integer.xgrl_zqcx_pageid))));
                        }
                        else {
                            action = new PageAction(0, 3329);
                            action.setParams(new ActionParams(5, Integer.valueOf(3009)));
                        }
                    }
                    else if (PageJumpHelper.isLogin()) {
                        action = new PageAction(1, PageIdProvider.getHomePageId());
                    }
                    else {
                        action = new PageAction(1, needLoginPageId);
                        action.setParams(new SimpleActionParam(5, Integer.valueOf(3005)));
                    }
                    MiddlewareProxy.executorAction(action);
                    return true;
                }
                else if (pageIdQueryStock == 2682) {
                    // 2682 follows the same order as 2633 for the bond case: home when logged in
                    // outside runtime, then the one-key bond frame when the local switch is 10000,
                    // then menu-based routing. If 3948 is not in the menu list, the jump falls
                    // through to the switch.
                    if (PageJumpHelper.isLogin() && !isRuntimeFlagSet()) {
                        MiddlewareProxy.executorAction(new PageAction(1, PageIdProvider.getHomePageId()));
                        return true;
                    }
                    if (functionManager.getIntValue("is_xgxz_tip_from_local", 0) == 10000) {
                        jumpToNewStockFrame(true);
                        return true;
                    }
                    else if (MiddlewareProxy.isContainMenu(3948,
                            HexinApplication.getInstance().getResources().getStringArray(R.array.xgsg_firstpage_values))) {
                        // 只有当新股申购在menu中才跳转到新股信用
                        boolean isContainXyxgsg = MiddlewareProxy.isContainMenu(3949, HexinApplication.getInstance().getResources()
                                .getStringArray(R.array.xgsg_xy_firstpage_values));
                        BaseAction action;
                        // Under the runtime flag, a not-logged-in state opens 3948 with the stock
                        // attached. A logged-in state opens 3949 with the stock when that menu
                        // exists, and 2647 otherwise.
                        if (isRuntimeFlagSet()) {
                            if (!runtimeDataManager.isLoggedInFlag()) {
                                action = new PageAction(0, 3948);
                                ActionParams actionParams = new SimpleActionParam(5, 3948);
                                actionParams.putParam("stock", new StockInfo(prePageId, stockCode, marketId));
                                action.setParams(actionParams);
                            }
                            else if (isContainXyxgsg) {
                                action = new PageAction(0, 3949);

                                ActionParams actionParams = new SimpleActionParam(5, 3949);
                                actionParams.putParam("stock", new StockInfo(prePageId, stockCode, marketId));
                                action.setParams(actionParams);
                            }
                            else {
                                action = new PageAction(0, 2647);
                            }
                        }
                        else {
                            // Outside runtime, the stock home page opens with 3948 as parameter;
                            // when 3949 is also in the menu, a 3949 page action is queued on the
                            // runtime manager.
                            action = new PageAction(1, PageIdProvider.getStockHomePageId());
                            if (isContainXyxgsg && runtimeDataManager != null) {
                                BaseAction xyxgsgAction = new PageAction(0, 3949);
                                xyxgsgAction.setParams(new SimpleActionParam(5, Integer.valueOf(3949)));
                                runtimeDataManager.addAction(xyxgsgAction);
                            }
                            action.setParams(new SimpleActionParam(5, Integer.valueOf(3948)));
                        }
                        MiddlewareProxy.executorAction(action);
                        return true;
                    }
                }
            }

            // Stays null on paths that finish the jump themselves, such as the in-place feedback
            // page or the user-checked route of 3643; the method still returns true then.
            BaseAction action = null;
            switch (pageIdQueryStock) {
                case 1726:
                    // Inside LoginAndRegisterActivity, the feedback layout is shown in place with
                    // params.cate. Elsewhere, page 1726 opens with cate as parameter 26.
                    if (activity != null && activity instanceof LoginAndRegisterActivity) {
                        ((LoginAndRegisterActivity) activity).showPage(
                                R.layout.page_feedback_sendmessage, params.cate, 0);
                        break;
                    }
                    action = new PageAction(1, pageIdQueryStock);
                    action.setParams(new SimpleActionParam(26, params.cate));
                    break;
                case 1727:
                case 2804:
                case 2998:
                case 3699:
                case 4222:
                // These browser-style pages need a non-empty URL. 5002 receives the raw URL; the
                // others receive a browser entity built from the display options in params.
                case 5002: {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    PageAction pageAction;
                    if (pageIdQueryStock == 5002) {
                        pageAction = PageJumpHelper.createPageAction(1, pageIdQueryStock, 19, url);
                    }
                    else {
                        BrowserEntity browserEntity = CommonBrowserLayout.createCommonBrowserEnity(params.source, url, params.fontZoom, params.noChangeTitle, params.alwaysShowClose, params.defaultBack, params.hideNavBar);
                        browserEntity.usePhysicKey = params.usePhysicKey;
                        pageAction = PageJumpHelper.createPageAction(1, pageIdQueryStock, 19, browserEntity);
                    }
                    action = pageAction;
                    if (params.pageTop) {
                        pageAction.setPageTop(true);
                    }
                    // With needLoginFirst, the action goes through executeWithLogin and returns
                    // here, so the refresh, tab and stack flags set after the switch are not
                    // applied to it.
                    if (params.needLoginFirst) {
                        GlobalActionUtil.getInstance().executeWithLogin(action, params.isFirstPageJump);
                        return true;
                    }
                    break;
                }
                // The login code maps to this id; it starts login and opens no page.
                case PAGE_ID_LOGIN:
                    UserLoginManager.getInstance().login();
                    return true;
                case 2200:
                    action = new PageAction(0, 2200);
                    action.setParams(new SimpleActionParam(19, ""));
                    break;
                case 2250: {
                    // Sets the runtime page id to 2790, when a runtime manager exists, before
                    // opening the stock pool.
                    RuntimeDataManager runtimeDatamanager = MiddlewareProxy.getmRuntimeDataManager();
                    if (runtimeDatamanager != null) {
                        runtimeDatamanager.setPageId(2790);
                    }
                    StockPoolHelper.openPool();
                    return true;
                }
                case 2265:
                case 2725:
                    // These pages take the URL itself as parameter 19, and a null URL fails the
                    // jump.
                    if (url == null) {
                        return false;
                    }
                    action = new PageAction(1, pageIdQueryStock);
                    action.setParams(new SimpleActionParam(19, url));
                    break;
                case 2300:
                    if (url == null)
                        return false;
                    // 2300 runs as a function action on the URL, not as a page action.
                    action = new FunctionAction(1, 1, false, url);
                    break;
                case 2620: {
                    if (url == null) {
                        return false;
                    }
                    // A temporary user is sent to the login activity instead; otherwise page 2804
                    // opens on top.
                    if (MiddlewareProxy.isUserInfoTemp()) {
                        MiddlewareProxy.gotoLoginActivity();
                        return true;
                    }
                    PageAction ssidAction = new PageAction(1, 2804);
                    action = ssidAction;
                    // 在url后拼接ssid信息
                    String ssidInfo = HexinUtils.getSSIDInfo();
                    // The session id is appended under the _ssid= key only when one is available;
                    // otherwise the URL is used unchanged.
                    String ssidUrl = ssidInfo != null && !"".equals(ssidInfo)
                            ? HexinUtils.formatGphoneURL(url, SSID_PARAM, ssidInfo) : url;
                    ssidAction.setPageTop(true);
                    action.setParams(new SimpleActionParam(19, ssidUrl));
                    break;
                }
                case 2722:
                    action = new PageAction(1, pageIdQueryStock);
                    break;
                case 2729:
                // These pages receive the whole PageJumpParams object through a parameter of type
                // 37.
                case 2730: {
                    action = new PageAction(1, pageIdQueryStock);
                    ActionParams jumpAction = new SimpleActionParam(37, null);
                    jumpAction.setJumpParams(params);
                    action.setParams(jumpAction);
                    break;
                }
                case 2732:
                    action = new PageAction(1, pageIdQueryStock);
                    // Without a stock code, page 2732 opens with no parameters. A numeric tabId is
                    // added to the extra params as postid; a non-numeric one sets the post flag on
                    // the runtime manager instead.
                    if (stockCode != null && stockCode.length() > 0) {
                        StockInfo stockInfo = new StockInfo(prePageId, stockCode, marketId);
                        ActionParams stockParam = null;
                        String tid = params.tabId;
                        if (HexinUtils.isNumerical(tid)) {
                            if (extraParams == null) {
                                extraParams = new HashMap<String, String>();
                            }
                            extraParams.put("postid", tid);
                        }
                        else {
                            RuntimeDataManager manager = MiddlewareProxy.getmRuntimeDataManager();
                            if (manager != null)
                                manager.setPostFlag(true);
                        }
                        stockParam = new SimpleActionParam(1, stockInfo);
                        stockInfo.setExtraParams(extraParams);
                        action.setParams(stockParam);
                    }
                    break;
                case 3643: {
                    // With the runtime flag, the page opens directly. Otherwise
                    // executeWithUserCheck sends the page parameters through the trade frame, and
                    // action stays null.
                    SimpleActionParam pageParam = new SimpleActionParam(5, pageIdQueryStock);
                    pageParam.putExtra("extra_params", extraParams);
                    if (isRuntimeFlagSet()) {
                        action = new PageAction(1, pageIdQueryStock);
                        action.setParams(pageParam);
                    }
                    else {
                        executeWithUserCheck(pageParam);
                    }
                    break;
                }
                case 3708:
                    action = new PageAction(1, pageIdQueryStock);
                    // The ad browser entity is built from source and url.
                    action.setParams(new SimpleActionParam(19, AdBrowser.createAdEntity(source, url)));
                    break;
                case 5041: // 打开网上营业厅
                    if (url == null) {
                        return false;
                    }
                    // Needs a URL. When login must come first outside runtime, page 2602 opens
                    // with no parameters instead of the hall page.
                    if (params.needLoginFirst && !isRuntimeFlagSet()) {
                        action = new PageAction(1, 2602);
                    }
                    else {
                        action = new PageAction(1, pageIdQueryStock);
                        action.setParams(new SimpleActionParam(19,
                                NetWorkHallNewCustom.createNetWorkHallParam(params.source, params.url, params.hideNavBar)));
                    }
                    break;
                default: { // 默认跳转
                    // A logged-in session goes through GlobalActionUtil, while an anonymous one
                    // opens the login page with the target attached. A digital pageNaviId wraps
                    // the target in a FrameAction under that navigation id.
                    if (params.needLoginFirst && !isRuntimeFlagSet()) { // 需要先登录

                        if (PageJumpHelper.isLogin()) {

                            if (HexinUtils.isDigital(params.pageNaviId)) {
                                BaseAction frame = new FrameAction(1,
                                                                   Integer.parseInt(params.pageNaviId),
                                                                   pageIdQueryStock);
                                GlobalActionUtil.getInstance().executeWithLogin(frame, false);
                            }
                            else {
                                GlobalActionUtil.getInstance().gotoPageWithLogin(pageIdQueryStock, false);
                            }

                            return true;
                        }
                        else {
                            BaseAction loginAction = new PageAction(1, needLoginPageId);
                            ActionParams loginParams = null;
                            if (HexinUtils.isDigital(params.pageNaviId)) {
                                loginParams = new ActionParams(53, new FrameAction(
                                        1, Integer.parseInt(params.pageNaviId),
                                        pageIdQueryStock));
                            }
                            else
                                loginParams = new SimpleActionParam(5, Integer.valueOf(pageIdQueryStock));

                            loginAction.setParams(loginParams);
                            MiddlewareProxy.executorAction(loginAction);

                            return true;
                        }

                    }
                    else {
                        // needSetData records that a real stock code was supplied, which forces
                        // the stock parameters onto the action.
                        boolean needSetData = false;
                        PageAction pageAction;
                        if (HexinUtils.isDigital(params.pageNaviId)) {
                            pageAction = new FrameAction(1, Integer.parseInt(params.pageNaviId),
                                    pageIdQueryStock);
                        }
                        else {
                            pageAction = new PageAction(1, pageIdQueryStock);
                        }

                        SimpleActionParam param = null;
                        TechStockParam tparam;
                        // With no stock code, the default stock fills the parameters, but they are
                        // attached only for pages NaviManager reports as trade or hq pages.
                        if (stockCode == null || stockCode.length() <= 0) {
                            tparam = new TechStockParam(DEFAULT_STOCK_CODE, DEFAULT_STOCK_NAME, DEFAULT_MARKET_ID, 1);
                        }
                        else {
                            // With a stock code, a blank prePageId or page 2205 replaces the page
                            // or frame action with a StockAction carrying the market id, dropping
                            // any frame built from pageNaviId.
                            if ((prePageId == null || "".equals(prePageId.trim()))
                                    || pageIdQueryStock == 2205)
                                pageAction = new StockAction(1, pageIdQueryStock, (byte) 1,
                                        marketId);
                            tparam = new TechStockParam(stockCode, prePageId, marketId, 1);
                            needSetData = true;
                        }
                        action = pageAction;
                        // techId is 7136 unless tech was numeric.
                        StockInfo finfo = HexinUtils.createTechStockInfo(tparam, techId);
                        finfo.setExtraParams(params.getExtraParams());
                        param = new SimpleActionParam(21, finfo);
                        if (NaviManager.isTradePage(pageIdQueryStock) || NaviManager.isHqPage(pageIdQueryStock) || needSetData)
                            action.setParams(param);
                        UiManager manager = MiddlewareProxy.getUiManager();
                        // Page 2205 asks for a stock UI refresh when the current StockUiManager
                        // does not support it.
                        if (pageIdQueryStock == 2205 && manager instanceof StockUiManager) {
                            if (!((StockUiManager) manager).isSupportPage(pageIdQueryStock)) {
                                pageAction.needStockUiRefresh = true;
                            }
                        }
                    }
                    break;
                }
            }

            // 当前StockUiManager不支持的页面需要刷新stockui
            if (isJumpPageId(pageIdQueryStock) && action instanceof PageAction) {
                UiManager manager = MiddlewareProxy.getUiManager();
                if (manager instanceof StockUiManager) {
                    if (!((StockUiManager) manager).isSupportPage(pageIdQueryStock)) {
                        ((PageAction) action).needStockUiRefresh = true;
                        ((PageAction) action).needStockUiRefreshNow = true;
                    }
                }
            }
            // isBackLastTab and addToStackDirect are copied only onto page actions, and addToStack
            // is set from params whether true or false.
            if (params.isBackLastTab && (action instanceof PageAction)) {
                ((PageAction) action).setBackLastTab(true);
            }
            if ((action instanceof PageAction)) {
                ((PageAction) action).setAddToStack(params.addToStackDirect);
            }
            // Once the page id is numeric and no branch returned early, true is returned whether
            // or not an action was executed.
            if (action != null)
                MiddlewareProxy.executorAction(action);
            return true;
        }
        return false;
    }

    /**
     * 跳转到新股/新债一键申购页面
     * 
     * @param isBond 是否为新债
     */
    public static void jumpToNewStockFrame(boolean isBond) {
        // Without a runtime manager, nothing happens.
        RuntimeDataManager runtimeDataManager = MiddlewareProxy.getmRuntimeDataManager();
        if (runtimeDataManager == null) {
            return;
        }
        Application application = HexinApplication.getInstance();
        int intValueNewBondOneKey = application.getResources().getInteger(R.integer.new_bond_one_key_frame_id);
        int intValueNewStockOneKey = application.getResources().getInteger(R.integer.new_stock_one_key_frame_id);
        boolean boolValueNewStockGotoEdition = HexinApplication.getInstance().getResources().getBoolean(R.bool.goto_third_edition_new_stock_in_stock_calender);
        // The bond flag picks between the two one-key frame ids read from resources.
        BaseAction newAction = new PageAction(1, isBond ? intValueNewBondOneKey : intValueNewStockOneKey, false);

        // When the resource switch is on, the parameter is type 8 carrying the bond flag;
        // otherwise it is type 5 carrying the chosen frame id.
        ActionParams newActionParams = boolValueNewStockGotoEdition ? new ActionParams(8, Boolean.valueOf(isBond)) : (isBond ? new ActionParams(5, Integer.valueOf(intValueNewBondOneKey)) : new ActionParams(5, Integer.valueOf(intValueNewStockOneKey)));

        newAction.setParams(newActionParams);
        // A logged-in user runs the action through executeWithLogin. Otherwise the runtime flag
        // runs it directly, and without that flag it is attached as parameter 53 to login page
        // 2602.
        if (PageJumpHelper.isLogin()) {
            GlobalActionUtil.getInstance().executeWithLogin(newAction, false);
        }
        else {
            if (runtimeDataManager.isRuntimeFlag()) {
                MiddlewareProxy.executorAction(newAction);
            }
            else {
                SimpleActionParam params = new SimpleActionParam(53, newAction);
                BaseAction loginAction = new PageAction(1, 2602);
                loginAction.setParams(params);
                MiddlewareProxy.executorAction(loginAction);
            }
        }
    }

    /**
     * 根据协议模板取出数据再进行跳转
     * 
     * @param params
     *            协议模板对象
     */
    public static void jumpByProtocolModel(PageJumpParams params) {
        if (params == null) {
            return;
        }

        // jumpType selects the protocol: "10" opens a local page by webid, "30" or "50" sends an
        // external VIEW intent, and "40" launches another app's component. Empty means no jump,
        // and any other value is logged as an error.
        String type = params.jumpType;
        if (type == null || "".equals(type)) { // 为空则不进行页面跳转
            return;
        }
        String protocol = params.jumpType;
        // Only the 30, 50 and 40 protocols use the activity, and each returns quietly when it is
        // missing or finishing.
        Activity activity = MiddlewareProxy.getUiManager().getCurrentActivity();
        if ("10".equals(protocol)) { // 本地页面webid
            String webid = params.webId;
            if (webid == null || "".equals(webid)) {
                return;
            }

            // Local-page jumps pass the default tech id and no activity, so case 1726 opens a page
            // instead of showing the feedback layout in place.
            jumpToPage(params, null, null);
        }
        else if ("30".equals(protocol) || "50".equals(protocol)) { // 正常跳转
            String url = params.url;
            if (url == null || "".equals(url)) {
                return;
            }
            // The URL goes to whichever app handles a VIEW intent for it, and nothing starts when
            // the activity is gone.
            Uri uri = Uri.parse(url);
            // 创建Intent，使用默认的VIEW action让系统自动找到对应应用去执行
            Intent urlintent = new Intent(Intent.ACTION_VIEW, uri);
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.startActivity(urlintent);
        }
        else if ("40".equals(protocol)) { // 跳转组件
            String componentName = params.islandName;
            String componentAction = params.postId;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // hasIntentActivity decides the launch. 2 starts the activity named by postId in
            // package islandName directly; 1 uses that package's launch intent; anything else logs
            // a warning and returns.
            int state = HexinUtils.hasIntentActivity(componentName, componentAction, activity);
            if (state == 2) { // 直接打开该Activity
                ComponentName cn = new ComponentName(componentName, componentAction);
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivity(intent);
            }
            else if (state == 1) { // 只有该组件的启动Activity
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(componentName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivity(intent);
            }
            else { // 该客户端没有安装该组件
                JumpLogger.logWarn(TAG, "jumpCompentByModel---------------> no install the App!!!!!!!");
                return;
            }
        }
        else {
            JumpLogger.logError(TAG, "jumpCompentByModel---------------> invalid protocol!!!!!!!!");
        }
    }

    public static String getParamValue(String keyName, String param) {
        // Returns everything after the key and one following character; the key must occur in
        // param for the index to be meaningful.
        return param.substring(param.indexOf(keyName) + keyName.length() + 1);
    }

    /**
     * For a temporary user, home state is set and login started first. In every case the params go
     * to the trade page as a PageAction, which is attached as parameter 53 to frame 4037, and the
     * method returns true.
     */
    public static boolean executeWithUserCheck(SimpleActionParam params) {
        UserInfo ui = MiddlewareProxy.getUserInfo();
        if (ui != null && ui.isTemp())
            resetToHomeState();
        BaseAction tradeAction = new PageAction(19, PageIdProvider.getTradePageId());
        tradeAction.setParams(params);
        params = new SimpleActionParam(53, tradeAction);
        executeFrameAction(params);
        return true;
    }

    /**
     * Marks the runtime manager, when present, as home state, then starts login.
     */
    public static void resetToHomeState() {
        RuntimeDataManager manager = MiddlewareProxy.getmRuntimeDataManager();
        if (manager != null) {
            manager.setHomeState(true);
        }
        UserLoginManager.getInstance().login();
    }

    public static void executeFrameAction(ActionParams params) {

        // Page 4037 opens even when params is null, just without parameters.
        BaseAction action = new PageAction(0, 4037);
        if (params != null) {
            action.setParams(params);
        }
        MiddlewareProxy.executorAction(action);
    }

    /**
     * Checks every entry of JUMP_PAGE_IDS and returns true when any equals pageId: 2205 gives
     * true, 2255 gives false.
     */
    public static boolean isJumpPageId(int pageId) {
        boolean flag = false;
        for (int id : JUMP_PAGE_IDS) {
            if (id == pageId) {
                flag = true;
            }
        }
        return flag;
    }
}
