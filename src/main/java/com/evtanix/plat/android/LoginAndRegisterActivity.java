package com.evtanix.plat.android;

import android.app.Activity;

/**
 * The login and register screen.
 */
public class LoginAndRegisterActivity extends Activity {

    /** Shows one of the screen's pages (a layout) under the title given. */
    public void showPage(int layoutId, String title, int index) {
        setContentView(layoutId);
        setTitle(title);
    }
}
