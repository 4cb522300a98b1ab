/*
 * Checks that default methods and small adapters let callers supply only what they need and
 * forward only certain calls. A SimpleCallback that overrides onSucceed alone still accepts start
 * and finish, and a DefaultListener needs only handle. An offline-map adapter passes on some event
 * types while a_2.a_4 is true. Two click listeners hand the click on to their targets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mapapi.map.MKEvent;
import com.baidu.platform.comapi.a_2;
import com.unionpay.mobile.android.nocard.views.b;
import com.unionpay.mobile.android.nocard.views.o;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultsAndAdaptersTest {

    @Test
    public void defaultsLetSubclassesOverrideOnlyWhatTheyNeed() {
        List<Object> got = new ArrayList<>();
        RequestCallback<Object> callback = new SimpleCallback<Object>() {
            @Override
            public void onSucceed(int what, RequestResult<Object> response) {
                got.add(response);
            }
        };
        // An EmptyResponse reports not succeeded and holds null, yet onSucceed still receives it.
        EmptyResponse empty = new EmptyResponse();
        callback.onStart(1);
        callback.onSucceed(1, empty);
        callback.onFinish(1);
        assertEquals(1, got.size());
        assertFalse(empty.isSucceeded());
        assertNull(empty.get());

        // The call only has to complete without throwing.
        new NullTracker(RuntimeEnvironment.getApplication()).logEvent("c", "a");
        WebComponent.Listener listener = new DefaultListener() {
            @Override
            public boolean handle(String url, JsObject jsObject) {
                return false;
            }
        };
        // With handle overridden, the default shouldProceed allows a plain http URL.
        assertTrue(listener.shouldProceed("http://host/"));
    }

    @Test
    public void offlineMapForwardsEvents046WhileTheEngineRuns() {
        List<String> got = new ArrayList<>();
        OfflineMapListenerAdapter adapter = new OfflineMapListenerAdapter((type, state) -> got.add(type + ":" + state));
        // With a_2.a_4 false, the first event is not forwarded. With it true, only types 0, 4 and
        // 6 of 0 to 7 reach the callback.
        a_2.a_4 = false;
        adapter.dispatchEvent(new MKEvent(0, 1));
        a_2.a_4 = true;
        for (int type = 0; type < 8; type++) {
            adapter.dispatchEvent(new MKEvent(type, 9));
        }
        // An adapter built with a null callback takes an event without throwing and adds nothing.
        new OfflineMapListenerAdapter(null).dispatchEvent(new MKEvent(0, 1));
        assertEquals("[0:9, 4:9, 6:9]", got.toString());
    }

    @Test
    public void clicksReachThePaymentViews() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        o.b target = new o.b();
        // The test expects the view passed to onClick back in target.clicked.
        new ButtonClickListener(target).onClick(view);
        assertSame(view, target.clicked);

        b dialog = new b();
        dialog.a_4.aA = "pay";
        JSONObject data = new JSONObject("{\"k\":1}");
        // After the click the test expects closed at 1, action equal to the "pay" set above, and
        // the same JSONObject in data.
        new JsonObjectClickListener(dialog, data).onClick(view);
        assertEquals(1, dialog.closed);
        assertEquals("pay", dialog.action);
        assertSame(data, dialog.data);
    }
}
