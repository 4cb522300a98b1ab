package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart engine's layout group: keeps its orientation, its children and its touch
 * listeners in the order given; lays out and draws nothing.
 */
public class LayoutGroup extends CurveElement implements CurveTouchable {

    /** What a page sets for an element's place in its group. */
    public static class LayoutParams {
        public int key;
        public int width;
        public int height;
        public int weight;
        public int gravity;
        public int layoutType;
        public int leftMargin;
        public int rightMargin;
        public int topMargin;
        public int bottomMargin;
        public int leftPadding;
        public int rightPadding;
        public int topPadding;
        public int bottomPadding;
        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;
        public boolean alignRight;
        public boolean alignParentRight;
        public boolean autoFit;
        public boolean clip;
        public boolean floating;
    }

    private int orientation;
    private final List<CurveElement> children = new ArrayList<>();
    private final List<TouchListener> touchListeners = new ArrayList<>();

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void addChild(CurveElement child) {
        children.add(child);
    }

    public List<CurveElement> getChildren() {
        return children;
    }

    @Override
    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    public List<TouchListener> getTouchListeners() {
        return touchListeners;
    }
}
