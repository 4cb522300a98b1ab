package unnamed;

/**
 * The stock a tech page is opened with: code, name, market and its stock type.
 */
public class TechStockParam {

    public final String stockCode;
    public final String stockName;
    public final String marketId;
    public final int stockType;

    public TechStockParam(String stockCode, String stockName, String marketId, int stockType) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.marketId = marketId;
        this.stockType = stockType;
    }
}
