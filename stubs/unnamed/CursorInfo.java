package unnamed;

/**
 * Stand-in for the chart engine's values at the cursor.
 */
public class CursorInfo {
}
