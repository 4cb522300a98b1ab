package unnamed;

/**
 * onSubscribe and onSubscribeResource accept null; errors and results are annotated non-null.
 * shouldRetry decides per error whether to retry.
 */
public interface ResultObserver<T> {

    void onSubscribe(@NullableArg DisposableHandle d);

    void onSubscribeResource(@NullableArg CancelAction d);

    boolean shouldRetry(@NotNullArg Throwable e);

    boolean isDisposed();

    /**
     * Provides the ResultObserver with an exception that terminates the sequence.
     *
     * @param e the non-null exception that has occurred
     */
    void onError(@NotNullArg Throwable e);

    /**
     * Provides the ResultObserver with the single value of the sequence.
     *
     * @param result the result value, not null here
     */
    void onSuccess(@NotNullArg T result);
}
