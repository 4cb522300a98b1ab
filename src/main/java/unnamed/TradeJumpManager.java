package unnamed;

import android.app.Activity;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * Opens a trade page for a stock.
 */
public class TradeJumpManager {

    private static final TradeJumpManager INSTANCE = new TradeJumpManager();

    public static TradeJumpManager getInstance() {
        return INSTANCE;
    }

    /** Opens the trade page with the stock; the trade type goes with it as a param. */
    public void jump(Activity activity, int tradeType, String stockCode, String stockName, int pageId) {
        PageAction action = new PageAction(1, pageId);
        ActionParams params = new SimpleActionParam(1, new StockInfo(stockName, stockCode));
        params.putParam("trade_type", tradeType);
        action.setParams(params);
        MiddlewareProxy.executorAction(action);
    }
}
