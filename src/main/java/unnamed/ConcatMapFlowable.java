package unnamed;

import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.internal.util.ErrorMode;

/**
 * Maps each source item to an inner publisher and emits inner items in order, one inner at a time.
 * Prefetch and errorMode go to FlowableConcatMap.
 */
public final class ConcatMapFlowable<T, R> extends su1<R> {
    public final ex2<T> source;
    public final fx1<? super T, ? extends ex2<? extends R>> mapper;
    public final int prefetch;
    public final ErrorMode errorMode;

    public ConcatMapFlowable(ex2<T> source, fx1<? super T, ? extends ex2<? extends R>> mapper, int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override
    public void e(fx2<? super R> subscriber) {
        if (o12.a(this.source, subscriber, this.mapper)) {
            return;
        }
        // Reached only when o12.a returns false.
        source.a(FlowableConcatMap.a(subscriber, mapper, prefetch, errorMode));
    }
}
