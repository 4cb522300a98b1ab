package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import unnamed.CurveConfig;
import unnamed.CurveControl;
import unnamed.CurveCtrl;
import unnamed.CurveView;
import unnamed.LayoutGroup;
import unnamed.StockInfo;

/**
 * The chart pages' base view. Created, it builds the page's layer tree (initView) under its root
 * group and registers with the chart controller, which hands back the page key. The pages name
 * some fields differently; each set of names holds one object.
 */
public abstract class CurveSurfaceView extends SurfaceView implements CurveView {

    protected LayoutGroup rootGroup;
    protected LayoutGroup rootLayout;
    protected LayoutGroup mRootGroup;
    /** The host of the layers: this view. */
    protected CurveSurfaceView layoutContext;
    protected CurveSurfaceView layerHost;
    protected CurveConfig config;
    protected CurveConfig curveConfig;
    protected StockInfo stockInfo;
    protected StockInfo currentStock;
    protected StockInfo mStockInfo;
    protected int mIndexType;
    protected int mDataProcess;

    private String pageKey;
    protected CurveControl curveControl;
    private boolean foreground;

    public CurveSurfaceView(Context context) {
        super(context);
        init();
    }

    public CurveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        rootGroup = rootLayout = mRootGroup = new LayoutGroup();
        layoutContext = layerHost = this;
        config = curveConfig = CurveConfig.getInstance();
        initView();
        initIndexButtonBar();
        initToolBar();
        CurveCtrl.getInstance().registerCurve(this);
    }

    /** Builds the page's layer tree under the root group. */
    public abstract void initView();

    public void initIndexButtonBar() {
    }

    public void initToolBar() {
    }

    /** Updates the index lines the page shows for its stock. */
    public void refreshIndexLines() {
    }

    /** Brought forward, the page asks its control to send the requests added for it. */
    public void onForeground() {
        foreground = true;
        curveControl.notifyRequestSend(pageKey);
        notifyDraw();
    }

    public void onBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }

    public StockInfo getStockInfo() {
        return mStockInfo;
    }

    public void setStockInfo(StockInfo stock) {
        stockInfo = currentStock = mStockInfo = stock;
        refreshIndexLines();
    }

    public String getPageKey() {
        return pageKey;
    }

    @Override
    public void notifyCurveCtrlInitComplete(String key, CurveControl control, boolean isNewPage) {
        pageKey = key;
        curveControl = control;
    }

    @Override
    public void notifyDraw() {
        invalidate();
    }

    @Override
    public void notifyCFQChanage() {
        notifyDraw();
    }
}
