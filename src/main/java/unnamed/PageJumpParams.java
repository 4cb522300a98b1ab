/*
 * Holds the options for opening a page, built from a jump URI or a key/value map. fromUri parses
 * the URI with HexinUtils and hands the map to fromMap. fromMap matches each key
 * case-insensitively against the key constants, turns flag values into booleans and splits list
 * values, and puts unmatched keys into extraParams. After that loop, a pagename entry, with an
 * optional island flag, is resolved to a page id that replaces webId when the result is non-empty.
 * extraParams is created lazily and stays null until something is put into it.
 */
package unnamed;

import android.text.TextUtils;

import com.evtanix.util.HexinUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PageJumpParams {

    /**
     * 页面id
     */
    public String webId;
    /**
     * Set to true whenever the key is present, whatever its value.
     */
    public boolean isFirstPageJump;

    /**
     * 页面类型
     */
    public String jumpType;

    public String pageNaviId;

    public String contentId;

    /**
     * 要跳转页面的 url
     */
    public String url;

    public String stockCode;

    /**
     * 技术指标
     */
    public String tech;

    /**
     * 字体缩放
     */
    public String fontZoom;

    /**
     * 设置是否隐藏导航栏
     */
    public boolean hideNavBar;

    /**
     * True only when the value is exactly "1".
     */
    public boolean needHqLogin;

    public String noChangeTitle;

    /**
     * Set from either needloginfirst or isNeedWtLogin; if both are present, the one visited last
     * in map order wins.
     */
    public boolean needLoginFirst;

    /**
     * 标签ID
     */
    public String tabId;

    /**
     * Filled by splitting the value on commas and URL-decoding each part as UTF-8.
     */
    public ValueList nameList;

    /**
     * Split on commas with no decoding.
     */
    public ValueList codeList;

    public ValueList marketList;

    /**
     * Any non-empty value, even "0", makes this true.
     */
    public boolean defaultBack;

    public String alwaysShowClose;

    /**
     * Copied from the caller's jump-type argument, not read from the map.
     */
    public String source;

    /**
     * 前一个画面的id
     */
    public String prePageId;

    public String marketId;

    /**
     * fromMap leaves this at 0.
     */
    public long createTime;

    public String cate;

    /**
     * 打开新画面(new/forcenew)
     */
    public boolean isNewMode = false;

    /**
     * A mode value of "new" sets isNewMode and "forcenew" sets this; the match is case-sensitive,
     * and any other value leaves both false.
     */
    public boolean isForceNew = false;

    /**
     * True for any non-empty value.
     */
    public boolean isBackLastTab = false;

    /**
     * 是否使用物理按键
     */
    public boolean usePhysicKey;

    public String postId;

    /**
     * True only when the value is "1".
     */
    public boolean pageTop;

    public boolean addToStackDirect = false;

    /**
     * 是否需要下拉刷新
     */
    public boolean needPullToRefresh = false;

    public String islandName;

    /**
     * Holds every key fromMap does not recognise, with its original casing, plus whatever
     * addParams and putParam add.
     */
    public HashMap<String, String> extraParams;

    /**
     * 解析uri，生产PageJumpParam
     */
    public static PageJumpParams fromUri(String uri, String appStorePageJumpType) {
        // Null or empty input gives null, and so does a URI that parses to an empty map, through
        // fromMap.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Map<String, String> params = HexinUtils.parseJumpUri(uri);
        return fromMap(params, appStorePageJumpType);
    }

    /**
     * Each entry is split at its first '=', so "a=b=c" gives key "a" and value "b=c"; entries with
     * no '=' or with an empty key or value are skipped, and a later duplicate key overwrites an
     * earlier one.
     */
    public void addParams(String[] params) {
        if (params != null && params.length > 0) {
            // The map is created even if no entry turns out to be valid, as long as the array is
            // non-empty.
            if (extraParams == null) {
                extraParams = new HashMap<String, String>();
            }
            for (String p : params) {
                if (p != null && p.contains("=")) {
                    String[] arr = p.split("=", 2);
                    if (arr.length == 2 && arr[0].length() > 0 && arr[1].length() > 0) {
                        extraParams.put(arr[0], arr[1]);
                    }
                }
            }
        }
    }

    public void putParam(String key, String value) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, value);
    }

    /**
     * Returns the live map, or null if nothing has been added.
     */
    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * 解析参数，生产PageJumpParam
     */
    public static PageJumpParams fromMap(Map<String, String> params, String appStorePageJumpType) {
        // A null or empty map gives null rather than an empty params object.
        if (params == null || params.size() == 0) {
            return null;
        }
        PageJumpParams param = new PageJumpParams();
        param.source = appStorePageJumpType;
        // Keys are compared ignoring case, so "WEBID" and "webid" both set webId; when two keys
        // differ only by case, the one visited last wins.
        Iterator<String> iterator = params.keySet().iterator();

        String name;
        while (iterator.hasNext()) {
            name = iterator.next();
            if (WEB_ID_KEY.equalsIgnoreCase(name)) {
                param.webId = params.get(name);
            } else if (TAB_ID_KEY.equalsIgnoreCase(name)) {
                param.tabId = params.get(name);
            } else if (POST_ID_KEY.equalsIgnoreCase(name)) {
                param.postId = params.get(name);
            } else if (PAGE_TOP_KEY.equalsIgnoreCase(name)) {
                param.pageTop = VALUE_TRUE.equals(params.get(name));
            } else if (PAGE_NAVI_ID_KEY.equalsIgnoreCase(name)) {
                param.pageNaviId = params.get(name);
            } else if (URL_KEY.equalsIgnoreCase(name)) {
                param.url = params.get(name);
            } else if (STOCK_CODE_KEY.equalsIgnoreCase(name)) {
                param.stockCode = params.get(name);
            } else if (TECH_KEY.equalsIgnoreCase(name)) {
                param.tech = params.get(name);
            } else if (FONT_ZOOM_KEY.equalsIgnoreCase(name)) {
                param.fontZoom = params.get(name);
            } else if (HIDE_NAV_BAR_KEY.equalsIgnoreCase(name) || HIDDEN_NAVIGATION_BAR_KEY.equalsIgnoreCase(name)) {
                param.hideNavBar = VALUE_TRUE.equals(params.get(name));
            } else if (NO_CHANGE_TITLE_KEY.equalsIgnoreCase(name)) {
                param.noChangeTitle = params.get(name);
            } else if (NEED_LOGIN_FIRST_KEY.equalsIgnoreCase(name) || NEED_WT_LOGIN_KEY.equalsIgnoreCase(name)) {
                param.needLoginFirst = VALUE_NEED_LOGIN.equals(params.get(name));
            } else if (DEFAULT_BACK_KEY.equalsIgnoreCase(name)) {
                param.defaultBack = !TextUtils.isEmpty(params.get(name));
            } else if (ALWAYS_SHOW_CLOSE_KEY.equalsIgnoreCase(name)) {
                param.alwaysShowClose = params.get(name);
            } else if (FIRST_PAGE_JUMP_KEY.equalsIgnoreCase(name)) {
                param.isFirstPageJump = true;
            } else if (NEED_HQ_LOGIN_KEY.equalsIgnoreCase(name)) {
                param.needHqLogin = VALUE_NEED_HQ_LOGIN.equals(params.get(name));
            } else if (TITLE_KEY.equalsIgnoreCase(name)) {
                // 解码结果未被使用
                try {
                    URLDecoder.decode(params.get(name), CHARSET_UTF_8);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else if (NAME_LIST_KEY.equalsIgnoreCase(name)) {
                // The list is created before decoding, so a bad escape such as in "a,b%2" keeps
                // "a", logs the exception and drops the rest.
                try {
                    param.nameList = new ValueList();
                    String nameStr = params.get(name);
                    // An empty value leaves an empty list.
                    if (!TextUtils.isEmpty(nameStr)) {
                        String[] names = nameStr.split(",");
                        for (String strName : names) {
                            param.nameList.add(URLDecoder.decode(strName, CHARSET_UTF_8));
                        }
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    JumpLogger.logException(e);
                }

            } else if (CODE_LIST_KEY.equalsIgnoreCase(name)) {
                param.codeList = new ValueList();
                String codeStr = params.get(name);
                // Unlike nameList, an empty string here adds one empty entry, because
                // "".split(",") gives [""]; split also drops trailing empties, so "600000,," gives
                // one code.
                if (codeStr != null) {
                    String[] codes = codeStr.split(",");
                    for (String code : codes) {
                        param.codeList.add(code);
                    }
                }
            } else if (MARKET_LIST_KEY.equalsIgnoreCase(name)) {
                param.marketList = new ValueList();
                String marketStr = params.get(name);
                if (marketStr != null) {
                    String[] markets = marketStr.split(",");
                    for (String market : markets) {
                        param.marketList.add(market);
                    }
                }
            } else if (CATE_KEY.equalsIgnoreCase(name)) {
                param.cate = params.get(name);
            } else if (MODE_KEY.equalsIgnoreCase(name)) {
                String mode = params.get(name);
                if (TextUtils.equals(MODE_NEW, mode)) {
                    param.isNewMode = true;
                } else if (TextUtils.equals(MODE_FORCE_NEW, mode)) {
                    param.isForceNew = true;
                }
            } else if (MARKET_ID_KEY.equalsIgnoreCase(name)) {
                param.marketId = params.get(name);
            } else if (BACK_LAST_TAB_KEY.equalsIgnoreCase(name)) {
                param.isBackLastTab = !TextUtils.isEmpty(params.get(name));
            } else if (PHYSIC_KEY_KEY.equalsIgnoreCase(name)) {
                param.usePhysicKey = !TextUtils.isEmpty(params.get(name));
            } else if (ADD_TO_STACK_DIRECT_KEY.equalsIgnoreCase(name)) {
                param.addToStackDirect = !TextUtils.isEmpty(params.get(name));
            } else if (NEED_PULL_TO_REFRESH_KEY.equalsIgnoreCase(name)) {
                param.needPullToRefresh = !TextUtils.isEmpty(params.get(name));
            } else {
                // Unrecognised keys land here; this includes pagename and island, which the chain
                // above does not match.
                param.putParam(name, params.get(name));
            }
        }
        // Runs after the loop, so a resolved page id overrides any webid key whatever the map
        // order; unlike the loop, containsKey matches "pagename" and "island" case-sensitively.
        if (params.containsKey(PAGE_NAME_KEY)) {
            String webId;
            boolean isIsland = false;
            if (params.containsKey(ISLAND_KEY)) {
                // The island lookup is used only when the value is exactly "1".
                isIsland = TextUtils.equals(VALUE_TRUE, params.get(ISLAND_KEY));
            }
            if (isIsland) {
                webId = PageIdResolver.getInstance().resolveIslandPageId(params.get(PAGE_NAME_KEY));
                // An empty resolution keeps whatever webId the loop set.
                if (!TextUtils.isEmpty(webId)) {
                    param.webId = webId;
                }
            } else {
                webId = PageIdResolver.getInstance().resolvePageId(params.get(PAGE_NAME_KEY));
                if (!TextUtils.isEmpty(webId)) {
                    param.webId = webId;
                }
            }
        }
        return param;

    }

    /**
     * 标签ID
     */
    public final static String TAB_ID_KEY = "tabid";

    public final static String POST_ID_KEY = "postid";

    public final static String TAB_TOP_MODE_KEY = "tabtopmode";

    public final static String MARKET_ID_KEY = "marketid";

    public final static String PAGE_TOP_KEY = "pagetop";

    public final static String EMPTY_KEY = "";

    /**
     * 页面id
     */
    public final static String WEB_ID_KEY = "webid";

    public final static String PAGE_NAME_KEY = "pagename";

    public final static String ISLAND_KEY = "island";

    public final static String PAGE_NAVI_ID_KEY = "pagenaviid";

    /**
     * 要跳转页面的 url
     */
    public final static String URL_KEY = "url";

    public final static String STOCK_CODE_KEY = "stockcode";

    /**
     * 技术指标
     */
    public final static String TECH_KEY = "tech";

    /**
     * 字体缩放
     */
    public final static String FONT_ZOOM_KEY = "fontzoom";

    /**
     * 设置是否隐藏导航栏
     */
    public final static String HIDE_NAV_BAR_KEY = "hidenavbar";

    /**
     * Mixed-case name, but the parser compares ignoring case, so any casing in the input matches.
     */
    public final static String HIDDEN_NAVIGATION_BAR_KEY = "isHiddenNavigationBar";


    public final static String TITLE_KEY = "title";

    public final static String NO_CHANGE_TITLE_KEY = "nochangetitle";

    public final static String NEED_LOGIN_FIRST_KEY = "needloginfirst";

    public final static String NEED_WT_LOGIN_KEY = "isNeedWtLogin";
    public final static String NAME_LIST_KEY = "namelist";
    /**
     * Charset passed to URLDecoder for title and name-list values.
     */
    public final static String CHARSET_UTF_8 = "UTF-8";
    public final static String CODE_LIST_KEY = "codelist";

    public final static String MARKET_LIST_KEY = "marketlist";

    public final static String DEFAULT_BACK_KEY = "defaultback";

    public final static String ALWAYS_SHOW_CLOSE_KEY = "alwaysshowclose";

    /**
     * 第一画面跳转
     */
    public final static String FIRST_PAGE_JUMP_KEY = "firstPageJump";

    public final static String NEED_HQ_LOGIN_KEY = "isNeedHqLogin";

    public final static String CATE_KEY = "cate";

    /**
     * 打开新画面(new/forcenew)
     */
    public final static String MODE_KEY = "mode";

    public final static String MODE_NEW = "new";

    public final static String MODE_FORCE_NEW = "forcenew";

    public final static String BACK_LAST_TAB_KEY = "isBackLastTab";

    /**
     * 手机的物理按键是否可用。
     */
    public final static String PHYSIC_KEY_KEY = "physicKey";

    public final static String ADD_TO_STACK_DIRECT_KEY = "addtostackdirect";

    /**
     * 是否需要下拉刷新
     */
    public final static String NEED_PULL_TO_REFRESH_KEY = "needpulltorefresh";


    /**
     * Flag keys compare against this string; any other value, including "true", counts as false.
     */
    public final static String VALUE_TRUE = "1";

    public final static String VALUE_NEED_LOGIN = "1";

    public final static String VALUE_NEED_HQ_LOGIN = "1";

    public final static String VALUE_TEN = "10";

    public final static String VALUE_THIRTY = "30";

    public final static String VALUE_FORTY = "40";

    public final static String VALUE_FIFTY = "50";


    public final static String EMPTY_VALUE_FIRST = "";

    public final static String EMPTY_VALUE_SECOND = "";

    public final static String EMPTY_VALUE_THIRD = "";

    public final static String EMPTY_VALUE_FOURTH = "";

    public final static String EMPTY_VALUE_FIFTH = "";

    public final static String EMPTY_VALUE_SIXTH = "";

    public final static String EMPTY_VALUE_SEVENTH = "";

    public final static String EMPTY_VALUE_EIGHTH = "";

    public final static String EMPTY_VALUE_NINTH = "";

}
