/*
 * An RxJava concat-map operator: each source item is mapped to a Publisher, and the items of each
 * inner Publisher are relayed downstream in source order, one inner Publisher at a time.
 * subscribeActual first tries the library's scalar shortcut, and otherwise subscribes the source
 * with RxJava's concat-map subscriber, built from the mapper, the prefetch count and the error
 * mode.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.internal.util.ErrorMode;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class ConcatMapFlowable<T, R> extends Flowable<R> {
    public final Publisher<T> source;
    public final Function<? super T, ? extends Publisher<? extends R>> mapper;
    public final int prefetch;
    public final ErrorMode errorMode;

    public ConcatMapFlowable(Publisher<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper, int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> subscriber) {
        // When the source is a scalar callable, the library maps its single value and subscribes
        // the subscriber directly, so the source is never subscribed here.
        if (FlowableScalarXMap.tryScalarXMapSubscribe(this.source, subscriber, this.mapper)) {
            return;
        }
        // Reached only when tryScalarXMapSubscribe returns false.
        source.subscribe(FlowableConcatMap.subscribe(subscriber, mapper, prefetch, errorMode));
    }
}
