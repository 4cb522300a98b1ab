package unnamed;

import java.util.ArrayList;

/**
 * A chart page of CurveCtrl: its key, its view, its requests, the type of its last change, and its
 * listeners by event (time axis 2, vertical line move 5 and draw 6, withdraw 11; one time listener
 * for 13).
 */
public class CurvePage {

    private static final int[] EVENTS = {2, 5, 6, 11};

    private String key;
    private CurveView curveView;
    private final ArrayList<RequestStruct> requestList = new ArrayList<RequestStruct>();
    private int requestType;
    private final ArrayList<DataListener> timeAxisListeners = new ArrayList<DataListener>();
    private final ArrayList<DataListener> verticalLineMoveListeners = new ArrayList<DataListener>();
    private final ArrayList<DataListener> verticalLineDrawListeners = new ArrayList<DataListener>();
    private final ArrayList<DataListener> withdrawListeners = new ArrayList<DataListener>();
    private DataListener timeListener;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CurveView getCurveView() {
        return curveView;
    }

    public void setCurveView(CurveView curveView) {
        this.curveView = curveView;
    }

    public boolean containsView(CurveView view) {
        return view != null && view == curveView;
    }

    public ArrayList<RequestStruct> getRequestList() {
        return requestList;
    }

    /** The type of the page's last change: 0 none, 2 period, 3 start time, 4 cfq, 5 end time. */
    public int getRequestType() {
        return requestType;
    }

    /** Adds the request, in place of the one that feeds the same view. */
    public void addRequest(RequestStruct requestStruct) {
        for (int i = 0; i < requestList.size(); i++) {
            if (requestList.get(i).getVid() == requestStruct.getVid()) {
                requestList.set(i, requestStruct);
                return;
            }
        }
        requestList.add(requestStruct);
    }

    /** Makes the request the page's only one. */
    public void setRequest(RequestStruct requestStruct) {
        requestList.clear();
        requestList.add(requestStruct);
    }

    public void setPeriod(int period) {
        for (RequestStruct struct : requestList) {
            struct.setPeriod(period);
        }
        requestType = 2;
    }

    public void setStartTime(long time, int timeRangeId) {
        for (RequestStruct struct : requestList) {
            struct.setStartTime(time, timeRangeId);
        }
        requestType = 3;
    }

    public void setEndTime(long time, int timeType) {
        for (RequestStruct struct : requestList) {
            struct.setEndTime(time, timeType);
        }
        requestType = 5;
    }

    public void setCfqState(int cfqState) {
        for (RequestStruct struct : requestList) {
            struct.setCfqState(cfqState);
        }
        requestType = 4;
    }

    private ArrayList<DataListener> listenersOf(int eventId) {
        switch (eventId) {
            case 2:
                return timeAxisListeners;
            case 5:
                return verticalLineMoveListeners;
            case 6:
                return verticalLineDrawListeners;
            case 11:
                return withdrawListeners;
            default:
                return null;
        }
    }

    /** Adds the listener to the list of its own event. */
    public void addListener(DataListener listener) {
        ArrayList<DataListener> list = listenersOf(listener.getEventId());
        if (list != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(DataListener listener) {
        ArrayList<DataListener> list = listenersOf(listener.getEventId());
        if (list != null) {
            list.remove(listener);
        }
    }

    /** A data listener hears every listed event of the page (2, 5, 6, 11). */
    public void addDataListener(DataListener listener) {
        for (int eventId : EVENTS) {
            ArrayList<DataListener> list = listenersOf(eventId);
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void removeDataListener(DataListener listener) {
        for (int eventId : EVENTS) {
            listenersOf(eventId).remove(listener);
        }
    }

    public void setListener(DataListener listener) {
        timeListener = listener;
    }

    public DataListener getTimeListener() {
        return timeListener;
    }

    public ArrayList<DataListener> getTimeAxisListeners() {
        return timeAxisListeners;
    }

    public ArrayList<DataListener> getVerticalLineMoveListeners() {
        return verticalLineMoveListeners;
    }

    public ArrayList<DataListener> getVerticalLineDrawListeners() {
        return verticalLineDrawListeners;
    }

    public ArrayList<DataListener> getWithdrawListeners() {
        return withdrawListeners;
    }

    /** Sends the page's requests again. */
    public void refresh() {
        CurveManager.getInstance().sendRequest(key, requestList, requestType);
    }

    /** Redraws the page's view. */
    public void show() {
        if (curveView != null) {
            curveView.notifyDraw();
        }
    }

    /** Drops the page's requests, so that its view builds them anew. */
    public void reset() {
        requestList.clear();
        requestType = 0;
    }
}
