/*
 * Exercises CurveCtrl's page registry, request sending, event dispatch and ex-rights handling
 * against the in-process QuoteServer, with small doubles for the chart and tech views. A ChartView
 * registers in its constructor and gets a page key back, and every later controller call passes
 * that key; unknown keys give -1 or false. Requests are added per page and sent with
 * notifyRequestSend. Replies reach views through the main looper, so tests call idle() before
 * checking what a view received. Setup clears the controller instance and resets CurveManager, so
 * each test starts without leftover requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * CurveCtrl in the running app: the app's CurveSurfaceView comes from the chart pages'
 * branch, so a small view here registers with CurveCtrl as that view does.
 */
@RunWith(RobolectricTestRunner.class)
public class CurveCtrlTest {

    /**
     * Period values passed both to server points and to requests; the tests use them only so that
     * data and requests match.
     */
    static final int DAY = 6;
    static final int WEEK = 7;

    /** A chart view: it registers with the controller when created. */
    static class ChartView implements CurveView {
        /**
         * Page key from notifyCurveCtrlInitComplete; every controller call in the tests passes it.
         */
        String key;
        /**
         * True when registration created a new page; false when the same view registers again.
         */
        boolean isNew;
        /**
         * Counts notifyDraw calls, so tests can see which dispatches and showPage calls asked for
         * a redraw.
         */
        int draws;
        int cfqChanges;

        /**
         * The tests read key right after construction, so the controller's init callback runs
         * inside registerCurve.
         */
        ChartView(CurveControl control) {
            control.registerCurve(this);
        }

        @Override
        public void notifyCurveCtrlInitComplete(String key, CurveControl control, boolean isNewPage) {
            this.key = key;
            isNew = isNewPage;
        }

        @Override
        public void notifyDraw() {
            draws++;
        }

        @Override
        public void notifyCFQChanage() {
            cfqChanges++;
        }
    }

    /** A sub-chart tech view. */
    static class Tech implements TechView {
        /**
         * Last delivered packet; tests reset it to null to find out whether a later send delivered
         * anything.
         */
        DataPacket packet;
        Set<Integer> keySet;
        HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap;

        @Override
        public void notifyDataReceived(DataPacket packet) {
            this.packet = packet;
        }

        @Override
        public void setKeySet(Set<Integer> keySet) {
            this.keySet = keySet;
        }

        @Override
        public void setTechIndexMap(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> map) {
            techIndexMap = map;
        }
    }

    /**
     * Records every event id it is called with; getEventId reports the id it was built with.
     */
    static class Listener implements DataListener {
        final int eventId;
        final ArrayList<Integer> heard = new ArrayList<>();

        Listener(int eventId) {
            this.eventId = eventId;
        }

        @Override
        public int getEventId() {
            return eventId;
        }

        @Override
        public void onDataEvent(int eventId, DataEvent event) {
            heard.add(eventId);
        }
    }

    CurveCtrl ctrl;
    QuoteServer server;
    ChartView view;

    @Before
    public void launch() {
        CurveCtrl.instance = null;
        Robolectric.buildActivity(Hexin.class).setup();
        ctrl = CurveCtrl.getInstance();
        server = QuoteServer.getInstance();
        // Resetting the manager drops requests left by earlier tests. The view is built last so
        // that it registers with the new controller.
        CurveManager.getInstance().reset();
        view = new ChartView(ctrl);
    }

    /**
     * Builds a request for one view id and tech id, with the stock code and period set as every
     * test needs.
     */
    static RequestStruct request(int pageId, int vid, int techId, boolean main, TechView techView,
                                 String code, int period) {
        RequestStruct struct = new RequestStruct(pageId, vid, techId, main, techView);
        struct.setStockCode(code);
        struct.setPeriod(period);
        return struct;
    }

    /**
     * Puts count points at times 1..count with values ten times the time, e.g. count 3 gives
     * (1,10), (2,20), (3,30).
     */
    void points(String code, int techId, int period, int count) {
        for (int i = 1; i <= count; i++) {
            server.putPoint(code, techId, period, i, 10 * i);
        }
    }

    /**
     * Runs the tasks queued on the main looper, which is where replies reach the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredViewsRequestsReachServerAndMatchingRepliesReachTechViews() {
        assertTrue(view.isNew);
        CurvePrimaryLayer main = new CurvePrimaryLayer();
        Tech sub = new Tech();
        points("600100", 1, DAY, 3);
        points("600100", 2, DAY, 3);
        // Both requests use page 2201 and the same stock; they differ in view id, tech id and the
        // main-chart flag.
        ctrl.addRequest(view.key, request(2201, 11, 1, true, main, "600100", DAY));
        ctrl.addRequest(view.key, request(2201, 12, 2, false, sub, "600100", DAY));
        int before = server.getReceived().size();

        // A successful send returns 0 and sends one request per added struct, here two; data only
        // lands after idle().
        assertEquals(0, ctrl.notifyRequestSend(view.key));
        assertEquals(before + 2, server.getReceived().size());
        idle();
        // Three points were put for each tech id, so each model dispatches 3, and the sub packet
        // carries tech id 2.
        assertEquals(3, main.getDataModel().getDispatchLength());
        assertEquals(3, sub.packet.getDataModel().getDispatchLength());
        assertEquals(2, sub.packet.getTechId());

        // The same view registers again: its page and key stay.
        String key = view.key;
        ctrl.registerCurve(view);
        assertFalse(view.isNew);
        assertEquals(key, view.key);

        // One more point for the sub chart only: the batch is blocked, no view gets it.
        CurveDataModel shown = main.getDataModel();
        // Clearing the packet lets the null check below show whether this send delivered anything.
        sub.packet = null;
        server.putPoint("600100", 2, DAY, 4, 40);
        ctrl.notifyRequestSend(view.key);
        idle();
        // The main layer still has the same model object, so it received nothing either.
        assertSame(shown, main.getDataModel());
        assertNull(sub.packet);
        // An unknown key gives -1.
        assertEquals(-1, ctrl.notifyRequestSend("no such page"));
    }

    @Test
    public void singlePacketNeedsFullTimeAxisButTechChangeArrivesAsBatch() {
        Tech tech = new Tech();
        points("600101", 3, 1, 3);
        server.setTimeAxis("600101", 4);
        ctrl.setRequest(view.key, request(2205, 21, 3, false, tech, "600101", 1));
        ctrl.notifyRequestSend(view.key);
        idle();
        // The server's time axis was set to 4 for this code and only 3 points exist, so the single
        // request's packet is held back.
        assertNull(tech.packet);

        // The fourth point fills the axis, and the packet then arrives with all 4 points.
        server.putPoint("600101", 3, 1, 4, 40);
        ctrl.notifyRequestSend(view.key);
        idle();
        assertEquals(4, tech.packet.getDataModel().getDispatchLength());

        Tech other = new Tech();
        points("600101", 4, 1, 2);
        // The tech-change reply arrives with only 2 points even though the axis has 4. The page's
        // first request now holds the new view, which shows the change was applied to the stored
        // request.
        assertEquals(0, ctrl.notifyTechChanged(view.key, request(2205, 21, 4, false, other, "600101", 1)));
        idle();
        assertEquals(2, other.packet.getDataModel().getDispatchLength());
        assertSame(other, ctrl.getPage(view.key).getRequestList().get(0).getTechView());
    }

    @Test
    public void periodAndTimeChangesResendThePageWithTheirTypes() {
        RequestStruct struct = request(2201, 31, 1, true, new CurvePrimaryLayer(), "600102", DAY);
        ctrl.addRequest(view.key, struct);
        ArrayList<Integer> types = server.getReceivedTypes();

        // Each change resends the page. The last recorded type is 2 after setPeriod, 3 after
        // setTimeRange and 5 after updateTimeRange, and the sent struct carries the new period,
        // start time or end time.
        assertEquals(0, ctrl.setPeriod(view.key, WEEK));
        assertEquals(2, (int) types.get(types.size() - 1));
        // The type list and the received list grow together, so the last index of types also picks
        // the matching request.
        assertEquals(WEEK, server.getReceived().get(types.size() - 1).getPeriod());
        assertEquals(0, ctrl.setTimeRange(view.key, 100L, 1));
        assertEquals(3, (int) types.get(types.size() - 1));
        assertEquals(100L, server.getReceived().get(types.size() - 1).getStartTime());
        // updateTimeRange reports success as true and writes the end time into the added struct
        // itself.
        assertTrue(ctrl.updateTimeRange(view.key, 200L, 2));
        assertEquals(5, (int) types.get(types.size() - 1));
        assertEquals(200L, struct.getEndTime());
        // The last change is the type a later send goes with.
        ctrl.notifyRequestSend(view.key);
        assertEquals(5, (int) types.get(types.size() - 1));
        // Unknown keys give -1 from setPeriod and false from the boolean methods.
        assertEquals(-1, ctrl.setPeriod("no such page", DAY));
        assertFalse(ctrl.updateTimeRange("no such page", 1L, 1));
        assertFalse(ctrl.addRequest("no such page", struct));
    }

    @Test
    public void eventsReachTheListenersOfTheirEvent() {
        Listener move = new Listener(5);
        Listener axis = new Listener(2);
        Listener all = new Listener(0);
        Listener time = new Listener(13);
        ctrl.addListener(view.key, move);
        ctrl.addListener(view.key, axis);
        // Added with addDataListener and built with id 0, yet it hears 5 and 6 below, unlike the
        // addListener ones, which hear only their own id.
        ctrl.addDataListener(view.key, all);
        ctrl.setListener(view.key, time);
        DataEvent event = new DataEvent(3, 1000L);

        // Per the asserts, dispatchEvent returns false for events 5 and 7 and true for 6 and 13.
        // Only one of the four dispatches led to a redraw.
        assertFalse(ctrl.dispatchEvent(view.key, 5, event));
        assertTrue(ctrl.dispatchEvent(view.key, 6, event));
        assertTrue(ctrl.dispatchEvent(view.key, 13, event));
        assertFalse(ctrl.dispatchEvent(view.key, 7, event));
        assertEquals(Arrays.asList(5), move.heard);
        assertTrue(axis.heard.isEmpty());
        assertEquals(Arrays.asList(5, 6), all.heard);
        assertEquals(Arrays.asList(13), time.heard);
        assertEquals(1, view.draws);

        // After removal neither listener hears the next event 5, so their counts stay as they
        // were.
        ctrl.removeListener(view.key, move);
        ctrl.removeDataListener(view.key, all);
        ctrl.dispatchEvent(view.key, 5, event);
        assertEquals(1, move.heard.size());
        assertEquals(2, all.heard.size());
        assertFalse(ctrl.dispatchEvent("no such page", 6, event));
        // showPage asks the view to draw once more, raising the count from 1 to 2.
        ctrl.showPage(view.key);
        assertEquals(2, view.draws);
    }

    @Test
    public void techDataAndMapChangesReachOnlySubChartViews() {
        CurvePrimaryLayer main = new CurvePrimaryLayer();
        Tech sub = new Tech();
        server.putPoint("600103", 1, DAY, 1, 10);
        // Tech 5 gets two values at time 1; after the refresh, the sub view gets the key set {0,
        // 1} and the main layer gets none.
        server.putPoint("600103", 5, DAY, 1, 1, 2);
        ctrl.addRequest(view.key, request(2201, 41, 1, true, main, "600103", DAY));
        ctrl.addRequest(view.key, request(2201, 42, 5, false, sub, "600103", DAY));
        ctrl.refreshPage(view.key);
        idle();
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), sub.keySet);
        assertNull(main.getKeySet());

        // A tech-index map pushed by the server goes to the sub view only, and the controller
        // returns the same map object.
        HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> map = new HashMap<>();
        map.put(5, new HashMap<Integer, ArrayList<Integer>>());
        server.setTechIndexMap(map);
        assertSame(map, sub.techIndexMap);
        assertNull(main.getTechIndexMap());
        assertSame(map, ctrl.getTechIndexMap());
    }

    @Test
    public void newSessionOrRuntimeResetsManagerAndRemovedPageGetsNoData() {
        Tech tech = new Tech();
        points("600104", 6, DAY, 2);
        ctrl.addRequest(view.key, request(2201, 51, 6, false, tech, "600104", DAY));
        // Each step sends again, so the manager holds the page's requests before the next reset
        // trigger is tested.
        ctrl.notifyRequestSend(view.key);
        assertNotNull(CurveManager.getInstance().getPageRequests(view.key));
        // A new session id on the server clears the manager's stored requests.
        server.setSession("sid-" + view.key, "user");
        assertNull(CurveManager.getInstance().getPageRequests(view.key));

        ctrl.notifyRequestSend(view.key);
        // Changing the user's sid clears them too, and so does onRuntimeChanged, which also stores
        // the runtime value in the runtime data manager.
        MiddlewareProxy.getUserInfo().setSid("user-" + view.key);
        assertNull(CurveManager.getInstance().getPageRequests(view.key));

        ctrl.notifyRequestSend(view.key);
        ctrl.onRuntimeChanged(3);
        assertNull(CurveManager.getInstance().getPageRequests(view.key));
        assertEquals(3, MiddlewareProxy.getmRuntimeDataManager().getRuntime());

        ctrl.notifyRequestSend(view.key);
        // Removing the page between the send and idle() keeps the reply from reaching the tech
        // view, drops the page and leaves the temp real-data list empty.
        ctrl.removeCurve(view.key, view);
        idle();
        assertNull(tech.packet);
        assertNull(ctrl.getPage(view.key));
        assertTrue(MiddlewareProxy.getTempRequestListForRealdata().isEmpty());
    }

    @Test
    public void cfxfRequestsCarryTheShownKlineCount() {
        CurvePrimaryLayer main = new CurvePrimaryLayer();
        points("600105", 1, DAY, 5);
        RequestStruct struct = request(2210, 61, 1, true, main, "600105", DAY);
        HashMap<String, String> extend = new HashMap<>();
        // klinecount starts at "0". For these 2210 requests, the send writes the shown bar count
        // into this same map.
        extend.put("klinecount", "0");
        struct.setExtendMap(extend);
        ctrl.addRequest(view.key, struct);
        Tech sub = new Tech();
        points("600105", 2, DAY, 5);
        RequestStruct subStruct = request(2210, 63, 2, false, sub, "600105", DAY);
        // The sub request gets its own copy, so its count is written separately.
        subStruct.setExtendMap(new HashMap<>(extend));
        ctrl.addRequest(view.key, subStruct);
        // After set(2, 5, 3) on the display range, the main map holds "3" and both views get 3 of
        // the 5 points put.
        main.getDisplayRange().set(2, 5, 3);
        ctrl.notifyRequestSend(view.key);
        idle();
        assertEquals("3", extend.get("klinecount"));
        assertEquals(3, main.getDataModel().getDataLength());
        assertEquals(3, sub.packet.getDataModel().getDataLength());

        // The count is not written for this page-2201 request, which stays at "0".
        ChartView other = new ChartView(ctrl);
        RequestStruct plain = request(2201, 62, 1, true, main, "600105", DAY);
        plain.setExtendMap(new HashMap<>());
        plain.getExtendMap().put("klinecount", "0");
        ctrl.addRequest(other.key, plain);
        ctrl.notifyRequestSend(other.key);
        assertEquals("0", plain.getExtendMap().get("klinecount"));
    }

    @Test
    public void cfqChangeRecalculatesSmallPeriodAndRerequestsBigOne() {
        // A 2-for-1 split at time 3: prices halve.
        server.putExRights("600106", 3, 0.5);
        // Day closes are 20, 22 and 11. State 1 halves the points before time 3, giving 10 and 11,
        // and leaves the 11 at time 3 unchanged.
        server.putPoint("600106", 1, DAY, 1, 20);
        server.putPoint("600106", 1, DAY, 2, 22);
        server.putPoint("600106", 1, DAY, 3, 11);
        CurvePrimaryLayer main = new CurvePrimaryLayer();
        Tech sub = new Tech();
        server.putPoint("600106", 2, DAY, 1, 1);
        server.putPoint("600106", 2, DAY, 2, 1);
        server.putPoint("600106", 2, DAY, 3, 1);
        ctrl.addRequest(view.key, request(2201, 71, 1, true, main, "600106", DAY));
        ctrl.addRequest(view.key, request(2201, 72, 2, false, sub, "600106", DAY));
        ctrl.notifyRequestSend(view.key);
        idle();
        int sent = server.getReceived().size();

        // State 1 is handled locally. No request is sent, both the layer and the view record one
        // cfq change, and the curve setting stores state 1.
        assertEquals(0, ctrl.notifyCfqKlineState(view.key, 1, new CfqResult(main.getDataModel())));
        assertEquals(sent, server.getReceived().size());
        double[][] values = main.getDataModel().getValues();
        assertEquals(10, values[0][0], 1e-9);
        assertEquals(11, values[1][0], 1e-9);
        assertEquals(11, values[2][0], 1e-9);
        assertEquals(1, main.getCfqChanges());
        assertEquals(1, view.cfqChanges);
        assertEquals(1, MiddlewareProxy.getmRuntimeDataManager()
                .getCurveSetting().getCfqState());

        // A week chart is requested again, adjusted by the server (backward: later prices doubled).
        ChartView weekView = new ChartView(ctrl);
        CurvePrimaryLayer week = new CurvePrimaryLayer();
        server.putPoint("600106", 1, WEEK, 1, 20);
        server.putPoint("600106", 1, WEEK, 3, 11);
        server.putPoint("600106", 2, WEEK, 1, 1);
        server.putPoint("600106", 2, WEEK, 3, 1);
        ctrl.addRequest(weekView.key, request(2201, 73, 1, true, week, "600106", WEEK));
        ctrl.addRequest(weekView.key, request(2201, 74, 2, false, new Tech(), "600106", WEEK));
        ctrl.notifyRequestSend(weekView.key);
        idle();
        // State 2 sends a request of type 4 instead of recalculating. After idle the point at time
        // 3 reads 22, which is 11 doubled, and the week layer records no cfq change.
        assertEquals(0, ctrl.notifyCfqKlineState(weekView.key, 2, new CfqResult(week.getDataModel())));
        assertEquals(4, (int) server.getReceivedTypes().get(server.getReceivedTypes().size() - 1));
        idle();
        assertEquals(22, week.getDataModel().getValues()[1][0], 1e-9);
        assertEquals(0, week.getCfqChanges());
        // An unknown key gives -1, even with a null result.
        assertEquals(-1, ctrl.notifyCfqKlineState("no such page", 1, null));
    }
}
