/*
 * Keeps only the first item: it stores the value, disposes upstream and counts down, while an
 * error is stored only if no value arrived yet and then counts down.
 */
package unnamed;

public final class BlockingResultSubscriber<T> extends BlockingBaseObserver<T> {
    @Override
    public void onError(Throwable throwable) {
        if (this.value == null) {
            this.error = throwable;
        }
        countDown();
    }

    @Override
    public void onNext(T obj) {
        if (this.value == null) {
            this.value = obj;
            this.upstream.dispose();
            countDown();
        }
    }
}
