package com.evtanix.middleware;

import java.util.Locale;

/**
 * In-app links.
 */
public class HxURLIntent {

    /** True for a client.html link that names its page (a webid or a page name). */
    public static boolean isComponentJumpAction(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("client.html") && (lower.contains("webid=") || lower.contains("pagename="));
    }
}
