/*
 * Starts the login and register activity from the UiManager's current activity; login only
 * forwards to showLoginPage.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.LoginAndRegisterActivity;

/**
 * Opens the login page for the user.
 */
public class UserLoginManager {

    private static final UserLoginManager INSTANCE = new UserLoginManager();

    public static UserLoginManager getInstance() {
        return INSTANCE;
    }

    public void login() {
        showLoginPage();
    }

    public void showLoginPage() {
        // With no UiManager or no current activity, nothing starts and no error is raised.
        Activity activity = MiddlewareProxy.getUiManager() == null ? null
                : MiddlewareProxy.getUiManager().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginAndRegisterActivity.class));
        }
    }
}
