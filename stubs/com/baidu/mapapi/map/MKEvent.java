package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's event: a is the event type, c its state.
 */
public class MKEvent {
    public int a;
    public int c;

    public MKEvent(int a, int c) {
        this.a = a;
        this.c = c;
    }
}
