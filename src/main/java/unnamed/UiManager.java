package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.weituo.kfsjjdt.KFSJJJjdtCx;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's pages: an executed action makes its page the current one; a page whose screen
 * the app holds is shown in the page scroller, in place of the screen shown before.
 */
public class UiManager {

    /** The screens the app holds, by page id: their layouts. */
    private static final SparseIntArray SCREENS = new SparseIntArray();

    static {
        // The fund plan query screen, in frame 3825 with its plan pages.
        SCREENS.put(KFSJJJjdtCx.planQueryFunction, R.layout.page_jjdt_cx);
    }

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
        int layout = SCREENS.get(pageId);
        ViewGroup scroller = activity.findViewById(R.id.queue_scroller);
        if (layout != 0 && scroller != null) {
            View screen = LayoutInflater.from(activity).inflate(layout, scroller, false);
            scroller.removeAllViews();
            scroller.addView(screen);
            addComponents(screen);
            currentPage.initComponents();
        }
    }

    /** Adds the view, and each view inside it, that is a page component to the current page. */
    private void addComponents(View view) {
        if (view instanceof PageComponent) {
            currentPage.addComponent((PageComponent) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addComponents(((ViewGroup) view).getChildAt(i));
            }
        }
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
