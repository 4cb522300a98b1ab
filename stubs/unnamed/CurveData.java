package unnamed;

/**
 * Stand-in for the chart engine's data of one curve.
 */
public class CurveData {
}
