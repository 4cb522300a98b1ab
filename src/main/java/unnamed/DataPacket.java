package unnamed;

/**
 * A packet of data that a server reply brings to its receiver.
 */
public class DataPacket {

    private int techId;
    private CurveDataModel dataModel;

    /** The tech of a chart reply. */
    public int getTechId() {
        return techId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    /** The data of a chart reply, or null when the server had none. */
    public CurveDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(CurveDataModel dataModel) {
        this.dataModel = dataModel;
    }
}
