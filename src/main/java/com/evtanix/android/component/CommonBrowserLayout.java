/*
 * Builds BrowserEntity objects for the browser page. The two-argument factory makes the entity
 * from a title and a url. The two longer overloads call it first, then set extra public fields on
 * the result.
 */
package com.evtanix.android.component;

import unnamed.BrowserEntity;

/**
 * The app's browser page.
 */
public class CommonBrowserLayout {

    public static BrowserEntity createCommonBrowserEnity(String title, String url) {
        return new BrowserEntity(title, url);
    }

    /**
     * Adds the head, tag and push-ad flag to the basic entity; each value is stored as given,
     * nulls included.
     */
    public static BrowserEntity createCommonBrowserEnity(String title, String url, String head, String tag,
                                                         boolean isPushAdUrl) {
        BrowserEntity entity = createCommonBrowserEnity(title, url);
        entity.head = head;
        entity.tag = tag;
        entity.isPushAdUrl = isPushAdUrl;
        return entity;
    }

    public static BrowserEntity createCommonBrowserEnity(String title, String url, String fontZoom,
                                                         String noChangeTitle, String alwaysShowClose,
                                                         boolean defaultBack, boolean hideNavBar) {
        BrowserEntity entity = createCommonBrowserEnity(title, url);
        entity.fontZoom = fontZoom;
        entity.noChangeTitle = noChangeTitle;
        entity.alwaysShowClose = alwaysShowClose;
        entity.defaultBack = defaultBack;
        entity.hideNavBar = hideNavBar;
        return entity;
    }
}
