/*
 * Decodes a drawable resource into a bitmap on its first request and keeps it in one shared cache
 * keyed by resource id. Later calls for the same id return that same bitmap.
 */
package com.evtanix.middleware.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Bitmaps decoded once per drawable and kept for the app.
 */
public class BitmapCacheManager {

    private static final BitmapCacheManager INSTANCE = new BitmapCacheManager();

    private final SparseArray<Bitmap> cache = new SparseArray<>();

    public static BitmapCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getBitmap(Context context, int drawableRes) {
        Bitmap bitmap = cache.get(drawableRes);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
            // A failed decode is not cached, so the next call for that id tries again.
            if (bitmap != null) {
                cache.put(drawableRes, bitmap);
            }
        }
        return bitmap;
    }
}
