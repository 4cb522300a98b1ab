package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the chart engine's secondary (sub chart) layer: it draws nothing and keeps the
 * state the project's own code reads.
 * As a layout group it keeps the element tree the pages build, with its host and index type.
 */
public class CurveSecondaryLayer extends LayoutGroup
        implements TechView, CurveElement.ElementListener {

    private CurveView host;
    private int indexType;

    public CurveSecondaryLayer() {
    }

    public CurveSecondaryLayer(CurveView host) {
        this.host = host;
    }

    public CurveSecondaryLayer(int indexType) {
        this.indexType = indexType;
    }

    public void setHost(CurveView host) {
        this.host = host;
    }

    public void setLayoutContext(CurveView host) {
        this.host = host;
    }

    public CurveView getHost() {
        return host;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    @Override
    public void notifyDataReceived(DataPacket packet) {
        if (packet.getDataModel() != null) {
            dataModel = packet.getDataModel();
            int length = dataModel.getDispatchLength() >= 0 ? dataModel.getDispatchLength()
                    : dataModel.getDataLength();
            displayRange.set(0, length, length);
        }
    }

    @Override
    public void setKeySet(Set<Integer> keySet) {
        this.keySet = keySet;
    }

    @Override
    public void setTechIndexMap(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap) {
        this.techIndexMap = techIndexMap;
    }

    // The data of the layer's tech (CurveCtrl's members): the last data received, the points shown.
    private CurveDataModel dataModel = new CurveDataModel();
    private final CurveDataModel.DisplayRange displayRange = new CurveDataModel.DisplayRange();
    private Set<Integer> keySet;
    private HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap;

    public CurveDataModel getDataModel() {
        return dataModel;
    }

    public CurveDataModel.DisplayRange getDisplayRange() {
        return displayRange;
    }

    public Set<Integer> getKeySet() {
        return keySet;
    }

    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechIndexMap() {
        return techIndexMap;
    }
}
