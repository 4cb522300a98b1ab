/*
 * Runs custom RxJava 2 operators through the library's test subscribers. ConcatMapFlowable
 * flattens inner flowables in order. SingleDefaultOperator reduces a flowable to its last item or
 * a default. SingleToCompletableOperator keeps only completion or the error.
 * BlockingResultSubscriber hands a blocked caller the first item, or the error that came before
 * any item. No Robolectric runner is used since nothing here touches Android.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.util.ErrorMode;

import java.util.NoSuchElementException;

import org.junit.Test;

public class RxOperatorsTest {

    @Test
    public void concatMapEmitsInnerItemsInOrder() {
        // Prefetch is 2 with IMMEDIATE error mode; each outer item maps to two inner items, so 1,
        // 2 yields 1, 10, 2, 20.
        new ConcatMapFlowable<Integer, Integer>(Flowable.just(1, 2), i -> Flowable.just(i, i * 10), 2, ErrorMode.IMMEDIATE)
                .test().assertResult(1, 10, 2, 20);
        // A scalar source is mapped directly.
        new ConcatMapFlowable<Integer, Integer>(Flowable.just(3), i -> Flowable.just(i, i * 10), 2, ErrorMode.IMMEDIATE)
                .test().assertResult(3, 30);
    }

    @Test
    public void singleDefaultGivesLastItemOrDefault() {
        // The last of three items wins: 3, not the default 7.
        new SingleDefaultOperator<>(Flowable.just(1, 2, 3), 7).test().assertResult(3);
        new SingleDefaultOperator<>(Flowable.<Integer>empty(), 7).test().assertResult(7);
        // With a null default, an empty source ends in NoSuchElementException instead of a value.
        new SingleDefaultOperator<>(Flowable.<Integer>empty(), null).test().assertError(NoSuchElementException.class);
        new SingleDefaultOperator<>(Flowable.<Integer>error(new IllegalStateException()), 7).test()
                .assertError(IllegalStateException.class);
    }

    @Test
    public void singleToCompletableDropsTheValue() {
        new SingleToCompletableOperator<>(Single.just(1)).test().assertResult();
        new SingleToCompletableOperator<>(Single.<Integer>error(new IllegalStateException())).test()
                .assertError(IllegalStateException.class);
    }

    @Test
    public void blockingResultKeepsTheFirstItem() {
        BlockingResultSubscriber<Integer> first = new BlockingResultSubscriber<>();
        Observable.just(1, 2).subscribe(first);
        assertEquals(Integer.valueOf(1), first.blockingGet());
        // Once it has the first item, the subscriber disposes its upstream, so the 2 is never
        // taken.
        assertTrue(first.upstream.isDisposed());

        // An error after the first item (from a source that goes on after disposal) is ignored.
        BlockingResultSubscriber<Integer> late = new BlockingResultSubscriber<>();
        // Calling the callbacks by hand models a source that keeps signalling after the first
        // item.
        late.onSubscribe(Disposables.empty());
        late.onNext(4);
        late.onError(new IllegalStateException());
        assertEquals(Integer.valueOf(4), late.blockingGet());

        BlockingResultSubscriber<Integer> empty = new BlockingResultSubscriber<>();
        Observable.<Integer>empty().subscribe(empty);
        // A source that completes with no items gives null, not an exception.
        assertNull(empty.blockingGet());
    }

    @Test(expected = IllegalStateException.class)
    public void blockingResultThrowsAnErrorBeforeAnyItem() {
        BlockingResultSubscriber<Integer> failed = new BlockingResultSubscriber<>();
        Observable.<Integer>error(new IllegalStateException()).subscribe(failed);
        // The error that came before any item is thrown from blockingGet, as the expected
        // exception declares.
        failed.blockingGet();
    }
}
