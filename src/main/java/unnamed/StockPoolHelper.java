/*
 * Builds a type 1 page action for page 2715 and hands it to MiddlewareProxy to run; nothing is
 * kept between calls.
 */
package unnamed;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * Opens the stock pool page.
 */
public class StockPoolHelper {

    public static final int STOCK_POOL_PAGE_ID = 2715;

    public static void openPool() {
        MiddlewareProxy.executorAction(new PageAction(1, STOCK_POOL_PAGE_ID));
    }
}
