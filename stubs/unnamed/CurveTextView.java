package unnamed;

import android.content.Context;

/**
 * Stand-in for the chart engine's text line of a layer:
 * keeps what the pages give it, draws nothing.
 */
public class CurveTextView extends CurveElement {

    public CurveTextView(Context context) {
    }
}
