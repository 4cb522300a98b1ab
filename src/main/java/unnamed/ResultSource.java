/*
 * An empty generic interface: it declares no methods, only its type parameter T.
 */
package unnamed;

public interface ResultSource<T> {
}
