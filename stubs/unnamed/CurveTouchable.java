package unnamed;

/**
 * Stand-in for the chart engine's touch target: what takes touches hands them to its listeners.
 */
public interface CurveTouchable {

    interface TouchListener {
    }

    void addTouchListener(TouchListener listener);
}
