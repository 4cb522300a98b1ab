package unnamed;

import com.evtanix.util.HexinUtils;

/**
 * Turns the page name of a jump link into its webid.
 */
public class PageIdResolver {

    private static final PageIdResolver INSTANCE = new PageIdResolver();

    public static PageIdResolver getInstance() {
        return INSTANCE;
    }

    /** The id of a named app page, or null when the name has none. */
    public String resolvePageId(String pageName) {
        String id = ClientHtmlJumpUtil.mapPageNameToId(pageName);
        return HexinUtils.isNumerical(id) ? id : null;
    }

    /** An island (a page module) is reached by its name: the name is its webid. */
    public String resolveIslandPageId(String pageName) {
        return pageName == null ? null : pageName.trim();
    }
}
