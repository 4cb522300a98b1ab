package unnamed;

import android.content.Context;

/**
 * Stand-in for the chart engine's text label over a layer (the stock's values at the cursor):
 * keeps what the pages give it, draws nothing.
 */
public class CurveTextLabel extends CurveElement {

    public CurveTextLabel(Context context) {
    }
}
