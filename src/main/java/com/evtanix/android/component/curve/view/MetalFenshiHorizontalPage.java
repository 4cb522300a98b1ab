/*
 * Builds a single-layer landscape chart inside the inherited rootLayout. A MetalCurveLayer with
 * weight 90 holds an indicator row above a full-size group that contains a MetalCursorLayer. Two
 * vertical scales (one set to show percent and aligned right), a horizontal scale and two floaters
 * are linked to that cursor. No secondary layer is built, so the metal layer is rootLayout's only
 * child.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.CurveConstants;
import unnamed.CurveIndicator;
import unnamed.LayoutGroup;
import unnamed.MetalCurveLayer;
import unnamed.MetalCursorLayer;
import unnamed.ScreenParams;

public class MetalFenshiHorizontalPage extends CurveSurfaceView {
    public MetalFenshiHorizontalPage(Context context) {
        super(context);
    }

    public MetalFenshiHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetalFenshiHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        // Reads the same shared CurveConstants.VALUES table as the K-line pages; the left margin
        // constants[28] and right margin constants[45] match the cursor margins used there.
        int[] cons = CurveConstants.VALUES;
        final float density = ScreenParams.density;
        MetalCurveLayer mPriLayer = new MetalCurveLayer();
        mPriLayer.setOrientation(1);
        mPriLayer.setHost(layerHost);
        LayoutGroup.LayoutParams priLayerLayoutParams = new LayoutGroup.LayoutParams();
        priLayerLayoutParams.weight = 90;
        priLayerLayoutParams.width = -1;
        priLayerLayoutParams.height = -1;
        mPriLayer.setLayoutParams(priLayerLayoutParams);
        LayoutGroup mCurveGroup = new LayoutGroup();
        LayoutGroup.LayoutParams tmpParam = new LayoutGroup.LayoutParams();
        tmpParam.width = -1;
        tmpParam.height = -2;
        // The indicator row keeps a bottom gap of (int)(5 * density), for example 10 at density
        // 2.0.
        tmpParam.bottomMargin = (int) (density * 5);
        mCurveGroup.setLayoutParams(tmpParam);

        CurveIndicator kline_dlp = new CurveIndicator();
        LayoutGroup.LayoutParams indicatorParam = new LayoutGroup.LayoutParams();
        indicatorParam.width = -2;
        indicatorParam.leftMargin = cons[28];
        indicatorParam.rightMargin = 5;
        indicatorParam.topMargin = cons[29];
        indicatorParam.height = -2;
        kline_dlp.setLayoutParams(indicatorParam);
        kline_dlp.attach(mPriLayer);
        kline_dlp.setSize(cons[4]);
        mPriLayer.attach(kline_dlp);
        mCurveGroup.addChild(kline_dlp);
        // The cursor's top and bottom margins come from constants[42] and constants[43], while its
        // left and right margins reuse the entries shared with the other pages.
        MetalCursorLayer cursor = new MetalCursorLayer(CurveCursor.Mode.Cursor, 6, 4);
        LayoutGroup.LayoutParams cursorLayoutParam = new LayoutGroup.LayoutParams();
        cursorLayoutParam.height = -1;
        cursorLayoutParam.width = -1;
        cursorLayoutParam.rightMargin = cons[45];
        cursorLayoutParam.leftMargin = cons[28];
        cursorLayoutParam.topMargin = cons[42];
        cursorLayoutParam.bottomMargin = cons[43];
        cursor.setLayoutParams(cursorLayoutParam);
        cursor.setFlags(6);
        cursor.setListener(mPriLayer);
        cursor.attach(mPriLayer);
        mPriLayer.attach(cursor);
        //纵向刻度
        CurveScale mVsScale = new CurveScale(7,
                CurveScale.ScaleOrientation.VERTICAL, false, false);
        LayoutGroup.LayoutParams timeScaleParams2 = new LayoutGroup.LayoutParams();
        timeScaleParams2.width = cons[0];
        timeScaleParams2.height = -2;
        mVsScale.setLayoutParams(timeScaleParams2);
        mVsScale.attach(mPriLayer);
        mVsScale.setTextAlign(Paint.Align.LEFT);
        mVsScale.setSize(cons[44]);
        cursor.attach(mVsScale);
        CurveFloater floaterStock = new CurveFloater(0);
        floaterStock.attach(mPriLayer);
        floaterStock.setSize(cons[5]);
        floaterStock.setFloaterAlign(CurveFloater.FloaterAlign.RIGHT);
        cursor.attach(floaterStock);
        //右侧百分比
        CurveScale mVsScalePercent = new CurveScale(7,
                CurveScale.ScaleOrientation.VERTICAL, false, true);
        LayoutGroup.LayoutParams volScaleParams = new LayoutGroup.LayoutParams();
        mVsScalePercent.setLayoutParams(volScaleParams);
        mVsScalePercent.attach(mPriLayer);
        mVsScalePercent.setShowPercent(true);
        mVsScalePercent.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        mVsScalePercent.setTextAlign(Paint.Align.RIGHT);
        mVsScalePercent.setSize(cons[44]);
        cursor.attach(mVsScalePercent);

        CurveScale mHsScale = new CurveScale(5,
                CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        LayoutGroup.LayoutParams pricescaleParams = new LayoutGroup.LayoutParams();
        mHsScale.setLayoutParams(pricescaleParams);
        mHsScale.attach(mPriLayer);
        mHsScale.setInnerLabels(false);
        mHsScale.setSize(cons[44]);
        cursor.attach(mHsScale);
        // This floater is added to the cursor as a child, while the three scales and the other
        // floater are only attached to it.
        CurveFloater tmpF2 = new CurveFloater(1);
        tmpF2.attach(mPriLayer);
        tmpF2.setSize(cons[5]);
        cursor.addChild(tmpF2);

        LayoutGroup layoutSub = new LayoutGroup();
        LayoutGroup.LayoutParams subLayoutParam = new LayoutGroup.LayoutParams();
        subLayoutParam.width = -1;
        subLayoutParam.height = -1;
        layoutSub.setLayoutParams(subLayoutParam);

        // The cursor is wrapped in a full-size group so that it follows mCurveGroup inside the
        // metal layer.
        layoutSub.addChild(cursor);

        mPriLayer.addChild(mCurveGroup);
        mPriLayer.addChild(layoutSub);


        rootLayout.setOrientation(1);
        LayoutGroup.LayoutParams rootParam = new LayoutGroup.LayoutParams();
        rootParam.width = -1;
        rootParam.height = -1;
        rootLayout.setLayoutParams(rootParam);
        rootLayout.addChild(mPriLayer);
    }
}
