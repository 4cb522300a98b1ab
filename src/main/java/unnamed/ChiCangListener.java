package unnamed;

/**
 * Hears that the user's holdings were refreshed (the pages pass none: only the type is needed).
 */
public interface ChiCangListener {
}
