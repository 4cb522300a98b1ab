package unnamed;

import com.evtanix.android.component.TejiBuyDescriptionDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

/**
 * Billing stand-in: the purchase config server behind UrlRequest (the real one can't be had here).
 * It serves, on a loopback port, the offers the run or the test hands it by config index: a title,
 * a description and a pay type. It answers unpaid: it knows no purchase, only what to pay and how;
 * an index without an offer gets 404.
 */
public class PayConfigServer implements HttpHandler {

    private final HashMap<Integer, String[]> offers = new HashMap<>();
    private final HashMap<Integer, Integer> payTypes = new HashMap<>();
    private HttpServer server;

    public void putOffer(int index, int payType, String title, String text) {
        offers.put(index, new String[]{title, text});
        payTypes.put(index, payType);
    }

    /** Starts on a free loopback port and gives the URL to set as the pay config setting. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/payconfig", this);
        server.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/payconfig";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        Integer index = null;
        if (query != null && query.startsWith("index=")) {
            try {
                index = Integer.valueOf(query.substring(6));
            } catch (NumberFormatException e) {
                index = null;
            }
        }
        byte[] body = new byte[0];
        int status = HttpURLConnection.HTTP_NOT_FOUND;
        if (index != null && offers.containsKey(index)) {
            try {
                JSONObject json = new JSONObject();
                json.put(String.valueOf(TejiBuyDescriptionDialog.dataIDS[0]), offers.get(index)[0]);
                json.put(String.valueOf(TejiBuyDescriptionDialog.dataIDS[1]), offers.get(index)[1]);
                json.put(String.valueOf(TejiBuyDescriptionDialog.dataIDS[2]), payTypes.get(index));
                body = json.toString().getBytes("UTF-8");
                status = HttpURLConnection.HTTP_OK;
            } catch (JSONException e) {
                status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
