package com.evtanix.plat.android;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the instance for the code that has no context at hand.
 */
public class HexinApplication extends Application {

    private static HexinApplication instance;

    private boolean loginRequired;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static HexinApplication getInstance() {
        return instance;
    }

    public static HexinApplication getHexinApplication() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** True while the app insists on a fresh login before trading pages open. */
    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }
}
