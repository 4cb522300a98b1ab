/*
 * Builds a chart surface as a vertical stack of a primary layer and one or, on big screens, two
 * secondary layers, each made of layout groups holding legends, indicators, scales, floaters and
 * line layers. initView creates the whole tree and attaches the layers to mRootGroup from top to
 * bottom. refreshIndexLines picks which of three id arrays the legend shows, based on mIndexType
 * and the market in mStockInfo. onForeground shows or hides the history label. Both of those
 * methods rely on initView having run first: mainChart and historyTextView are assigned only
 * there, and each method returns early or skips its work while they are null.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinUtils;

import unnamed.CurveBarChart;
import unnamed.CurveConfig;
import unnamed.CurveConstants;
import unnamed.CurveIndicator;
import unnamed.CurveLegendView;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSeparator;
import unnamed.CurveTextLabel;
import unnamed.CurveTypeUtil;
import unnamed.CursorCallback;
import unnamed.CursorLayer;
import unnamed.HistoryLabel;
import unnamed.LayoutGroup;
import unnamed.LineLayer;
import unnamed.ScreenParams;
import unnamed.StockUtil;

public class DpKlinePage extends CurveSurfaceView {
    /**
     * 默认的指标id
     */
    public static int[] defaultIndexIds = {11, 36944, 36908, 1, 8, 9, 7, 19, 13};
    /**
     * Id set used when mIndexType is 1 and the stock's market passes StockUtil.isIndexMarket. Like
     * the other two arrays it is public, static and not final, so a change to its contents is seen
     * by every page.
     */
    public static int[] stockIndexIds = {11, 36944, 36908, 1, 8, 9, 7, 37800};
    /**
     * Id set used when mIndexType is 1, MiddlewareProxy reports static support for the XSB market,
     * and the stock's market is an XSB market. This case is checked before the index-market case.
     */
    public static int[] staticIndexIds = {11, 36944, 36908, 1, 8, 9, 7, 36909, 13, 19};
    /**
     * k 线历史浏览提示
     */
    public HistoryLabel historyTextView;
    /**
     * Legend at the top of the primary layer. It stays null until initView runs, and
     * refreshIndexLines returns early while it is null.
     */
    public CurveLegendView mainChart;

    /**
     * Always resets the legend to defaultIndexIds first, so switching away from a special market
     * cannot leave a stale id set. An override follows only when mIndexType is 1 and stock info is
     * present. For example, mIndexType 1 with an index market and no XSB support ends with
     * stockIndexIds, while any other mIndexType keeps the defaults.
     */
    @Override
    public void refreshIndexLines() {
        if (mainChart == null) {
            return;
        }
        mainChart.setIndexIds(defaultIndexIds);
        if (mIndexType == 1 && mStockInfo != null) {
            if (MiddlewareProxy.isSupportXSBStaticZhishu() && StockUtil.isXsbMarket(mStockInfo.mMarket)) {
                mainChart.setIndexIds(staticIndexIds);
            } else if (mStockInfo.mMarket != null && StockUtil.isIndexMarket(mStockInfo.mMarket)) {
                mainChart.setIndexIds(stockIndexIds);
            }
        }
    }

    @Override
    public void initView() {
        // The data processor is fetched again on every build, so each rebuild of the view picks up
        // whatever CurveConfig currently returns.
        mDataProcess = CurveConfig.getDataProcess();
        int[] dims = CurveConstants.DIMENS;
        float density = ScreenParams.density;
        // Five density-scaled pixels, falling back to a density of 1 when the screen density is
        // not positive. For example, density 2.75 gives (int) 13.75 = 13, and density 0 gives 5.
        int tipsMargin = (int) ((density > 0f ? density : 1.0f) * 5);
        boolean isBigScreen = HexinUtils.isBigScreen();
        // Index 0 weights the primary layer, index 1 the secondary layer, and index 2 the extra
        // layer built only on big screens. The big-screen array therefore needs at least three
        // entries, and the normal one at least two.
        int[] layerWeights = isBigScreen ? CurveConstants.LAYER_WEIGHTS_BIG : CurveConstants.LAYER_WEIGHTS;
        CurvePrimaryLayer primaryLayer = new CurvePrimaryLayer();
        primaryLayer.setOrientation(1);
        primaryLayer.setIndexType(mIndexType);
        LayoutGroup.LayoutParams primaryParams = new LayoutGroup.LayoutParams();
        primaryParams.weight = layerWeights[0];
        primaryParams.width = -1;
        primaryParams.height = -1;
        primaryLayer.setLayoutParams(primaryParams);
        LayoutGroup group = new LayoutGroup();
        group.setOrientation(1);
        group.setVisible(true);
        LayoutGroup.LayoutParams groupParams = new LayoutGroup.LayoutParams();
        groupParams.width = -1;
        groupParams.height = -2;
        group.setLayoutParams(groupParams);
        mainChart = new CurveLegendView(getContext());
        LayoutGroup.LayoutParams lineParams = new LayoutGroup.LayoutParams();
        lineParams.width = -1;
        lineParams.height = -2;
        float paddingDensity = ScreenParams.density;
        // The legend's side padding scales with density, for example (int) (8 * 3.0) = 24 at
        // density 3. The cursor margins below use a raw 10 instead.
        lineParams.paddingLeft = (int) (8 * paddingDensity);
        lineParams.paddingRight = (int) (8 * paddingDensity);
        mainChart.setLayoutParams(lineParams);
        // The legend is wired into the primary layer in several places: as parent and callback
        // here, as a child of group, through addElement, and as a touch listener. Moving or
        // removing it means undoing every one of these.
        mainChart.setParent(primaryLayer);
        // Starts from the default ids. refreshIndexLines can replace them later once the stock and
        // index type are known.
        mainChart.setIndexIds(defaultIndexIds);
        mainChart.setTextSize(dims[27]);
        mainChart.setItemSpacing(dims[26]);
        mainChart.setCallback(primaryLayer);
        group.addChild(mainChart);
        primaryLayer.addChild(group);
        primaryLayer.addElement(mainChart);
        primaryLayer.addTouchListener(mainChart);
        CurveIndicator indicator = new CurveIndicator();
        LayoutGroup.LayoutParams indicatorParams = new LayoutGroup.LayoutParams();
        indicatorParams.width = -1;
        indicatorParams.height = -2;
        indicatorParams.leftMargin = tipsMargin;
        indicatorParams.paddingTop = dims[24];
        indicatorParams.paddingBottom = dims[25];
        indicator.setLayoutParams(indicatorParams);
        indicator.setParent(primaryLayer);
        indicator.setTextSize(dims[4]);
        primaryLayer.addElement(indicator);
        // Each indicator sits alone in its own group so it can take the full width above the
        // cursor area.
        LayoutGroup indicatorGroup = new LayoutGroup();
        indicatorGroup.setOrientation(2);
        LayoutGroup.LayoutParams indicatorGroupParams = new LayoutGroup.LayoutParams();
        indicatorGroupParams.width = -1;
        indicatorGroupParams.height = -2;
        indicatorGroup.setLayoutParams(indicatorGroupParams);
        indicatorGroup.addChild(indicator);
        primaryLayer.addChild(indicatorGroup);
        LayoutGroup groupCursor = new LayoutGroup();
        groupCursor.setOrientation(1);
        LayoutGroup.LayoutParams goupCursorParams = new LayoutGroup.LayoutParams();
        goupCursorParams.width = -1;
        goupCursorParams.height = -1;
        goupCursorParams.bottomMargin = dims[5];
        groupCursor.setLayoutParams(goupCursorParams);
        CurveTextLabel textLabel = new CurveTextLabel(getContext());
        LayoutGroup.LayoutParams labParams = new LayoutGroup.LayoutParams();
        labParams.height = dims[11];
        labParams.width = -1;
        // A floating label with a fixed, unscaled left margin. It shares groupCursor with the
        // cursor layer, which is added after it.
        labParams.leftMargin = 10;
        labParams.floating = true;
        labParams.gravity = 1;
        textLabel.setLayoutParams(labParams);
        textLabel.setCallback(primaryLayer);
        groupCursor.addChild(textLabel);
        primaryLayer.addElement(textLabel);
        CursorLayer cursorLayer = new CursorLayer(CurveCursor.Mode.Cursor, 4, 1);
        LayoutGroup.LayoutParams cursorParams = new LayoutGroup.LayoutParams();
        cursorParams.height = -1;
        cursorParams.width = -1;
        cursorParams.leftMargin = 10;
        cursorParams.rightMargin = 10;
        cursorParams.gravity = 0;
        cursorLayer.setLayoutParams(cursorParams);
        cursorLayer.setTipTextSize(dims[5]);
        cursorLayer.setTipPadding((int) (5 * ScreenParams.density));
        cursorLayer.setType(6);
        cursorLayer.setCallback(primaryLayer);
        cursorLayer.setParent(primaryLayer);
        // The cursor callback wraps the same cursor layer it is attached to.
        cursorLayer.setCursorCallback(new CursorCallback(cursorLayer));
        groupCursor.addChild(cursorLayer);
        primaryLayer.addChild(groupCursor);
        primaryLayer.addElement(cursorLayer);
        // When history is disabled, historyTextView stays null and onForeground leaves it alone.
        if (CurveTypeUtil.isHistoryEnabled()) {
            historyTextView = new HistoryLabel();
            LayoutGroup.LayoutParams historyParams = new LayoutGroup.LayoutParams();
            historyParams.height = -2;
            historyParams.width = -2;
            historyTextView.setText(getResources().getString(R.string.history_text));
            historyTextView.setLayoutParams(historyParams);
            historyTextView.setCallback(primaryLayer);
            historyTextView.setTextSize(dims[5]);
            // The history label, both scales and the floater are registered on the cursor layer
            // rather than on primaryLayer, so they draw within the cursor area's margins.
            cursorLayer.addElement(historyTextView);
        }
        // Vertical scale with five marks and left-aligned text. Its top and bottom padding are 5
        // density-scaled pixels each, for example 15 at density 3.
        CurveScale paddingScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        LayoutGroup.LayoutParams paddingParams = new LayoutGroup.LayoutParams();
        float vDensity = ScreenParams.density;
        paddingParams.paddingBottom = (int) (5 * vDensity);
        paddingParams.paddingTop = (int) (5 * vDensity);
        paddingScale.setLayoutParams(paddingParams);
        paddingScale.setParent(primaryLayer);
        paddingScale.setScaleCount(5);
        paddingScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        paddingScale.setTextAlign(Paint.Align.LEFT);
        paddingScale.setTextSize(dims[3]);
        cursorLayer.addElement(paddingScale);
        // Horizontal scale with two marks that also draws the grid for the primary chart.
        CurveScale xScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        LayoutGroup.LayoutParams xParams = new LayoutGroup.LayoutParams();
        xScale.setLayoutParams(xParams);
        xScale.setParent(primaryLayer);
        xScale.setDrawGrid(true);
        xScale.setTextSize(dims[3]);
        xScale.setScaleCount(2);
        cursorLayer.addElement(xScale);
        CurveFloater floater = new CurveFloater(0);
        floater.setParent(primaryLayer);
        floater.setFloaterAlign(CurveFloater.FloaterAlign.RIGHT);
        floater.setVisible(true);
        floater.setTextSize(dims[5]);
        cursorLayer.addElement(floater);
        // The secondary layer gets layerWeights[1] as its weight.
        CurveSecondaryLayer deputyLayer = new CurveSecondaryLayer(mIndexType);//副图布局
        deputyLayer.setOrientation(1);
        deputyLayer.setIndexType(mIndexType);
        LayoutGroup.LayoutParams deputyLayerParams = new LayoutGroup.LayoutParams();
        deputyLayerParams.weight = layerWeights[1];
        deputyLayerParams.width = -1;
        deputyLayerParams.height = -1;
        deputyLayer.setLayoutParams(deputyLayerParams);
        // Secondary-layer indicator with its switch and setting controls shown. It is added to
        // deputyLayer as an element and a touch listener, and again to deputyLineLayer below.
        CurveIndicator deputyIndicator = new CurveIndicator();
        LayoutGroup.LayoutParams deputyIndicatorParams = new LayoutGroup.LayoutParams();
        deputyIndicatorParams.width = -1;
        deputyIndicatorParams.height = -2;
        deputyIndicatorParams.leftMargin = tipsMargin;
        deputyIndicatorParams.paddingTop = dims[22];
        deputyIndicatorParams.paddingBottom = dims[23];
        deputyIndicator.setLayoutParams(deputyIndicatorParams);
        deputyIndicator.setParent(deputyLayer);
        deputyIndicator.setTextSize(dims[4]);
        deputyIndicator.setShowSwitch(true);
        deputyIndicator.setShowSetting(true);
        deputyLayer.addElement(deputyIndicator);
        deputyLayer.addTouchListener(deputyIndicator);
        // Bar chart sized dims[0] by dims[1]. It is registered only on the secondary line layer,
        // not as a layout child.
        CurveBarChart deputyBarLine = new CurveBarChart();
        deputyBarLine.setBarType(8);
        deputyBarLine.setType(18);
        LayoutGroup.LayoutParams deputyBarLineParams = new LayoutGroup.LayoutParams();
        deputyBarLineParams.width = dims[0];
        deputyBarLineParams.height = dims[1];
        deputyBarLine.setLayoutParams(deputyBarLineParams);
        deputyBarLine.setParent(deputyLayer);
        deputyBarLine.setCallback(deputyLayer);
        deputyBarLine.setTextSize(dims[2]);
        // Line layer for the secondary chart, with the same 10-pixel side margins as the primary
        // cursor layer so both charts span the same horizontal range.
        LineLayer deputyLineLayer = new LineLayer(CurveCursor.Mode.Line, 2, 1);
        LayoutGroup.LayoutParams deputyLineParams = new LayoutGroup.LayoutParams();
        deputyLineParams.height = -1;
        deputyLineParams.width = -1;
        deputyLineParams.topMargin = 5;
        deputyLineParams.bottomMargin = 5;
        deputyLineParams.leftMargin = 10;
        deputyLineParams.rightMargin = 10;
        deputyLineLayer.setType(4);
        deputyLineLayer.setLayoutParams(deputyLineParams);
        deputyLineLayer.setParent(deputyLayer);
        deputyLineLayer.setCallback(deputyLayer);
        deputyLayer.addChild(deputyLineLayer);
        deputyLayer.addElement(deputyLineLayer);
        deputyLineLayer.addElement(deputyIndicator);
        deputyLineLayer.addElement(deputyBarLine);
        // Right-aligned value scale for the secondary chart, as wide as the bar chart (dims[0]).
        CurveScale deputyyScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        LayoutGroup.LayoutParams deputyyParams = new LayoutGroup.LayoutParams();
        deputyyParams.width = dims[0];
        deputyyParams.height = -2;
        deputyyScale.setLayoutParams(deputyyParams);
        deputyyScale.setParent(deputyLayer);
        deputyyScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        deputyyScale.setTextAlign(Paint.Align.RIGHT);
        deputyyScale.setTextSize(dims[3]);
        deputyLineLayer.addElement(deputyyScale);
        CurveSeparator deputyLine = new CurveSeparator();
        deputyLine.setParent(deputyLayer);
        deputyLine.setLayoutParams(new LayoutGroup.LayoutParams());
        deputyLineLayer.addElement(deputyLine);
        // Children are added in drawing order: primary, secondary, then the optional lower layer.
        // Their weights decide how the height is shared.
        mRootGroup.setOrientation(1);
        LayoutGroup.LayoutParams fparams = new LayoutGroup.LayoutParams();
        fparams.width = -1;
        fparams.height = -1;
        mRootGroup.setLayoutParams(fparams);
        mRootGroup.addChild(primaryLayer);
        mRootGroup.addChild(deputyLayer);
        // The third layer mirrors the secondary layer, with a few differences. Its bar chart is a
        // layout child in a horizontal group, right-aligned with a 10-pixel margin, and is
        // registered on lowerLayer instead of the line layer. Its scale sets no text alignment.
        if (isBigScreen) {
            CurveSecondaryLayer lowerLayer = new CurveSecondaryLayer(mIndexType);
            lowerLayer.setOrientation(1);
            lowerLayer.setIndexType(mIndexType);
            LayoutGroup.LayoutParams lowerLayerParams = new LayoutGroup.LayoutParams();
            lowerLayerParams.weight = layerWeights[2];
            lowerLayerParams.width = -1;
            lowerLayerParams.height = -1;
            lowerLayer.setLayoutParams(lowerLayerParams);
            CurveBarChart lowerBarLine = new CurveBarChart();
            lowerBarLine.setBarType(8);
            lowerBarLine.setType(18);
            LayoutGroup.LayoutParams lowerBarLineParams = new LayoutGroup.LayoutParams();
            lowerBarLineParams.width = dims[0];
            lowerBarLineParams.height = dims[1];
            lowerBarLineParams.rightMargin = 10;
            lowerBarLineParams.alignParentRight = true;
            lowerBarLine.setLayoutParams(lowerBarLineParams);
            lowerBarLine.setParent(lowerLayer);
            lowerBarLine.setCallback(lowerLayer);
            lowerBarLine.setTextSize(dims[2]);
            lowerLayer.addElement(lowerBarLine);
            LayoutGroup lowerBarGroup = new LayoutGroup();
            lowerBarGroup.setOrientation(2);
            LayoutGroup.LayoutParams lowerBarGroupParams = new LayoutGroup.LayoutParams();
            lowerBarGroupParams.height = -2;
            lowerBarGroupParams.width = -1;
            lowerBarGroup.setLayoutParams(lowerBarGroupParams);
            lowerBarGroup.addChild(lowerBarLine);
            lowerLayer.addChild(lowerBarGroup);
            CurveIndicator lowetIndicator = new CurveIndicator();
            LayoutGroup.LayoutParams lowerIndicatorParams = new LayoutGroup.LayoutParams();
            lowerIndicatorParams.width = -1;
            lowerIndicatorParams.height = -2;
            lowerIndicatorParams.leftMargin = tipsMargin;
            lowerIndicatorParams.paddingTop = dims[22];
            lowerIndicatorParams.paddingBottom = dims[23];
            lowetIndicator.setLayoutParams(lowerIndicatorParams);
            lowetIndicator.setParent(lowerLayer);
            lowetIndicator.setTextSize(dims[4]);
            lowetIndicator.setShowSwitch(true);
            lowetIndicator.setShowSetting(true);
            lowerLayer.addElement(lowetIndicator);
            lowerLayer.addTouchListener(lowetIndicator);
            LineLayer lowerLineLayer = new LineLayer(CurveCursor.Mode.Line, 2, 1);
            LayoutGroup.LayoutParams lowerLineParams = new LayoutGroup.LayoutParams();
            lowerLineParams.height = -1;
            lowerLineParams.width = -1;
            lowerLineParams.topMargin = 5;
            lowerLineParams.bottomMargin = 5;
            lowerLineParams.leftMargin = 10;
            lowerLineParams.rightMargin = 10;
            lowerLineLayer.setType(4);
            lowerLineLayer.setLayoutParams(lowerLineParams);
            lowerLineLayer.setParent(lowerLayer);
            lowerLineLayer.setCallback(lowerLayer);
            lowerLayer.addChild(lowerLineLayer);
            lowerLayer.addElement(lowerLineLayer);
            lowerLineLayer.addElement(lowetIndicator);
            CurveScale lowerScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
            LayoutGroup.LayoutParams lowerScaleParams = new LayoutGroup.LayoutParams();
            lowerScaleParams.width = dims[0];
            lowerScaleParams.height = -2;
            lowerScale.setLayoutParams(lowerScaleParams);
            lowerScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
            lowerScale.setParent(lowerLayer);
            lowerScale.setTextSize(dims[3]);
            lowerLineLayer.addElement(lowerScale);
            CurveSeparator lowerLine = new CurveSeparator();
            lowerLine.setParent(lowerLayer);
            lowerLine.setLayoutParams(new LayoutGroup.LayoutParams());
            lowerLineLayer.addElement(lowerLine);
            mRootGroup.addChild(lowerLayer);
        }
    }

    /* (non-Javadoc)
     * @see com.evtanix.android.component.curve.view.CurveSurfaceView#onForeground()
     */
    @Override
    public void onForeground() {
        // The base class's foreground handling runs first. The label's visibility is then
        // recomputed from the current stock each time, so a stock changed while the page was in
        // the background is reflected.
        super.onForeground();
        if (historyTextView != null) {
            if (CurveTypeUtil.isHistoryHidden(mStockInfo)) {
                historyTextView.setVisible(false);
            } else {
                historyTextView.setVisible(true);
            }
        }
    }

    /**
     * None of the constructors builds the chart tree; that happens in initView.
     */
    public DpKlinePage(Context context) {
        super(context);
    }

    public DpKlinePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DpKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
