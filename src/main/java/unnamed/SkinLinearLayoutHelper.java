/*
 * Applies a LinearLayout's android:divider resource through SkinResourceLoader. applyAttributes
 * reads and stores the resource id, then applies it; applyDivider overrides the base helper's hook
 * and can reload the drawable from the stored id later.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.lib.hxui.R;

public class SkinLinearLayoutHelper extends SkinHelper {

    public LinearLayout linearLayout;

    /**
     * 0 means no divider was declared, and applyDivider then does nothing.
     */
    public int dividerResId;

    public SkinLinearLayoutHelper(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = linearLayout.getContext().obtainStyledAttributes(attrs, R.styleable.HXUISkinLinearLayoutHelper, defStyleAttr, 0);
        try {
            if (typedArray.hasValue(R.styleable.HXUISkinLinearLayoutHelper_android_divider)) {
                dividerResId = typedArray.getResourceId(R.styleable.HXUISkinLinearLayoutHelper_android_divider, 0);
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            typedArray.recycle();
        }
        applyDivider();
    }

    @Override
    public void applyDivider() {
        if (dividerResId != 0) {
            linearLayout.setDividerDrawable(SkinResourceLoader.getDrawable(linearLayout.getContext(), dividerResId));
        }
    }
}
