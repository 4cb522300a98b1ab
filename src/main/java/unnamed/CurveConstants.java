package unnamed;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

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

    /**
     * The pages' sizes in pixels, by index (one array under the three names the pages use):
     * 0 scale width, 1 bar chart height, 2 bar chart text, 3 scale text, 4 indicator text,
     * 5 floater and cursor tip text, 6 time label height, 11 text label height, 12 and 13 symbol
     * width and height, 22 to 25 indicator paddings, 26 and 27 legend line height and text,
     * 28 to 38 and 42 to 45 the landscape pages' margins and text (44 scale text).
     */
    public static final int[] VALUES = {
            80, 40, 20, 20, 24, 20, 20, 0, 0, 0,
            0, 30, 40, 40, 0, 0, 0, 0, 0, 0,
            0, 0, 4, 4, 4, 4, 30, 22, 10, 8,
            4, 4, 4, 4, 8, 4, 4, 4, 8, 0,
            0, 0, 8, 20, 18, 10};
    public static final int[] PIXEL_VALUES = VALUES;
    public static final int[] DIMENS = VALUES;

    /** Weights of the primary and secondary layers. */
    public static final int[] WEIGHTS = {65, 35};
    public static final int[] LAYER_WEIGHTS = WEIGHTS;
    /** Weights of the primary, secondary and lower layers on a big screen. */
    public static final int[] BIG_SCREEN_WEIGHTS = {50, 25, 25};
    public static final int[] LAYER_WEIGHTS_BIG = BIG_SCREEN_WEIGHTS;

    /** Layout keys of the primary and secondary layers. */
    public static final int[] COMMON_KEYS = {65, 35};

    /** Trading sessions by index type: open and close, in minutes of the day. */
    public static final int[][] TIME_AXES = {{570, 690, 780, 900}};

    /** The cursor's colour in the host's theme. */
    public static int getCursorTheme(CurveSurfaceView host) {
        return ThemeManager.getColor(host.getContext(), R.color.curve_cursor);
    }

    /** The sessions of an index type; an unknown type gets those of type 0. */
    public static int[] getTimeAxis(int indexType) {
        return indexType > 0 && indexType < TIME_AXES.length ? TIME_AXES[indexType] : TIME_AXES[0];
    }
}
