package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CurveData;
import unnamed.CursorListener;
import unnamed.KlineData;
import unnamed.LayoutGroup;
import unnamed.MetalCurveLayer;
import unnamed.RequestStruct;

/**
 * The history panel's intraday chart: the intraday curve of one K-line bar, the bar at dataPos of
 * the K-line data it is given. Bar times are dates (yyyyMMdd); the intraday points of a date are
 * timed date * 10000 + HHmm.
 */
public class HistoryFenshiPage extends CurveSurfaceView {

    /** The intraday price curve, in one-minute points. */
    private static final int TECH_PRICE = 1;
    private static final int PERIOD_MINUTE = 1;
    /** Each panel's layer gets data under a view id of its own. */
    private static int lastVid = 10000;

    private MetalCurveLayer layer;
    private int vid;
    private int dataPos;
    private CurveData klineCurveObj;
    private CursorListener cursorListener;

    public HistoryFenshiPage(Context context) {
        super(context);
    }

    public HistoryFenshiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryFenshiPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** One intraday layer filling the page. */
    @Override
    public void initView() {
        layer = new MetalCurveLayer();
        vid = ++lastVid;
        layer.setOrientation(1);
        layer.setHost(layerHost);
        LayoutGroup.LayoutParams params = new LayoutGroup.LayoutParams();
        params.width = -1;
        params.height = -1;
        layer.setLayoutParams(params);
        rootGroup.setOrientation(1);
        rootGroup.addChild(layer);
    }

    /** Brought forward, it asks for the intraday points of the bar at dataPos. */
    @Override
    public void onForeground() {
        KlineData kline = klineCurveObj == null ? null : klineCurveObj.getKlineData();
        if (kline != null && dataPos >= 0 && dataPos < kline.getDataLength()) {
            long date = kline.getTimes()[dataPos];
            RequestStruct request = new RequestStruct(-1, vid, TECH_PRICE, true, layer);
            request.setStockCode(kline.getStockCode());
            request.setPeriod(PERIOD_MINUTE);
            request.setStartTime(date * 10000, 0);
            request.setEndTime(date * 10000 + 2359, 0);
            curveControl.setRequest(getPageKey(), request);
        }
        super.onForeground();
    }

    public int getDataPos() {
        return dataPos;
    }

    public void setDataPos(int dataPos) {
        this.dataPos = dataPos;
    }

    public CurveData getKlineCurveObj() {
        return klineCurveObj;
    }

    public void setKlineCurveObj(CurveData klineCurveObj) {
        this.klineCurveObj = klineCurveObj;
    }

    public void setCursorListener(CursorListener listener) {
        cursorListener = listener;
    }
}
