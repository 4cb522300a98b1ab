/*
 * Tracker that discards everything: init and all three log methods are empty, so the context
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.Context;

/**
 * <p>用于默认的，不做任何操作的收集工具</p>
 */
public class NullTracker implements Tracker {

    public NullTracker(Context context) {
        init(context);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void logEvent(String category, String action) {

    }

    @Override
    public void logPage(String category, String action) {

    }

    @Override
    public void logError(String category, String action) {

    }
}
