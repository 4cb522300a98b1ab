package com.baidu.platform.comapi;

/**
 * Stand-in for the map SDK's engine state: a_4 is true while the engine is running; the SDK's
 * start sets it.
 */
public class a_2 {
    public static boolean a_4;
}
