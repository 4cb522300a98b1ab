package unnamed;

/**
 * A page that shows the user's holdings and refreshes them when a push says they changed.
 */
public interface ChiCangRefreshable {

    void refreshChiCang();
}
