package unnamed;

/**
 * The ids of the app's home pages: the first page, the quotes home and the trade page.
 */
public class PageIdProvider {

    public static final int HOME_PAGE_ID = 2201;
    public static final int STOCK_HOME_PAGE_ID = 2203;
    public static final int TRADE_PAGE_ID = 2601;

    public static int getHomePageId() {
        return HOME_PAGE_ID;
    }

    public static int getStockHomePageId() {
        return STOCK_HOME_PAGE_ID;
    }

    public static int getTradePageId() {
        return TRADE_PAGE_ID;
    }
}
