package unnamed;

/**
 * Hears how a request goes.
 */
public interface RequestCallback<T> {
}
