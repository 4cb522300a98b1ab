package unnamed;

/**
 * Stand-in for the chart engine's history hint label on the K-line cursor: keeps its text and what
 * the pages give it, draws nothing.
 */
public class HistoryLabel extends CurveElement {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
