package unnamed;

/**
 * The series of one stock and tech in one period: a time and a row of values per point, and how
 * many points the controller lets its view show (the dispatch length).
 */
public class KlineData {

    protected String stockCode;
    protected int period;
    protected long[] times = new long[0];
    protected double[][] rows = new double[0][];
    private int dispatchLength = -1;

    public void setData(String stockCode, int period, long[] times, double[][] rows) {
        this.stockCode = stockCode;
        this.period = period;
        this.times = times;
        this.rows = rows;
    }

    public String getStockCode() {
        return stockCode;
    }

    public int getPeriod() {
        return period;
    }

    public long[] getTimes() {
        return times;
    }

    public int getDataLength() {
        return times.length;
    }

    public int getDataCount() {
        return times.length;
    }

    public int getDispatchLength() {
        return dispatchLength;
    }

    public void setDispatchLength(int dispatchLength) {
        this.dispatchLength = dispatchLength;
    }
}
