/*
 * Runs the push path end to end. A PushServerStub on a system-picked port holds packages per phone
 * number, its port is written into PushConfigManager's settings, and the unique work "PeriodWork"
 * fetches packages and sends receipts back. setUp writes the port before building the Hexin
 * activity, then logs in as PHONE. Each test starts the enqueued work by hand and waits for the
 * receipt of the last package. It then checks the dialogs, notifications, message store and
 * acknowledged ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The push pipeline of the running app: push server, push work, deliverer, PushMessageHandler. */
@RunWith(RobolectricTestRunner.class)
public class PushPipelineTest {

    private static final String PHONE = "13800000001";

    private PushServerStub server;
    private ActivityController<Hexin> hexin;

    @Before
    public void setUp() throws Exception {
        server = new PushServerStub(0);
        // The port is written before the activity is built, so it is in place when the app starts.
        HexinApplication.getAppContext().getSharedPreferences(PushConfigManager.PREFS, Context.MODE_PRIVATE).edit()
                .putInt("port", server.port()).commit();
        hexin = Robolectric.buildActivity(Hexin.class).setup();
        MiddlewareProxy.getUserInfo().setTemp(false);
        MiddlewareProxy.getUserInfo().setUserName(PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String pkg(String id, String content) {
        return "{\"id\":\"" + id + "\",\"ct\":1700000000,\"ext\":\"\",\"pt\":true,\"mt\":\"I\","
                + "\"cn\":{\"tl\":\"Title\",\"cn\":\"" + content + "\"}}";
    }

    /** Runs the push work as the job service would, then waits for the receipt of lastId. */
    private void runPushWork(String lastId) throws Exception {
        // Exactly one work must be enqueued under the unique name; startWork runs it now instead
        // of waiting for its period.
        List<WorkInfo> works = WorkManager.getInstance().getWorkInfosForUniqueWork("PeriodWork").get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        WorkManagerImpl.getInstance().startWork(works.get(0).getId().toString());
        // Await.until polls until the receipt for lastId shows up, since the work runs on another
        // thread.
        Await.until(() -> receiptIds().contains(lastId));
    }

    /**
     * Also asserts that every receipt carries PHONE, so a receipt for any other user fails the
     * test.
     */
    private List<String> receiptIds() {
        List<String> ids = new java.util.ArrayList<>();
        for (Map<String, String> r : server.receipts()) {
            assertEquals(PHONE, r.get("phone"));
            ids.add(r.get("msgid"));
        }
        return ids;
    }

    @Test
    public void packageIsShownStoredAndAcknowledgedOnceItsCopyDroppedOthersAndMalformedEntriesIgnored() throws Exception {
        // m0 has pt false, m1 is put twice, and a bare JSON string sits between m1 and m2.
        server.put(PHONE, pkg("m0", "not passed through").replace("\"pt\":true", "\"pt\":false"));
        server.put(PHONE, pkg("m1", "hello"));
        server.put(PHONE, pkg("m1", "hello"));
        server.put(PHONE, "\"not a package\"");
        server.put(PHONE, pkg("m2", "second"));
        runPushWork("m2");

        // Only m1, once, and m2 are acknowledged; the pt-false package, the copy and the malformed
        // entry get no receipt.
        assertEquals(List.of("m1", "m2"), receiptIds());
        // There is one dialog for each acknowledged package, and the first shows m1's content.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog first = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("hello", shadowOf(first).getMessage().toString());
        assertNotEquals(-1, PushMessageStore.getInstance().findIdByMsgId("m1"));
    }

    @Test
    public void packageNoHandlerTakesGetsTheDefaultNotification() throws Exception {
        // With the activity paused, no handler takes the package, so it gets the default
        // notification instead of a dialog.
        hexin.pause();
        server.put(PHONE, pkg("m3", "in background"));
        runPushWork("m3");

        NotificationManager nm = (NotificationManager) HexinApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's content intent carries the PushNotification as a parcelable extra,
        // and its msg id must match the package.
        PushNotification carried = shadowOf(shown.get(0).contentIntent).getSavedIntent()
                .getParcelableExtra("com.evtanix.push.extra.push");
        assertEquals("m3", carried.getMsgId());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNotEquals(-1, PushMessageStore.getInstance().findIdByMsgId("m3"));
    }
}
