/*
 * Drives PriceChangeDialog through its two steps in a running Hexin activity: an input dialog
 * where the price is typed on a number keyboard popup, then a confirm dialog. OK on the input
 * dialog checks the typed price. An empty price, or one starting with a point, shows a toast and
 * keeps the dialog open. A valid price closes the input dialog and the keyboard and opens the
 * confirm dialog. Only OK on the confirm dialog passes name, code, value, count and the new price
 * to the listener; cancel passes nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceChangeDialogTest {

    /**
     * Each listener call is flattened to one comma-joined string, so a test can compare the whole
     * list of calls at once.
     */
    private final List<String> changes = new ArrayList<>();
    private Hexin hexin;
    private Dialog input;

    @Before
    public void showDialog() {
        hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        // The singleton is set up with the name and code, then "1000" and "100", which reach the
        // listener as value and count, and "10.50", which is shown as the current price.
        PriceChangeDialog.getInstance().setup(hexin, "ABC", "600000", "1000", "100", "10.50")
                .show((name, code, value, count, price) ->
                        changes.add(name + "," + code + "," + value + "," + count + "," + price));
        // The input dialog is the latest dialog shown right after show().
        input = ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        // Runs queued main-looper tasks so that toasts and dialogs posted after a click are
        // visible before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the keys on the number keyboard that shows. */
    private static void type(PopupWindow keyboard, String... keys) {
        // Each direct child of the keyboard panel is cast to a TextView; a key is matched by its
        // text, and every child with that text is clicked.
        ViewGroup panel = (ViewGroup) keyboard.getContentView();
        for (String key : keys) {
            for (int i = 0; i < panel.getChildCount(); i++) {
                TextView button = (TextView) panel.getChildAt(i);
                if (button.getText().toString().equals(key)) {
                    button.performClick();
                }
            }
        }
    }

    /** Taps OK on the input dialog with the price typed so far; returns the tip shown, or null. */
    private String confirmInput() {
        // Resetting first means a null tip below says this click showed no toast, rather than
        // reporting an older one.
        ShadowToast.reset();
        input.findViewById(R.id.tv_dialog_base_ok).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkedPriceReachesListenerAfterConfirm() {
        assertEquals("ABC【600000】",
                ((TextView) input.findViewById(R.id.tv_stock_name_code)).getText().toString());
        assertEquals("10.50", ((TextView) input.findViewById(R.id.tv_current_cbj)).getText().toString());
        assertEquals(hexin.getString(R.string.tip_cbj_is_cant_none), confirmInput());
        assertTrue(input.isShowing());

        EditText price = input.findViewById(R.id.ed_cbj_text);
        price.performClick();
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        // The keyboard accepts a price that starts with a point; only OK rejects it.
        type(keyboard, ".", "5");
        assertEquals(".5", price.getText().toString());
        assertEquals(hexin.getString(R.string.tip_cbj_is_cant_point_start), confirmInput());
        assertTrue(input.isShowing());

        // The two deletes clear ".5" before 12.5 is typed.
        type(keyboard, NumberKeyboard.DELETE, NumberKeyboard.DELETE, "1", "2", ".", "5");
        assertEquals("12.5", price.getText().toString());
        assertEquals(null, confirmInput());
        assertFalse(input.isShowing());
        assertFalse(keyboard.isShowing());

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(hexin.getString(R.string.confirm_change_cbj),
                ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        assertTrue(changes.isEmpty());
        confirm.findViewById(R.id.ok_btn).performClick();
        assertFalse(confirm.isShowing());
        // The value and count come through unchanged from setup; only the price is new.
        assertEquals("[ABC,600000,1000,100,12.5]", changes.toString());
    }

    @Test
    public void cancelOnConfirmKeepsThePrice() {
        input.findViewById(R.id.ed_cbj_text).performClick();
        type(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "8", ".", "2");
        confirmInput();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is a different Dialog from the input dialog.
        assertTrue(confirm.isShowing() && confirm != input);
        confirm.findViewById(R.id.cancel_btn).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(changes.isEmpty());
    }
}
