package unnamed;

/**
 * What the charts offer for a stock.
 */
public class StockInfoUtil {

    /** Buy and sell points are shown for the stocks of the Shanghai and Shenzhen markets. */
    public static boolean isBSPointsSupported(StockInfo stock) {
        return stock != null
                && (StockUtil.MARKET_SH.equals(stock.mMarket) || StockUtil.MARKET_SZ.equals(stock.mMarket));
    }
}
