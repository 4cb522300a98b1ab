package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * A short tip shown over the screen.
 */
public class TipToast {

    private final Toast toast;

    private TipToast(Toast toast) {
        this.toast = toast;
    }

    /** duration in milliseconds; type is the tip's kind (all kinds show as plain text here). */
    public static TipToast makeText(Context context, String text, int duration, int type) {
        return new TipToast(Toast.makeText(context, text,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }
}
