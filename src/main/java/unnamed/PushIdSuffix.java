package unnamed;

/**
 * The push user id: the logged-in user's name, empty for a temporary user.
 */
public class PushIdSuffix {

    public static String get() {
        String name = new BaseAccountStore().getUserName();
        return name == null ? "" : name;
    }
}
