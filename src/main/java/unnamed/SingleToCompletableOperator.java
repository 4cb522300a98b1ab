/*
 * Adapts a SingleSource into a Completable that completes when the Single succeeds, discarding the
 * value, and relays its error.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class SingleToCompletableOperator<T> extends Completable {

    public final SingleSource<T> source;

    public SingleToCompletableOperator(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        this.source.subscribe(new SingleToCompletableObserver<>(observer));
    }


    public static final class SingleToCompletableObserver<T> implements SingleObserver<T> {

        public final CompletableObserver downstream;

        public SingleToCompletableObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Passes the upstream Disposable straight through, so disposing the Completable
            // disposes the Single.
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // The success value is ignored, and only the fact of success is signalled.
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
