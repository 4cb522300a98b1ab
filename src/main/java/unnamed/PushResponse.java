package unnamed;

/**
 * A push server reply: its body.
 */
public class PushResponse {
    private final String body;

    public PushResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
