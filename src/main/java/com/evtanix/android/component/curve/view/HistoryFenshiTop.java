/*
 * Shows as its text the unit name that each cursor change passes in; the curve data, position and
 * cursor info are not used.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.CurveData;
import unnamed.CursorInfo;
import unnamed.CursorListener;

/**
 * The history panel's title bar: names the unit under the intraday cursor.
 */
public class HistoryFenshiTop extends TextView implements CursorListener {

    public HistoryFenshiTop(Context context) {
        super(context);
    }

    public HistoryFenshiTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous text, so the bar names the unit at the latest cursor
     * position.
     */
    @Override
    public void cursorChange(CurveData data, String unitName, int pos, CursorInfo cursorInfo) {
        setText(unitName);
    }
}
