package com.evtanix.plat.android;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import unnamed.PackageDeliverer;

/**
 * The app's Application: keeps the instance for the code that has no context at hand.
 */
public class HexinApplication extends Application {

    private static HexinApplication instance;

    private boolean loginRequired;

    private PackageDeliverer packageDeliverer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initWorkManager();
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

    /** WorkManager runs the app's periodic work (the push work). */
    protected void initWorkManager() {
        WorkManager.initialize(this, new Configuration.Builder().build());
    }

    /** The package deliverer the push work hands packages to; null until the start sets it going. */
    public PackageDeliverer getPackageDeliverer() {
        return packageDeliverer;
    }

    /** Starts the package deliverer once. */
    public synchronized void startPackageDeliverer() {
        if (packageDeliverer == null) {
            packageDeliverer = new PackageDeliverer();
            packageDeliverer.start();
        }
    }
}
