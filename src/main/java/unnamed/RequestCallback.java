package unnamed;

/**
 * Hears how a request goes: onSuccess(code, data) with the reply's data, onFailure(msg) with the
 * server's message.
 */
public interface RequestCallback<T> {

    void onSuccess(int code, Object data);

    void onFailure(String msg);
}
