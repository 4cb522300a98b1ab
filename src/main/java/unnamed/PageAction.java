/*
 * Adds a fixed page id to BaseAction, along with flags for how the page is opened: whether it goes
 * on the stack, whether it sits on top, and whether back returns to the last tab. The three public
 * flags are plain fields and have no logic here.
 */
package unnamed;

/**
 * Opens a page by its id.
 */
public class PageAction extends BaseAction {

    public boolean mIgnoreCheck;
    public boolean needStockUiRefresh;
    public boolean needStockUiRefreshNow;

    protected final int pageId;
    private boolean pageTop;
    private boolean backLastTab;
    /**
     * Starts true, so only the three-argument constructor or setAddToStack can turn it off.
     */
    private boolean addToStack = true;

    public PageAction(int actionType, int pageId) {
        super(actionType);
        this.pageId = pageId;
    }

    public PageAction(int actionType, int pageId, boolean addToStack) {
        this(actionType, pageId);
        this.addToStack = addToStack;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    public boolean isPageTop() {
        return pageTop;
    }

    public void setPageTop(boolean pageTop) {
        this.pageTop = pageTop;
    }

    public boolean isBackLastTab() {
        return backLastTab;
    }

    public void setBackLastTab(boolean backLastTab) {
        this.backLastTab = backLastTab;
    }

    public boolean isAddToStack() {
        return addToStack;
    }

    public void setAddToStack(boolean addToStack) {
        this.addToStack = addToStack;
    }
}
