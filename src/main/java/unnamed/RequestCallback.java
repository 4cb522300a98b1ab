package unnamed;

/**
 * Hears a request's progress: onStart/onSucceed/onFailed/onFinish with the request's what, or, for
 * callers that take the data alone, onSuccess(code, data)/onFailure(msg), which default to nothing.
 * onSuccess takes any data: MessageChannelStore hands a RequestCallback of channels their list.
 */
public interface RequestCallback<T> {
    void onStart(int what);

    void onSucceed(int what, RequestResult<T> response);

    void onFailed(int what, RequestResult<T> response);

    void onFinish(int what);

    default void onSuccess(int code, Object data) {
    }

    default void onFailure(String msg) {
    }
}
