package com.evtanix.android.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

    /** The bitmap the theme shows for a drawable; theme 0 is the current one. */
    public static Bitmap getBitmap(Context context, int theme, int drawableRes) {
        return BitmapFactory.decodeResource(context.getResources(),
                getDrawableRes(context, drawableRes));
    }
}
