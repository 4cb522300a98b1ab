package unnamed;

/**
 * Stand-in for the chart engine's cursor listener: hears where the cursor of a curve stands.
 */
public interface CursorListener {

    void cursorChange(CurveData data, String unitName, int pos, CursorInfo cursorInfo);
}
