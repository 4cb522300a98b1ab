/*
 * The user counts as temporary until setTemp(false). Setting the sid or the name stores the new
 * value first. Then every registered listener of the matching interface is told the old and new
 * values, even when the two are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user of the app: a temporary user until logged in; listeners hear when the sid or name
 * changes.
 */
public class UserInfo {

    private String userName;
    private String passport;
    private String sid;
    private String fundsAccount;
    private boolean temp = true;
    /**
     * Typed Object so that one listener may implement SidListener, NameListener or both; objects
     * that implement neither are kept but never called.
     */
    private final List<Object> listeners = new ArrayList<>();

    public boolean isTemp() {
        return temp;
    }

    public boolean isTemporaryUser() {
        return isTemp();
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        String old = this.userName;
        this.userName = userName;
        // Loops over a copy, so a listener that adds another listener during the call does not
        // break the loop; the added one is not told this time.
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof NameListener) {
                ((NameListener) listener).onNameChanged(old, userName);
            }
        }
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        String old = this.sid;
        this.sid = sid;
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof SidListener) {
                ((SidListener) listener).onSidChanged(old, sid);
            }
        }
    }

    /** Takes a SidListener, a NameListener, or both in one. */
    public void addUserInfoListener(Object listener) {
        // contains uses equals, so adding an equal listener again is ignored and it is still told
        // once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getFundsAccount() {
        return fundsAccount;
    }

    public void setFundsAccount(String fundsAccount) {
        this.fundsAccount = fundsAccount;
    }
}
