package com.evtanix.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StockInfo;
import unnamed.TechStockParam;
import unnamed.UserInfo;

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

    /** True for digits only (no sign): an id that Integer.parseInt takes. */
    public static boolean isDigital(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * The params of a client.html jump link ("client.html?action=x^webid=2804^url=..."): each
     * "^"-separated part "key=value" (split at its first "="); the part before "?" is dropped.
     */
    public static Map<String, String> parseJumpUri(String uri) {
        Map<String, String> params = new HashMap<>();
        String[] parts = split(uri, "^");
        if (parts == null) {
            return params;
        }
        for (int i = 0; i < parts.length; i++) {
            String part = i == 0 ? parts[0].substring(parts[0].indexOf('?') + 1) : parts[i];
            int at = part.indexOf('=');
            if (at > 0) {
                params.put(part.substring(0, at), part.substring(at + 1));
            }
        }
        return params;
    }

    /** The session id of the logged-in user, or null for a temporary user. */
    public static String getSSIDInfo() {
        UserInfo user = MiddlewareProxy.getUserInfo();
        return user == null || user.isTemp() ? null : user.getSid();
    }

    /** Appends "key=value" (key given with its "=") to the url's query. */
    public static String formatGphoneURL(String url, String key, String value) {
        String sep = !url.contains("?") ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&";
        return url + sep + key + value;
    }

    /** 2: the activity (package, class) is installed; 1: only the package's launcher; 0: none. */
    public static int hasIntentActivity(String packageName, String className, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        PackageManager pm = context.getPackageManager();
        if (!TextUtils.isEmpty(className) && pm.resolveActivity(
                new Intent().setComponent(new ComponentName(packageName, className)), 0) != null) {
            return 2;
        }
        return pm.getLaunchIntentForPackage(packageName) != null ? 1 : 0;
    }

    /** The stock a tech (indicator) page shows, with the indicator to show. */
    public static StockInfo createTechStockInfo(TechStockParam param, int techId) {
        StockInfo info = new StockInfo(param.stockName, param.stockCode, param.marketId);
        info.techId = techId;
        return info;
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

    /** The day period among the chart period ids (1, 5, 15, 30 and 60 minutes are 1 to 5). */
    public static final int PERIOD_DAY = 6;

    /** True for a period longer than a day (week, month and longer): its bars span ex-rights dates. */
    public static boolean isBigPeriod(int period) {
        return period > PERIOD_DAY;
    }

    /** True while the app's Hexin activity is resumed. */
    public static boolean isAppOnForground() {
        Hexin hexin = MiddlewareProxy.getHexin();
        return hexin != null && !hexin.isPaused();
    }
}
