/*
 * An interface with no members.
 */
package unnamed;

public interface Queueable {
}
