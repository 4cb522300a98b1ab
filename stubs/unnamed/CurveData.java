package unnamed;

/**
 * Stand-in for the chart engine's data of one curve: the data its layer shows.
 */
public class CurveData {

    private final CurveTechLayer layer;

    public CurveData(CurveTechLayer layer) {
        this.layer = layer;
    }

    public KlineData getKlineData() {
        return layer.getDataModel();
    }
}
