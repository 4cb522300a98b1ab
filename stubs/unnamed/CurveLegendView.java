package unnamed;

import android.content.Context;

/**
 * Stand-in for the chart engine's legend (the index lines named over the main layer): keeps what
 * the pages give it, draws nothing.
 */
public class CurveLegendView extends CurveElement {

    private int[] indexIds;

    public CurveLegendView(Context context) {
    }

    public void setLegendIds(int[] ids) {
        indexIds = ids;
    }

    public void setIndexIds(int[] ids) {
        indexIds = ids;
    }

    public int[] getIndexIds() {
        return indexIds;
    }

    /** Key "labelHeight". */
    public void setLabelHeight(int height) {
        set("labelHeight", (float) height);
    }

    /** Key "labelHeight". */
    public void setItemSpacing(float spacing) {
        set("labelHeight", spacing);
    }
}
