package unnamed;

/**
 * Stand-in for the chart engine's K-line settings: whether the bars loaded reach the stock's first.
 */
public class KlineConfig {

    private boolean firstPage;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }
}
