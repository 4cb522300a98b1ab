package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's offline map listener.
 */
public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
