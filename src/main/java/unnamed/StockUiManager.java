package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * The UiManager of the stock UI: it knows the stock pages its UI is built for; an action that asks
 * for a stock UI refresh builds its page in.
 */
public class StockUiManager extends UiManager {

    private final Set<Integer> supportedPages = new HashSet<>();

    public StockUiManager(Activity activity) {
        super(activity);
    }

    public boolean isSupportPage(int pageId) {
        return supportedPages.contains(pageId);
    }

    @Override
    public void execute(BaseAction action) {
        if (action instanceof PageAction && ((PageAction) action).needStockUiRefresh) {
            supportedPages.add(action.getPageId());
        }
        super.execute(action);
    }
}
