package unnamed;

import com.evtanix.android.component.curve.view.CurveCursor;

/**
 * Stand-in for the chart engine's cursor area of a chart layer:
 * keeps what the pages give it, draws nothing.
 */
public class CursorLayer extends CurveCursor {

    public CursorLayer(CurveCursor.Mode mode, int lines, int style) {
        super(mode, lines, style);
    }
}
