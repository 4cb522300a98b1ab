/*
 * An empty interface that declares no methods for an implementing class to provide.
 */
package unnamed;

public interface Startable {
}
