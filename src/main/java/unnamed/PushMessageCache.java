/*
 * A process-wide singleton that maps message id to push item in insertion order; put is
 * synchronized, so any thread may call it.
 */
package unnamed;

import com.evtanix.android.component.push.PushMessageList;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The push messages received while the app runs, by message id.
 */
public class PushMessageCache {

    private static final PushMessageCache INSTANCE = new PushMessageCache();

    private final Map<String, PushMessageList.Item> items = new LinkedHashMap<>();

    public static PushMessageCache getInstance() {
        return INSTANCE;
    }

    /**
     * When a message id repeats, the new item replaces the old one but keeps the original
     * insertion position.
     */
    public synchronized void put(PushMessageList.Item item, boolean isUnread) {
        items.put(item.getMsgId(), item);
    }
}
