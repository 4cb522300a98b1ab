package com.evtanix.android.component.curve.view;

import unnamed.CursorCallback;
import unnamed.LayoutGroup;

/**
 * Stand-in for the chart engine's cursor area: keeps its mode, its settings, its callback and what
 * is attached to it; draws nothing.
 */
public class CurveCursor extends LayoutGroup {

    public enum Mode {
        Cursor, Line
    }

    private final Mode mode;
    private CursorCallback cursorCallback;

    public CurveCursor(Mode mode, int lines, int style) {
        this.mode = mode;
        set("lines", lines);
        set("style", style);
    }

    public Mode getMode() {
        return mode;
    }

    /** Key "type". */
    public void setCursorType(int type) {
        set("type", type);
    }

    /** Key "tipSize". */
    public void setTipSize(int size) {
        set("tipSize", size);
    }

    /** Key "tipSize". */
    public void setTipTextSize(int size) {
        set("tipSize", size);
    }

    /** Key "tipSize". */
    public void setBorderSize(int size) {
        set("tipSize", size);
    }

    /** Key "tipPadding". */
    public void setTipPadding(int padding) {
        set("tipPadding", padding);
    }

    /** Key "tipPadding". */
    public void setCursorMargin(int margin) {
        set("tipPadding", margin);
    }

    /** Key "theme". */
    public void setCursorTheme(int theme) {
        set("theme", theme);
    }

    /** Key "timeAxis". */
    public void setTimeAxis(int[] timeAxis) {
        set("timeAxis", timeAxis);
    }

    /** Key "floater". */
    public void setFloater(CurveFloater floater) {
        set("floater", floater);
    }

    /** Key "floater". */
    public void addFloater(CurveFloater floater) {
        set("floater", floater);
    }

    public void setCursorCallback(CursorCallback callback) {
        cursorCallback = callback;
    }

    public CursorCallback getCursorCallback() {
        return cursorCallback;
    }
}
