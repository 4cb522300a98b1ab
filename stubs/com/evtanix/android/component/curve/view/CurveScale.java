/*
 * Records each scale setting in the element's key-value settings, nothing more. Several setters
 * share one key, so whichever of setLabelCount, setScaleCount or setLabelPosition runs last wins.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Paint;

import unnamed.CurveElement;

/**
 * Stand-in for the chart engine's scale (axis labels): keeps what the pages give it, draws nothing.
 */
public class CurveScale extends CurveElement {

    public enum ScaleOrientation {
        VERTICAL, HORIZONTAL
    }

    public enum ScaleAlign {
        LEFT, RIGHT
    }

    public CurveScale(int labelCount, ScaleOrientation orientation, boolean fitData, boolean percent) {
        set("orientation", orientation);
        set("labelCount", labelCount);
        set("fitData", fitData);
        set("percent", percent);
    }

    /** Key "labelCount". */
    public void setLabelCount(int count) {
        set("labelCount", count);
    }

    /** Key "labelCount". */
    public void setScaleCount(int count) {
        set("labelCount", count);
    }

    /** Key "labelCount". */
    public void setLabelPosition(int count) {
        set("labelCount", count);
    }

    /** Key "innerLabels". */
    public void setInnerLabels(boolean inner) {
        set("innerLabels", inner);
    }

    /** Key "innerLabels". */
    public void setTextInside(boolean inner) {
        set("innerLabels", inner);
    }

    public void setScaleAlign(ScaleAlign align) {
        set("align", align);
    }

    public void setTextAlign(Paint.Align align) {
        set("textAlign", align);
    }

    public void setDrawLabels(boolean draw) {
        set("drawLabels", draw);
    }

    public void setDrawGrid(boolean draw) {
        set("drawGrid", draw);
    }

    public void setColorMode(int mode) {
        set("colorMode", mode);
    }

    public void setShowPercent(boolean show) {
        set("showPercent", show);
    }

    public void setDecimals(int decimals) {
        set("decimals", decimals);
    }

    public void setAutoScale(boolean auto) {
        set("autoScale", auto);
    }

    public void setShowUnit(boolean show) {
        set("showUnit", show);
    }
}
