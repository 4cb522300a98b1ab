/*
 * Shows a full-window, focusable popup holding a K-line period selection view for a stock, or
 * returns the passed popup if it is already showing. The view is told onForeground before display
 * and onBackground then onRemove on dismissal, and it receives the window through setPopupWindow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtanix.android.view.forecast.select.KlinePeriodSelectView;
import com.evtanix.plat.android.R;

public class SimilarKlinePopup {
    public static final String BACKGROUND_COLOR = "#e6000000"; //黑色的背景0-ff，0是最透明的,ff是最不透明的

    public static PopupWindow show(final PopupWindow popup, View anchor, Context context, StockInfo stockInfo, boolean isKline) {
        // The passed popup is only checked here; when it is null or hidden a new window is built
        // and returned, so callers should keep the returned one.
        if (popup != null && popup.isShowing()) {
            return popup;
        }
        LayoutInflater inflate = LayoutInflater.from(context);
        final KlinePeriodSelectView klineSelectView =
                (KlinePeriodSelectView) inflate.inflate(R.layout.similar_kline_select_view, null);
        klineSelectView.setStockInfo(stockInfo);
        klineSelectView.setKline(isKline);
        // The popup covers the whole window.
        final PopupWindow similarKlinePopupWindow = new PopupWindow(klineSelectView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        similarKlinePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal and pairs with the onForeground call made before
                // showing.
                klineSelectView.onBackground();
                klineSelectView.onRemove();
            }
        });
        similarKlinePopupWindow.setFocusable(true);
        similarKlinePopupWindow.setAnimationStyle(R.style.fade_in_animation);
        similarKlinePopupWindow.setOutsideTouchable(false);
        //透明背景
        similarKlinePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(BACKGROUND_COLOR)));
        // The content view takes focus so that its key listener can receive the back key.
        klineSelectView.setFocusable(true);
        klineSelectView.setFocusableInTouchMode(true);
        klineSelectView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is marked handled while the popup is showing; other keys, or any key once
                // it is closed, return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && similarKlinePopupWindow != null && similarKlinePopupWindow.isShowing()) {
                    return true;
                }
                return false;
            }
        });

        klineSelectView.onForeground();
        klineSelectView.setPopupWindow(similarKlinePopupWindow);
        // Centered in the anchor's window, since the anchor only supplies the window token.
        similarKlinePopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

        return similarKlinePopupWindow;
    }
}
