package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The push side's HTTP GET: runs in the calling thread; a 2xx reply goes to c.a(reply), anything
 * else to c.a().
 */
public class ty0 {

    public static class c {
        /** The call failed. */
        public void a() {
            pz0.c("PUSH_HTTP", "request failed");
        }

        public void a(lz0 response) {
        }
    }

    public static void a(String url, c callback) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                conn.disconnect();
                callback.a();
                return;
            }
            String body = read(conn.getInputStream());
            conn.disconnect();
            callback.a(new lz0(body));
        } catch (IOException e) {
            pz0.c("PUSH_HTTP", e.toString());
            callback.a();
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream s = in) {
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
