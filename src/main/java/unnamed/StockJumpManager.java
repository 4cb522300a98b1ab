package unnamed;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * Hands a first-page jump to the page SDK named by the link: the SDK page opens with the link.
 */
public class StockJumpManager {

    /** The page that hosts the page SDK's screens. */
    public static final int SDK_PAGE_ID = 4300;

    private static final StockJumpManager INSTANCE = new StockJumpManager();

    public static StockJumpManager getInstance() {
        return INSTANCE;
    }

    public void jump(String sdkName, String url) {
        PageAction action = new PageAction(1, SDK_PAGE_ID);
        ActionParams params = new SimpleActionParam(19, url);
        params.putParam("sdk", sdkName);
        action.setParams(params);
        MiddlewareProxy.executorAction(action);
    }
}
