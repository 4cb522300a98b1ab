package unnamed;

/**
 * The result of a request: response code, data, error, timing and the request it answers.
 */
public interface RequestResult<T> {
    int getResponseCode();

    T get();

    Exception getException();

    long getElapsedMillis();

    boolean isSucceeded();

    boolean isFromCache();

    RequestInfo request();

    Object getTag();

    HeaderMap getHeaders();
}
