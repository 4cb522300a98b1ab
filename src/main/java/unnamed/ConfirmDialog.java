package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evtanix.plat.android.R;

/**
 * A dialog with a title, a body and up to two buttons (made by DialogFactory).
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int layoutId, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
    }

    /** A button with this text that dismisses the dialog until its caller sets another listener; no text hides it. */
    void setButton(int id, String text) {
        TextView button = (TextView) findViewById(id);
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> dismiss());
    }
}
