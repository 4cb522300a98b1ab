/*
 * Builds the portrait K-line page as a tree of layers inside the inherited rootLayout. The primary
 * layer stacks a legend header, a middle row holding the indicator controller and a bar chart, and
 * a group holding the stock info label and the cursor. Scales and a floater are attached to that
 * cursor. A secondary layer holds a line layer linked to its own indicator, bar chart, scale and
 * separator. On big screens a third, near-identical secondary layer is added, and the layer
 * weights come from the table chosen by HexinUtils.isBigScreen(). onForeground later uses the
 * current stock to show or hide historyLabel and may log one tracking event.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.plat.android.R;
import com.evtanix.util.HexinUtils;

import unnamed.CurveBarChart;
import unnamed.CurveConfig;
import unnamed.CurveConstants;
import unnamed.CurveIndicator;
import unnamed.CurveLegendView;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveSeparator;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveTextLabel;
import unnamed.CurveTypeUtil;
import unnamed.CursorCallback;
import unnamed.CursorLayer;
import unnamed.HistoryLabel;
import unnamed.LayoutGroup;
import unnamed.LineLayer;
import unnamed.NaviManager;
import unnamed.ScreenParams;
import unnamed.CurveSpace;

/**
 * 曲线(K 线)页面，构建 K 线的主图层与副图层。
 */
public class KlinePage extends CurveSurfaceView {
	/**
	 * The legend ids are passed unchanged to the legend in initView. Because the array is public
	 * and static, every KlinePage shares the same one.
	 */
	public static int[] legendIds = { 11, 36944, 36908, 1, 8, 9, 7, 36909, 13, 19 };

	/**
	 * Stays null unless CurveTypeUtil.isHistorySupported() returned true during initView;
	 * onForeground checks it for null before use.
	 */
	public HistoryLabel historyLabel;

	public KlinePage(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		//初始化配置信息
		config = CurveConfig.getInstance();
		//初始化常量
		int[] constants = CurveConstants.VALUES;

		final float density = ScreenParams.density;
		//边距，根据屏幕密度设置
		int margin = (int) (density > 0 ? density * 5 : 5);
		//根据屏幕大小来调用不同的布局参数
		boolean bigScreen = HexinUtils.isBigScreen();
		// Index 0 weights the primary layer and index 1 the secondary layer; index 2 is read only
		// in the bigScreen branch at the end.
		int[] layoutConstants = bigScreen ? CurveConstants.BIG_SCREEN_WEIGHTS : CurveConstants.WEIGHTS;
		// 创建主图层
		CurvePrimaryLayer priLayer = new CurvePrimaryLayer(); //创建主图层
		priLayer.setOrientation(1);//设置布局方向
		priLayer.setHost(layerHost);
		LayoutGroup.LayoutParams priLayerLayoutParams = new LayoutGroup.LayoutParams();
		priLayerLayoutParams.weight = layoutConstants[0];
		priLayerLayoutParams.width = -1;
		priLayerLayoutParams.height = -1;
		priLayer.setLayoutParams(priLayerLayoutParams);//设置图层layoutParam

		// 创建头部分组来显示图例
		LayoutGroup header = new LayoutGroup();
		header.setOrientation(1);
		header.setVisible(true);
		LayoutGroup.LayoutParams headerParam = new LayoutGroup.LayoutParams();
		headerParam.width = -1;
		headerParam.height = -2;
		header.setLayoutParams(headerParam);

		// 创建图例视图
		CurveLegendView legend = new CurveLegendView(getContext());
		LayoutGroup.LayoutParams legendParam = new LayoutGroup.LayoutParams();
		legendParam.width = -1;
		legendParam.height = -2;
		// Top and bottom padding are both 8 dp-scaled units; at density 3.0 each is 24.
		legendParam.topPadding = legendParam.bottomPadding = (int) (8 * density);
		legend.setLayoutParams(legendParam);
		legend.attach(priLayer);
		legend.setLegendIds(legendIds);
		legend.setSize(constants[27]);
		legend.setLabelHeight(constants[26]);
		legend.setListener(priLayer);
		header.addChild(legend);
		// The legend is linked three ways: as a child of the header, by priLayer.attach, and as a
		// touch listener of the primary layer.
		priLayer.addChild(header);
		priLayer.attach(legend);
		priLayer.addTouchListener(legend);

		// 创建指标视图，指标切换等部分
		CurveIndicator indicatorControler = new CurveIndicator();
		LayoutGroup.LayoutParams indicatorLayoutsParams = new LayoutGroup.LayoutParams();
		indicatorLayoutsParams.width = -1;
		indicatorLayoutsParams.height = -2;
		// Both the indicator controller and the bar chart beside it set clip.
		indicatorLayoutsParams.clip = true;
		indicatorLayoutsParams.leftMargin = margin;
		indicatorLayoutsParams.leftPadding = constants[24];
		indicatorLayoutsParams.rightPadding = constants[25];
		indicatorControler.setLayoutParams(indicatorLayoutsParams); //设置指标layoutParam
		indicatorControler.attach(priLayer); //指标按钮控制指标
		indicatorControler.setPosition(0);//指标位置
		indicatorControler.setSize(constants[4]);
		priLayer.attach(indicatorControler);

		// kline转bar
		CurveBarChart barchart = new CurveBarChart();
		// All three bar charts on this page use the same click flags 8 and flags 18.
		barchart.setClickFlags(8);
		barchart.setFlags(18);
		LayoutGroup.LayoutParams barLayoutParams = new LayoutGroup.LayoutParams();
		barLayoutParams.width = constants[0];
		barLayoutParams.height = constants[1];
		barLayoutParams.rightMargin = 10;
		barLayoutParams.alignRight = true;
		barLayoutParams.clip = true;
		barchart.setLayoutParams(barLayoutParams);
		barchart.attach(priLayer);
		barchart.setListener(priLayer);
		barchart.setSize(constants[2]);
		priLayer.attach(barchart);

		// 分隔layout的创建
		LayoutGroup layoutGroupMiddle = new LayoutGroup();
		// This is the only group here with orientation 2, while the layers and other groups use 1.
		// The indicator controller is added first and the right-aligned bar chart second.
		layoutGroupMiddle.setOrientation(2);
		LayoutGroup.LayoutParams middleGroupParams = new LayoutGroup.LayoutParams();
		middleGroupParams.width = -1;
		middleGroupParams.height = -2;
		middleGroupParams.topMargin = 1;
		middleGroupParams.bottomMargin = 1;
		layoutGroupMiddle.setLayoutParams(middleGroupParams);
		layoutGroupMiddle.addChild(indicatorControler);
		layoutGroupMiddle.addChild(barchart);
		priLayer.addChild(layoutGroupMiddle);

		LayoutGroup stockInfoGroup = new LayoutGroup();
		stockInfoGroup.setOrientation(1);
		LayoutGroup.LayoutParams stockInfoParams = new LayoutGroup.LayoutParams();
		stockInfoParams.height = -1;
		stockInfoParams.width = -1;
		// The same constants[5] entry also sizes the cursor tip, the floater and the history
		// label.
		stockInfoParams.bottomMargin = constants[5];
		stockInfoGroup.setLayoutParams(stockInfoParams);

		CurveTextLabel stockInfoLabel = new CurveTextLabel(getContext());
		LayoutGroup.LayoutParams infoLabelParam = new LayoutGroup.LayoutParams();
		infoLabelParam.height = constants[11];
		infoLabelParam.width = -1;
		infoLabelParam.autoFit = true;
		infoLabelParam.leftMargin = 10; //左边空白部分
		infoLabelParam.topMargin = 10; //上部空白部分
		infoLabelParam.gravity = 1;
		stockInfoLabel.setLayoutParams(infoLabelParam);
		stockInfoLabel.setListener(priLayer);//监听主图层
		stockInfoGroup.addChild(stockInfoLabel);
		priLayer.attach(stockInfoLabel);
		// historyLabel is given layout params, a listener and a size here but is never passed to
		// addChild; apart from its listener, its only link is the cursor.attach call below.
		if (CurveTypeUtil.isHistorySupported()) {
			historyLabel= new HistoryLabel();
			LayoutGroup.LayoutParams historyLabelParam = new LayoutGroup.LayoutParams();
			historyLabelParam.height = -2;
			historyLabelParam.width = -2;

			historyLabel.setText(getResources().getString(R.string.history_text));
			historyLabel.setLayoutParams(historyLabelParam);
			historyLabel.setListener(priLayer);
			historyLabel.setSize(constants[5]);
		}
		//空间分割符
		CurveSpace space = new CurveSpace();
		LayoutGroup.LayoutParams tmpParam = new LayoutGroup.LayoutParams();
		tmpParam.height = -2;
		tmpParam.width = -2;
		space.setLayoutParams(tmpParam);
		space.setSize(constants[4] - 2);
		// 创建 cursor
		CursorLayer cursor = new CursorLayer(CurveCursor.Mode.Cursor, 4, 1);
		LayoutGroup.LayoutParams cursorLayoutParam = new LayoutGroup.LayoutParams();
		cursorLayoutParam.height = -1;
		cursorLayoutParam.width = -1;
		cursorLayoutParam.leftMargin = 10;
		cursorLayoutParam.rightMargin = 10;
		cursorLayoutParam.gravity = 0;
		cursor.setLayoutParams(cursorLayoutParam);
		cursor.setTipSize(constants[5]);
		cursor.setTipPadding((int) (5 * ScreenParams.density));
		cursor.setFlags(6);
		cursor.setListener(priLayer);
		cursor.attach(priLayer);
		cursor.setCursorCallback(new CursorCallback(cursor));
		// The spacer is two less than the indicator size constants[4] and is linked to the cursor
		// only through attach.
		cursor.attach(space);
		//HistoryLabel
		cursor.attach(historyLabel);

		// The cursor follows stockInfoLabel inside stockInfoGroup, and stockInfoGroup follows
		// layoutGroupMiddle in the primary layer.
		stockInfoGroup.addChild(cursor);
		priLayer.addChild(stockInfoGroup);
		priLayer.attach(cursor);

		CurveScale info_scale = new CurveScale(5,
				CurveScale.ScaleOrientation.VERTICAL, true, false);
		LayoutGroup.LayoutParams vsParam = new LayoutGroup.LayoutParams();
		// Both paddings equal margin whenever density is positive, because both compute (int)(5 *
		// density).
		vsParam.rightPadding = (int) (5 * ScreenParams.density);
		vsParam.leftPadding = (int) (5 * ScreenParams.density);
		info_scale.setLayoutParams(vsParam);
		info_scale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
		info_scale.setTextAlign(Paint.Align.LEFT);
		info_scale.attach(priLayer);
		info_scale.setSize(constants[3]);
		// The vertical scale uses five labels and the horizontal time scale below uses two; both
		// are sized by constants[3].
		info_scale.setLabelCount(5);
		cursor.attach(info_scale);

		CurveScale stockInfoTimeScale = new CurveScale(
				2,
				CurveScale.ScaleOrientation.HORIZONTAL, true, false);
		LayoutGroup.LayoutParams timeScaleParams = new LayoutGroup.LayoutParams();
		stockInfoTimeScale.setLayoutParams(timeScaleParams);
		stockInfoTimeScale.attach(priLayer);
		stockInfoTimeScale.setInnerLabels(true);
		stockInfoTimeScale.setSize(constants[3]);
		stockInfoTimeScale.setLabelCount(2);
		cursor.attach(stockInfoTimeScale);

		CurveFloater floater = new CurveFloater(0);
		floater.attach(priLayer);
		// The floater is set to precision 2, right alignment and visible, and is linked to the
		// cursor rather than added to a group.
		floater.setPrecision(2);
		floater.setVisible(true);
		floater.setFloaterAlign(CurveFloater.FloaterAlign.RIGHT);
		floater.setSize(constants[5]);
		cursor.attach(floater);

//------------------------------副图层----------------------------------------
		//创建副图层
		CurveSecondaryLayer secLayer = new CurveSecondaryLayer(layerHost);
		secLayer.setOrientation(1);
		secLayer.setHost(layerHost);
		LayoutGroup.LayoutParams secLayerlayoutParam = new LayoutGroup.LayoutParams();
		secLayerlayoutParam.weight = layoutConstants[1];
		secLayerlayoutParam.width = -1;
		secLayerlayoutParam.height = -1;
		secLayer.setLayoutParams(secLayerlayoutParam);

		//副图层指标按钮
		CurveIndicator secIndicatorController = new CurveIndicator();
		LayoutGroup.LayoutParams secindicatorLayoutsParams = new LayoutGroup.LayoutParams();
		secindicatorLayoutsParams.width = -1;
		secindicatorLayoutsParams.height = -2;
		secindicatorLayoutsParams.leftMargin = margin;
		secindicatorLayoutsParams.topPadding = 3;
		secindicatorLayoutsParams.leftPadding = constants[22];
		secindicatorLayoutsParams.rightPadding = constants[23];
		secIndicatorController.setLayoutParams(secindicatorLayoutsParams);
		secIndicatorController.attach(secLayer);
		// Marked secondary and selectable, and registered as a touch listener on secLayer. It
		// reaches the line layer through lineLayer2.attach rather than through addChild.
		secIndicatorController.setSecondary(true);
		secIndicatorController.setSize(constants[4]);
		secIndicatorController.setSelectable(true);
		secLayer.addTouchListener(secIndicatorController);

		//k线转成bar
		CurveBarChart barchart2 = new CurveBarChart();
		barchart2.setClickFlags(8);
		barchart2.setFlags(18);
		LayoutGroup.LayoutParams barLayoutParams2 = new LayoutGroup.LayoutParams();
		barLayoutParams2.width = constants[0];
		barLayoutParams2.height = constants[1];
		barchart2.setLayoutParams(barLayoutParams2);
		barchart2.attach(secLayer);
		barchart2.setListener(secLayer);
		barchart2.setSize(constants[2]);

		LineLayer lineLayer2 = new LineLayer(
				CurveCursor.Mode.Line, 2, 1);
		LayoutGroup.LayoutParams lineParam2 = new LayoutGroup.LayoutParams();
		lineParam2.height = -1;
		lineParam2.width = -1;
		//设置水平与垂直方向上的margin
		lineParam2.topMargin = 5;
		lineParam2.bottomMargin = 5;
		lineParam2.leftMargin = 10;
		lineParam2.rightMargin = 10;
		lineLayer2.setFlags(4);
		lineLayer2.setLayoutParams(lineParam2);
		lineLayer2.attach(secLayer);
		lineLayer2.setListener(secLayer);

		// lineLayer2 is the only child added to secLayer, so the indicator, bar chart, scale and
		// separator all depend on their attach links to it.
		secLayer.addChild(lineLayer2);
		secLayer.attach(lineLayer2);
		lineLayer2.attach(secIndicatorController);
		lineLayer2.attach(barchart2);

		CurveScale vs_rs = new CurveScale(1,
				CurveScale.ScaleOrientation.VERTICAL, true, false);
		LayoutGroup.LayoutParams volScaleParams2 = new LayoutGroup.LayoutParams();
		volScaleParams2.width = constants[0];
		volScaleParams2.height = -2;
		vs_rs.setLayoutParams(volScaleParams2);
		vs_rs.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
		vs_rs.attach(secLayer);
		vs_rs.setSize(constants[3]);
		lineLayer2.attach(vs_rs);
		CurveSeparator cs2 = new CurveSeparator();
		cs2.attach(secLayer);
		LayoutGroup.LayoutParams separatorParam2 = new LayoutGroup.LayoutParams();
		cs2.setLayoutParams(separatorParam2);
		lineLayer2.attach(cs2);

		rootLayout.setOrientation(1);
		LayoutGroup.LayoutParams rootParam = new LayoutGroup.LayoutParams();
		rootParam.width = -1;
		rootParam.height = -1;
		rootLayout.setLayoutParams(rootParam);
		rootLayout.addChild(priLayer);
		rootLayout.addChild(secLayer);

		// On big screens a third layer repeats the secondary layer's structure with weight
		// layoutConstants[2]. It is added to rootLayout last, after priLayer and secLayer.
		if (bigScreen) {
			CurveSecondaryLayer cbcsecLayer = new CurveSecondaryLayer(layerHost);
			cbcsecLayer.setOrientation(1);
			cbcsecLayer.setHost(layerHost);
			LayoutGroup.LayoutParams cbcsecLayerlayoutParam = new LayoutGroup.LayoutParams();
			cbcsecLayerlayoutParam.weight = layoutConstants[2];
			cbcsecLayerlayoutParam.width = -1;
			cbcsecLayerlayoutParam.height = -1;
			cbcsecLayer.setLayoutParams(cbcsecLayerlayoutParam);
			//k线转bar
			CurveBarChart cbarchart2 = new CurveBarChart();
			cbarchart2.setClickFlags(8);
			cbarchart2.setFlags(18);
			LayoutGroup.LayoutParams cbarLayoutParams2 = new LayoutGroup.LayoutParams();
			cbarLayoutParams2.width = constants[0];
			cbarLayoutParams2.height = constants[1];
			cbarLayoutParams2.rightMargin = 10;
			cbarLayoutParams2.alignRight = true;
			cbarchart2.setLayoutParams(cbarLayoutParams2);
			cbarchart2.attach(cbcsecLayer);
			cbarchart2.setListener(cbcsecLayer);
			cbarchart2.setSize(constants[2]);
			cbcsecLayer.attach(cbarchart2);

			CurveIndicator cbcIndicatorController = new CurveIndicator();
			LayoutGroup.LayoutParams cbcindicatorLayoutsParams = new LayoutGroup.LayoutParams();
			cbcindicatorLayoutsParams.width = -1;
			cbcindicatorLayoutsParams.height = -2;
			cbcindicatorLayoutsParams.leftMargin = margin;
			cbcindicatorLayoutsParams.topPadding = 3;
			cbcindicatorLayoutsParams.leftPadding = constants[22];
			cbcindicatorLayoutsParams.rightPadding = constants[23];
			cbcIndicatorController.setLayoutParams(cbcindicatorLayoutsParams);
			cbcIndicatorController.attach(cbcsecLayer);
			cbcIndicatorController.setSecondary(true);
			cbcIndicatorController.setSize(constants[4]);
			cbcsecLayer.attach(cbcIndicatorController);
			cbcIndicatorController.setSelectable(true);
			cbcsecLayer.addTouchListener(cbcIndicatorController);

			LineLayer cbclineLayer2 = new LineLayer(CurveCursor.Mode.Line, 2, 1);
			LayoutGroup.LayoutParams cbclineParam2 = new LayoutGroup.LayoutParams();
			cbclineParam2.height = -1;
			cbclineParam2.width = -1;
			cbclineParam2.topMargin = 5;
			cbclineParam2.bottomMargin = 5;
			cbclineParam2.leftMargin = 10;
			cbclineParam2.rightMargin = 10;
			cbclineLayer2.setFlags(4);
			cbclineLayer2.setLayoutParams(cbclineParam2);
			cbclineLayer2.attach(cbcsecLayer);
			cbclineLayer2.setListener(cbcsecLayer);
			cbcsecLayer.addChild(cbclineLayer2);
			cbcsecLayer.attach(cbclineLayer2);

			cbclineLayer2.attach(cbcIndicatorController);
			cbclineLayer2.attach(cbarchart2);

			CurveScale cbc_vs_rs = new CurveScale(1,
					CurveScale.ScaleOrientation.VERTICAL, true, false);
			LayoutGroup.LayoutParams cbctimeScaleParams2 = new LayoutGroup.LayoutParams();
			cbctimeScaleParams2.width = constants[0];
			cbctimeScaleParams2.height = -2;
			cbc_vs_rs.setLayoutParams(cbctimeScaleParams2);
			cbc_vs_rs.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
			cbc_vs_rs.attach(cbcsecLayer);
			cbc_vs_rs.setSize(constants[3]);
			cbclineLayer2.attach(cbc_vs_rs);
			CurveSeparator cbccs2 = new CurveSeparator();
			cbccs2.attach(cbcsecLayer);
			LayoutGroup.LayoutParams cbcseparatorParam2 = new LayoutGroup.LayoutParams();
			cbccs2.setLayoutParams(cbcseparatorParam2);
			cbclineLayer2.attach(cbccs2);

			rootLayout.addChild(cbcsecLayer);
		}
	}

	/**
	 * Runs whenever the page returns to the foreground. With no current stock it does nothing
	 * beyond super.onForeground().
	 */
	@Override
	public void onForeground() {
		super.onForeground();
		if (currentStock != null){
			String code = currentStock.mMarket;
			if (historyLabel != null){
				// Visibility is recomputed on every foreground call, so switching stocks updates
				// the label the next time the page is shown.
				if (CurveTypeUtil.isHistoryHidden(currentStock)) {
					historyLabel.setVisible(false);
				} else {
					historyLabel.setVisible(true);
				}
			}
			// A market value of "129" sends the tracking event; any other value, including null,
			// sends nothing.
			if (code != null && "129".equals(code)) {
				NaviManager.trackEvent("Kxian.shu.guzhiqihuoheyue");
			}
		}
	}

	public KlinePage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KlinePage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
