package unnamed;

import com.evtanix.android.component.curve.view.CurveCursor;

/**
 * Stand-in for the chart engine's line area of an indicator layer:
 * keeps what the pages give it, draws nothing.
 */
public class LineLayer extends CursorLayer {

    public LineLayer(CurveCursor.Mode mode, int lines, int style) {
        super(mode, lines, style);
    }
}
