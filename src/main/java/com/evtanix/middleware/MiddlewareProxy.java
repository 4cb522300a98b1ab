package com.evtanix.middleware;

import com.evtanix.plat.android.Hexin;

/**
 * The app's facade: holds the objects the start creates.
 */
public class MiddlewareProxy {

    private static Hexin hexin;

    public static Hexin getHexin() {
        return hexin;
    }

    public static void setHexin(Hexin activity) {
        hexin = activity;
    }
}
