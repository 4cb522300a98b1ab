package unnamed;

/**
 * A node of the first page: its node type and the layout it shows.
 */
public abstract class FirstPageNode {
    public abstract int getType();

    public abstract int getLayoutId();
}
