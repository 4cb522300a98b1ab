package unnamed;

import android.content.Context;

/**
 * Collects events, page views and errors.
 */
public interface Tracker {
    void init(Context context);

    void logEvent(String category, String action);

    void logPage(String category, String action);

    void logError(String category, String action);
}
