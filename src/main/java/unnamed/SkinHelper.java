package unnamed;

/**
 * Applies skin resources to the view it helps.
 */
public abstract class SkinHelper {
    public abstract void applyDivider();
}
