package com.evtanix.plat.android;

import android.app.Activity;

/**
 * The login and register screen.
 */
public class LoginAndRegisterActivity extends Activity {
}
