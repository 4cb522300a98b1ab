package unnamed;

import com.evtanix.android.component.curve.view.CurveCursor;

/**
 * Stand-in for the chart engine's cursor area of a metal intraday layer:
 * keeps what the pages give it, draws nothing.
 */
public class MetalCursorLayer extends CursorLayer {

    public MetalCursorLayer(CurveCursor.Mode mode, int lines, int style) {
        super(mode, lines, style);
    }
}
