package com.evtanix.android.component.push.base;

/**
 * A message channel: its forum id and the app code it is subscribed under.
 */
public class ChannelData {
    public String fid;
    public String appCode;
}
