/*
 * Builds an overlay-style page in initView from two layers on the inherited rootGroup. A
 * MetalCurveLayer keyed by mainLineType holds a MetalCursorLayer, which carries two vertical
 * scales. A CurveSecondaryLayer keyed by subLineType holds an indicator child and a
 * LineCursorLayer, which carries one vertical and one horizontal scale. Both cursors are
 * constructed with a null mode. The static key fields are read only while initView runs, and the
 * constructors only delegate to the superclass.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.CurveConstants;
import unnamed.CurveIndicator;
import unnamed.CurveSecondaryLayer;
import unnamed.LayoutGroup;
import unnamed.LineCursorLayer;
import unnamed.MetalCursorLayer;
import unnamed.MetalCurveLayer;
import unnamed.ScreenParams;

public class DpFenshiOverLayPage extends CurveSurfaceView {
    
    /**
     * Read only inside initView, where the value is copied into layoutParams.key. Changing these
     * fields after initView has run leaves the built layers' keys unchanged. Static, so that they
     * hold their values when the base constructor runs initView.
     */
    public static int mainLineType = 66;
    public static int subLineType = 34;
    
    public DpFenshiOverLayPage(Context context) {
        super(context);
    }

    public DpFenshiOverLayPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DpFenshiOverLayPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        int[] pixIndexs = CurveConstants.PIXEL_VALUES;
        float density = ScreenParams.density;
        // Worked example: at density 3 this is 24, so the side margins below become 12. A density
        // of 0 or less gives 10, so the margins become 5.
        int edgeSpace = (int)(density > 0 ? (8 * density) : 10);
        
        MetalCurveLayer element = new MetalCurveLayer();
        element.setOrientation(1);
        element.setLayoutContext(layoutContext);
        LayoutGroup.LayoutParams layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.key = mainLineType;
        layoutParams.width = -1;
        layoutParams.height = -1;
        element.setLayoutParams(layoutParams);
        
        MetalCursorLayer cursor;
        
        // Built with a null mode and cursor type 20. No cursor theme or cursor margin is set on it
        // in this method. element is its parent and its element listener, and element's only touch
        // listener.
        cursor = new MetalCursorLayer(null, 4, 4);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.leftMargin = edgeSpace / 2;
        layoutParams.rightMargin = edgeSpace / 2;
        // The top margin is a fixed 10 pixels. The bottom margin scales with density: density 2
        // gives 10.
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = (int) (5 * density);
        cursor.setLayoutParams(layoutParams);
        cursor.setParentElement(element);
        element.addTouchListener(cursor);
        cursor.setCursorType(20);
        cursor.setElementListener(element);
        element.addChild(cursor);
        
        CurveScale scale;
        
        // Both vertical scales keep default layout params, so no fixed width is given. The first
        // has left-aligned labels; the second uses right scale alignment and color mode 1.
        scale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        layoutParams = new LayoutGroup.LayoutParams();
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(element);
        scale.setTextAlign(Paint.Align.LEFT);
        scale.setTextSize(pixIndexs[3]);
        cursor.addElement(scale);
        
        scale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        layoutParams = new LayoutGroup.LayoutParams();
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(element);
        scale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scale.setColorMode(1);
        scale.setTextSize(pixIndexs[3]);
        cursor.addElement(scale);
        
        CurveSecondaryLayer subElement = new CurveSecondaryLayer(layoutContext);
        subElement.setOrientation(1);
        subElement.setLayoutContext(layoutContext);
        layoutParams = new LayoutGroup.LayoutParams();
        // The static field is read through this. The value is copied once at this point.
        layoutParams.key = this.subLineType;
        layoutParams.width = -1;
        layoutParams.height = -1;
        subElement.setLayoutParams(layoutParams);
        
        CurveIndicator indi;
        
        // Unlike the indicators on the other pages here, this one is added straight to subElement
        // as a child, ahead of the cursor. It uses a fixed 10-pixel left margin.
        indi = new CurveIndicator();
        indi.setIndicatorType(0);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.leftMargin = 10;
        indi.setLayoutParams(layoutParams);
        indi.setParentElement(subElement);
        indi.setTextSize(pixIndexs[4]);
        subElement.addTouchListener(indi);
        subElement.addChild(indi);
        
        LineCursorLayer lLayer;
        
        // Also built with a null mode. No cursor type or element listener is set on this line
        // cursor; it is only subElement's child and touch listener.
        lLayer = new LineCursorLayer(null, 2, 4);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.topMargin = 5;
        // The int cast applies to the whole sum. If PIXEL_VALUES[6] were 20 at density 2, the
        // bottom margin would be 20 + 6.0, giving 26.
        layoutParams.bottomMargin = (int) (pixIndexs[6] + density * 3);
        layoutParams.leftMargin = edgeSpace / 2;
        layoutParams.rightMargin = edgeSpace / 2;
        lLayer.setLayoutParams(layoutParams);
        lLayer.setParentElement(subElement);
        subElement.addChild(lLayer);
        subElement.addTouchListener(lLayer);
        
        // The scales belong to subElement but are reached through lLayer.addElement. The vertical
        // one has right-aligned labels and color mode 2, and the horizontal one draws no labels.
        scale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(subElement);
        scale.setTextAlign(Paint.Align.RIGHT);
        scale.setColorMode(2);
        scale.setTextSize(pixIndexs[3]);
        lLayer.addElement(scale);
        
        scale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(subElement);
        scale.setDrawLabels(false);
        scale.setTextSize(pixIndexs[3]);
        lLayer.addElement(scale);
        
        // The main layer is added first, so it precedes subElement in rootGroup.
        rootGroup.setOrientation(1);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        rootGroup.setLayoutParams(layoutParams);
        rootGroup.addChild(element);
        rootGroup.addChild(subElement);
    }
    
}
