package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * Base of a blocking observer: subclasses keep the value or error and count down; the upstream
 * is kept from onSubscribe. blockingGet waits for the count down, then returns the
 * value or throws the error.
 */
public abstract class BlockingBaseObserver<T> extends CountDownLatch implements Observer<T> {
    public T value;
    public Throwable error;
    public Disposable upstream;

    public BlockingBaseObserver() {
        super(1);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.upstream = d;
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                upstream.dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        if (error != null) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        return value;
    }
}
