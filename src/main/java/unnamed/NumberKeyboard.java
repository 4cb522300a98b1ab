package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * The app's number keyboard: a panel of keys at the bottom of the screen that types into the
 * EditText a watcher binds to it, in place of the system keyboard.
 */
public class NumberKeyboard {

    public static final String DELETE = "删除";

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0",
            DELETE};

    private final Context context;
    private PopupWindow popup;

    public NumberKeyboard(Context context) {
        this.context = context;
    }

    /** Binds the watcher's EditText: a tap on it, or its focus, shows the keyboard. */
    public void register(Watcher watcher) {
        EditText editText = watcher.editText;
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(v -> show(watcher));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show(watcher);
            }
        });
    }

    /** True while the keyboard shows. */
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Hides the keyboard. */
    public void hide() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    private void show(Watcher watcher) {
        hide();
        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setEnabled(!".".equals(key) || watcher.type == Watcher.TYPE_DECIMAL);
            button.setOnClickListener(v -> watcher.onKey(key));
            keys.addView(button);
        }
        popup = new PopupWindow(keys, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(watcher.editText, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ties an EditText to the keyboard. Type 2 (prices) takes a decimal point, other types digits
     * only.
     */
    public static class Watcher {

        public static final int TYPE_DECIMAL = 2;

        final EditText editText;
        final int type;

        public Watcher(EditText editText, int type) {
            this.editText = editText;
            this.type = type;
        }

        /** Types the key at the cursor, replacing the selection; the delete key removes it. */
        void onKey(String key) {
            Editable text = editText.getText();
            int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
            int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
            if (!DELETE.equals(key)) {
                text.replace(start, end, key);
            } else if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        }
    }
}
