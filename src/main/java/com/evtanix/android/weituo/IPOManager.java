package com.evtanix.android.weituo;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanix.plat.android.HexinApplication;

/**
 * The user's new-stock (IPO) push settings, in the "ipo_push_setting" preferences: the new stock
 * push setting (10000 turns it off) and the bond and notice push switches.
 */
public class IPOManager {

    public static final String PREFS = "ipo_push_setting";

    private static SharedPreferences prefs() {
        return HexinApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getNewStockPushSetting() {
        return prefs().getInt("new_stock_push", 0);
    }

    public static boolean isBondPushDisabled() {
        return prefs().getBoolean("bond_push_disabled", false);
    }

    public static boolean isNoticePushDisabled() {
        return prefs().getBoolean("notice_push_disabled", false);
    }
}
