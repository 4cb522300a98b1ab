package unnamed;

/**
 * Takes a push message; true when it handled it.
 */
public interface PushMessageListener {
    boolean handleMessage(RemotePushMessage message);
}
