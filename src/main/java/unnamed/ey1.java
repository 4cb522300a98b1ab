package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * Base of a blocking observer: subclasses keep the value (W) or error (X) and count down; the
 * upstream (Y) is kept from onSubscribe. blockingGet waits for the count down, then returns the
 * value or throws the error.
 */
public abstract class ey1<T> extends CountDownLatch implements Observer<T> {
    public T W;
    public Throwable X;
    public Disposable Y;

    public ey1() {
        super(1);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.Y = d;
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
                Y.dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        if (X != null) {
            throw ExceptionHelper.wrapOrThrow(X);
        }
        return W;
    }
}
