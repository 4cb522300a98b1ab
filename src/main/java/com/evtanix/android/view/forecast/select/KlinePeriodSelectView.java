package com.evtanix.android.view.forecast.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import unnamed.StockInfo;

/**
 * The similar K-line period selector: for a stock, on its K line or its intraday chart, shown in
 * a popup while it is in the foreground.
 */
public class KlinePeriodSelectView extends LinearLayout {

    private StockInfo stockInfo;
    private boolean kline;
    private PopupWindow popupWindow;
    private boolean foreground;

    public KlinePeriodSelectView(Context context) {
        super(context);
    }

    public KlinePeriodSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }

    public void setKline(boolean kline) {
        this.kline = kline;
    }

    public boolean isKline() {
        return kline;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Lets go of the popup that showed it. */
    public void onRemove() {
        popupWindow = null;
    }
}
