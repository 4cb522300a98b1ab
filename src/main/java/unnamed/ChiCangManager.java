package unnamed;

/**
 * The user's holdings: the refreshes asked for since the last came in.
 */
public class ChiCangManager {

    private static int pendingRefreshes;

    /** Asks for the holdings again. */
    public static synchronized void requestRefresh(ChiCangListener listener) {
        pendingRefreshes++;
    }

    public static synchronized int getPendingRefreshes() {
        return pendingRefreshes;
    }
}
