package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation bar: its tabs, which pages are navigation, quote or trade pages, and the
 * tracked events.
 */
public class NaviManager {

    /** The pages the navigation bar shows as tabs. */
    private static final int[] NAVI_PAGE_IDS = {2201, 2205, 2216, 2602, 2630};

    private static final List<TabInfo> tabs = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();

    public static boolean isNaviPage(int pageId) {
        for (int id : NAVI_PAGE_IDS) {
            if (id == pageId) {
                return true;
            }
        }
        return false;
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
