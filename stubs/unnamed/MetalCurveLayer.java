package unnamed;

/**
 * Stand-in for the chart engine's primary layer of the intraday charts (metals and indexes):
 * keeps what the pages give it, draws nothing.
 */
public class MetalCurveLayer extends CurvePrimaryLayer {
}
