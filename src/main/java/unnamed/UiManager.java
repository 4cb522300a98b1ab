package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.plat.android.R;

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

    /** Shows a push message over the current activity; id is its stored id, type its kind. */
    public void showPushDialog(String content, int id, String type) {
        showPush(null, content, null);
    }

    /** Shows a push message with a titled dialog whose button bears btnName. */
    public void showPushButtonDialog(String title, String content, String btnName) {
        showPush(title, content, btnName);
    }

    private void showPush(final String title, final String content, final String btnName) {
        handler.post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity()).setTitle(title)
                    .setMessage(content);
            if (btnName == null) {
                builder.setPositiveButton(R.string.push_dialog_ok, null);
            } else {
                builder.setPositiveButton(btnName, null).setNegativeButton(R.string.push_dialog_cancel, null);
            }
            builder.show();
        });
    }
}
