/*
 * Immutable holder of a reply body, which FormRequest leaves null on failure.
 */
package unnamed;

/**
 * An HTTP reply's body.
 */
public class HttpResponse<T> {

    private final T body;

    public HttpResponse(T body) {
        this.body = body;
    }

    public T get() {
        return body;
    }
}
