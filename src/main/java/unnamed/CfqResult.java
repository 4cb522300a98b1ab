package unnamed;

/**
 * The outcome of a cfq (price adjustment) choice on a chart: the k-line data it applies to.
 */
public class CfqResult {

    private final KlineData klineData;

    public CfqResult(KlineData klineData) {
        this.klineData = klineData;
    }

    public KlineData getKlineData() {
        return klineData;
    }
}
