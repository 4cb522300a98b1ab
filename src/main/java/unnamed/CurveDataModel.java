package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * The data of a chart layer: the series as received (in the cfq state it was requested with), the
 * values shown after a local cfq recalculation, the time axis and the display range.
 * Cfq states: 0 none, 1 forward (earlier prices brought to today's basis), 2 backward (later prices
 * brought to the first basis). An ex-rights record maps its date to the price ratio after/before.
 */
public class CurveDataModel extends KlineData {

    private int receivedCfqState;
    private int cfqState;
    private double[] cfqFactors;
    private double[][] values;
    private TimeAxisData timeAxisData;
    private final DisplayRange displayRange = new DisplayRange();

    public void setReceivedCfqState(int state) {
        receivedCfqState = state;
        cfqState = state;
        values = rows;
    }

    public TimeAxisData getTimeAxisData() {
        return timeAxisData;
    }

    public void setTimeAxisData(TimeAxisData timeAxisData) {
        this.timeAxisData = timeAxisData;
    }

    public DisplayRange getDisplayRange() {
        return displayRange;
    }

    public void setDisplayRange(int start, int end, int count) {
        displayRange.set(start, end, count);
    }

    public int getCfqState() {
        return cfqState;
    }

    public void setCfqState(int cfqState) {
        this.cfqState = cfqState;
    }

    /** The values shown: the received rows, or their recalculation in the new cfq state. */
    public double[][] getValues() {
        return values == null ? rows : values;
    }

    /** Takes the stock's ex-rights records and works out each point's factor for the new state. */
    public void updateCfq(String code, int state) {
        TreeMap<Long, Double> exRights = CurveManager.getInstance().getExRights(code);
        double[] to = factors(times, exRights, state);
        double[] from = factors(times, exRights, receivedCfqState);
        cfqFactors = new double[times.length];
        for (int i = 0; i < times.length; i++) {
            cfqFactors[i] = to[i] / from[i];
        }
    }

    /** Applies the factors of the last updateCfq to the received rows. */
    public void recalculate() {
        if (cfqFactors == null || cfqFactors.length != rows.length) {
            return;
        }
        double[][] result = new double[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            result[i] = new double[rows[i].length];
            for (int j = 0; j < rows[i].length; j++) {
                result[i][j] = rows[i][j] * cfqFactors[i];
            }
        }
        values = result;
    }

    /** The price factor of each point in a cfq state, from the ex-rights records (null: none). */
    public static double[] factors(long[] times, TreeMap<Long, Double> exRights, int state) {
        double[] result = new double[times.length];
        for (int i = 0; i < times.length; i++) {
            double factor = 1;
            if (exRights != null) {
                for (Map.Entry<Long, Double> record : exRights.entrySet()) {
                    if (state == 1 && times[i] < record.getKey()) {
                        factor *= record.getValue();
                    } else if (state == 2 && times[i] >= record.getKey()) {
                        factor /= record.getValue();
                    }
                }
            }
            result[i] = factor;
        }
        return result;
    }

    /** The time axis of an intraday chart: how many points a full day has. */
    public static class TimeAxisData {

        private final int totalPoint;

        public TimeAxisData(int totalPoint) {
            this.totalPoint = totalPoint;
        }

        public int getTotalPoint() {
            return totalPoint;
        }
    }

    /** The points a layer shows: first, end (exclusive) and count. */
    public static class DisplayRange {

        private int start;
        private int end;
        private int count;

        public void set(int start, int end, int count) {
            this.start = start;
            this.end = end;
            this.count = count;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public int getCount() {
            return count;
        }
    }
}
