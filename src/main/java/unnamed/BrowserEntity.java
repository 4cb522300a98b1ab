package unnamed;

/**
 * What a browser page opens: its title and URL, and how the page looks and behaves.
 */
public class BrowserEntity {

    public final String title;
    public final String url;
    public String head;
    public String tag;
    public boolean isPushAdUrl;
    public String fontZoom;
    public String noChangeTitle;
    public String alwaysShowClose;
    public boolean defaultBack;
    public boolean hideNavBar;
    public boolean usePhysicKey;

    public BrowserEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
