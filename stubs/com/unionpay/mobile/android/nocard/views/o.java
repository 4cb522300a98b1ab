package com.unionpay.mobile.android.nocard.views;

import android.view.View;

/**
 * Stand-in for the payment SDK's view o; its part b records the view whose click reaches it.
 */
public class o {
    public static class b {
        public View clicked;

        public static void a(b target, View view) {
            target.clicked = view;
        }
    }
}
