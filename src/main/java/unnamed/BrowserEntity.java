package unnamed;

/**
 * What a browser page opens: its title and URL.
 */
public class BrowserEntity {

    public final String title;
    public final String url;

    public BrowserEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
