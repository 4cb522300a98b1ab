package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's pages: an executed action makes its page the current one.
 */
public class UiManager {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseAction> executed = new ArrayList<>();
    private PageInfo currentPage;

    public UiManager(Activity activity) {
        this.activity = activity;
    }

    public void execute(BaseAction action) {
        executed.add(action);
        int pageId = action.getPageId();
        if (pageId < 0) {
            return;
        }
        currentPage = new PageInfo(pageId, action.getFrameId(), action.getParams());
    }

    /** The actions executed so far, the last one last. */
    public List<BaseAction> getExecutedActions() {
        return executed;
    }

    public PageInfo getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPageId() {
        return currentPage == null ? -1 : currentPage.getPageId();
    }

    public Activity getActivity() {
        return activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }
}
