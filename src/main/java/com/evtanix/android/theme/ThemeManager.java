package com.evtanix.android.theme;

import android.content.Context;

/**
 * The app's theme: colours and drawables by resource id.
 */
public class ThemeManager {

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    /** The drawable the current theme shows for a resource (the one theme here: itself). */
    public static int getDrawableRes(Context context, int drawableRes) {
        return drawableRes;
    }
}
