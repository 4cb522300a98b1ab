package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the chart engine's layer of one tech: it draws nothing. As a layout group it keeps
 * the element tree the pages build, with its host and index type; as a TechView it keeps the data
 * it is handed (CurveCtrl's members): the last data received, the points shown, the key set and
 * the tech index map.
 */
public abstract class CurveTechLayer extends LayoutGroup
        implements TechView, CurveElement.ElementListener {

    private CurveView host;
    private int indexType;
    protected CurveDataModel dataModel = new CurveDataModel();
    private final CurveDataModel.DisplayRange range;
    private Set<Integer> keySet;
    private HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap;

    protected CurveTechLayer(CurveDataModel.DisplayRange range) {
        this.range = range;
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
            range.set(0, length, length);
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

    public CurveDataModel getDataModel() {
        return dataModel;
    }

    public CurveDataModel.DisplayRange getDisplayRange() {
        return range;
    }

    public Set<Integer> getKeySet() {
        return keySet;
    }

    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechIndexMap() {
        return techIndexMap;
    }
}
