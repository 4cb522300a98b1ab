package com.evtanix.util;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the app.
 */
public class HexinUtils {

    /** Splits text at each occurrence of the separator, taken literally; null for empty text. */
    public static String[] split(String text, String separator) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(separator)) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int at;
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, at));
            start = at + separator.length();
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }

    /** True for an integer: digits, with an optional leading minus. */
    public static boolean isNumerical(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /** True for a number: digits with an optional fraction. */
    public static boolean isDigital(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    /** True on a large screen (at least 600dp at its smallest width). */
    public static boolean isBigScreen() {
        HexinApplication app = HexinApplication.getInstance();
        if (app == null) {
            return false;
        }
        Configuration config = app.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    /** True while the app's Hexin activity is resumed. */
    public static boolean isAppOnForground() {
        Hexin hexin = MiddlewareProxy.getHexin();
        return hexin != null && !hexin.isPaused();
    }
}
