package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the push messages that arrived while the app runs, in memory.
 */
public class LocalArrivalRecorder {

    private static final Set<String> ARRIVED = new HashSet<>();

    public static synchronized boolean isArrived(String key) {
        return ARRIVED.contains(key);
    }

    public static synchronized void markArrived(String key) {
        ARRIVED.add(key);
    }
}
