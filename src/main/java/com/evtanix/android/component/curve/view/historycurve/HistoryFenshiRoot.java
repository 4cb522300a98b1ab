package com.evtanix.android.component.curve.view.historycurve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the history panel: holds the container over the K-line page.
 */
public class HistoryFenshiRoot extends FrameLayout {

    public HistoryFenshiRoot(Context context) {
        super(context);
    }

    public HistoryFenshiRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
