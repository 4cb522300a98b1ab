package unnamed;

/**
 * Holds the page of the trade account the session is on (none before a trade login).
 */
public class PageInfoHolder {

    private PageInfo pageInfo;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
