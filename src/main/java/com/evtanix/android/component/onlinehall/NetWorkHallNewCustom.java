package com.evtanix.android.component.onlinehall;

import unnamed.BrowserEntity;
import com.evtanix.android.component.CommonBrowserLayout;

/**
 * The online business hall: a browser page, with or without its navigation bar.
 */
public class NetWorkHallNewCustom {

    public static BrowserEntity createNetWorkHallParam(String source, String url, boolean hideNavBar) {
        return CommonBrowserLayout.createCommonBrowserEnity(source, url, null, null, null, false, hideNavBar);
    }
}
