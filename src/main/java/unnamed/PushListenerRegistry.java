package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered push message handlers, tried in order.
 */
public class PushListenerRegistry {
    public static final List<PushMessageListener> LISTENERS = new CopyOnWriteArrayList<>();
}
