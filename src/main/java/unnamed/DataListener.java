package unnamed;

/**
 * Hears the events a chart page dispatches (time axis 2, vertical line move 5 and draw 6,
 * withdraw 11, time 13).
 */
public interface DataListener {

    /** The event whose list this listener joins when it is added with addListener. */
    int getEventId();

    void onDataEvent(int eventId, DataEvent event);
}
