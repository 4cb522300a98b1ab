package unnamed;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * What the K-line pages offer.
 */
public class CurveTypeUtil {

    /** Function switch "kline_history" (on unless set to 0): a K-line bar opens its intraday history. */
    public static boolean isHistorySupported() {
        FunctionManager functions = MiddlewareProxy.getFunctionManager();
        return functions != null && functions.getInt("kline_history", 1) == 1;
    }

    public static boolean isHistoryEnabled() {
        return isHistorySupported();
    }

    /** No intraday history for an unknown stock, or one of the XSB market. */
    public static boolean isHistoryHidden(StockInfo stock) {
        return stock == null || StockUtil.isXsbMarket(stock.mMarket);
    }
}
