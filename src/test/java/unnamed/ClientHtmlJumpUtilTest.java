/*
 * Robolectric tests of in-app link parsing and the page jumps of ClientHtmlJumpUtil, each run in a
 * freshly launched Hexin. Links take the form "client.html?" followed by key=value pairs joined by
 * "^". The helpers set the login state, write function switches to FunctionManager.PREFS and run a
 * link that must return true. They also read the next activity started and check the current page
 * id before returning its param value. Most tests follow a link, change the login or runtime
 * flags, then follow it again to show how the target page changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.LoginAndRegisterActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page jumps of in-app links, run in the app (Hexin launched). */
@RunWith(RobolectricTestRunner.class)
public class ClientHtmlJumpUtilTest {

    private static final String LOGIN = LoginAndRegisterActivity.class.getName();
    private Hexin hexin;

    @Before
    public void launch() {
        hexin = Robolectric.buildActivity(Hexin.class).setup().get();
    }

    private void login(String sid) {
        // A non-temporary user with a sid counts as logged in for these jumps, and the sid appears
        // as _ssid in ssidPageAndStockCodePage.
        MiddlewareProxy.getUserInfo().setTemp(false);
        MiddlewareProxy.getUserInfo().setSid(sid);
    }

    private void function(String name, int value) {
        // commit writes synchronously, so the switch is already readable by the next jump.
        hexin.getSharedPreferences(FunctionManager.PREFS, 0).edit().putInt(name, value).commit();
    }

    private PageInfo jump(String url) {
        // A link that jumpByUrl rejects fails the test here instead of returning a stale page.
        assertTrue(ClientHtmlJumpUtil.jumpByUrl(url, null, null));
        return MiddlewareProxy.getCurrentPage();
    }

    private String started() {
        Intent intent = shadowOf(hexin).getNextStartedActivity();
        // The result is null when no activity was started, so a test can check that a link started
        // nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Object value(int pageId) {
        assertEquals(pageId, MiddlewareProxy.getCurrentPageId());
        return MiddlewareProxy.getCurrentPage().getParams().getValue();
    }

    @Test
    public void fromUriFillsParamsAndExtras() {
        // The url value keeps its own "?" and "=", namelist is percent-decoded and codelist is
        // split at commas. pagetop=1 and mode=forcenew set their flags, an unknown key such as foo
        // goes to the extra params, and the second argument becomes the source.
        PageJumpParams p = PageJumpParams.fromUri("client.html?action=jump^webid=2804^url=http://h/p?a=1"
                + "^namelist=%E4%B8%AD,B^codelist=1,2^tabid=7^pagetop=1^mode=forcenew^foo=bar", "src");
        assertEquals("2804", p.webId);
        assertEquals("http://h/p?a=1", p.url);
        assertEquals("中", p.nameList.get(0));
        assertEquals(2, p.codeList.size());
        assertEquals("7", p.tabId);
        assertTrue(p.pageTop && p.isForceNew);
        assertEquals("bar", p.getExtraParams().get("foo"));
        assertEquals("src", p.source);
        // foo already makes one extra and the total is three, so only two of these three strings
        // are added.
        p.addParams(new String[] {"k=v", "bad", "e="});
        assertEquals(3, p.getExtraParams().size());
        // An empty link gives null, pagename=cjtj becomes webid 2205, and pagename=news with
        // island=1 keeps "news" as the webid.
        assertNull(PageJumpParams.fromUri("", null));
        assertEquals("2205", PageJumpParams.fromUri("client.html?pagename=cjtj", null).webId);
        assertEquals("news", PageJumpParams.fromUri("client.html?pagename=news^island=1", null).webId);
        // A bad escape such as %ZZ does not stop parsing: the webid and the name "A" before it
        // survive.
        p = PageJumpParams.fromUri("client.html?webid=1^title=%ZZ^namelist=A,%ZZ", null);
        assertEquals("1", p.webId);
        assertEquals("A", p.nameList.get(0));
    }

    @Test
    public void clientHtmlReaders() {
        String url = "client.html?action=jump^webid=2804^pagenaviid=3100^url=http://h^forumid=9";
        assertEquals("2804", ClientHtmlJumpUtil.getWebIdFromUrl(url));
        assertEquals("2804", ClientHtmlJumpUtil.getWebIdFromString(url));
        Map<String, Integer> ids = ClientHtmlJumpUtil.parsePageParams(url);
        assertEquals(3100, (int) ids.get("pagenaviid"));
        assertEquals(2804, (int) ids.get("webid"));
        assertEquals("http://h", ClientHtmlJumpUtil.getUrlParam(url));
        // The replace turns the key into "forum", which getForumId still reads as "9".
        assertEquals("9", ClientHtmlJumpUtil.getForumId(url.replace("forumid", "forum")));
        assertEquals("2804", ClientHtmlJumpUtil.getWebIdOrDefault(url, "d"));
        // getWebIdOrDefault falls back when there is no webid. A page.html link gives no webid, a
        // non-numeric value parses to 0, and an unknown page name comes back unchanged.
        assertEquals("d", ClientHtmlJumpUtil.getWebIdOrDefault("x^y", "d"));
        assertNull(ClientHtmlJumpUtil.getWebIdFromUrl("page.html?webid=1"));
        assertEquals(0, (int) ClientHtmlJumpUtil.parseIntParam("webid", "webid=abc"));
        assertEquals("2018", ClientHtmlJumpUtil.mapPageNameToId("login"));
        assertEquals("other", ClientHtmlJumpUtil.mapPageNameToId("other"));
    }

    @Test
    public void webidLinkOpensStockPageAndBuildsStockUi() {
        // webid 2205 with a stock code runs a StockAction whose StockInfo holds 600000 and techId
        // 7136.
        PageInfo page = jump("client.html?action=jump^webid=2205^stockcode=600000^marketid=17");
        assertTrue(MiddlewareProxy.getUiManager().getExecutedActions().get(0) instanceof StockAction);
        StockInfo stock = (StockInfo) value(2205);
        assertEquals("600000", stock.mStockCode);
        assertEquals(7136, stock.techId);
        assertTrue(((StockUiManager) MiddlewareProxy.getUiManager()).isSupportPage(2205));
        // An empty link and an unknown action both return false and run no action, so the count
        // stays 1.
        assertFalse(ClientHtmlJumpUtil.jumpByUrl("", null, null));
        assertFalse(ClientHtmlJumpUtil.jumpByUrl("client.html?action=nothing", null, null));
        assertEquals(1, MiddlewareProxy.getUiManager().getExecutedActions().size());
    }

    @Test
    public void defaultStockOnlyForTradeAndQuotePages() {
        // The trade page gets the default stock, 2715 gets no params, and tech=7 sets techId 7 on
        // page 2216.
        StockInfo stock = (StockInfo) value(jump("client.html?webid=" + PageIdProvider.getTradePageId()).getPageId());
        assertEquals(ClientHtmlJumpUtil.DEFAULT_STOCK_CODE, stock.mStockCode);
        assertEquals(ClientHtmlJumpUtil.DEFAULT_STOCK_NAME, stock.mStockName);
        assertNull(jump("client.html?webid=2715").getParams());
        assertEquals(2216, jump("client.html?webid=2216^tech=7").getPageId());
        assertEquals(7, ((StockInfo) value(2216)).techId);
    }

    @Test
    public void jumpInNaviPageAddsTabAndSdkNamesGoToSdk() {
        // Starting from the home page, the navi page 2715 opens and its codelist reaches the title
        // label list.
        MiddlewareProxy.executorAction(new PageAction(1, PageIdProvider.getHomePageId()));
        jump("client.html?webid=2715^namelist=A^codelist=1");
        assertEquals(2715, MiddlewareProxy.getCurrentPageId());
        assertTrue(NaviManager.isNaviPage(2715));
        assertEquals("1", MiddlewareProxy.getTitleLabelListStruct().getCodeList().get(0));
        String sdk = "client.html?pagename=news^island=1";
        // A pagename=news link with island=1 opens SDK_PAGE_ID with the whole link as its value.
        assertEquals(sdk, value(jump(sdk).getPageId()));
        assertEquals(StockJumpManager.SDK_PAGE_ID, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void actionLinksAndHqLogin() {
        // Without login gotohdbxg starts the login activity; after login gotoldbxg opens 2255 and
        // stores 1291 under dbxg_page_id in _sp_hexin_table.
        assertEquals(2715, jump("client.html?action=gotostockpool").getPageId());
        assertEquals(2785, jump("client.html?action=gotoznxg").getPageId());
        jump("client.html?action=gotohdbxg");
        assertEquals(LOGIN, started());
        login("s");
        jump("client.html?action=gotoldbxg");
        assertEquals(2255, MiddlewareProxy.getCurrentPageId());
        assertEquals(1291, hexin.getSharedPreferences("_sp_hexin_table", 0).getInt("dbxg_page_id", 0));
        // For a temporary user, isNeedHqLogin=1 queues a FunctionAction carrying the link as the
        // fourth action and leaves page 2255 current.
        MiddlewareProxy.getUserInfo().setTemp(true);
        String hq = "client.html?webid=2205^isNeedHqLogin=1";
        ClientHtmlJumpUtil.jumpByUrl(hq, null, null);
        List<BaseAction> done = MiddlewareProxy.getUiManager().getExecutedActions();
        assertEquals(hq, ((FunctionAction) done.get(3)).getUrl());
        assertEquals(2255, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void browserPageNeedsLoginFirst() {
        String url = "client.html?webid=2804^url=http://h/p^hidenavbar=1^pagetop=1^needloginfirst=1";
        // needloginfirst without login starts the login activity and keeps a pending action for
        // page 2804 in the runtime data manager.
        ClientHtmlJumpUtil.jumpByUrl(url, null, null);
        assertEquals(LOGIN, started());
        assertEquals(2804, MiddlewareProxy.getmRuntimeDataManager().getActions().get(0).getPageId());
        login("s");
        // After login the same link opens 2804 with a BrowserEntity holding the url and
        // hidenavbar, and the first action carries pagetop.
        jump(url);
        BrowserEntity entity = (BrowserEntity) value(2804);
        assertTrue(entity.hideNavBar && ((PageAction) MiddlewareProxy.getUiManager().getExecutedActions()
                .get(0)).isPageTop());
        assertEquals("http://h/p", entity.url);
    }

    @Test
    public void loginFirstPageForTemporaryAndLoggedInUser() {
        // For a temporary user the link opens 2602 with a FrameAction for frame 3100. Once logged
        // in, it opens 2900 in frame 3100.
        String url = "client.html?webid=2900^needloginfirst=1^pagenaviid=3100";
        jump(url);
        assertEquals(2602, MiddlewareProxy.getCurrentPageId());
        FrameAction frame = (FrameAction) value(2602);
        assertEquals(3100, frame.getFrameId());
        login("s");
        assertEquals(3100, jump(url).getFrameId());
        assertEquals(2900, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void ssidPageAndStockCodePage() {
        // Page 2620 needs login. After login it opens 2804 with the sid appended, "&_ssid=s1",
        // because the url already has a query.
        ClientHtmlJumpUtil.jumpByUrl("client.html?webid=2620^url=http://h/p?a=1", null, null);
        assertEquals(LOGIN, started());
        login("s1");
        jump("client.html?webid=2620^url=http://h/p?a=1");
        assertEquals("http://h/p?a=1&_ssid=s1", value(2804));
        // tabid 12 becomes the extra postid "12", while a non-numeric tabid only sets the post
        // flag.
        jump("client.html?webid=2732^stockcode=600000^tabid=12");
        assertEquals("12", ((StockInfo) value(2732)).getExtraParams().get("postid"));
        jump("client.html?webid=2732^stockcode=600000^tabid=x");
        assertTrue(MiddlewareProxy.getmRuntimeDataManager().isPostFlag());
    }

    @Test
    public void feedbackPageInLoginActivity() {
        // Given a LoginAndRegisterActivity, feedback page 1726 sets its title to "bug". With none,
        // page 1726 opens with "bug" as its value.
        LoginAndRegisterActivity login = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        PageJumpParams p = PageJumpParams.fromUri("client.html?webid=1726^cate=bug", null);
        assertTrue(ClientHtmlJumpUtil.jumpToPage(p, null, login));
        assertEquals("bug", login.getTitle());
        ClientHtmlJumpUtil.jumpToPage(p, null, null);
        assertEquals("bug", value(1726));
    }

    @Test
    public void oldNewStockPages() {
        // With wt_use_xgsg_new at 1, 2633 opens 2602 framing page 3849. With the runtime flag set,
        // 2664 opens 3058, and once logged in, 2635 goes to 3849.
        function("wt_use_xgsg_new", 1);
        jump("client.html?webid=2633");
        FrameAction frame = (FrameAction) value(2602);
        assertEquals(3849, frame.getPageId());
        MiddlewareProxy.getmRuntimeDataManager().setRuntimeFlag(true);
        jump("client.html?webid=2664");
        assertEquals(3058, MiddlewareProxy.getCurrentPageId());
        MiddlewareProxy.getmRuntimeDataManager().setLoggedInFlag(true);
        assertEquals(3849, jump("client.html?webid=2635").getPageId());
    }

    @Test
    public void newStockPages() {
        RuntimeDataManager runtime = MiddlewareProxy.getmRuntimeDataManager();
        // Without the switch, 2635 opens 2602 with 3005, and 2682 opens the stock home page with
        // 3948 and a pending action for 3949.
        jump("client.html?webid=2635");
        assertEquals(3005, value(2602));
        jump("client.html?webid=2682");
        assertEquals(3948, value(PageIdProvider.getStockHomePageId()));
        assertEquals(3949, runtime.getActions().get(0).getPageId());
        // With the runtime flag set, 2633 goes to 3849. Once logged in, 2635 ends on 3329 with the
        // value 3009, and 2682 with a stock code opens 3949 holding that stock.
        runtime.setRuntimeFlag(true);
        assertEquals(3849, jump("client.html?webid=2633").getPageId());
        runtime.setLoggedInFlag(true);
        assertEquals(3009, value(jump("client.html?webid=2635").getPageId()));
        assertEquals(3329, MiddlewareProxy.getCurrentPageId());
        jump("client.html?webid=2682^stockcode=600000");
        assertEquals("600000", ((StockInfo) MiddlewareProxy.getCurrentPage().getParams().getParam("stock")).mStockCode);
        assertEquals(3949, MiddlewareProxy.getCurrentPageId());
        // Logged in but with the runtime flag cleared, 2682 returns to the home page.
        runtime.setRuntimeFlag(false);
        login("s");
        assertEquals(PageIdProvider.getHomePageId(), jump("client.html?webid=2682").getPageId());
    }

    @Test
    public void newStockFrameAndUserChecks() {
        // With is_xgxz_tip_from_local at 10000 and the runtime flag set, 2633 opens 3021.
        function("is_xgxz_tip_from_local", 10000);
        MiddlewareProxy.getmRuntimeDataManager().setRuntimeFlag(true);
        jump("client.html?webid=2633");
        assertEquals(3021, MiddlewareProxy.getCurrentPageId());
        MiddlewareProxy.getmRuntimeDataManager().setRuntimeFlag(false);
        // jumpToNewStockFrame(true) opens 2602 with a PageAction for 3022, valued 3022 and not
        // added to the stack.
        ClientHtmlJumpUtil.jumpToNewStockFrame(true);
        PageAction frame = (PageAction) value(2602);
        assertEquals(3022, frame.getPageId());
        assertEquals(3022, frame.getParams().getValue());
        assertFalse(frame.isAddToStack());
        // Without login, ensureLoggedIn returns true and starts the login activity.
        assertTrue(ClientHtmlJumpUtil.ensureLoggedIn());
        assertEquals(LOGIN, started());
        SimpleActionParam params = new SimpleActionParam(5, 1);
        // executeWithUserCheck enters the home state, starts login and opens 4037 with an action
        // carrying the same params.
        ClientHtmlJumpUtil.executeWithUserCheck(params);
        assertTrue(MiddlewareProxy.getmRuntimeDataManager().isHomeState());
        assertEquals(LOGIN, started());
        assertEquals(params, ((BaseAction) value(4037)).getParams());
        login("s");
        assertFalse(ClientHtmlJumpUtil.ensureLoggedIn());
        // Even when logged in, ensureLoggedIn returns true again once the application requires
        // login.
        HexinApplication.getInstance().setLoginRequired(true);
        assertTrue(ClientHtmlJumpUtil.ensureLoggedIn());
    }

    @Test
    public void browserPageOpensUrlOrJumpLink() {
        // openBrowserPage opens 2804 with the title and the push-ad flag; a blank url is refused,
        // and a client.html url is followed as a link instead of loaded.
        assertTrue(ClientHtmlJumpUtil.openBrowserPage("http://h/p", "T", 2804, "H", true));
        BrowserEntity entity = (BrowserEntity) value(2804);
        assertEquals("T", entity.title);
        assertTrue(entity.isPushAdUrl);
        assertFalse(ClientHtmlJumpUtil.openUrlInPage(" ", "T", 2998));
        assertTrue(ClientHtmlJumpUtil.openUrlInPage("client.html?webid=2715", "T", 2804));
        assertEquals(2715, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void protocolModels() {
        PageJumpParams p = new PageJumpParams();
        // Type 30 starts an ACTION_VIEW intent for the url.
        p.jumpType = "30";
        p.url = "http://h/p";
        ClientHtmlJumpUtil.jumpByProtocolModel(p);
        Intent view = shadowOf(hexin).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://h/p", view.getDataString());
        // Type 40 starts the class named by postId inside the package named by islandName, and an
        // unknown class falls back to Hexin.
        p.jumpType = "40";
        p.islandName = hexin.getPackageName();
        p.postId = LOGIN;
        ClientHtmlJumpUtil.jumpByProtocolModel(p);
        assertEquals(LOGIN, started());
        p.postId = "none.Missing";
        ClientHtmlJumpUtil.jumpByProtocolModel(p);
        assertEquals(Hexin.class.getName(), started());
        // Neither an unknown package nor type 99 starts anything.
        p.islandName = "none.pkg";
        ClientHtmlJumpUtil.jumpByProtocolModel(p);
        p.jumpType = "99";
        ClientHtmlJumpUtil.jumpByProtocolModel(p);
        assertNull(started());
        // Type 10 jumps by webId.
        p.jumpType = "10";
        p.webId = "2715";
        ClientHtmlJumpUtil.jumpByProtocolModel(p);
        assertEquals(2715, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void xgqStockLink() throws Exception {
        String json = "{\"params\":{\"stock_code\":\"600000\"}}";
        // The xinda_xgq query value is URL-encoded JSON whose params.stock_code fills the stock
        // name of page 2205; a missing key or bad JSON returns false.
        assertTrue(ClientHtmlJumpUtil.jumpToXgqStock("a?xinda_xgq=" + URLEncoder.encode(json, "utf-8")));
        StockInfo stock = (StockInfo) value(2205);
        assertEquals("600000", stock.mStockName);
        assertFalse(ClientHtmlJumpUtil.jumpToXgqStock("a?x=1"));
        assertFalse(ClientHtmlJumpUtil.jumpToXgqStock("xinda_xgq={bad"));
    }
}
