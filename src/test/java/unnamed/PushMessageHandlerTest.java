/*
 * Feeds RemotePushMessage objects to the PushMessageHandler singleton inside a running Hexin
 * activity and counts the dialogs shown. A new-stock message type gets a dialog whose positive
 * button carries the button name from the ext, and handling the same message again adds no dialog.
 * A message in column 8888 and the S-level switch keep dialogs away while the message is still
 * stored, and this holds even with no function manager set. Saving a message or a push a second
 * time yields NO_RESULT.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/** PushMessageHandler in the running app: which dialog a message gets, and storing it once. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(Hexin.class).setup();
    }

    /**
     * Builds a message with a fixed time, title and stock; the ext JSON is URL-encoded in GBK
     * before it is passed in, and a null ext stays null.
     */
    private static RemotePushMessage message(String id, String column, String ext) throws Exception {
        return new RemotePushMessage(id, "1700000000", ext == null ? null : URLEncoder.encode(ext, "GBK"),
                "Title", null, "text of " + id, null, column, true, "I", "600000");
    }

    /**
     * Idles the main looper first so that dialogs posted to the main thread are counted; the count
     * covers all dialogs shown so far in the test.
     */
    private static int shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void newStockMessageGetsItsButtonDialogOnce() throws Exception {
        RemotePushMessage msg = message("x1", "1", "{\"msgtype\":\"XGTS\",\"btnname\":\"申购\"}");
        // handleMessage returns true whether or not a dialog appears; every call in this class
        // expects true.
        assertTrue(PushMessageHandler.INSTANCE.handleMessage(msg));
        assertEquals(1, shown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("申购", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // The second call for the same message still returns true but adds no dialog.
        assertTrue(PushMessageHandler.INSTANCE.handleMessage(msg));
        assertEquals(1, shown());
    }

    @Test
    public void forbiddenColumnAndLevelSwitchKeepDialogsAway() throws Exception {
        // With push_show_dialog_by_s_level at 1, only an ext with grade "s" gets a dialog: g1 with
        // grade "a" shows none and g2 with grade "s" shows one.
        HexinApplication.getAppContext().getSharedPreferences(FunctionManager.PREFS, Context.MODE_PRIVATE).edit()
                .putInt("push_show_dialog_by_s_level", 1).commit();
        assertTrue(PushMessageHandler.INSTANCE.handleMessage(message("f1", "8888", null)));
        assertTrue(PushMessageHandler.INSTANCE.handleMessage(message("g1", "1", "{\"grade\":\"a\"}")));
        assertEquals(0, shown());
        // The column-8888 message was stored even though no dialog appeared.
        assertNotEquals(-1, PushMessageStore.getInstance().findIdByMsgId("f1"));

        assertTrue(PushMessageHandler.INSTANCE.handleMessage(message("g2", "1", "{\"grade\":\"s\"}")));
        assertEquals(1, shown());

        // With no function manager set, the level switch is still read from the settings.
        MiddlewareProxy.init(MiddlewareProxy.getHexin(), MiddlewareProxy.getUiManager(),
                MiddlewareProxy.getUserInfo(), null, MiddlewareProxy.getmRuntimeDataManager());
        assertTrue(PushMessageHandler.INSTANCE.handleMessage(message("g3", "1", "{\"grade\":\"a\"}")));
        assertTrue(PushMessageHandler.INSTANCE.handleMessage(message("g4", "1", "{\"grade\":\"s\"}")));
        // The count goes from 1 to 2: g3 with grade "a" is still kept out and only g4 shows.
        assertEquals(2, shown());
    }

    @Test
    public void receivedMessageAndPushAreStoredOnce() throws Exception {
        PushMessageHandler handler = PushMessageHandler.INSTANCE;
        RemotePushMessage msg = message("s1", "1", null);
        // The first save returns the stored id and also records it on the message as its result.
        int id = handler.saveReceivedMessage(msg);
        assertNotEquals(PushMessageHandler.NO_RESULT, id);
        // Saving the same message again returns NO_RESULT and leaves getResult at the first id.
        assertEquals(PushMessageHandler.NO_RESULT, handler.saveReceivedMessage(msg));
        assertEquals(id, msg.getResult());

        PushNotification push = new PushNotification("s2", "1700000001", null, "T", null, "c", null, "1");
        int pushId = handler.saveReceivedPush(push);
        // The push lands in the same store as the messages, under an id of its own.
        assertFalse(pushId == id || pushId == PushMessageHandler.NO_RESULT);
        assertEquals(PushMessageHandler.NO_RESULT, handler.saveReceivedPush(push));
        assertEquals(pushId, PushMessageStore.getInstance().findIdByMsgId("s2"));
    }
}
