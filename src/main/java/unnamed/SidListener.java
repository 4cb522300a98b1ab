package unnamed;

/**
 * Hears when the user's session id changes.
 */
public interface SidListener {

    void onSidChanged(String oldSid, String newSid);
}
