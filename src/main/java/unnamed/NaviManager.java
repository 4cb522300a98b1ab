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

    public static List<TabInfo> getTabs() {
        return tabs;
    }

    public static void trackEvent(String event) {
        events.add(event);
    }

    public static List<String> getTrackedEvents() {
        return events;
    }
}
