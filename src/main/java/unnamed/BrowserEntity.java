package unnamed;

/**
 * What a browser page shows: the url, its title and how the page looks and behaves.
 */
public class BrowserEntity {

    public String title;
    public String url;
    public String head;
    public String tag;
    public boolean isPushAdUrl;
    public String fontZoom;
    public String noChangeTitle;
    public String alwaysShowClose;
    public boolean defaultBack;
    public boolean hideNavBar;
    public boolean usePhysicKey;
}
