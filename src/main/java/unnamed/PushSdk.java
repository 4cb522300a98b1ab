/*
 * Immutable holders. Configuration pairs an ActivityProvider, whose invoke returns an activity
 * class, with a ServerInfo holding a host and port. PushConfigManager builds them from preferences
 * and resources.
 */
package unnamed;

/**
 * The push configuration: the activity the default notification opens and the push server's
 * address.
 */
public class PushSdk {

    /**
     * With a lambda such as () -> Hexin.class, the class is looked up only when invoke is called.
     */
    public interface ActivityProvider {
        Class<?> invoke();
    }

    /** The push server's host and port. */
    public static class ServerInfo {
        private final String host;
        private final int port;

        public ServerInfo(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public int getPort() {
            return port;
        }

        public String getHost() {
            return host;
        }
    }

    public static class Configuration {
        private final ActivityProvider activity;
        private final ServerInfo server;

        public Configuration(ActivityProvider activity, ServerInfo server) {
            this.activity = activity;
            this.server = server;
        }

        public ActivityProvider getActivityProvider() {
            return activity;
        }

        public ServerInfo getServerInfo() {
            return server;
        }
    }
}
