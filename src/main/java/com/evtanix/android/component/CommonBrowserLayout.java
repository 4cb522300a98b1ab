package com.evtanix.android.component;

import unnamed.BrowserEntity;

/**
 * The app's browser page.
 */
public class CommonBrowserLayout {

    public static BrowserEntity createCommonBrowserEnity(String title, String url) {
        return new BrowserEntity(title, url);
    }
}
