/*
 * Runs a blocking GET with 10-second connect and read timeouts. A 2xx reply's body is decoded as
 * UTF-8 and passed to the callback; any other code, or an I/O error, goes to onFailure instead.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The push side's HTTP GET: runs in the calling thread; a 2xx reply goes to
 * Callback.onResponse, anything else to Callback.onFailure.
 */
public class PushHttp {

    /**
     * A base callback that callers subclass: by default a failure is logged and a response is
     * ignored.
     */
    public static class Callback {
        /** The call failed. */
        public void onFailure() {
            PushLog.error("PUSH_HTTP", "request failed");
        }

        public void onResponse(PushResponse response) {
        }
    }

    public static void get(String url, Callback callback) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            // Integer division keeps only the hundreds digit: 204 / 100 is 2 and passes, while 302
            // / 100 is 3 and fails before the body is read.
            if (code / 100 != 2) {
                conn.disconnect();
                callback.onFailure();
                return;
            }
            String body = read(conn.getInputStream());
            conn.disconnect();
            callback.onResponse(new PushResponse(body));
        } catch (IOException e) {
            PushLog.error("PUSH_HTTP", e.toString());
            callback.onFailure();
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream s = in) {
            // The loop stops when read returns -1 at end of stream, and try-with-resources closes
            // the stream either way.
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        // Decoding happens only after every byte has arrived, so a UTF-8 character split across
        // two reads is still decoded whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
