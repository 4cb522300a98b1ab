package unnamed;

/**
 * Hears when the user's name changes.
 */
public interface NameListener {

    void onNameChanged(String oldName, String newName);
}
