package unnamed;

/**
 * Stand-in for the chart engine's primary (main chart) layer: it draws nothing and keeps the
 * state the project's own code reads (see CurveTechLayer); for the K line it keeps the bars
 * shown (the display range, also the history range) and the cursor, at an offset from the
 * range's start.
 */
public class CurvePrimaryLayer extends CurveTechLayer {

    private final HistoryRange displayRange;
    private final KlineConfig config = new KlineConfig();
    private int cursorOffset;
    private boolean cursorMoved;
    private int cfqChanges;

    public CurvePrimaryLayer() {
        this(new HistoryRange());
    }

    private CurvePrimaryLayer(HistoryRange range) {
        super(range);
        this.displayRange = range;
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
}
