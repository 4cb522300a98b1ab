/*
 * Builds a two-layer page in initView, with layer keys taken from CurveConstants.COMMON_KEYS
 * entries 0 and 1. The primary layer wraps a CursorLayer, which carries a vertical and a
 * horizontal scale, in a LayoutGroup with orientation 1. The secondary layer holds a
 * LineCursorLayer, which carries a clickable indicator and a vertical scale, and both layers go
 * onto rootGroup. initIndexButtonBar and initToolBar are overridden with empty bodies.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.CurveConfig;
import unnamed.CurveConstants;
import unnamed.CurveIndicator;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveSecondaryLayer;
import unnamed.CursorLayer;
import unnamed.LayoutGroup;
import unnamed.LineCursorLayer;
import unnamed.ScreenParams;

public class DpKlineOverLayPage extends CurveSurfaceView {
    
    public DpKlineOverLayPage(Context context) {
        super(context);
    }

    public DpKlineOverLayPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DpKlineOverLayPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        curveConfig = CurveConfig.getDefault();
        int[] pixIndexs = CurveConstants.PIXEL_VALUES;
        float density = ScreenParams.density; 
        // This page uses 5 times density and a fallback of 5, where the Fenshi pages use 8 and 10.
        // The value is used whole as the indicator's left margin: density 2 gives 10.
        int edgeSpace = (int) (density > 0 ? (5 * density) : 5);
        int scaleBorder = 5;

        // COMMON_KEYS must hold at least two entries, because indices 0 and 1 are read.
        int[] commonKeys = CurveConstants.COMMON_KEYS;

        CurvePrimaryLayer element;

        element = new CurvePrimaryLayer();
        element.setOrientation(1);
        element.setLayoutContext(layoutContext);
        LayoutGroup.LayoutParams layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.key = commonKeys[0];
        layoutParams.width = -1;
        layoutParams.height = -1;
        element.setLayoutParams(layoutParams);

        // The wrapper's bottom margin equals PIXEL_VALUES[5], the same value passed as the
        // cursor's border size. The cursor is its only child, yet the cursor registers as a touch
        // listener on element directly.
        LayoutGroup cursorGroup = new LayoutGroup();
        cursorGroup.setOrientation(1);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.bottomMargin = pixIndexs[5];
        cursorGroup.setLayoutParams(layoutParams);

        CursorLayer cursor;
        
        // Built with 4 and 1, where the other pages' cursors use 4 and 4. It is the only cursor in
        // these files given layoutType 0.
        cursor = new CursorLayer(CurveCursor.Mode.Cursor, 4, 1);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.layoutType = 0;
        cursor.setLayoutParams(layoutParams);
        cursor.setBorderSize(pixIndexs[5]);
        cursor.setCursorMargin((int) (density * 5));
        cursor.setCursorType(20);
        cursor.setElementListener(element);
        cursor.setParentElement(element);
        cursorGroup.addChild(cursor);
        element.addChild(cursorGroup);
        element.addTouchListener(cursor);
        
        CurveScale scale;
        
        // Padding is (int)(density * 5) whichever way the product is written, so density 1.5 gives
        // 7. Labels are left-aligned with label position 5.
        scale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.rightPadding = (int) (density * scaleBorder);
        layoutParams.leftPadding = (int) (scaleBorder * density);
        scale.setLayoutParams(layoutParams);
        scale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        scale.setTextAlign(Paint.Align.LEFT);
        scale.setParentElement(element);
        scale.setTextSize(pixIndexs[3]);
        scale.setLabelPosition(5);
        cursor.addElement(scale);
        
        // The horizontal scale draws its labels and sets label position 2.
        scale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(element);
        scale.setDrawLabels(true);
        scale.setTextSize(pixIndexs[3]);
        scale.setLabelPosition(2);
        cursor.addElement(scale);
        
        CurveSecondaryLayer lLayer = new CurveSecondaryLayer(layoutContext);
        lLayer.setOrientation(1);
        lLayer.setLayoutContext(layoutContext);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.key = commonKeys[1];
        layoutParams.width = -1;
        layoutParams.height = -1;
        lLayer.setLayoutParams(layoutParams);

        // The indicator has clicks enabled and gravity 3. It is a touch listener of lLayer, not a
        // child, and reaches the layout through lcursor.addElement.
        CurveIndicator indi = new CurveIndicator();
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.leftMargin = edgeSpace;
        layoutParams.gravity = 3;
        layoutParams.leftPadding = pixIndexs[22];
        layoutParams.rightPadding = pixIndexs[23];
        indi.setLayoutParams(layoutParams);
        indi.setParentElement(lLayer);
        indi.setShowDetail(true);
        indi.setTextSize(pixIndexs[4]);
        indi.setClickEnabled(true);
        lLayer.addTouchListener(indi);

        // Line mode built with 2 and 1, and cursor type 20. Its margins are fixed pixel values: 5
        // on top and bottom, 10 on the sides.
        LineCursorLayer lcursor = new LineCursorLayer(CurveCursor.Mode.Line, 2, 1);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.topMargin = 5;
        layoutParams.bottomMargin = 5;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        lcursor.setCursorType(20);
        lcursor.setLayoutParams(layoutParams);
        lcursor.setParentElement(lLayer);
        lcursor.setElementListener(lLayer);
        lLayer.addChild(lcursor);
        lLayer.addTouchListener(lcursor);
        lcursor.addElement(indi);

        // The vertical scale has a fixed width of PIXEL_VALUES[0] and right scale alignment. No
        // label alignment is set on it.
        scale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = pixIndexs[0];
        layoutParams.height = -2;
        scale.setLayoutParams(layoutParams);
        scale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scale.setParentElement(lLayer);
        scale.setTextSize(pixIndexs[3]);
        lcursor.addElement(scale);
        
        // element is added before lLayer.
        rootGroup.setOrientation(1);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        rootGroup.setLayoutParams(layoutParams);
        rootGroup.addChild(element);
        rootGroup.addChild(lLayer);
    }
    
    /**
     * The empty body skips the superclass behaviour whenever this method is called on this page.
     */
    @Override
    public void initIndexButtonBar() {
    }

    /**
     * The empty body skips the superclass behaviour whenever this method is called on this page.
     */
    @Override
    public void initToolBar() {
    }

}
