/*
 * RequestCallback with empty start, success, failure and finish handlers, so subclasses override
 * only the ones they need.
 */
package unnamed;

/**
 * <p>简化的回调类型</p>
 */
public abstract class SimpleCallback<T> implements RequestCallback<T> {


    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, RequestResult<T> response) {

    }

    @Override
    public void onFailed(int what, RequestResult<T> response) {

    }

    @Override
    public void onFinish(int what) {

    }

}
