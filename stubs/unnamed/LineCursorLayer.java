package unnamed;

import com.evtanix.android.component.curve.view.CurveCursor;

/**
 * Stand-in for the chart engine's cursor area of a line (volume) layer:
 * keeps what the pages give it, draws nothing.
 */
public class LineCursorLayer extends CursorLayer {

    public LineCursorLayer(CurveCursor.Mode mode, int lines, int style) {
        super(mode, lines, style);
    }
}
