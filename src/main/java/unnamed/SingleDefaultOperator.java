/*
 * Turns a Reactive Streams Publisher into an RxJava Single that succeeds with the last item
 * emitted before completion, or with a default when no item came. The subscriber requests
 * everything, overwrites value on each item and decides the outcome on the terminal signal;
 * disposing cancels the upstream subscription.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.util.NoSuchElementException;

public final class SingleDefaultOperator<T>
        extends Single<T> {
    public final T defaultValue;
    public final Publisher<T> source;

    public static final class DefaultValueSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        public final SingleObserver<? super T> downstream;
        public final T defaultValue;

        public Subscription subscription;

        public T value;

        public DefaultValueSubscriber(SingleObserver<? super T> actual, T defaultValue) {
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
        public void onSubscribe(Subscription s) {
            // validate refuses a second Subscription, so only the first one is kept and forwarded.
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                downstream.onSubscribe(this);
                // Requests an unbounded count so the whole source is drained, since only its last
                // item matters.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Each item replaces the previous one, so only the last is kept.
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            // The stored item is discarded, so an error overrides any earlier items.
            subscription = SubscriptionHelper.CANCELLED;
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Example: items 1, 2, 3 then completion give success 3; no items with default 7 give
            // 7; no items with a null default give NoSuchElementException.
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

    public SingleDefaultOperator(Publisher<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DefaultValueSubscriber<T>(observer, defaultValue));
    }
}
