/*
 * Shows SimilarKlinePopup over a view in a running Hexin activity and checks its
 * KlinePeriodSelectView content. While the popup shows, the view holds the stock, the K-line flag,
 * a foreground flag and a link to its popup. Passing a showing popup back to show returns it
 * unchanged and keeps the old stock. After dismiss, the view clears its foreground flag and popup
 * link and stops consuming the back key, and show then builds a new popup.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.evtanix.android.view.forecast.select.KlinePeriodSelectView;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The similar K-line period selector popup. */
@RunWith(RobolectricTestRunner.class)
public class SimilarKlinePopupTest {

    @Test
    public void showsOnceWhileShowingAndUndoesItsForegroundOnDismiss() {
        Hexin hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        View anchor = hexin.findViewById(R.id.queue_scroller);
        // The view must later hold this very instance.
        StockInfo stock = new StockInfo("a", "600000", StockUtil.MARKET_SH);
        PopupWindow popup = SimilarKlinePopup.show(null, anchor, hexin, stock, true);
        assertTrue(popup.isShowing());
        KlinePeriodSelectView view = (KlinePeriodSelectView) popup.getContentView();
        assertSame(stock, view.getStockInfo());
        assertTrue(view.isKline() && view.isForeground());
        assertSame(popup, view.getPopupWindow());
        // Lets posted work run so the view can take focus before the key event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        view.requestFocus();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the popup shows, the view consumes the back key.
        assertTrue(view.dispatchKeyEvent(back));

        // The different stock and the false flag are ignored because the popup is still showing.
        assertSame(popup, SimilarKlinePopup.show(popup, anchor, hexin, new StockInfo("b", "1", "2"), false));
        assertSame(stock, view.getStockInfo());

        popup.dismiss();
        assertFalse(view.isForeground());
        assertNull(view.getPopupWindow());
        assertFalse(view.dispatchKeyEvent(back));
        // The dismissed popup passed in is not reused; a new one is shown.
        PopupWindow next = SimilarKlinePopup.show(popup, anchor, hexin, stock, false);
        assertTrue(next != popup && next.isShowing());
    }
}
