package unnamed;

import java.util.HashMap;

/**
 * A stock: name, code and market, with the extra params a jump hands on.
 */
public class StockInfo {

    public String mStockName;
    public String mStockCode;
    public String mMarket;
    /** The tech indicator a tech page shows for the stock. */
    public int techId;
    private HashMap<String, String> extraParams;

    public StockInfo(String stockName, String stockCode) {
        this(stockName, stockCode, null);
    }

    public StockInfo(String stockName, String stockCode, String market) {
        this.mStockName = stockName;
        this.mStockCode = stockCode;
        this.mMarket = market;
    }

    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
