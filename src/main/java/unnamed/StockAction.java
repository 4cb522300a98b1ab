/*
 * A FrameAction that carries a stock type byte and a market id, both fixed once built, plus a
 * refresh flag that can change later. The constructor passes frameId as both of the superclass's
 * id arguments.
 */
package unnamed;

/**
 * Opens a stock page in a frame, for a market.
 */
public class StockAction extends FrameAction {

    private final byte stockType;
    private final String market;
    /**
     * False until setRefresh is called.
     */
    private boolean refresh;

    public StockAction(int actionType, int frameId, byte stockType, String market) {
        super(actionType, frameId, frameId);
        this.stockType = stockType;
        this.market = market;
    }

    public byte getStockType() {
        return stockType;
    }

    public String getMarket() {
        return market;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
