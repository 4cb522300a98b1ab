/*
 * Contract for objects that expose a long identifier through getId.
 */
package unnamed;

/**
 * 带有唯一标识的对象
 */

public interface Identifiable {
    long getId();
}
