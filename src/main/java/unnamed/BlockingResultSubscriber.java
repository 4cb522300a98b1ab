package unnamed;

/**
 * Only the first item is kept; later items and errors after it are ignored.
 */
public final class BlockingResultSubscriber<T> extends ey1<T> {
    @Override
    public void onError(Throwable throwable) {
        if (this.W == null) {
            this.X = throwable;
        }
        countDown();
    }

    @Override
    public void onNext(T obj) {
        if (this.W == null) {
            this.W = obj;
            this.Y.dispose();
            countDown();
        }
    }
}
