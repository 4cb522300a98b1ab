package unnamed;

/**
 * Stand-in for the chart engine's indicator bar (the tech names and values over a layer): keeps
 * what the pages give it, draws nothing.
 */
public class CurveIndicator extends CurveElement {

    public void setPosition(int position) {
        set("position", position);
    }

    public void setIndicatorType(int type) {
        set("indicatorType", type);
    }

    public void setStyle(int style) {
        set("style", style);
    }

    public void setSecondary(boolean secondary) {
        set("secondary", secondary);
    }

    public void setSelectable(boolean selectable) {
        set("selectable", selectable);
    }

    public void setShowDetail(boolean show) {
        set("showDetail", show);
    }

    public void setClickEnabled(boolean enabled) {
        set("clickEnabled", enabled);
    }

    public void setShowSwitch(boolean show) {
        set("showSwitch", show);
    }

    public void setShowSetting(boolean show) {
        set("showSetting", show);
    }

    public void setBottomStyle(boolean bottom) {
        set("bottomStyle", bottom);
    }
}
