package unnamed;

/**
 * A push server reply: its body.
 */
public class lz0 {
    private final String body;

    public lz0(String body) {
        this.body = body;
    }

    public String a() {
        return body;
    }
}
