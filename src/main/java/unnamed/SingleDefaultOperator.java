package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

/**
 * Emits the last source item when the source completes. An empty source emits defaultValue, or
 * NoSuchElementException when that is null. For example, 1, 2, 3 gives 3.
 */
public final class SingleDefaultOperator<T>
        extends rv1<T> {
    public final T defaultValue;
    public final ex2<T> source;

    public static final class DefaultValueSubscriber<T> implements xu1<T>, lw1 {
        public final uv1<? super T> downstream;
        public final T defaultValue;

        public gx2 subscription;

        public T value;

        public DefaultValueSubscriber(uv1<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(gx2 s) {
            // A second subscription is rejected, so only one upstream is ever tracked.
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                downstream.onSubscribe(this);
                // Requests without bound, since every item must be seen to find the last one.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Each item replaces the previous one; only the last survives.
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            subscription = SubscriptionHelper.CANCELLED;
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            subscription = SubscriptionHelper.CANCELLED;
            T v = value;
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                v = defaultValue;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }
    }

    public SingleDefaultOperator(ex2<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void b(uv1<? super T> observer) {
        source.a(new DefaultValueSubscriber<T>(observer, defaultValue));
    }
}
