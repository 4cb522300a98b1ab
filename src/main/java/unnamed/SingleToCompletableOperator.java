package unnamed;

/**
 * Turns a single-value source into a completion signal. The value is discarded, and only
 * completion or an error reaches downstream.
 */
public final class SingleToCompletableOperator<T> extends ju1 {

    public final xv1<T> source;

    public SingleToCompletableOperator(xv1<T> source) {
        this.source = source;
    }

    @Override
    public void b(mu1 observer) {
        this.source.a(new SingleToCompletableObserver<>(observer));
    }


    public static final class SingleToCompletableObserver<T> implements uv1<T> {

        public final mu1 downstream;

        public SingleToCompletableObserver(mu1 observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(lw1 d) {
            // The upstream disposable is handed straight to downstream.
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
