package com.evtanix.android.weituo.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A spinner: shows the chosen option and drops down the list of options under itself.
 */
public class HexinSpinnerView extends TextView {

    private PopupWindow popup;

    public HexinSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateSpinnerText(String text) {
        setText(text);
    }

    /** Drops down the options; a tap calls the listener with the tag. */
    public void updateSpinner(String[] options, int tag,
                              HexinSpinnerExpandView.SpinnerItemClickListener listener) {
        dismissPop();
        HexinSpinnerExpandView list = new HexinSpinnerExpandView(getContext(), options, tag, listener);
        popup = new PopupWindow(list, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAsDropDown(this);
    }

    public void dismissPop() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
