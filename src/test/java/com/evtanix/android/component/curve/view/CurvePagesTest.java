/*
 * Robolectric tests that build each chart page inside a running activity and walk the CurveElement
 * tree its constructor lays out, checking layer order, keys, weights, margins and cursor settings.
 * Switches written to the function_config preferences reshape that tree. A switch set before a
 * page is built changes its layout, and some switches are read again on onForeground. Later tests
 * change the stock, call onForeground and let a seeded QuoteServer answer, then check the data the
 * layers received.
 */
package com.evtanix.android.component.curve.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiContainer;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiRoot;
import com.evtanix.android.view.ViewScroller;
import com.evtanix.middleware.TradeServer;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChiCangManager;
import unnamed.CurveConstants;
import unnamed.CurveData;
import unnamed.CurveElement;
import unnamed.CurveImage;
import unnamed.CurveIndicator;
import unnamed.CurveLegendView;
import unnamed.CurvePrimaryLayer;
import unnamed.CurveSecondaryLayer;
import unnamed.CurveSeparator;
import unnamed.CurveTechLayer;
import unnamed.CurveTextView;
import unnamed.CursorLayer;
import unnamed.KlineGraph;
import unnamed.LayoutGroup;
import unnamed.LineCursorLayer;
import unnamed.LineLayer;
import unnamed.MetalCurveLayer;
import unnamed.MetalCursorLayer;
import unnamed.NaviManager;
import unnamed.QuoteServer;
import unnamed.RequestStruct;
import unnamed.ScreenParams;
import unnamed.StockInfo;
import unnamed.StockUtil;
import unnamed.TechView;

/** Each chart page, created in the running app, holds the tree its initView builds. */
@RunWith(RobolectricTestRunner.class)
public class CurvePagesTest {

    private Hexin hexin;

    @Before
    public void setUp() {
        // setup() takes a fresh activity through create, start and resume before every test, so
        // its views, including the queue_scroller used later, exist before any page is built.
        hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        // density is a static field, so setting it in each setUp pins the dp-to-pixel factor at 2
        // whatever ran before; the pixel assertions then do not depend on the device or on test
        // order.
        ScreenParams.density = 2f;
    }

    /**
     * Runs every task already queued on the main looper; the tests call it after refreshChiCang
     * and onForeground before checking results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * commit writes synchronously, so a page built or brought to the foreground right after this
     * call already reads the new value.
     */
    private void setSwitch(String name, int value) {
        hexin.getSharedPreferences("function_config", Context.MODE_PRIVATE).edit().putInt(name, value).commit();
    }

    /**
     * Casts to LayoutGroup, so calling it on a leaf element fails the test with
     * ClassCastException.
     */
    private static List<CurveElement> kids(CurveElement group) {
        return ((LayoutGroup) group).getChildren();
    }

    private static CurveElement kid(CurveElement group, int i) {
        return kids(group).get(i);
    }

    @Test
    public void dpFenshiVerticalPage() {
        // The vertical intraday page puts a metal main layer over a secondary layer, keyed 65 and
        // 35. These add up to 100, as the overlay page's 66 and 34 do.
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
        // Unlike on the vertical page, the main layer's cursor here is its first child and has no
        // mode. The secondary layer also starts with an indicator before its line cursor.
        DpFenshiOverLayPage page = new DpFenshiOverLayPage(hexin);
        assertEquals(66, kid(page.rootGroup, 0).getLayoutParams().key);
        CurveElement sub = kid(page.rootGroup, 1);
        assertEquals(34, sub.getLayoutParams().key);
        MetalCursorLayer cursor = (MetalCursorLayer) kid(kid(page.rootGroup, 0), 0);
        assertNull(cursor.getMode());
        assertEquals(20, cursor.get("type"));
        assertTrue(kid(sub, 0) instanceof CurveIndicator);
        LineCursorLayer line = (LineCursorLayer) kid(sub, 1);
        // The bottom margin is PIXEL_VALUES[6] plus 6 here, against plus 16 on the horizontal
        // K-line page.
        assertEquals(CurveConstants.PIXEL_VALUES[6] + 6, line.getLayoutParams().bottomMargin);
        assertEquals(2, line.getElements().get(0).get("colorMode"));
    }

    @Test
    public void dpKlineHorizontalPage() {
        DpKlineHorizontalPage page = new DpKlineHorizontalPage(hexin);
        CurvePrimaryLayer main = (CurvePrimaryLayer) kid(page.rootGroup, 0);
        assertEquals(65, main.getLayoutParams().key);
        // Old style: the button group, the second indicator, the cursor; the buttons take touches.
        assertEquals(3, kids(main).size());
        LayoutGroup buttons = (LayoutGroup) kid(main, 0);
        assertEquals(5, buttons.getChildren().size());
        assertSame(page.fenshiSymbolView, buttons.getChildren().get(4));
        assertEquals(13, buttons.getChildren().get(0).get("type"));
        // The third button is also registered as a touch listener of the main layer itself.
        assertTrue(main.getTouchListeners().contains(buttons.getChildren().get(2)));
        assertNotNull(page.fenshiSymbolView.getBitmap());
        CursorLayer cursor = (CursorLayer) kid(main, 2);
        assertEquals(30, cursor.get("tipSize"));
        LineCursorLayer lcursor = (LineCursorLayer) kid(kid(page.rootGroup, 1), 1);
        assertEquals(CurveConstants.PIXEL_VALUES[6] + 16, lcursor.getLayoutParams().bottomMargin);
        assertNotNull(lcursor.get("floater"));

        // The stock's market is MARKET_XSB_INDEX, and with xsb_static_zhishu unset the symbol
        // stays visible. Once the switch is 1, the next onForeground hides it, so the switch is
        // read each time the page comes forward.
        page.setStockInfo(new StockInfo("idx", "899001", StockUtil.MARKET_XSB_INDEX));
        page.onForeground();
        assertTrue(page.fenshiSymbolView.isVisible());
        setSwitch("xsb_static_zhishu", 1);
        page.onForeground();
        assertFalse(page.fenshiSymbolView.isVisible());
    }

    @Test
    public void dpKlineHorizontalPageNewLandStyleLeavesOutButtons() {
        // The switch is written before the page is built, and the button group is left out at
        // construction. The main layer then keeps only the indicator and the cursor: two children
        // instead of three.
        setSwitch("new_land_style", 1);
        CurveElement main = kid(new DpKlineHorizontalPage(hexin).rootGroup, 0);
        assertEquals(2, kids(main).size());
        assertTrue(kid(main, 0) instanceof CurveIndicator && kid(main, 1) instanceof CursorLayer);
    }

    @Test
    public void dpKlineOverLayPage() {
        DpKlineOverLayPage page = new DpKlineOverLayPage(hexin);
        assertEquals(CurveConstants.COMMON_KEYS[0], kid(page.rootGroup, 0).getLayoutParams().key);
        assertEquals(CurveConstants.COMMON_KEYS[1], kid(page.rootGroup, 1).getLayoutParams().key);
        // The cursor sits three levels down, as the first child of the main layer's first child.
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
        // mainChart is the main layer's first element and starts with the shared defaultIndexIds
        // array itself, which the test compares by identity.
        assertSame(page.mainChart, main.getElements().get(0));
        assertSame(DpKlinePage.defaultIndexIds, page.mainChart.getIndexIds());
        // The cursor is the second child of the main layer's third child, and its first element is
        // the page's historyTextView.
        CursorLayer cursor = (CursorLayer) kid(kid(main, 2), 1);
        assertSame(page.historyTextView, cursor.getElements().get(0));
        assertEquals(hexin.getString(R.string.history_text), page.historyTextView.getText());

        // Each onForeground checks the current stock again: an XSB stock hides the history text,
        // and a Shanghai stock shows it again.
        page.setStockInfo(new StockInfo("a", "600000", StockUtil.MARKET_XSB));
        page.onForeground();
        assertFalse(page.historyTextView.isVisible());
        page.setStockInfo(new StockInfo("b", "600001", StockUtil.MARKET_SH));
        page.onForeground();
        assertTrue(page.historyTextView.isVisible());
    }

    @Test
    public void dpKlinePageIndexLinesFollowTheMarket() {
        // setStockInfo alone picks the index lines, without onForeground. With mIndexType 1, a
        // Shanghai index and an XSB index both get stockIndexIds while xsb_static_zhishu is off.
        DpKlinePage page = new DpKlinePage(hexin);
        page.mIndexType = 1;
        page.setStockInfo(new StockInfo("sh", "1A0001", StockUtil.MARKET_SH_INDEX));
        assertSame(DpKlinePage.stockIndexIds, page.mainChart.getIndexIds());
        page.setStockInfo(new StockInfo("x", "899001", StockUtil.MARKET_XSB_INDEX));
        assertSame(DpKlinePage.stockIndexIds, page.mainChart.getIndexIds());
        // With the switch on, refreshIndexLines evaluates the same XSB index again and now gives
        // staticIndexIds. A plain stock then falls back to defaultIndexIds, and with mIndexType 0
        // even an index does.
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
        // The sw600dp qualifier gives Robolectric a screen at least 600dp wide. Both K-line pages
        // then hold three layers, weighted from LAYER_WEIGHTS_BIG and BIG_SCREEN_WEIGHTS.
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
        assertEquals(2, kids(main).size());
        // In the old style the main layer's first child holds five elements; the new_land_style
        // check at the end shrinks it to one.
        assertEquals(5, kids(kid(main, 0)).size());
        // getElements is a list apart from getChildren: main has two children, yet its element at
        // index 2 is a CurveImage.
        assertTrue(main.getElements().get(2) instanceof CurveImage);
        MetalCursorLayer cursor = (MetalCursorLayer) kid(main, 1);
        // The cursor's time axis matches getTimeAxis(0) by content, and its third element shows
        // one decimal.
        assertArrayEquals(CurveConstants.getTimeAxis(0), (int[]) cursor.get("timeAxis"));
        assertEquals(1, cursor.getElements().get(2).get("decimals"));
        LineLayer line = (LineLayer) kid(kid(page.mRootGroup, 1), 1);
        assertEquals(CurveConstants.DIMENS[6] + CurveConstants.DIMENS[33], line.getLayoutParams().bottomMargin);

        Map<Integer, String> holding = new HashMap<>();
        holding.put(2102, "600000");
        TradeServer.setHoldings(List.of(holding));
        // Keeping this object lets the XSB case show that refreshChiCang changed nothing: the
        // holdings stay the same instance.
        StuffTableStruct before = ChiCangManager.getHoldings();
        page.setStockInfo(new StockInfo("x", "830001", StockUtil.MARKET_XSB));
        page.refreshChiCang();
        idle();
        assertSame(before, ChiCangManager.getHoldings());
        // For a Shanghai stock the refresh reloads the holdings from the TradeServer: one row,
        // whose column 2102 reads 600000.
        page.setStockInfo(new StockInfo("s", "600000", StockUtil.MARKET_SH));
        page.refreshChiCang();
        idle();
        assertEquals(1, ChiCangManager.getHoldings().getRow());
        assertEquals("600000", ChiCangManager.getHoldings().getData(2102)[0]);

        setSwitch("new_land_style", 1);
        assertEquals(1, kids(kid(kid(new FenshiHorizontalPage(hexin).mRootGroup, 0), 0)).size());
    }

    @Test
    public void klineHorizontalPage() {
        KlineHorizontalPage page = new KlineHorizontalPage(hexin);
        CurvePrimaryLayer pri = (CurvePrimaryLayer) kid(page.rootLayout, 0);
        CurveSecondaryLayer sec = (CurveSecondaryLayer) kid(page.rootLayout, 1);
        assertEquals(65, pri.getLayoutParams().weight);
        assertEquals(35, sec.getLayoutParams().weight);
        assertSame(page, sec.getHost());
        // Old style: the header (arrows, indicator, scroll bar), the K-line indicator, the cursor.
        assertEquals(3, pri.getChildren().size());
        assertEquals(5, kids(kid(pri, 0)).size());
        assertTrue(pri.getElements().contains(kid(kid(pri, 0), 2)));
        CursorLayer cursor = (CursorLayer) kid(pri, 2);
        assertEquals(30, cursor.get("tipSize"));
        // The cursor's parent is the primary layer, and its cursor callback leads back to the same
        // cursor object.
        assertSame(pri, cursor.getParent());
        assertSame(cursor, cursor.getCursorCallback().getCursor());
        assertEquals(2, sec.getChildren().size());

        setSwitch("new_land_style", 1);
        // With new_land_style the primary layer drops to two children. The secondary layer, which
        // has two children in the old style, gains a CurveTextView as its third.
        KlineHorizontalPage landStyle = new KlineHorizontalPage(hexin);
        assertEquals(2, kids(kid(landStyle.rootLayout, 0)).size());
        assertTrue(kid(kid(landStyle.rootLayout, 1), 2) instanceof CurveTextView);
    }

    @Test
    public void klinePage() {
        // Unlike on DpKlinePage, the history label is the cursor's second element. The legend uses
        // the shared legendIds array with a top padding of 16.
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

        // Counting the tracked events first shows the effect of each onForeground. A stock in
        // market 129, which is not one of StockUtil's ids, adds exactly one event and shows the
        // label; an XSB stock adds none and hides it.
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
    public void klinePageInTheForegroundSendsTheRequestsAddedForIt() {
        KlinePage page = new KlinePage(hexin);
        CurvePrimaryLayer pri = (CurvePrimaryLayer) kid(page.rootLayout, 0);
        CurveSecondaryLayer sec = (CurveSecondaryLayer) kid(page.rootLayout, 1);
        // Points are seeded by code, by a tech id matching the requests (1 and 2) and by period 6.
        // Day 3, for example, gives time 20261203, with value 13 for tech 1 and 300 for tech 2.
        QuoteServer server = QuoteServer.getInstance();
        for (int day = 1; day <= 3; day++) {
            server.putPoint("600200", 1, 6, 20261200 + day, 10 + day);
            server.putPoint("600200", 2, 6, 20261200 + day, 100 * day);
        }
        page.curveControl.addRequest(page.getPageKey(), request("600200", 9101, 1, pri));
        page.curveControl.addRequest(page.getPageKey(), request("600200", 9102, 2, sec));
        // onForeground sends the two requests added under the page key, so the server's received
        // count grows by exactly 2.
        int sent = server.getReceived().size();
        page.onForeground();
        idle();
        assertEquals(sent + 2, server.getReceived().size());
        // The replies reach the layers named in the requests: the primary layer gets the three
        // dates in order, and the secondary layer's third value is day 3's 300.
        assertArrayEquals(new long[] {20261201, 20261202, 20261203}, pri.getDataModel().getTimes());
        assertEquals(300, sec.getDataModel().getValues()[2][0], 0);
    }

    private static RequestStruct request(String code, int vid, int techId, TechView layer) {
        // The fourth argument is true only for tech id 1, the request aimed at the primary layer
        // in these tests; period 6 matches the seeded points.
        RequestStruct request = new RequestStruct(2201, vid, techId, techId == 1, layer);
        request.setStockCode(code);
        request.setPeriod(6);
        return request;
    }

    /** Over a K-line page fed with two bars, the history panel fetches the bar at its cursor. */
    @Test
    public void historyPanelFetchesTheIntradayPointsOfTheBarAtTheCursor() {
        KlinePage kline = new KlinePage(hexin);
        CurvePrimaryLayer bars = (CurvePrimaryLayer) kid(kline.rootLayout, 0);
        QuoteServer server = QuoteServer.getInstance();
        // Each of the two bars is valued by its date. Three period 1 points per bar sit at
        // date*10000 + 930 + minute, valued date % 100 + minute. For 20261216 at minute 0 that
        // gives time 202612160930 and value 16.
        for (long date = 20261215; date <= 20261216; date++) {
            server.putPoint("600300", 1, 6, date, date);
            server.putPoint("600300", 2, 6, date, date);
            for (int minute = 0; minute < 3; minute++) {
                server.putPoint("600300", 1, 1, date * 10000 + 930 + minute, date % 100 + minute);
            }
        }
        server.setTimeAxis("600300", 3);
        kline.curveControl.addRequest(kline.getPageKey(), request("600300", 9201, 1, bars));
        kline.curveControl.addRequest(kline.getPageKey(), request("600300", 9202, 2, (CurveSecondaryLayer) kid(kline.rootLayout, 1)));
        kline.onForeground();
        idle();
        // The panel is inflated without attaching, then added to the activity's queue_scroller so
        // that it sits in a live view tree.
        ViewScroller scroller = hexin.findViewById(R.id.queue_scroller);
        HistoryFenshiRoot root = (HistoryFenshiRoot) LayoutInflater.from(hexin).inflate(R.layout.history_fenshi, scroller, false);
        scroller.addView(root);
        HistoryFenshiContainer panel = (HistoryFenshiContainer) root.getChildAt(0);
        // The panel reads bars through a KlineGraph over the fed primary layer, and position 0 is
        // the first bar, 20261215.
        panel.setKlineGraph(new KlineGraph(bars, new CurveData(bars)));
        panel.setDataPos(0);

        // A down then up touch on afterText makes a click, which moves to the next bar. The fenshi
        // layer then holds 20261216's points, the first valued 16 + 0 = 16.
        panel.afterText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        panel.afterText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        CurveTechLayer fenshi = (CurveTechLayer) kid(panel.fenshiPage.rootGroup, 0);
        assertArrayEquals(new long[] {202612160930L, 202612160931L, 202612160932L}, fenshi.getDataModel().getTimes());
        assertEquals(16, fenshi.getDataModel().getValues()[0][0], 0);

        // Back at position 0, onForeground fetches the first bar's points. idleFor advances the
        // looper clock by 500 ms and also runs tasks delayed up to then. The third point is 0932
        // on 20261215, valued 15 + 2 = 17.
        panel.setDataPos(0);
        panel.onForeground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(202612150932L, fenshi.getDataModel().getTimes()[2]);
        assertEquals(17, fenshi.getDataModel().getValues()[2][0], 0);
    }

    @Test
    public void historyLabelOnlyWhenSupported() {
        // With kline_history off, neither K-line page creates its history label, and onForeground
        // with a Shanghai stock still completes with the label null.
        setSwitch("kline_history", 0);
        KlinePage page = new KlinePage(hexin);
        assertNull(page.historyLabel);
        page.setStockInfo(new StockInfo("s", "600000", StockUtil.MARKET_SH));
        page.onForeground();
        assertNull(new DpKlinePage(hexin).historyTextView);
    }

    @Test
    public void metalFenshiHorizontalPage() {
        // This page has a single layer, weighted 90. Its cursor sits in that layer's second child
        // and lists four elements while holding only one child.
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
