/*
 * Market ids are strings, and each check calls equals on a constant, so a null id gives false
 * instead of throwing.
 */
package unnamed;

/**
 * Market ids of the stocks the charts show, and what they are.
 */
public class StockUtil {

    public static final String MARKET_SH_INDEX = "16";
    public static final String MARKET_SH = "17";
    public static final String MARKET_SZ_INDEX = "32";
    public static final String MARKET_SZ = "33";
    public static final String MARKET_XSB = "151";
    public static final String MARKET_XSB_INDEX = "152";

    /**
     * Both the XSB stock market, 151, and its index market, 152, match.
     */
    public static boolean isXsbMarket(String marketId) {
        return MARKET_XSB.equals(marketId) || MARKET_XSB_INDEX.equals(marketId);
    }

    /**
     * Only the three index ids match (16, 32 and 152); stock ids such as 17 give false.
     */
    public static boolean isIndexMarket(String marketId) {
        return MARKET_SH_INDEX.equals(marketId) || MARKET_SZ_INDEX.equals(marketId)
                || MARKET_XSB_INDEX.equals(marketId);
    }
}
