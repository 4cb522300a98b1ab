package unnamed;

/**
 * Stand-in for the chart engine's K-line graph: its primary layer, the K-line data, the history
 * panel that follows its cursor and the intraday graph shown over it.
 */
public class KlineGraph {

    private final CurvePrimaryLayer primaryLayer;
    private final CurveData klineCurveObj;
    public CurveElement subGraph;
    public CursorListener historyContainer;

    public KlineGraph(CurvePrimaryLayer primaryLayer, CurveData klineCurveObj) {
        this.primaryLayer = primaryLayer;
        this.klineCurveObj = klineCurveObj;
    }

    public CurvePrimaryLayer getPrimaryLayer() {
        return primaryLayer;
    }

    public HistoryRange getHistoryRange() {
        return primaryLayer.getDisplayRange();
    }

    public CurveData getKlineCurveObj() {
        return klineCurveObj;
    }
}
