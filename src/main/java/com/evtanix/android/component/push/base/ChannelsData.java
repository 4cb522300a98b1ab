package com.evtanix.android.component.push.base;

import java.util.List;

/**
 * A group of message channels.
 */
public class ChannelsData {
    public List<ChannelData> dataList;
}
