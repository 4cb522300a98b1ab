package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered push message handlers, tried in order.
 */
public class gy0 {
    public static final List<PushMessageListener> a = new CopyOnWriteArrayList<>();
}
