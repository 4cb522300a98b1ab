/*
 * Each click calls j() on the stored view and then b() with that view's a_4.aA value and the JSON
 * object captured at construction, in that order.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public final class JsonObjectClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.b dialogView;

    public final JSONObject data;

    public JsonObjectClickListener(com.unionpay.mobile.android.nocard.views.b view, JSONObject jsonObject) {
        this.dialogView = view;
        this.data = jsonObject;
    }

    @Override
    public final void onClick(View view) {
        this.dialogView.j();
        dialogView.b(dialogView.a_4.aA, data);
    }
}
