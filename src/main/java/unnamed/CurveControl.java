package unnamed;

/**
 * The chart controller as its views see it.
 */
public interface CurveControl {
}
