package com.evtanix.android.component.curve.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;

import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.ChiCangManager;
import unnamed.CurveConstants;
import unnamed.CurveElement;
import unnamed.CurveImage;
import unnamed.CurveIndicator;
import unnamed.CurveLegendView;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSeparator;
import unnamed.CurveTextView;
import unnamed.CursorLayer;
import unnamed.LayoutGroup;
import unnamed.LineCursorLayer;
import unnamed.LineLayer;
import unnamed.MetalCurveLayer;
import unnamed.MetalCursorLayer;
import unnamed.NaviManager;
import unnamed.ScreenParams;
import unnamed.StockInfo;
import unnamed.StockUtil;

/** J7..J15: each chart page, created in the running app, holds the tree its initView builds. */
@RunWith(RobolectricTestRunner.class)
public class CurvePagesTest {

    private Hexin hexin;

    @Before
    public void setUp() {
        hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        ScreenParams.density = 2f;
    }

    private void setSwitch(String name, int value) {
        hexin.getSharedPreferences("function_config", Context.MODE_PRIVATE).edit().putInt(name, value).commit();
    }

    private static List<CurveElement> kids(CurveElement group) {
        return ((LayoutGroup) group).getChildren();
    }

    private static CurveElement kid(CurveElement group, int i) {
        return kids(group).get(i);
    }

    @Test
    public void dpFenshiVerticalPage() {
        DPFenshiVerticalPage page = new DPFenshiVerticalPage(hexin);
        assertNotNull(page.getPageKey());
        CurveElement main = kid(page.rootGroup, 0);
        CurveElement sub = kid(page.rootGroup, 1);
        assertTrue(main instanceof MetalCurveLayer && sub instanceof CurveSecondaryLayer);
        assertEquals(65, main.getLayoutParams().key);
        assertEquals(35, sub.getLayoutParams().key);
        assertSame(page, ((MetalCurveLayer) main).getHost());
        CurveElement indicator = kid(main, 0);
        MetalCursorLayer cursor = (MetalCursorLayer) kid(main, 1);
        assertEquals(4, indicator.get("indicatorType"));
        assertEquals(8, cursor.getLayoutParams().leftMargin);
        assertEquals(20, cursor.getLayoutParams().bottomMargin);
        assertEquals(10, cursor.get("tipPadding"));
        assertEquals(hexin.getColor(R.color.curve_cursor), cursor.get("theme"));
        assertSame(main, cursor.getListener());
        assertEquals(3, cursor.getElements().size());
        assertEquals(Paint.Align.LEFT, cursor.getElements().get(0).get("textAlign"));
        LineCursorLayer volCursor = (LineCursorLayer) kid(sub, 0);
        assertEquals(16, volCursor.getLayoutParams().topMargin);
        assertTrue(volCursor.getElements().get(0) instanceof CurveIndicator);
        assertTrue(volCursor.getElements().get(2) instanceof CurveSeparator);
        assertEquals(2, ((LayoutGroup) sub).getTouchListeners().size());
    }

    @Test
    public void dpFenshiOverLayPage() {
        DpFenshiOverLayPage page = new DpFenshiOverLayPage(hexin);
        assertEquals(66, kid(page.rootGroup, 0).getLayoutParams().key);
        CurveElement sub = kid(page.rootGroup, 1);
        assertEquals(34, sub.getLayoutParams().key);
        MetalCursorLayer cursor = (MetalCursorLayer) kid(kid(page.rootGroup, 0), 0);
        assertNull(cursor.getMode());
        assertEquals(20, cursor.get("type"));
        assertTrue(kid(sub, 0) instanceof CurveIndicator);
        LineCursorLayer line = (LineCursorLayer) kid(sub, 1);
        assertEquals(CurveConstants.PIXEL_VALUES[6] + 6, line.getLayoutParams().bottomMargin);
        assertEquals(2, line.getElements().get(0).get("colorMode"));
    }

    @Test
    public void dpKlineHorizontalPage() {
        DpKlineHorizontalPage page = new DpKlineHorizontalPage(hexin);
        CurvePrimaryLayer main = (CurvePrimaryLayer) kid(page.rootGroup, 0);
        assertEquals(65, main.getLayoutParams().key);
        // Old style: the right button, the first indicator, the button group, the second indicator, the cursor.
        assertEquals(5, kids(main).size());
        LayoutGroup buttons = (LayoutGroup) kid(main, 2);
        assertEquals(5, buttons.getChildren().size());
        assertSame(page.fenshiSymbolView, buttons.getChildren().get(4));
        assertEquals(13, buttons.getChildren().get(0).get("type"));
        assertNotNull(page.fenshiSymbolView.getBitmap());
        CursorLayer cursor = (CursorLayer) kid(main, 4);
        assertEquals(30, cursor.get("tipSize"));
        LineCursorLayer lcursor = (LineCursorLayer) kid(kid(page.rootGroup, 1), 1);
        assertEquals(CurveConstants.PIXEL_VALUES[6] + 16, lcursor.getLayoutParams().bottomMargin);
        assertNotNull(lcursor.get("floater"));

        page.setStockInfo(new StockInfo("idx", "899001", StockUtil.MARKET_XSB_INDEX));
        page.onForeground();
        assertTrue(page.fenshiSymbolView.isVisible());
        setSwitch("xsb_static_zhishu", 1);
        page.onForeground();
        assertFalse(page.fenshiSymbolView.isVisible());
    }

    @Test
    public void dpKlineHorizontalPageNewLandStyleLeavesOutButtons() {
        setSwitch("new_land_style", 1);
        CurveElement main = kid(new DpKlineHorizontalPage(hexin).rootGroup, 0);
        assertEquals(4, kids(main).size());
        assertTrue(kid(main, 2) instanceof CurveIndicator && kid(main, 3) instanceof CursorLayer);
    }

    @Test
    public void dpKlineOverLayPage() {
        DpKlineOverLayPage page = new DpKlineOverLayPage(hexin);
        assertEquals(CurveConstants.COMMON_KEYS[0], kid(page.rootGroup, 0).getLayoutParams().key);
        assertEquals(CurveConstants.COMMON_KEYS[1], kid(page.rootGroup, 1).getLayoutParams().key);
        CursorLayer cursor = (CursorLayer) kid(kid(kid(page.rootGroup, 0), 0), 0);
        assertEquals(5, cursor.getElements().get(0).get("labelCount"));
        assertEquals(2, cursor.getElements().get(1).get("labelCount"));
        LineCursorLayer lcursor = (LineCursorLayer) kid(kid(page.rootGroup, 1), 0);
        assertEquals(true, lcursor.getElements().get(0).get("clickEnabled"));
        assertEquals(10, lcursor.getElements().get(0).getLayoutParams().leftMargin);
    }

    @Test
    public void dpKlinePage() {
        DpKlinePage page = new DpKlinePage(hexin);
        assertEquals(2, kids(page.mRootGroup).size());
        CurvePrimaryLayer main = (CurvePrimaryLayer) kid(page.mRootGroup, 0);
        assertEquals(CurveConstants.LAYER_WEIGHTS[0], main.getLayoutParams().weight);
        assertEquals(CurveConstants.LAYER_WEIGHTS[1], kid(page.mRootGroup, 1).getLayoutParams().weight);
        assertSame(page.mainChart, main.getElements().get(0));
        assertSame(DpKlinePage.defaultIndexIds, page.mainChart.getIndexIds());
        CursorLayer cursor = (CursorLayer) kid(kid(main, 2), 1);
        assertSame(page.historyTextView, cursor.getElements().get(0));
        assertEquals(hexin.getString(R.string.history_text), page.historyTextView.getText());

        page.setStockInfo(new StockInfo("a", "600000", StockUtil.MARKET_XSB));
        page.onForeground();
        assertFalse(page.historyTextView.isVisible());
        page.setStockInfo(new StockInfo("b", "600001", StockUtil.MARKET_SH));
        page.onForeground();
        assertTrue(page.historyTextView.isVisible());
    }

    @Test
    public void dpKlinePageIndexLinesFollowTheMarket() {
        DpKlinePage page = new DpKlinePage(hexin);
        page.mIndexType = 1;
        page.setStockInfo(new StockInfo("sh", "1A0001", StockUtil.MARKET_SH_INDEX));
        assertSame(DpKlinePage.stockIndexIds, page.mainChart.getIndexIds());
        page.setStockInfo(new StockInfo("x", "899001", StockUtil.MARKET_XSB_INDEX));
        assertSame(DpKlinePage.stockIndexIds, page.mainChart.getIndexIds());
        setSwitch("xsb_static_zhishu", 1);
        page.refreshIndexLines();
        assertSame(DpKlinePage.staticIndexIds, page.mainChart.getIndexIds());
        page.setStockInfo(new StockInfo("s", "600000", StockUtil.MARKET_SH));
        assertSame(DpKlinePage.defaultIndexIds, page.mainChart.getIndexIds());
        page.mIndexType = 0;
        page.setStockInfo(new StockInfo("sh", "1A0001", StockUtil.MARKET_SH_INDEX));
        assertSame(DpKlinePage.defaultIndexIds, page.mainChart.getIndexIds());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void bigScreenAddsTheLowerLayer() {
        DpKlinePage dp = new DpKlinePage(hexin);
        assertEquals(3, kids(dp.mRootGroup).size());
        assertEquals(CurveConstants.LAYER_WEIGHTS_BIG[2], kid(dp.mRootGroup, 2).getLayoutParams().weight);
        KlinePage k = new KlinePage(hexin);
        assertEquals(3, kids(k.rootLayout).size());
        assertEquals(CurveConstants.BIG_SCREEN_WEIGHTS[0], kid(k.rootLayout, 0).getLayoutParams().weight);
    }

    @Test
    public void fenshiHorizontalPage() {
        FenshiHorizontalPage page = new FenshiHorizontalPage(hexin);
        MetalCurveLayer main = (MetalCurveLayer) kid(page.mRootGroup, 0);
        assertEquals(66, main.getLayoutParams().weight);
        assertEquals(33, kid(page.mRootGroup, 1).getLayoutParams().weight);
        assertTrue(kid(main, 0) instanceof CurveImage);
        assertEquals(5, kids(kid(main, 1)).size());
        MetalCursorLayer cursor = (MetalCursorLayer) kid(main, 2);
        assertArrayEquals(CurveConstants.getTimeAxis(0), (int[]) cursor.get("timeAxis"));
        assertEquals(1, cursor.getElements().get(2).get("decimals"));
        LineLayer line = (LineLayer) kid(kid(page.mRootGroup, 1), 1);
        assertEquals(CurveConstants.DIMENS[6] + CurveConstants.DIMENS[33], line.getLayoutParams().bottomMargin);

        int before = ChiCangManager.getPendingRefreshes();
        page.setStockInfo(new StockInfo("x", "830001", StockUtil.MARKET_XSB));
        page.refreshChiCang();
        assertEquals(before, ChiCangManager.getPendingRefreshes());
        page.setStockInfo(new StockInfo("s", "600000", StockUtil.MARKET_SH));
        page.refreshChiCang();
        assertEquals(before + 1, ChiCangManager.getPendingRefreshes());

        setSwitch("new_land_style", 1);
        assertEquals(1, kids(kid(kid(new FenshiHorizontalPage(hexin).mRootGroup, 0), 1)).size());
    }

    @Test
    public void klineHorizontalPage() {
        KlineHorizontalPage page = new KlineHorizontalPage(hexin);
        CurvePrimaryLayer pri = (CurvePrimaryLayer) kid(page.rootLayout, 0);
        CurveSecondaryLayer sec = (CurveSecondaryLayer) kid(page.rootLayout, 1);
        assertEquals(65, pri.getLayoutParams().weight);
        assertEquals(35, sec.getLayoutParams().weight);
        assertSame(page, sec.getHost());
        // Old style: the right arrow, the first indicator, the header, the K-line indicator, the cursor.
        assertEquals(5, pri.getChildren().size());
        assertEquals(5, kids(kid(pri, 2)).size());
        CursorLayer cursor = (CursorLayer) kid(pri, 4);
        assertEquals(30, cursor.get("tipSize"));
        assertSame(pri, cursor.getParent());
        assertSame(cursor, cursor.getCursorCallback().getCursor());
        assertEquals(2, sec.getChildren().size());

        setSwitch("new_land_style", 1);
        KlineHorizontalPage landStyle = new KlineHorizontalPage(hexin);
        assertEquals(4, kids(kid(landStyle.rootLayout, 0)).size());
        assertTrue(kid(kid(landStyle.rootLayout, 1), 2) instanceof CurveTextView);
    }

    @Test
    public void klinePage() {
        KlinePage page = new KlinePage(hexin);
        CurvePrimaryLayer pri = (CurvePrimaryLayer) kid(page.rootLayout, 0);
        assertEquals(2, kids(page.rootLayout).size());
        assertEquals(CurveConstants.WEIGHTS[0], pri.getLayoutParams().weight);
        CurveLegendView legend = (CurveLegendView) kid(kid(pri, 0), 0);
        assertSame(KlinePage.legendIds, legend.getIndexIds());
        assertEquals(16, legend.getLayoutParams().topPadding);
        CursorLayer cursor = (CursorLayer) kid(kid(pri, 2), 1);
        assertSame(page.historyLabel, cursor.getElements().get(1));
        assertEquals(4, kid(kid(page.rootLayout, 1), 0).get("type"));

        int events = NaviManager.getTrackedEvents().size();
        page.setStockInfo(new StockInfo("f", "IF01", "129"));
        page.onForeground();
        assertEquals(events + 1, NaviManager.getTrackedEvents().size());
        assertTrue(page.historyLabel.isVisible());
        page.setStockInfo(new StockInfo("x", "830001", StockUtil.MARKET_XSB));
        page.onForeground();
        assertEquals(events + 1, NaviManager.getTrackedEvents().size());
        assertFalse(page.historyLabel.isVisible());
    }

    @Test
    public void historyLabelOnlyWhenSupported() {
        setSwitch("kline_history", 0);
        KlinePage page = new KlinePage(hexin);
        assertNull(page.historyLabel);
        page.setStockInfo(new StockInfo("s", "600000", StockUtil.MARKET_SH));
        page.onForeground();
        assertNull(new DpKlinePage(hexin).historyTextView);
    }

    @Test
    public void metalFenshiHorizontalPage() {
        MetalFenshiHorizontalPage page = new MetalFenshiHorizontalPage(hexin);
        assertEquals(1, kids(page.rootLayout).size());
        MetalCurveLayer pri = (MetalCurveLayer) kid(page.rootLayout, 0);
        assertEquals(90, pri.getLayoutParams().weight);
        assertEquals(10, kid(pri, 0).getLayoutParams().bottomMargin);
        MetalCursorLayer cursor = (MetalCursorLayer) kid(kid(pri, 1), 0);
        assertEquals(1, cursor.getChildren().size());
        assertEquals(4, cursor.getElements().size());
        assertEquals(true, cursor.getElements().get(2).get("showPercent"));
        assertEquals(6, cursor.get("type"));
    }
}
