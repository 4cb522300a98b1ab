package unnamed;

/**
 * Stand-in for the chart engine's separator line between layers: keeps what the pages give it,
 * draws nothing.
 */
public class CurveSeparator extends CurveElement {
}
