package unnamed;

/**
 * A request that travels with an action to its page.
 */
public interface ActionRequest {

    /** Fills what the sender left empty with the page's defaults. */
    void fillDefaults();
}
