package unnamed;

/**
 * An event of a chart page: the data point it concerns (index and time).
 */
public class DataEvent {

    private final int index;
    private final long time;

    public DataEvent(int index, long time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }
}
