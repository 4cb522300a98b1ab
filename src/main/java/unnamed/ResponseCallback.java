package unnamed;

/**
 * Hears the reply of a FormRequest; a failure is only logged unless overridden.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(int code, HttpResponse<T> response);

    public void onFailure(int code, HttpResponse<T> response) {
        JumpLogger.logWarn("ResponseCallback", "request failed, code " + code);
    }
}
