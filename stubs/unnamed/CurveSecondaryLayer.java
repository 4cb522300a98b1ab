package unnamed;

/**
 * Stand-in for the chart engine's secondary (sub chart) layer: it draws nothing and keeps the
 * state the project's own code reads (see CurveTechLayer).
 */
public class CurveSecondaryLayer extends CurveTechLayer {

    public CurveSecondaryLayer() {
        super(new CurveDataModel.DisplayRange());
    }

    public CurveSecondaryLayer(CurveView host) {
        this();
        setHost(host);
    }

    public CurveSecondaryLayer(int indexType) {
        this();
        setIndexType(indexType);
    }
}
