/*
 * Exercises MessageChannelStore against an HttpServer on a loopback port that the system picks, so
 * requests go over real HTTP. setUp starts the Hexin activity and sets the logged-in user, since
 * the requests carry the user name and funds account and saved top channels are kept per user.
 * Each server context records the query and body of every request into bodies, and the tests check
 * both what the callback hears and what was sent. Callbacks are dynamic proxies that append
 * results to a list, and first waits on that list because replies arrive off the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evtanix.android.component.push.base.ChannelData;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** MessageChannelStore against a loopback server: channels, top channels per user, failures. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class MessageChannelStoreTest {

    private HttpServer server;
    private String base;
    /**
     * Shared with the server's handler threads, so each add in the handler is synchronized on the
     * list itself; entries read "rawQuery|body", and a missing query prints as null.
     */
    private final List<String> bodies = new ArrayList<>();

    /**
     * Registers a context that records the request, then replies with the given status and UTF-8
     * body; the declared length is the byte count, not the character count.
     */
    private void serve(String path, int code, String reply) {
        server.createContext(path, ex -> {
            synchronized (bodies) {
                bodies.add(ex.getRequestURI().getRawQuery() + "|"
                        + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        // User info is read through MiddlewareProxy, which the running Hexin activity sets up, so
        // the activity must be built before the user fields are set.
        Robolectric.buildActivity(Hexin.class).setup();
        MiddlewareProxy.getUserInfo().setTemp(false);
        MiddlewareProxy.getUserInfo().setUserName("u1");
        MiddlewareProxy.getUserInfo().setFundsAccount("f1");
        // Port 0 lets the system pick a free port; base is built from the bound port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/channels", 200, "{\"r\":1,\"data\":[{\"dataList\":[{\"fid\":\"a\",\"appCode\":\"A\"},"
                + "{\"fid\":\"b\",\"appCode\":\"B\"}]}]}");
        serve("/empty", 200, "{\"r\":1,\"data\":[]}");
        serve("/subscribe", 200, "{\"r\":0,\"msg\":\"closed\"}");
        // A 500 with an empty body serves as the failing endpoint for both the ads request and the
        // channel request.
        serve("/ads", 500, "");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A RequestCallback that collects the data onSuccess hears and "failure:" + what onFailure hears. */
    @SuppressWarnings("rawtypes")
    private static RequestCallback collector(List<Object> heard) {
        // The proxy answers every RequestCallback method: onSuccess records its second argument
        // (the data), onFailure records its first argument with a "failure:" prefix, and any other
        // method records nothing and returns null.
        return (RequestCallback) Proxy.newProxyInstance(RequestCallback.class.getClassLoader(),
                new Class<?>[]{RequestCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) {
                        heard.add(args[1]);
                    } else if (method.getName().equals("onFailure")) {
                        heard.add("failure:" + args[0]);
                    }
                    return null;
                });
    }

    private static Object first(List<Object> heard) throws InterruptedException {
        // Await.until blocks until a callback has fired on another thread, so the get below never
        // sees an empty list.
        Await.until(() -> !heard.isEmpty());
        return heard.get(0);
    }

    @Test
    public void channelsLeaveOutTopOnesWhichStayPerUser() throws Exception {
        MessageChannelStore store = new MessageChannelStore();
        ChannelData top = new ChannelData();
        top.fid = "a";
        // Marking "a" as a top channel before the request is what makes it drop out of the reply,
        // leaving only "b".
        store.addChannel(top);
        List<Object> heard = new ArrayList<>();
        store.requestChannels(base + "/channels", collector(heard));

        List<?> rest = (List<?>) first(heard);
        assertEquals(1, rest.size());
        assertEquals("b", ((ChannelData) rest.get(0)).fid);
        assertEquals("A", store.getTopChannels().get(0).appCode);
        assertSame(rest.get(0), store.getUnselectedChannels().get(0));
        // The channel request sends its parameters in the query with an empty body, including an
        // empty key-value pair between stationtype and fundsaccount.
        assertEquals("phone=u1&stationtype=&=&fundsaccount=f1|", bodies.get(0));
        // A fresh store also sees the top channel, so top channels are saved outside the instance.
        assertEquals("A", new MessageChannelStore().getTopChannels().get(0).appCode);

        // After the user name changes, a fresh store sees no top channels, because the saved list
        // belongs to u1.
        MiddlewareProxy.getUserInfo().setUserName("u2");
        assertEquals(0, new MessageChannelStore().getTopChannels().size());
    }

    @Test
    public void refusedSubscribeAndFailedAdsReachOnFailure() throws Exception {
        ChannelData channel = new ChannelData();
        channel.fid = "a";
        channel.appCode = "A";
        List<Object> subscribe = new ArrayList<>();
        new MessageChannelStore().subscribeChannel(base + "/subscribe", channel, collector(subscribe));
        assertEquals("failure:closed", first(subscribe));
        // Subscribe sends its parameters in the body and has no query, so the raw query prints as
        // null.
        assertEquals("null|appcode=A&phone=u1&stationtype=&=&forum=a&fundsaccount=f1", bodies.get(0));

        List<Object> ads = new ArrayList<>();
        new MessageChannelStore().requestAds(base + "/ads", collector(ads));
        // A 500 reply with an empty body reaches onFailure with an empty message.
        assertEquals("failure:", first(ads));
    }

    @Test
    public void emptyOrFailedChannelRepliesReachOnFailure() throws Exception {
        MessageChannelStore store = new MessageChannelStore();
        assertEquals(0, store.getUnselectedChannels().size());
        List<Object> empty = new ArrayList<>();
        store.requestChannels(base + "/empty", collector(empty));
        // A reply with r=1 but an empty data array still counts as a failure.
        assertEquals("failure:", first(empty));
        List<Object> failed = new ArrayList<>();
        store.requestChannels(base + "/ads", collector(failed));
        assertEquals("failure:", first(failed));
    }
}
