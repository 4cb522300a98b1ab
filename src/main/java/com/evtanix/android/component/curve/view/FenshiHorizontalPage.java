/*
 * Builds a two-layer chart in mRootGroup: a primary MetalCurveLayer with a header row above a
 * cursor area, and a CurveSecondaryLayer with an indicator above a line layer, weighted 66 to 33.
 * MiddlewareProxy.isNewLandStyle() decides the header's contents. In that style only the indicator
 * is placed there; otherwise two click-bar images and a spacer come before it and a symbol image
 * after it. Both layers take their time axis and side margins from the same sources, so the two
 * charts line up horizontally. refreshChiCang, from ChiCangRefreshable, asks ChiCangManager for a
 * refresh only when the current stock supports BS points.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.cache.BitmapCacheManager;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import unnamed.ChiCangManager;
import unnamed.ChiCangRefreshable;
import unnamed.CurveConstants;
import unnamed.CurveElement;
import unnamed.CurveImage;
import unnamed.CurveIndicator;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSeparator;
import unnamed.CurveSpace;
import unnamed.JumpLogger;
import unnamed.LayoutGroup;
import unnamed.LineLayer;
import unnamed.MetalCurveLayer;
import unnamed.MetalCursorLayer;
import unnamed.ScreenParams;
import unnamed.StockInfoUtil;

public class FenshiHorizontalPage extends CurveSurfaceView implements ChiCangRefreshable {
    /**
     * All constructors only delegate to the base view; initView builds the chart tree.
     */
    public FenshiHorizontalPage(Context context) {
        super(context);
    }

    public FenshiHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        int[] dims = CurveConstants.DIMENS;
        // 分时
        CurveImage leftClickBar;
        CurveImage rightClickBar;
        CurveElement symbolImage;
        // Both click-bar bitmaps come from the shared bitmap cache. The symbol image is loaded
        // through ThemeManager instead.
        leftClickBar = new CurveImage(BitmapCacheManager.getInstance().getBitmap(HexinApplication.getInstance(), R.drawable.horizon_left_click_bar));
        rightClickBar = new CurveImage(
                BitmapCacheManager.getInstance().getBitmap(HexinApplication.getInstance(), R.drawable.horizon_right_click_bar));
        symbolImage =
                new CurveImage(ThemeManager.getBitmap(HexinApplication.getInstance(), 0, R.drawable.kline_symbol_pressed));
        float density = ScreenParams.density;
        MetalCurveLayer primaryLayer = new MetalCurveLayer();
        primaryLayer.setOrientation(1);
        primaryLayer.setIndexType(mIndexType);
        LayoutGroup.LayoutParams layerParams = new LayoutGroup.LayoutParams();
        // 66 here against 33 on the secondary layer gives the primary layer twice the secondary
        // layer's weight.
        layerParams.weight = 66;
        layerParams.width = -1;
        layerParams.height = -1;
        primaryLayer.setLayoutParams(layerParams);
        LayoutGroup headerGroup = new LayoutGroup();
        LayoutGroup.LayoutParams headerGroupParams = new LayoutGroup.LayoutParams();
        headerGroupParams.width = -1;
        headerGroupParams.height = -2;
        headerGroup.setLayoutParams(headerGroupParams);
        LayoutGroup.LayoutParams imageParams = new LayoutGroup.LayoutParams();
        imageParams.width = -2;
        imageParams.height = -2;
        imageParams.leftMargin = 20;
        // The images are told apart by their type values 13, 14 and 15, with primaryLayer as the
        // callback for each.
        leftClickBar.setType(13);
        leftClickBar.setCallback(primaryLayer);
        leftClickBar.setLayoutParams(imageParams);
        leftClickBar.setParent(primaryLayer);
        // The click bars and spacer are registered as primaryLayer elements in both header styles,
        // but they become header children only in the older style.
        primaryLayer.addElement(leftClickBar);
        CurveSpace centerSpace = new CurveSpace();
        centerSpace.setTextSize(dims[4]);
        LayoutGroup.LayoutParams spaceParams = new LayoutGroup.LayoutParams();
        spaceParams.width = -2;
        spaceParams.height = -2;
        spaceParams.leftMargin = 10;
        spaceParams.rightMargin = 10;
        spaceParams.topMargin = 5;
        centerSpace.setLayoutParams(spaceParams);
        centerSpace.setParent(primaryLayer);
        primaryLayer.addElement(centerSpace);
        LayoutGroup.LayoutParams rightImageParams = new LayoutGroup.LayoutParams();
        rightImageParams.width = -2;
        rightImageParams.height = -2;
        rightClickBar.setType(14);
        rightClickBar.setCallback(primaryLayer);
        rightClickBar.setLayoutParams(rightImageParams);
        rightClickBar.setParent(primaryLayer);
        primaryLayer.addElement(rightClickBar);
        CurveIndicator indicator = new CurveIndicator();
        LayoutGroup.LayoutParams indicatorParams = new LayoutGroup.LayoutParams();
        indicatorParams.width = -2;
        indicatorParams.height = -2;
        // dims[28] is the left margin shared by this indicator, the cursor layer, the secondary
        // indicator and the line layer, which keeps their left edges aligned.
        indicatorParams.leftMargin = dims[28];
        indicatorParams.rightMargin = 5;
        indicatorParams.topMargin = dims[29];
        indicator.setLayoutParams(indicatorParams);
        indicator.setParent(primaryLayer);
        indicator.setTextSize(dims[4]);
        primaryLayer.addElement(indicator);
        LayoutGroup.LayoutParams symbolParams = new LayoutGroup.LayoutParams();
        symbolParams.width = dims[12];
        symbolParams.height = dims[13];
        symbolParams.topMargin = (int) (5 * density);
        symbolParams.rightMargin = 10;
        symbolParams.alignParentRight = true;
        symbolImage.setLayoutParams(symbolParams);
        symbolImage.setType(15);
        symbolImage.setCallback(primaryLayer);
        symbolImage.setParent(primaryLayer);
        // The two style checks are kept separate so the header order stays left bar, spacer, right
        // bar, indicator, symbol, with the indicator present in both styles.
        if (!MiddlewareProxy.isNewLandStyle()) {
            headerGroup.addChild(leftClickBar);
            headerGroup.addChild(centerSpace);
            headerGroup.addChild(rightClickBar);
        }
        headerGroup.addChild(indicator);
        if (!MiddlewareProxy.isNewLandStyle()) {
            headerGroup.addChild(symbolImage);
        }
        // dims[28] and dims[45], together with the time axis from mIndexType, are repeated on the
        // secondary line layer. Changing one side without the other puts the two charts out of
        // horizontal alignment.
        MetalCursorLayer cursorLayer = new MetalCursorLayer(CurveCursor.Mode.Cursor, 4, 4);
        LayoutGroup.LayoutParams cParams = new LayoutGroup.LayoutParams();
        cParams.height = -1;
        cParams.width = -1;
        cParams.leftMargin = dims[28];
        cParams.rightMargin = dims[45];
        cParams.topMargin = dims[30];
        cursorLayer.setLayoutParams(cParams);
        cursorLayer.setType(6);
        cursorLayer.setTimeAxis(CurveConstants.getTimeAxis(mIndexType));
        cursorLayer.setCallback(primaryLayer);
        cursorLayer.setParent(primaryLayer);
        primaryLayer.addElement(cursorLayer);
        CurveFloater primaryFloater = new CurveFloater(0);
        primaryFloater.setParent(primaryLayer);
        primaryFloater.setFloaterAlign(CurveFloater.FloaterAlign.RIGHT);
        primaryFloater.setTextSize(dims[5]);
        cursorLayer.addElement(primaryFloater);
        // Left value scale with three marks and left-aligned text. The right scale below also has
        // three marks but shows percentages with one decimal.
        CurveScale primaryLeftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        LayoutGroup.LayoutParams saleParams = new LayoutGroup.LayoutParams();
        saleParams.width = dims[0];
        saleParams.height = -2;
        primaryLeftScale.setLayoutParams(saleParams);
        primaryLeftScale.setParent(primaryLayer);
        primaryLeftScale.setTextAlign(Paint.Align.LEFT);
        primaryLeftScale.setTextSize(dims[44]);
        cursorLayer.addElement(primaryLeftScale);
        CurveScale primaryRightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        primaryRightScale.setLayoutParams(new LayoutGroup.LayoutParams());
        primaryRightScale.setParent(primaryLayer);
        primaryRightScale.setShowPercent(true);
        primaryRightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        primaryRightScale.setDecimals(1);
        primaryRightScale.setTextSize(dims[44]);
        cursorLayer.addElement(primaryRightScale);
        // The header is added before the cursor layer so it sits above the chart inside the
        // vertical primary layer.
        primaryLayer.addChild(headerGroup);
        primaryLayer.addChild(cursorLayer);
        CurveSecondaryLayer deputyLayer = new CurveSecondaryLayer(mIndexType);
        deputyLayer.setOrientation(1);
        deputyLayer.setIndexType(mIndexType);
        LayoutGroup.LayoutParams depParams = new LayoutGroup.LayoutParams();
        depParams.weight = 33;
        depParams.width = -1;
        depParams.height = -1;
        deputyLayer.setLayoutParams(depParams);
        CurveIndicator deputyIndicator = new CurveIndicator();
        // Unlike the primary indicator, this one is full width with an explicit style. Its bottom
        // margin is 2 density-scaled pixels, for example 6 at density 3.
        deputyIndicator.setStyle(0);
        LayoutGroup.LayoutParams diParams = new LayoutGroup.LayoutParams();
        diParams.width = -1;
        diParams.height = -2;
        diParams.topMargin = dims[31];
        diParams.bottomMargin = (int) (2 * density);
        diParams.leftMargin = dims[28];
        deputyIndicator.setLayoutParams(diParams);
        deputyIndicator.setParent(deputyLayer);
        deputyIndicator.setTextSize(dims[4]);
        deputyLayer.addElement(deputyIndicator);
        LineLayer lineLayer = new LineLayer(CurveCursor.Mode.Line, 2, 4);
        LayoutGroup.LayoutParams lineParams = new LayoutGroup.LayoutParams();
        lineParams.height = -1;
        lineParams.width = -1;
        lineParams.topMargin = dims[32];
        // The bottom margin is the sum of two dimensions, dims[6] plus dims[33].
        lineParams.bottomMargin = dims[6] + dims[33];
        lineParams.leftMargin = dims[28];
        lineParams.rightMargin = dims[45];
        lineLayer.setType(4);
        lineLayer.setTimeAxis(CurveConstants.getTimeAxis(mIndexType));
        lineLayer.setLayoutParams(lineParams);
        lineLayer.setParent(deputyLayer);
        lineLayer.setCallback(deputyLayer);
        deputyLayer.addElement(lineLayer);
        // The indicator and line layer are placed as children in that order, so the indicator sits
        // above the line chart.
        deputyLayer.addChild(deputyIndicator);
        deputyLayer.addChild(lineLayer);
        CurveScale lineLeftScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        LayoutGroup.LayoutParams lineScaleParams = new LayoutGroup.LayoutParams();
        lineLeftScale.setLayoutParams(lineScaleParams);
        lineLeftScale.setParent(deputyLayer);
        lineLeftScale.setAutoScale(true);
        lineLeftScale.setTextAlign(Paint.Align.LEFT);
        lineLeftScale.setTextSize(dims[44]);
        lineLayer.addElement(lineLeftScale);
        // Horizontal scale with two marks and no grid, unlike the primary chart's grid-drawing
        // scale on the other page type.
        CurveScale lineMiddleScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        lineMiddleScale.setLayoutParams(new LayoutGroup.LayoutParams());
        lineMiddleScale.setParent(deputyLayer);
        lineMiddleScale.setDrawGrid(false);
        lineMiddleScale.setTextSize(dims[44]);
        lineLayer.addElement(lineMiddleScale);
        // This floater is built with argument 1 rather than 0 and attached through addFloater, not
        // addElement like the primary floater.
        CurveFloater lineFloater = new CurveFloater(1);
        lineFloater.setParent(deputyLayer);
        lineFloater.setTextSize(dims[5]);
        lineLayer.addFloater(lineFloater);
        CurveSeparator separator = new CurveSeparator();
        separator.setParent(deputyLayer);
        separator.setLayoutParams(new LayoutGroup.LayoutParams());
        lineLayer.addElement(separator);
        mRootGroup.setOrientation(1);
        LayoutGroup.LayoutParams fparams = new LayoutGroup.LayoutParams();
        fparams.width = -1;
        fparams.height = -1;
        mRootGroup.setLayoutParams(fparams);
        mRootGroup.addChild(primaryLayer);
        mRootGroup.addChild(deputyLayer);
    }

    @Override
    public void refreshChiCang() {
        // Only stocks that support BS points trigger a refresh; for others the push is ignored.
        // The request is sent with a null argument.
        if (StockInfoUtil.isBSPointsSupported(getStockInfo())) {
            JumpLogger.debug("FenshiBSPoints", "FenshiHorizontalPage refreshChiCang after receive push");
            ChiCangManager.requestRefresh(null);
        }
    }
}
