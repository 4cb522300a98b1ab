/*
 * Builds ConfirmDialog instances from one of two layouts: a text message set into dialog_confirm,
 * or a caller's view added to the content group of dialog_base. Each layout has its own cancel and
 * ok button ids, which receive the given labels.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.plat.android.R;

/**
 * Makes the app's dialogs: a message with ok_btn (and cancel_btn), or a view with
 * tv_dialog_base_ok and tv_dialog_base_cancel.
 */
public class DialogFactory {

    /**
     * A String message with a null cancel resolves to the CharSequence overload below, because
     * String is not a View.
     */
    public static ConfirmDialog create(Context context, String title, String message, String ok) {
        return create(context, title, message, null, ok);
    }

    public static ConfirmDialog create(Context context, String title, CharSequence message,
                                       String cancel, String ok) {
        ConfirmDialog dialog = new ConfirmDialog(context, R.layout.dialog_confirm, title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        dialog.setButton(R.id.cancel_btn, cancel);
        dialog.setButton(R.id.ok_btn, ok);
        return dialog;
    }

    public static ConfirmDialog create(Context context, String title, View content, String cancel,
                                       String ok) {
        // The content view must not have a parent yet, since ViewGroup.addView throws
        // IllegalStateException for a child that already has one.
        ConfirmDialog dialog = new ConfirmDialog(context, R.layout.dialog_base, title);
        ((ViewGroup) dialog.findViewById(R.id.dialog_base_content)).addView(content);
        dialog.setButton(R.id.tv_dialog_base_cancel, cancel);
        dialog.setButton(R.id.tv_dialog_base_ok, ok);
        return dialog;
    }
}
