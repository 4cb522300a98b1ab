/*
 * A first-page node that reports type code 5 and its own layout resource.
 */
package unnamed;

public class StockToBankNode extends FirstPageNode {
    public StockToBankNode() {
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return com.evtanix.plat.android.R.layout.firstpage_node_stock_to_bank;
    }

}
