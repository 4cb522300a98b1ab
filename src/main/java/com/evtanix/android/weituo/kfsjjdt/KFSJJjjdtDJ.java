package com.evtanix.android.weituo.kfsjjdt;

/**
 * The fund plan registration pages (frame 3825): how they were reached from the plan query screen.
 */
public class KFSJJjjdtDJ {

    /** Set when "new plan" was tapped with a plan selected (the plan rides in the action's params). */
    public static boolean hasClickMbtcx;

    /** Set when the cancel or change page was opened from the plan query screen. */
    public static boolean fromJJDTCX;
}
