package unnamed;

/**
 * The session of the app: the trade account's page.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private final PageInfoHolder pageInfoHolder = new PageInfoHolder();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public PageInfoHolder getPageInfoHolder() {
        return pageInfoHolder;
    }
}
