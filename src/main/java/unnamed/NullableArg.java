/*
 * An annotation type with no elements; without @Retention it is kept in class files only.
 */
package unnamed;

public @interface NullableArg {
}
