/*
 * A marker interface: it declares no members, only a type.
 */
package unnamed;

public interface BinaryPart {
}
