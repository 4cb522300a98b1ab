package unnamed;

/**
 * Stand-in for the chart engine's history range: the K-line bars a primary layer shows, its
 * display range.
 */
public class HistoryRange extends CurveDataModel.DisplayRange {
}
