/*
 * Collects URL-encoded pairs through chained param calls. execute then opens one HttpURLConnection
 * with 10-second connect and read timeouts, and posts the outcome back through a main-thread
 * Handler. The parameter builder is read by the worker thread, so every param call must come
 * before execute.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP request with form-encoded parameters, sent in the query (GET) or as the body (POST).
 * execute runs it on a thread of its own and hands the reply to the callback on the main thread:
 * onSuccess for a 2xx reply, onFailure (code -1 when nothing came back) otherwise.
 */
public class FormRequest {

    private final String url;
    private final boolean post;
    private final StringBuilder params = new StringBuilder();

    FormRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public FormRequest param(String key, String value) {
        try {
            // Pairs are joined with '&'; for example param("a", "1").param("b", "x y") gives
            // "a=1&b=x+y", since URLEncoder turns a space into '+'. A null value gives "b=".
            if (params.length() > 0) {
                params.append('&');
            }
            params.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void execute(final ResponseCallback<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = -1;
            String body = null;
            try {
                // For GET the pairs go into the query, after '&' when the url already has a '?';
                // for example "/p?x=1" with "a=1" becomes "/p?x=1&a=1". POST, or no params, keeps
                // the url unchanged.
                String target = post || params.length() == 0 ? url
                        : url + (url.contains("?") ? "&" : "?") + params;
                HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (post) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = conn.getResponseCode();
                // Codes of 400 and above are read from the error stream, because getInputStream
                // throws for them.
                body = PushHttp.read(code < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
            } catch (IOException e) {
                // A failure before the response code arrives leaves code at -1 and body null, so
                // the callback gets onFailure(-1, ...).
                JumpLogger.logException(e);
            }
            final int replyCode = code;
            final HttpResponse<String> response = new HttpResponse<>(body);
            main.post(() -> {
                // Integer division picks the class: 204/100 is 2 and succeeds, 404/100 is 4 and
                // fails, and -1/100 is 0 and fails.
                if (replyCode / 100 == 2) {
                    callback.onSuccess(replyCode, response);
                } else {
                    callback.onFailure(replyCode, response);
                }
            });
        }, "FormRequest").start();
    }
}
