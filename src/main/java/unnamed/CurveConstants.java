package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the chart pages.
 */
public class CurveConstants {

    /**
     * Start dates of the cfxf stock picking (days back from today), by the date index a cfxf event
     * carries; an index without a date gives null, and no page opens.
     */
    public static final Map<Integer, String> XFXG_DATES = indexed("1", "3", "5", "10", "20");

    /** Periods of the cfxf stock picking (days the signal is followed), by period index. */
    public static final Map<Integer, String> XFXG_PERIODS = indexed("5", "10", "20", "30", "60");

    /** The pages of cfxf (the K line with its stock-picking signals). */
    public static final int[] CFXF_PAGE_IDS = {2225, 2210};

    private static Map<Integer, String> indexed(String... values) {
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            map.put(i, values[i]);
        }
        return Collections.unmodifiableMap(map);
    }

    public static boolean isCfxfPage(int pageId) {
        for (int id : CFXF_PAGE_IDS) {
            if (id == pageId) {
                return true;
            }
        }
        return false;
    }
}
