/*
 * Builds the landscape K-line chart as a tree of layout groups and curve elements inside the
 * inherited rootLayout. initView creates a primary layer with weight 65 and a secondary layer with
 * weight 35 and adds them to rootLayout in that order. It fills each layer with indicator
 * controls, a cursor or line layer, scales, floaters and a separator. Two kinds of wiring recur:
 * addChild places an element in the layout tree, while attach only links elements, so several
 * scales and floaters are attached to the cursor or line layer without ever being added as
 * children. MiddlewareProxy.isNewLandStyle() decides whether the header row or the secondary text
 * view is added, and sizes come from CurveConstants.VALUES and ScreenParams.density.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.cache.BitmapCacheManager;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import unnamed.CurveElement;
import unnamed.CurveImage;
import unnamed.CurveIndicator;
import unnamed.CurveConfig;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveConstants;
import unnamed.CurveSeparator;
import unnamed.LineLayer;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSpace;
import unnamed.CurveTextView;
import unnamed.CursorCallback;
import unnamed.CursorLayer;
import unnamed.LayoutGroup;
import unnamed.ScreenParams;

/**
 * 横屏k线类
 */
public class KlineHorizontalPage extends CurveSurfaceView {

    /**
     * The three constructors only hand their arguments to CurveSurfaceView; no element is created
     * in any of them.
     */
    public KlineHorizontalPage(Context context) {
        super(context);
    }

    /**
     * Elements are created and configured from top to bottom, but the header children are grouped
     * only after all of them exist. Both layers are added to rootLayout at the very end, primary
     * before secondary.
     */
    @Override
    public void initView() {
        //初始化配置信息
        config = CurveConfig.getInstance();
        //初始化常量
        int[] constants = CurveConstants.VALUES;
        //初始化左右移动按钮
        Bitmap clickLeftBitmap = BitmapCacheManager.getInstance().getBitmap(
                HexinApplication.getAppContext(), R.drawable.horizon_left_click_bar);
        Bitmap clickRightBitmap = BitmapCacheManager.getInstance().getBitmap(
                HexinApplication.getAppContext(), R.drawable.horizon_right_click_bar);
        // Unlike the two arrow bitmaps, which come from the shared BitmapCacheManager, the
        // scroll-bar bitmap is fetched through ThemeManager.
        Bitmap horizonSrcoll = ThemeManager.getBitmap(HexinApplication.getAppContext(),
                0,
                R.drawable.fenshi_symbol_pressed);
        // density scales only some values: at density 2.0 the indicator top margin becomes
        // (int)(10 * 2.0) = 20 and spacing becomes 10. The fixed margins such as 20 and 10 stay in
        // raw units.
        final float density = ScreenParams.density;
        // 创建主图层
        CurvePrimaryLayer _priLayer = new CurvePrimaryLayer();
        _priLayer.setOrientation(1); // 设置布局方向
        _priLayer.setHost(layerHost);
        LayoutGroup.LayoutParams priLayerLayoutParams = new LayoutGroup.LayoutParams();
        // Paired with the secondary layer's weight of 35, so the two weights in rootLayout sum to
        // 100.
        priLayerLayoutParams.weight = 65; // 设置权重
        priLayerLayoutParams.width = -1;
        priLayerLayoutParams.height = -1;
        _priLayer.setLayoutParams(priLayerLayoutParams);//设置图层layoutParam
        // The header is built and filled on every run, but it is added to the primary layer only
        // in the old landscape style. Its elements are attached to _priLayer either way.
        LayoutGroup _header = new LayoutGroup();// 用于布局左右箭头、k线指标以及滚动条
        LayoutGroup.LayoutParams headerParam = new LayoutGroup.LayoutParams();
        headerParam.width = -1;
        headerParam.height = -2;
        _header.setLayoutParams(headerParam);
        // 条形滚动条左边箭头
        CurveImage leftImgElm = new CurveImage(clickLeftBitmap);
        LayoutGroup.LayoutParams imgLayoutParam = new LayoutGroup.LayoutParams();
        // The left arrow, the right arrow and the scroll bar carry the distinct flags 13, 14 and
        // 15 and share _priLayer as their listener.
        leftImgElm.setFlags(13);
        imgLayoutParam.width = -2;
        imgLayoutParam.height = -2;
        imgLayoutParam.leftMargin = 20;
        leftImgElm.setListener(_priLayer);
        leftImgElm.setLayoutParams(imgLayoutParam);
        // The link is made from both sides: the image is attached to the layer and the layer to
        // the image. The scroll bar below gets only the first half of this pairing.
        leftImgElm.attach(_priLayer);
        _priLayer.attach(leftImgElm);
        // 空间分割符1
        CurveSpace space_1 = new CurveSpace();
        space_1.setSize(constants[4]);
        LayoutGroup.LayoutParams splitParam = new LayoutGroup.LayoutParams();
        splitParam.width = -2;
        splitParam.height = -2;
        splitParam.leftMargin = 10; //左边间距
        splitParam.rightMargin = 10; //右边间距
        splitParam.topMargin = 5; //上边间距
        space_1.setLayoutParams(splitParam);
        space_1.attach(_priLayer);
        _priLayer.attach(space_1);
        // 条形滚动条右边箭头
        CurveImage rightImgElm = new CurveImage(
                clickRightBitmap);
        LayoutGroup.LayoutParams imgRightLayoutParam = new LayoutGroup.LayoutParams();
        imgRightLayoutParam.width = -2;
        imgRightLayoutParam.height = -2;
        rightImgElm.setFlags(14);
        rightImgElm.setListener(_priLayer);
        rightImgElm.setLayoutParams(imgRightLayoutParam);
        rightImgElm.attach(_priLayer);
        _priLayer.attach(rightImgElm);
        //k线指标
        CurveIndicator kline_dlp = new CurveIndicator();
        LayoutGroup.LayoutParams indicatorParam = new LayoutGroup.LayoutParams();
        // A fixed width of 500 that is not multiplied by density, unlike the top margin two lines
        // below.
        indicatorParam.width = 500;
        indicatorParam.height = -2;
        indicatorParam.leftMargin = 20;
        indicatorParam.rightMargin = 5;
        indicatorParam.topMargin = (int) (10 * density);
        kline_dlp.setLayoutParams(indicatorParam);
        kline_dlp.attach(_priLayer);
        kline_dlp.setSize(constants[4]);
        // This header indicator uses position 3, while the indicator controller added directly to
        // the primary layer uses position 0.
        kline_dlp.setPosition(3);
        _priLayer.attach(kline_dlp);
        //显示k线滑动移动的滚动条
        CurveElement klineScrollBar = new CurveImage(horizonSrcoll);
        LayoutGroup.LayoutParams klineScrollBarParam = new LayoutGroup.LayoutParams();
        klineScrollBarParam.width = constants[12];
        klineScrollBarParam.height = constants[13];
        // spacing is reused for the scroll-bar top margin, the cursor tip padding and the vertical
        // scale's left and right padding, so changing it moves all three together.
        int spacing = (int) (5 * density);
        klineScrollBarParam.topMargin = spacing;
        klineScrollBarParam.rightMargin = 10;
        klineScrollBarParam.alignRight = true;
        klineScrollBar.setLayoutParams(klineScrollBarParam);
        klineScrollBar.setFlags(15);
        klineScrollBar.setListener(_priLayer);//klineScrollBar监听_priLayer
        klineScrollBar.attach(_priLayer);
        // Children are laid out in the order they are added: left arrow, spacer, right arrow,
        // indicator, scroll bar. The scroll bar also sets alignRight.
        _header.addChild(leftImgElm);
        _header.addChild(space_1);
        _header.addChild(rightImgElm);
        _header.addChild(kline_dlp);
        _header.addChild(klineScrollBar);
        //初始化指标按钮
        CurveIndicator kIndicatorControler = new CurveIndicator();//指标按钮
        LayoutGroup.LayoutParams kIndicatorLayoutsParams = new LayoutGroup.LayoutParams();
        //设置宽
        kIndicatorLayoutsParams.width = -1;
        //设置高
        kIndicatorLayoutsParams.height = -2;
        kIndicatorLayoutsParams.leftMargin = constants[28];
        kIndicatorLayoutsParams.topMargin = constants[34];
        kIndicatorControler.setLayoutParams(kIndicatorLayoutsParams);
        kIndicatorControler.attach(_priLayer);//指标按钮控制指标
        kIndicatorControler.setPosition(0);//指标位置
        kIndicatorControler.setSize(constants[4]);
        _priLayer.attach(kIndicatorControler);
        //创建游标
        CurveSpace focusSpace = new CurveSpace();
        LayoutGroup.LayoutParams tmpParam = new LayoutGroup.LayoutParams();
        tmpParam.height = -2;
        tmpParam.width = -2;
        focusSpace.setLayoutParams(tmpParam);
        // Two less than constants[4], the size given to every indicator on this page; if
        // constants[4] were 24, the spacer would get 22.
        focusSpace.setSize(constants[4] - 2);

        CursorLayer cursor = new CursorLayer(
                CurveCursor.Mode.Cursor, 4, 4);
        LayoutGroup.LayoutParams cursorLayoutParam = new LayoutGroup.LayoutParams();
        cursorLayoutParam.height = -1;
        cursorLayoutParam.width = -1;
        // The cursor's left and right margins use the same constants[28] and constants[45] as the
        // secondary layer's line layer, so the plotting areas of both layers share the same
        // horizontal edges.
        cursorLayoutParam.leftMargin = constants[28];
        cursorLayoutParam.rightMargin = constants[45];
        cursorLayoutParam.topMargin = constants[35];
        cursor.setLayoutParams(cursorLayoutParam);
        cursor.setTipPadding(spacing);
        // Scaled by 1.5 and truncated to int: if constants[6] were 15, the tip size would be (int)
        // 22.5 = 22.
        cursor.setTipSize((int) (1.5 * constants[6]));
        cursor.setFlags(6);
        cursor.setListener(_priLayer);
        // The callback wraps the same cursor instance it is installed on.
        cursor.setCursorCallback(new CursorCallback(cursor));
        // focusSpace, info_scale and rightFloater are linked to the cursor only through attach;
        // none of them is passed to addChild.
        cursor.attach(focusSpace);
        cursor.attach(_priLayer);
        _priLayer.attach(cursor);
        //纵向刻度
        CurveScale info_scale = new CurveScale(5,
                CurveScale.ScaleOrientation.VERTICAL, true, false);
        LayoutGroup.LayoutParams scaleParams = new LayoutGroup.LayoutParams();
        scaleParams.width = constants[0];
        scaleParams.height = -2;
        scaleParams.rightPadding = scaleParams.leftPadding = spacing;
        info_scale.setLayoutParams(scaleParams);
        info_scale.attach(_priLayer);
        info_scale.setTextAlign(Paint.Align.LEFT);
        info_scale.setSize(constants[44]);
        cursor.attach(info_scale);
        //浮动标签
        CurveFloater rightFloater = new CurveFloater(0);
        rightFloater.attach(_priLayer);
        rightFloater.setSize(constants[5]);
        rightFloater.setFloaterAlign(CurveFloater.FloaterAlign.RIGHT);
        cursor.attach(rightFloater);
        // 非新横屏风格时添加头部分组
        if (!MiddlewareProxy.isNewLandStyle()) {
            _priLayer.addChild(_header);
        }
        // The indicator controller is added after the optional header and before the cursor, so
        // the cursor always comes last in the primary layer.
        _priLayer.addChild(kIndicatorControler);//添加指标按钮控制器到主图层
        //添加游标到主图层
        _priLayer.addChild(cursor);
        //创建副图层
        CurveSecondaryLayer _secLayer = new CurveSecondaryLayer(
                layerHost);
        _secLayer.setOrientation(1);//设置布局朝向
        _secLayer.setHost(layerHost);
        LayoutGroup.LayoutParams secLayerLayputParam = new LayoutGroup.LayoutParams();
        secLayerLayputParam.weight = 35;
        secLayerLayputParam.width = -1;
        secLayerLayputParam.height = -1;
        _secLayer.setLayoutParams(secLayerLayputParam);
        //副图层指标按钮
        CurveIndicator secIndicatorControler = new CurveIndicator();
        LayoutGroup.LayoutParams secIndicatorParam = new LayoutGroup.LayoutParams();
        secIndicatorParam.width = -1;
        secIndicatorParam.height = -2;
        secIndicatorParam.topMargin = constants[36];
        // Only this bottom margin is scaled by density; the other margins here come straight from
        // constants.
        secIndicatorParam.bottomMargin = (int) (2 * density);
        secIndicatorParam.leftMargin = constants[28];
        secIndicatorControler.setLayoutParams(secIndicatorParam);
        secIndicatorControler.attach(_secLayer);
        secIndicatorControler.setSize(constants[4]);
        secIndicatorControler.setBottomStyle(true);
        _secLayer.attach(secIndicatorControler);//副图层按钮
        LineLayer lineLayer2 = new LineLayer(CurveCursor.Mode.Line, 2, 4);
        LayoutGroup.LayoutParams lineParam2 = new LayoutGroup.LayoutParams();
        lineParam2.height = -1;
        lineParam2.width = -1;
        lineParam2.topMargin = constants[37];
        // The bottom margin combines two table entries; constants[6] is also the base of the
        // cursor tip size above.
        lineParam2.bottomMargin = constants[6]
                + constants[38];
        lineParam2.leftMargin = constants[28];
        lineParam2.rightMargin = constants[45];
        lineLayer2.setFlags(4);
        lineLayer2.setLayoutParams(lineParam2);
        lineLayer2.attach(_secLayer);
        lineLayer2.setListener(_secLayer);
        _secLayer.attach(lineLayer2);
        _secLayer.addChild(secIndicatorControler);
        _secLayer.addChild(lineLayer2);

        CurveScale vs_rs = new CurveScale(1,
                CurveScale.ScaleOrientation.VERTICAL, true, false);
        LayoutGroup.LayoutParams timeScaleParams2 = new LayoutGroup.LayoutParams();
        timeScaleParams2.width = constants[0];
        timeScaleParams2.height = -2;
        // Only this secondary vertical scale turns on setShowUnit; the primary scale leaves it
        // unset.
        vs_rs.setShowUnit(true);
        vs_rs.setLayoutParams(timeScaleParams2);
        vs_rs.attach(_secLayer);
        vs_rs.setTextAlign(Paint.Align.LEFT);
        vs_rs.setSize(constants[44]);
        lineLayer2.attach(vs_rs);
        //副图层文字
        CurveTextView secTextView = new CurveTextView(getContext());
        LayoutGroup.LayoutParams secTextParam = new LayoutGroup.LayoutParams();
        secTextParam.height = constants[11];
        secTextParam.width = -1;
        secTextParam.topMargin = 10;
        secTextParam.leftMargin = 10;
        secTextParam.gravity = 1;
        secTextView.setLayoutParams(secTextParam);
        secTextView.setListener(_secLayer);
        secTextView.attach(_secLayer);
        // secTextView is always attached to _secLayer and given it as its listener, but the layer
        // adds and attaches the text view only in the new landscape style.
        if (MiddlewareProxy.isNewLandStyle()) {
            _secLayer.addChild(secTextView);
            _secLayer.attach(secTextView);
        }
        //横向刻度
        CurveScale secTimeScale = new CurveScale(2,
                CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        secTimeScale.setLayoutParams(new LayoutGroup.LayoutParams());
        secTimeScale.attach(_secLayer);
        secTimeScale.setInnerLabels(true);
        secTimeScale.setSize(constants[44]);
        lineLayer2.attach(secTimeScale);
        CurveFloater secFloater = new CurveFloater(1);
        secFloater.attach(_secLayer);
        secFloater.setSize(constants[5]);
        // The floater is the only element added to lineLayer2 as a child; the vertical scale, the
        // time scale and the separator are only attached to it.
        lineLayer2.addChild(secFloater);
        //副图分割线
        CurveSeparator cs2 = new CurveSeparator();
        cs2.attach(_secLayer);
        LayoutGroup.LayoutParams separatorParam2 = new LayoutGroup.LayoutParams();
        cs2.setLayoutParams(separatorParam2);
        lineLayer2.attach(cs2);
        // rootLayout ends with exactly two children, _priLayer followed by _secLayer.
        rootLayout.setOrientation(1);
        LayoutGroup.LayoutParams rootParam = new LayoutGroup.LayoutParams();
        rootParam.width = -1;
        rootParam.height = -1;
        rootLayout.setLayoutParams(rootParam);
        rootLayout.addChild(_priLayer);
        rootLayout.addChild(_secLayer);
    }

    public KlineHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
