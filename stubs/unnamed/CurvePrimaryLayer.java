package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the chart engine's primary (main chart) layer: it draws nothing and keeps the
 * state the project's own code reads.
 * As a layout group it keeps the element tree the pages build; for the K line it keeps the bars
 * shown (the display range, also the history range) and the cursor, at an offset from the
 * range's start.
 */
public class CurvePrimaryLayer extends LayoutGroup
        implements TechView, CurveElement.ElementListener {

    private CurveView host;
    private int indexType;
    private final KlineConfig config = new KlineConfig();
    private int cursorOffset;
    private boolean cursorMoved;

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

    public KlineConfig getConfig() {
        return config;
    }

    public void setCursorOffset(int offset) {
        cursorOffset = offset;
    }

    public int getCursorPos() {
        return displayRange.getStart() + cursorOffset;
    }

    public void setCursorMoved(boolean moved) {
        cursorMoved = moved;
    }

    public boolean isCursorMoved() {
        return cursorMoved;
    }

    /**
     * Shows up to bars earlier bars (not before the first); with moveCursor, the cursor goes to
     * offset.
     */
    public void scrollBackward(int bars, int offset, boolean moveCursor) {
        int back = Math.min(bars, displayRange.getStart());
        displayRange.set(displayRange.getStart() - back, displayRange.getEnd() - back,
                displayRange.getCount());
        if (moveCursor) {
            cursorOffset = offset;
        }
    }

    /** Shows up to bars later bars (not past the last loaded); the cursor keeps its offset. */
    public void scrollForward(int bars) {
        int left = dataModel.getDataCount() - displayRange.getEnd();
        int forward = Math.max(0, Math.min(bars, left));
        displayRange.set(displayRange.getStart() + forward, displayRange.getEnd() + forward,
                displayRange.getCount());
    }

    /** Asks the engine to draw the layer again: the stand-in draws nothing. */
    public void refresh() {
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
    private final HistoryRange displayRange = new HistoryRange();
    private Set<Integer> keySet;
    private HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap;
    private int cfqChanges;

    public CurveDataModel getDataModel() {
        return dataModel;
    }

    public HistoryRange getDisplayRange() {
        return displayRange;
    }

    /** The k-lines the layer shows. */
    public int getKlineCount() {
        return displayRange.getCount();
    }

    /** Told after a local cfq recalculation of its data; counts the changes. */
    public void onCfqChanged() {
        cfqChanges++;
    }

    public int getCfqChanges() {
        return cfqChanges;
    }

    public Set<Integer> getKeySet() {
        return keySet;
    }

    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechIndexMap() {
        return techIndexMap;
    }
}
