/*
 * Mutable holder for one chart request. The page id, vid, tech id, main-tech flag and TechView are
 * fixed at construction; the stock code, period, time range, end time, cfq state and extra fields
 * are set later. Any field not set keeps its Java default: null for the code and the map, 0 for
 * the numbers.
 */
package unnamed;

import java.util.HashMap;

/**
 * One request of a chart page: the view (vid) and tech it feeds, the stock, the period, the time
 * range, the cfq state and extra fields (such as "klinecount") sent with it.
 */
public class RequestStruct {

    private final int pageId;
    private final int vid;
    private final int techId;
    private final boolean mainTech;
    private final TechView techView;
    private String stockCode;
    private int period;
    private long startTime;
    private int timeRangeId;
    private long endTime;
    private int timeType;
    private int cfqState;
    /**
     * Stored by reference and returned as the same object, so later changes the caller makes to
     * the map show up in this request.
     */
    private HashMap<String, String> extendMap;

    public RequestStruct(int pageId, int vid, int techId, boolean mainTech, TechView techView) {
        this.pageId = pageId;
        this.vid = vid;
        this.techId = techId;
        this.mainTech = mainTech;
        this.techView = techView;
    }

    public int getPageId() {
        return pageId;
    }

    public int getVid() {
        return vid;
    }

    public int getTechId() {
        return techId;
    }

    public boolean isMainTech() {
        return mainTech;
    }

    public TechView getTechView() {
        return techView;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimeRangeId() {
        return timeRangeId;
    }

    /**
     * The start time and its timeRangeId are set together, so one cannot change without the other.
     */
    public void setStartTime(long startTime, int timeRangeId) {
        this.startTime = startTime;
        this.timeRangeId = timeRangeId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTimeType() {
        return timeType;
    }

    /**
     * The end time and its timeType are set together, so one cannot change without the other.
     */
    public void setEndTime(long endTime, int timeType) {
        this.endTime = endTime;
        this.timeType = timeType;
    }

    public int getCfqState() {
        return cfqState;
    }

    public void setCfqState(int cfqState) {
        this.cfqState = cfqState;
    }

    public HashMap<String, String> getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(HashMap<String, String> extendMap) {
        this.extendMap = extendMap;
    }
}
