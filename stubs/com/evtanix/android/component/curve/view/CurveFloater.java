package com.evtanix.android.component.curve.view;

import unnamed.CurveElement;

/**
 * Stand-in for the chart engine's floating value tag beside the cursor: keeps what the pages give
 * it, draws nothing.
 */
public class CurveFloater extends CurveElement {

    public enum FloaterAlign {
        LEFT, RIGHT
    }

    public CurveFloater(int index) {
        set("index", index);
    }

    public void setFloaterAlign(FloaterAlign align) {
        set("align", align);
    }

    public void setPrecision(int precision) {
        set("precision", precision);
    }
}
