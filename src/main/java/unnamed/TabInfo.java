/*
 * Keeps a tab's page id, title and key, which are fixed at construction, beside a stock code and a
 * from-jump flag that setters can change afterwards.
 */
package unnamed;

/**
 * A tab of the navigation bar: the page it shows, and what a jump put in it.
 */
public class TabInfo {

    private final String pageId;
    private final String title;
    private final String key;
    /**
     * Null until setStockCode is called; fromJump likewise starts false.
     */
    private String stockCode;
    private boolean fromJump;

    /**
     * Title and key are left null.
     */
    public TabInfo(String pageId) {
        this(pageId, null, null);
    }

    public TabInfo(String pageId, String title, String key) {
        this.pageId = pageId;
        this.title = title;
        this.key = key;
    }

    public String getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public boolean isFromJump() {
        return fromJump;
    }

    public void setFromJump(boolean fromJump) {
        this.fromJump = fromJump;
    }
}
