/*
 * Forwards each click to the static a method on the target's class, passing the stored target and
 * the clicked view.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.o.b target;

    public ButtonClickListener(com.unionpay.mobile.android.nocard.views.o.b target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        com.unionpay.mobile.android.nocard.views.o.b.a(target, view);
    }
}
