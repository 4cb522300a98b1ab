package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads skin resources; the skin is the app's own resources.
 */
public class SkinResourceLoader {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
