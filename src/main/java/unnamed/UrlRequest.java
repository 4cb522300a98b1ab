/*
 * Fetches url with a GET on a new thread and turns the JSON reply into a map from integer keys to
 * the reply's values, which it passes to the callback. Set url and callback before request(). The
 * callback runs on the worker thread, not the main thread, and is skipped when the fetch fails.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An HTTP GET on a worker thread: the reply, a JSON object of values by numeric id, becomes the
 * data map handed to the callback. A failed request hands nothing.
 */
public class UrlRequest {

    public interface Callback {
        void receiveSMSPayConfigData(HashMap<Integer, Object> dataMap);
    }

    private String url;
    private Callback callback;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void request() {
        // Each call starts its own thread, so overlapping calls run side by side and may deliver
        // in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, Object> data = fetch();
                if (data != null && callback != null) {
                    callback.receiveSMSPayConfigData(data);
                }
            }
        }).start();
    }

    private HashMap<Integer, Object> fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            HashMap<Integer, Object> data = new HashMap<Integer, Object>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key must parse as an int: {"12":"a"} becomes {12: "a"}, while a key like
                // "x" throws NumberFormatException and the whole reply is dropped.
                data.put(Integer.valueOf(key), json.get(key));
            }
            return data;
        } catch (IOException | JSONException | NumberFormatException e) {
            // Network, JSON and key errors are all logged and all yield null.
            JumpLogger.logException(e);
            return null;
        } finally {
            // The finally block disconnects on every path, including the early return for a status
            // other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
