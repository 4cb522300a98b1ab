/*
 * Marker interface with no members; implementing types only carry it as a tag.
 */
package unnamed;

public interface DisposableHandle {
}
