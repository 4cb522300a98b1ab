package unnamed;

import com.evtanix.middleware.MiddlewareProxy;

/**
 * A store kept per account: the logged-in user's name and funds account (null for a temporary user).
 */
public class BaseAccountStore {

    private static UserInfo loggedInUser() {
        UserInfo user = MiddlewareProxy.getUserInfo();
        return user == null || user.isTemp() ? null : user;
    }

    public String getUserName() {
        UserInfo user = loggedInUser();
        return user == null ? null : user.getUserName();
    }

    public String getFundsAccount() {
        UserInfo user = loggedInUser();
        return user == null ? null : user.getFundsAccount();
    }
}
