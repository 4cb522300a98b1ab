/*
 * Drives the CurveCtrl singleton inside a Robolectric-launched Hexin activity and checks where
 * each action ends up: a started activity, a page, or a dialog fragment, read back through
 * MiddlewareProxy's current page and its params. Each test starts from a new controller and the
 * app's shared UserInfo, whose temp and passport values choose the branch onTechClick takes. The
 * pay test points the app at a local PayConfigServer through shared preferences. Its replies
 * arrive asynchronously, so the test polls the main looper until the expected page or fragment
 * shows up, and the server is stopped after the test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evtanix.android.component.TejiBuyDescriptionDialog;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * CurveCtrl's actions in the running app: a tech click and the stock-picking pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CurveCtrlActionsTest {

    Hexin hexin;
    CurveCtrl ctrl;
    UserInfo user;
    /**
     * Set only by the pay test; the after-method stops it only when it is non-null, so the other
     * tests run without a server.
     */
    PayConfigServer payServer;

    @Before
    public void launch() {
        // Clearing the shared instance before setup keeps getInstance from handing back a
        // controller left from an earlier test.
        CurveCtrl.instance = null;
        hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        ctrl = CurveCtrl.getInstance();
        // The tests change this object to steer onTechClick between the login path, the page path
        // and the pay path.
        user = MiddlewareProxy.getUserInfo();
    }

    @After
    public void stopServer() {
        if (payServer != null) {
            payServer.stop();
        }
    }

    /**
     * Polls for up to 10000 ms in 20 ms steps and runs queued main-looper tasks each time, so
     * replies posted later get delivered; on timeout it returns without failing and leaves the
     * caller's assert to report it.
     */
    void waitForPage(int pageId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (MiddlewareProxy.getCurrentPageId() != pageId && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void techClickTakesLoginTipOrLoginPagePath() {
        // Before setTemp(false), a click with no stock starts the login activity and opens no
        // page, so the current page id stays -1.
        ctrl.onTechClick(7030, null);
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(hexin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, MiddlewareProxy.getCurrentPageId());

        // Once the user is no longer temp, 7030 with a stock opens page 2780 with the tech id as
        // its param and records the last tab with the stock's code.
        user.setTemp(false);
        StockInfo stock = new StockInfo("A", "600000");
        ctrl.onTechClick(7030, stock);
        assertEquals(2780, MiddlewareProxy.getCurrentPageId());
        assertEquals(7030, MiddlewareProxy.getCurrentPage().getParams().getValue());
        assertEquals("mar_all_207_fenshi_bbd", NaviManager.getLastTab().getKey());
        assertEquals("600000", NaviManager.getLastTab().getStockCode());

        // 7006 shows its tip and, as it has a cover guide, marks it and opens page 2780.
        MiddlewareProxy.executorAction(new PageAction(1, 2201));
        ctrl.onTechClick(7006, stock);
        assertEquals(2780, MiddlewareProxy.getCurrentPageId());
        assertTrue(hexin.getSharedPreferences("sp_show_curvecover_forguide", Context.MODE_PRIVATE)
                .getBoolean("sp_key_curvecover_tech7006", false));

        // No passport: the login frame page with the config index.
        ctrl.onTechClick(101, stock);
        // No passport is set in this test, unlike the pay test, which sets one to get past the
        // login frame path.
        assertEquals(1721, MiddlewareProxy.getCurrentPageId());
        assertEquals(4, MiddlewareProxy.getCurrentPage().getParams().getValue());
        assertTrue(NaviManager.getTrackedEvents().contains("zhedang.101"));
    }

    @Test
    public void purchaseConfigReplyOpensThePayPages() throws Exception {
        payServer = new PayConfigServer();
        // Offers are stored by config index: 13 carries the SMS description the tech page shows,
        // and 0 carries a plan.
        payServer.putOffer(13, TejiBuyDescriptionDialog.TWOSENDSMS, "Tech", "Pay by SMS");
        payServer.putOffer(0, TejiBuyDescriptionDialog.ONESENDSMS, "Plan", "Buy the plan");
        // Storing the server's URL under the pay-config key points the app's config requests at
        // the local server, so start() has to run before the click.
        hexin.getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ConfigManager.KEY_PAY_CONFIG_URL, payServer.start()).commit();
        user.setTemp(false);
        user.setPassport("passport");

        ctrl.onTechClick(7133, null);
        // The config reply comes asynchronously, so the page is awaited rather than asserted right
        // after the click.
        waitForPage(1719);
        assertEquals(1719, MiddlewareProxy.getCurrentPageId());
        Object data = MiddlewareProxy.getCurrentPage().getParams().getValue();
        // The page param is a HashMap, and its dataIDS[1] entry holds the description given for
        // index 13, which shows that 7133 led to that offer.
        assertEquals("Pay by SMS", ((java.util.HashMap<?, ?>) data).get(TejiBuyDescriptionDialog.dataIDS[1]));
        assertTrue(NaviManager.getTrackedEvents().contains("zhedang.kxian_zlmm"));

        // Index 0 offers a plan: its description opens as a dialog, no page.
        ctrl.onTechClick(7200, null);
        // Same polling as waitForPage, but it waits for a fragment tagged "dialog". The page id
        // stays 1719 afterwards, which shows the plan offer opened no page.
        long end = System.currentTimeMillis() + 10000;
        while (hexin.getFragmentManager().findFragmentByTag("dialog") == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(hexin.getFragmentManager().findFragmentByTag("dialog"));
        assertEquals(1719, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void xuanguAndCfxfPagesOpen() {
        // Tech 7137 gives a two-element array: the URL formatted with "kdj" and a title that
        // starts with "KDJ".
        ctrl.openXuanguPage(7137);
        assertEquals(2400, MiddlewareProxy.getCurrentPageId());
        String[] urlAndTitle = (String[]) MiddlewareProxy.getCurrentPage().getParams().getValue();
        assertArrayEquals(new String[]{hexin.getString(com.evtanix.plat.android.R.string.xuangu_tech_url, "kdj"),
                "KDJ" + hexin.getString(com.evtanix.plat.android.R.string.xugu_page_title)}, urlAndTitle);

        // The URL carries "3" and "20" for the arguments 1 and 2, so the values are derived from
        // them rather than passed through unchanged.
        ctrl.goCfxfPage(1, 2);
        assertEquals(2804, MiddlewareProxy.getCurrentPageId());
        BrowserEntity entity = (BrowserEntity) MiddlewareProxy.getCurrentPage().getParams().getValue();
        assertEquals(hexin.getString(com.evtanix.plat.android.R.string.cfxf_xuangu_url, "3", "20"), entity.url);

        // A date index without a date opens nothing.
        MiddlewareProxy.executorAction(new PageAction(1, 2201));
        ctrl.goCfxfPage(9, 0);
        assertEquals(2201, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void requestStockInfoLooksUpTheMarket() {
        StockInfo stock = new StockInfo("B", "000001");
        // A stock without a market gets one filled in from its code; "000001" gets MARKET_SZ. With
        // the flag true, the request goes to frame 2225 with the stock as its param.
        ctrl.requestStockInfo(stock, true);
        assertEquals(StockUtil.MARKET_SZ, stock.mMarket);
        assertEquals(2225, MiddlewareProxy.getCurrentPage().getFrameId());
        StockInfo sent = (StockInfo) MiddlewareProxy.getCurrentPage().getParams().getValue();
        assertEquals("000001", sent.mStockCode);

        // With the market already set and the flag false, the request goes to frame 2210.
        ctrl.requestStockInfo(new StockInfo("C", "600000", StockUtil.MARKET_SH), false);
        assertEquals(2210, MiddlewareProxy.getCurrentPage().getFrameId());

        // No market known for the code: no request.
        ctrl.requestStockInfo(new StockInfo("D", "HK0700"), false);
        // The frame id is still 2210 from the previous call, which shows that no new request
        // replaced it.
        assertEquals(2210, MiddlewareProxy.getCurrentPage().getFrameId());
    }
}
