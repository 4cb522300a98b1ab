/*
 * Makes an ad's browser entity by passing the ad's source, as the page title, and the url to the
 * basic factory.
 */
package com.evtanix.android.component.onlinehall;

import unnamed.BrowserEntity;
import com.evtanix.android.component.CommonBrowserLayout;

/**
 * The browser page of an ad.
 */
public class AdBrowser {

    public static BrowserEntity createAdEntity(String source, String url) {
        return CommonBrowserLayout.createCommonBrowserEnity(source, url);
    }
}
