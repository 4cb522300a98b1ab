/*
 * Builds a two-layer page in initView, then adjusts it on each foreground call. The primary layer,
 * key 65, may take a header row: two image buttons, a space, an indicator and a floating symbol
 * image. That row is attached only when MiddlewareProxy.isNewLandStyle() is false, yet its members
 * become element's touch listeners either way. Below it come a second indicator and a CursorLayer
 * with a floater and a vertical scale. The secondary layer, key 35, holds an indicator and a
 * LineCursorLayer with two scales, a floater and a separator. fenshiSymbolView is kept in a field
 * so that onForeground can hide or show it according to the inherited stockInfo.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.cache.BitmapCacheManager;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import unnamed.CurveConfig;
import unnamed.CurveConstants;
import unnamed.CurveImage;
import unnamed.CurveIndicator;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSeparator;
import unnamed.CurveSpace;
import unnamed.CursorLayer;
import unnamed.LayoutGroup;
import unnamed.LineCursorLayer;
import unnamed.ScreenParams;
import unnamed.StockTypeUtils;

public class DpKlineHorizontalPage extends CurveSurfaceView {
    
    /**
     * Null until initView assigns it, which is why onForeground checks for null before using it.
     */
    public CurveImage fenshiSymbolView;
    
    public DpKlineHorizontalPage(Context context) {
        super(context);
    }

    public DpKlineHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DpKlineHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        // curveConfig is replaced with the default before any layer is built.
        curveConfig = CurveConfig.getDefault();
        int[] pixIndexs = CurveConstants.PIXEL_VALUES;
        // The three bitmaps are fetched again on every initView call. Two come from
        // BitmapCacheManager, and the symbol image comes through ThemeManager; all use the
        // application instance.
        Bitmap leftSym = BitmapCacheManager.getInstance().getBitmap(HexinApplication.getInstance(), R.drawable.horizon_left_click_bar);
        Bitmap rightSym = BitmapCacheManager.getInstance().getBitmap(HexinApplication.getInstance(), R.drawable.horizon_right_click_bar);
        Bitmap marketSym = ThemeManager.getBitmap(HexinApplication.getInstance(), 0, R.drawable.fenshi_symbol_pressed);
        float density = ScreenParams.density; 

        CurvePrimaryLayer element;

        // A CurvePrimaryLayer is used here, where the two Fenshi pages use MetalCurveLayer.
        element = new CurvePrimaryLayer();
        element.setOrientation(1);
        element.setLayoutContext(layoutContext);
        LayoutGroup.LayoutParams layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.key = 65;
        layoutParams.width = -1;
        layoutParams.height = -1;
        element.setLayoutParams(layoutParams);
        
        // The header row has width -1 and height -2 and no orientation set. It becomes element's
        // child only in the style check further down.
        LayoutGroup leftButtonGroup = new LayoutGroup();
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -2;
        leftButtonGroup.setLayoutParams(layoutParams);
        
        // The three header images get click ids 13, 14 and 15, and each reports to element as its
        // element listener. leftBtn's 20-pixel left margin is not density-scaled.
        CurveImage leftBtn = new CurveImage(leftSym);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.leftMargin = 20;
        leftBtn.setClickId(13);
        leftBtn.setElementListener(element);
        leftBtn.setLayoutParams(layoutParams);
        leftBtn.setParentElement(element);
        // leftBtn, space, rightBtn and the first indicator register as touch listeners of element
        // here, whether or not leftButtonGroup is attached later.
        element.addTouchListener(leftBtn);
        
        CurveSpace space = new CurveSpace();
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.topMargin = 5;
        space.setTextSize(pixIndexs[4]);
        space.setLayoutParams(layoutParams);
        space.setParentElement(element);
        element.addTouchListener(space);
        
        CurveImage rightBtn = new CurveImage(rightSym);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -2;
        layoutParams.height = -2;
        rightBtn.setClickId(14);
        rightBtn.setElementListener(element);
        rightBtn.setLayoutParams(layoutParams);
        rightBtn.setParentElement(element);
        element.addTouchListener(rightBtn);
        
        CurveIndicator indi;
        
        indi = new CurveIndicator();
        layoutParams = new LayoutGroup.LayoutParams();
        // A fixed 500-pixel width that does not scale with density, unlike the second indicator,
        // whose width is -1.
        layoutParams.width = 500;
        layoutParams.height = -2;
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 5;
        // Computed once and reused three times: for this indicator, for the second indicator's top
        // margin, and inside the line cursor's bottom margin. Density 2 gives 16.
        int indicatorTopMargin = (int) (8 * density);
        layoutParams.topMargin = indicatorTopMargin;
        indi.setLayoutParams(layoutParams);
        indi.setParentElement(element);
        indi.setTextSize(pixIndexs[4]);
        element.addTouchListener(indi);

        // Marked as floating, with its size taken from PIXEL_VALUES entries 12 and 13. Unlike the
        // other header members, it is never registered as element's touch listener.
        fenshiSymbolView = new CurveImage(marketSym);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = pixIndexs[12];
        layoutParams.height = pixIndexs[13];
        // Reused as the symbol's top margin, the cursor margin, both scale paddings and the
        // secondary indicator's top margin. Density 3 gives 15.
        int smallSpace = (int) (5 * density);
        layoutParams.topMargin = smallSpace;
        layoutParams.rightMargin = 10;
        layoutParams.floating = true;
        fenshiSymbolView.setLayoutParams(layoutParams);
        fenshiSymbolView.setClickId(15);
        fenshiSymbolView.setElementListener(element);
        fenshiSymbolView.setParentElement(element);
        
        // Order inside the header row: left button, space, right button, indicator, then symbol.
        leftButtonGroup.addChild(leftBtn);
        leftButtonGroup.addChild(space);
        leftButtonGroup.addChild(rightBtn);
        leftButtonGroup.addChild(indi);
        leftButtonGroup.addChild(fenshiSymbolView);
        
        // Reuses the indi variable. After this, the first indicator is reachable only through
        // leftButtonGroup and element's touch listeners.
        indi = new CurveIndicator();
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -2;
        // The left margin is PIXEL_VALUES[0], the same value used as the cursor's left margin and
        // the vertical scales' width.
        layoutParams.leftMargin = pixIndexs[0];
        layoutParams.topMargin = indicatorTopMargin;
        indi.setLayoutParams(layoutParams);
        indi.setTextSize(pixIndexs[4]);
        indi.setParentElement(element);
        element.addTouchListener(indi);
        
        CursorLayer cursor;
        
        // Cursor mode with cursor type 6. Its right margin is a fixed 10 pixels.
        cursor = new CursorLayer(CurveCursor.Mode.Cursor, 4, 4);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.leftMargin = pixIndexs[0];
        layoutParams.rightMargin = 10;
        // Reused as the secondary indicator's bottom margin. Density 2 gives 4.
        int cursorTopMargin = (int) (density * 2);
        layoutParams.topMargin = cursorTopMargin;
        cursor.setLayoutParams(layoutParams);
        cursor.setCursorType(6);
        cursor.setCursorMargin(smallSpace);
        // The cast applies after the multiply, so a PIXEL_VALUES[6] of 15 gives (int)22.5 = 22.
        cursor.setBorderSize((int) (1.5 * pixIndexs[6]));
        cursor.setElementListener(element);
        cursor.setParentElement(element);
        element.addTouchListener(cursor);
        
        CurveFloater floater;
        
        // Floater 0 goes to the cursor through addElement. The secondary cursor's floater 1 is
        // attached through setFloater instead.
        floater = new CurveFloater(0);
        floater.setParentElement(element);
        floater.setTextSize(pixIndexs[5]);
        cursor.addElement(floater);

        CurveScale scale;

        // A vertical scale built with 5 and label position 5, with right-aligned labels and a
        // width of PIXEL_VALUES[0].
        scale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = pixIndexs[0];
        layoutParams.height = -2;
        layoutParams.leftPadding = smallSpace;
        layoutParams.rightPadding = smallSpace;
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(element);
        scale.setTextAlign(Paint.Align.RIGHT);
        scale.setTextSize(pixIndexs[3]);
        scale.setLabelPosition(5);
        cursor.addElement(scale);

        // The header row is left out when isNewLandStyle() is true. Its members stay registered as
        // element's touch listeners in both cases.
        if (!MiddlewareProxy.isNewLandStyle()) {
            element.addChild(leftButtonGroup);
        }
        element.addChild(indi);
        element.addChild(cursor);

        CurveSecondaryLayer lLayer;

        lLayer = new CurveSecondaryLayer(layoutContext);
        lLayer.setOrientation(1);
        lLayer.setLayoutContext(layoutContext);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.key = 35;
        layoutParams.width = -1;
        layoutParams.height = -1;
        lLayer.setLayoutParams(layoutParams);

        // The indi variable is reused a third time. This indicator belongs to lLayer and is added
        // as its first child.
        indi = new CurveIndicator();
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.topMargin = smallSpace;
        layoutParams.bottomMargin = cursorTopMargin;
        layoutParams.leftMargin = pixIndexs[0];
        indi.setLayoutParams(layoutParams);
        indi.setParentElement(lLayer);
        indi.setTextSize(pixIndexs[4]);
        lLayer.addTouchListener(indi);

        LineCursorLayer lcursor;

        // Line mode with cursor type 4. No cursor theme is set on it.
        lcursor = new LineCursorLayer(CurveCursor.Mode.Line, 2, 4);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layoutParams.topMargin = 5;
        // Sum of PIXEL_VALUES[6] and the indicator top margin. If PIXEL_VALUES[6] were 20 at
        // density 2, this would be 20 + 16 = 36.
        layoutParams.bottomMargin = pixIndexs[6] + indicatorTopMargin;
        layoutParams.leftMargin = pixIndexs[0];
        layoutParams.rightMargin = 10;
        lcursor.setCursorType(4);
        lcursor.setLayoutParams(layoutParams);
        lcursor.setParentElement(lLayer);
        lcursor.setElementListener(lLayer);
        lLayer.addTouchListener(lcursor);
        lLayer.addChild(indi);
        lLayer.addChild(lcursor);

        scale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        layoutParams.width = pixIndexs[0];
        layoutParams.height = -2;
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(lLayer);
        scale.setTextSize(pixIndexs[3]);
        lcursor.addElement(scale);

        // This horizontal scale draws its labels, unlike the label-free horizontal scales on the
        // Fenshi pages.
        scale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        layoutParams = new LayoutGroup.LayoutParams();
        scale.setLayoutParams(layoutParams);
        scale.setParentElement(lLayer);
        scale.setDrawLabels(true);
        scale.setTextSize(pixIndexs[3]);
        lcursor.addElement(scale);

        floater = new CurveFloater(1);
        floater.setParentElement(lLayer);
        floater.setTextSize(pixIndexs[5]);
        lcursor.setFloater(floater);

        // The separator is added last, after both scales.
        CurveSeparator separator = new CurveSeparator();
        separator.setParentElement(lLayer);
        layoutParams = new LayoutGroup.LayoutParams();
        separator.setLayoutParams(layoutParams);
        lcursor.addElement(separator);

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
     * super.onForeground runs first. The symbol is hidden only when both checks pass: support for
     * XSB static indices is on, and stockInfo is a static index. In every other case it is set
     * back to VISIBLE, so visibility is re-decided on each call.
     */
    @Override
    public void onForeground() {
        super.onForeground();
        if (fenshiSymbolView != null) {
            if (MiddlewareProxy.isSupportXSBStaticZhishu() && StockTypeUtils.isStaticIndex(stockInfo)) {
                fenshiSymbolView.setVisibility(View.GONE);
            } else {
                fenshiSymbolView.setVisibility(View.VISIBLE);
            }
        }
    }
}
