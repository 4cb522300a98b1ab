package unnamed;

/**
 * Stand-in for the chart engine's small bar chart (the switch between K-line and bars): keeps what
 * the pages give it, draws nothing.
 */
public class CurveBarChart extends CurveElement {

    /** Key "clickType". */
    public void setClickFlags(int flags) {
        set("clickType", flags);
    }

    /** Key "clickType". */
    public void setBarType(int type) {
        set("clickType", type);
    }
}
