package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CurveData;
import unnamed.CursorListener;
import unnamed.LayoutGroup;
import unnamed.MetalCurveLayer;

/**
 * The history panel's intraday chart: the intraday curve of one K-line bar, the bar at dataPos of
 * the K-line data it is given.
 */
public class HistoryFenshiPage extends CurveSurfaceView {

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
        MetalCurveLayer layer = new MetalCurveLayer();
        layer.setOrientation(1);
        layer.setHost(layerHost);
        LayoutGroup.LayoutParams params = new LayoutGroup.LayoutParams();
        params.width = -1;
        params.height = -1;
        layer.setLayoutParams(params);
        rootGroup.setOrientation(1);
        rootGroup.addChild(layer);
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
