package com.evtanix.android.component.push.base;

/**
 * The ads reply: flag 0 means content holds the ad.
 */
public class AdsData {
    private int flag;
    private ContentData content;

    public int getFlag() {
        return flag;
    }

    public ContentData getContent() {
        return content;
    }

    public static class ContentData {
    }
}
