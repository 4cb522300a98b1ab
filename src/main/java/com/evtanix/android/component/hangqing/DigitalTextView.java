package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for figures (prices, amounts).
 */
public class DigitalTextView extends TextView {

    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
