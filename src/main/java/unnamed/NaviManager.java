package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation bar: its tabs, which pages are navigation, quote or trade pages, and the
 * tracked events.
 */
public class NaviManager {

    /** The quote pages that show one stock (the stock UI's pages). */
    private static final int[] HQ_PAGE_IDS = {2205, 2216};

    private static final List<TabInfo> tabs = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();
    private static TabInfo lastTab;

    /** Names of the chart functions, by function id. */
    private static final int[] FUNCTION_IDS = {7006, 7030, 7031, 7032, 7130, 7131, 7132, 7133,
            7134, 7135, 7136, 7137, 7138, 7139, 7140};
    private static final String[] FUNCTION_NAMES = {"fundfight", "fenshi_bbd", "fenshi_ddjl",
            "fenshi_ddje", "kxian_bbd", "kxian_ddjl", "kxian_ddje", "kxian_zlmm", "kxian_sqdb",
            "kxian_dpqyb", "kxian_macdy", "kxian_kdjy", "kxian_wry", "kxian_rsiy", "kxian_dxb"};

    /** A navigation page: one of the home pages the bar always has, or a page a tab was added for. */
    public static boolean isNaviPage(int pageId) {
        if (pageId == PageIdProvider.getHomePageId() || pageId == PageIdProvider.getStockHomePageId()
                || isTradePage(pageId)) {
            return true;
        }
        for (TabInfo tab : tabs) {
            if (String.valueOf(pageId).equals(tab.getPageId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHqPage(int pageId) {
        for (int id : HQ_PAGE_IDS) {
            if (id == pageId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTradePage(int pageId) {
        return pageId == PageIdProvider.getTradePageId();
    }

    public static void addTab(TabInfo tabInfo) {
        tabs.add(tabInfo);
    }

    public static void trackEvent(String event) {
        events.add(event);
    }

    public static List<String> getTrackedEvents() {
        return events;
    }

    /** The function's name, or its id as text when it has none. */
    public static String getFunctionName(int functionId) {
        for (int i = 0; i < FUNCTION_IDS.length; i++) {
            if (FUNCTION_IDS[i] == functionId) {
                return FUNCTION_NAMES[i];
            }
        }
        return String.valueOf(functionId);
    }

    /**
     * Goes to the tab: tracks the tag (when asked), hands the tab the stock and makes it the last
     * one navigated to.
     */
    public static void navigate(int type, String tag, boolean track, String from, StockInfo stockInfo,
                                TabInfo tabInfo) {
        if (track) {
            trackEvent(tag);
        }
        if (tabInfo != null && stockInfo != null) {
            tabInfo.setStockCode(stockInfo.mStockCode);
        }
        lastTab = tabInfo;
    }

    public static TabInfo getLastTab() {
        return lastTab;
    }
}
