package unnamed;

/**
 * Stand-in for the chart engine's empty space element: keeps what the pages give it, draws nothing.
 */
public class CurveSpace extends CurveElement {
}
