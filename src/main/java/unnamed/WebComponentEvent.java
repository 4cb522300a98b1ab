/*
 * An empty interface whose values reach WebComponent.Listener.onEvent.
 */
package unnamed;

public interface WebComponentEvent {
}
