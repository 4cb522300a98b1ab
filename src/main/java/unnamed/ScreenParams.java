package unnamed;

import android.content.res.Resources;

/**
 * The screen's figures the chart pages scale by.
 */
public class ScreenParams {

    /** Pixels per dp. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
}
