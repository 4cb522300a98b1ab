package com.evtanix.android.component;

/**
 * The purchase description of a paid tech: the ids of its purchase config values and the pay types.
 */
public class TejiBuyDescriptionDialog {

    /** Ids of the purchase config values: title, description, pay type. */
    public static final int[] dataIDS = {36801, 36802, 36803};

    public static final int ONESENDSMS = 1;
    public static final int TWOSENDSMS = 2;
    public static final int THREESENDSMS = 3;
    public static final int GOTOJINGDOU = 4;
    public static final int URLBUY = 5;
}
