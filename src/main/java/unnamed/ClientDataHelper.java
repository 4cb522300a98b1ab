package unnamed;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * Readies the client's data before another stock's page is requested.
 */
public class ClientDataHelper {

    /** Drops the real-time requests kept for the stock shown so far. */
    public static void prepare() {
        MiddlewareProxy.justClearTempRequestListForRealdata();
    }
}
