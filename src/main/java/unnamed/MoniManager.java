package unnamed;

/**
 * The simulated-trading (moni) state of the session's trade page.
 */
public class MoniManager {

    private static final MoniManager INSTANCE = new MoniManager();

    public static MoniManager getInstance() {
        return INSTANCE;
    }

    /** Turns simulated trading on or off on the session's trade page. */
    public void setMoniState(boolean moni, int type, String stockCode) {
        PageInfo page = SessionManager.getInstance().getPageInfoHolder().getPageInfo();
        if (page != null) {
            page.isMoni = moni;
        }
    }
}
