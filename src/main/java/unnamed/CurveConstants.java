package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Constants of the chart pages.
 */
public class CurveConstants {

    /** Start dates of the cfxf stock picking, by date index. */
    public static final List<String> XFXG_DATES = Arrays.asList("1", "3", "5", "10", "20");

    /** Periods of the cfxf stock picking, by period index. */
    public static final List<String> XFXG_PERIODS = Arrays.asList("5", "10", "20", "30", "60");

    /** The pages of cfxf (the K line with its stock-picking signals). */
    public static final int[] CFXF_PAGE_IDS = {2225, 2210};

    public static boolean isCfxfPage(int pageId) {
        for (int id : CFXF_PAGE_IDS) {
            if (id == pageId) {
                return true;
            }
        }
        return false;
    }
}
