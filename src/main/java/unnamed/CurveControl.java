/*
 * The chart controller's contract toward its views and the data layer: it registers and removes
 * curve views, keeps requests and data listeners keyed by page id, dispatches events, takes data
 * arrivals and tech-index changes, and refreshes or shows pages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * The chart controller as its views see it.
 */
public interface CurveControl {

    int init();

    void registerCurve(CurveView view);

    void unregisterCurve(String pageId, CurveView view);

    void removeCurve(String pageKey, CurveView view);

    int notifyRequestSend(String requestPageId);

    int setTimeRange(String pageId, long startTime, int timeRangeId);

    boolean addRequest(String requestPageId, RequestStruct requestStruct);

    boolean setRequest(String requestPageId, RequestStruct requestStruct);

    boolean addListener(String pageIndex, DataListener dataListener);

    void removeListener(String pageId, DataListener dataListener);

    boolean setListener(String pageIndex, DataListener dataListener);

    boolean addDataListener(String pageIndex, DataListener dataListener);

    boolean removeDataListener(String pageIndex, DataListener dataListener);

    boolean dispatchEvent(String requestStructId, int eventId, DataEvent dataEvent);

    /**
     * CurveManager.onReply passes CurveCtrl a whole page here for a non-batch reply, with vids and
     * packets paired by index; a tech-change reply (type 1) goes through onDataBatchArrival
     * instead.
     */
    void onAllDataArrival(ArrayList<Integer> vids, ArrayList<DataPacket> dataPackets);

    void onDataBatchArrival(ArrayList<Integer> vids, ArrayList<DataPacket> dataPackets);

    void onDataArrival(int vid, DataPacket packet);

    /**
     * CurveManager passes the column indexes of a vid's newest reply here, and only when they
     * differ from the ones it last reported.
     */
    void onTechDataChanged(int vid, Set<Integer> keySet);

    void onTechMapChanged(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap);

    HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechIndexMap();

    void onTechClick(int techId, StockInfo stockInfo);

    void onRuntimeChanged(int runtime);

    boolean isMultiable();

    void refreshAll();

    void refreshPage(String pageKey);

    void showPage(String pageKey);
}
