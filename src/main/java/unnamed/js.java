package unnamed;

/**
 * The push configuration (a): the activity the default notification opens (b) and the push
 * server's address (c).
 */
public class js {

    public interface b {
        Class<?> invoke();
    }

    /** The push server: a() its port, b() its host. */
    public static class c {
        private final String host;
        private final int port;

        public c(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public int a() {
            return port;
        }

        public String b() {
            return host;
        }
    }

    public static class a {
        private final b activity;
        private final c server;

        public a(b activity, c server) {
            this.activity = activity;
            this.server = server;
        }

        public b a() {
            return activity;
        }

        public c e() {
            return server;
        }
    }
}
