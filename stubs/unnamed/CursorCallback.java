package unnamed;

/**
 * Stand-in for the chart engine's cursor callback: keeps the cursor layer it serves.
 */
public class CursorCallback {

    private final CursorLayer cursor;

    public CursorCallback(CursorLayer cursor) {
        this.cursor = cursor;
    }

    public CursorLayer getCursor() {
        return cursor;
    }
}
