package unnamed;

/**
 * Kinds of stock by market.
 */
public class StockTypeUtils {

    /** A static index: an index of the XSB market. */
    public static boolean isStaticIndex(StockInfo stock) {
        return stock != null && StockUtil.MARKET_XSB_INDEX.equals(stock.mMarket);
    }
}
