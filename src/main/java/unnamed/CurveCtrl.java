/*
 * Connects curve views to the shared CurveManager and sends data back to the views. registerCurve
 * gives each CurveView a CurvePage, keyed by a random UUID in pageMap. Later calls use that key to
 * add requests or listeners, or to change time range, period or cfq state, and most of these
 * forward the page's requests to the manager through sendRequest with a numeric type. Packets
 * returning through the data callbacks are posted to the Handler and delivered to the TechView
 * whose RequestStruct carries the packet's vid. init must run before any method that uses
 * curveManager; tech clicks and pay-config data are turned into page actions, tips or URL
 * requests.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.android.component.TejiBuyDescriptionDialog;
import com.evtanix.android.component.v14.FragmentTejiBuyDescriptionDialog;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

/**
 * Implements the callback interfaces so manager callbacks, UrlRequest results and license queries
 * all land on this object. init registers it as the sid and name listener, and as a user-info
 * listener when user info exists.
 */
public class CurveCtrl implements CurveControl,
        SidListener,
        NameListener,
        UrlRequest.Callback,
        LicensedModule {

    /**
     * Log tags: TAG_VIEW is used by goCfxfPage, TAG_CTRL by the request and page logs, and
     * TAG_DATA by the data-arrival logs.
     */
    public static final String TAG_VIEW = "curveview";
    public static final String TAG_CTRL = "curvectrl";
    public static final String TAG_DATA = "curvedata";
    public static final String CLICK_CFXF_PREFIX = "click.cfxf.";
    public static final String CLICK_YUN_PREFIX = "click.yun.";

    /**
     * Shared instance, created lazily by getInstance. The constructor is public, so code that
     * calls it directly gets a separate object with its own pageMap.
     */
    public static CurveCtrl instance;
    /**
     * Maps the page key (the UUID string made in registerCurve) to its CurvePage. It is a plain
     * HashMap read both by direct calls and by runnables posted to handler.
     */
    public HashMap<String, CurvePage> pageMap = null;
    public CurveManager curveManager = null;
    /**
     * Created in the constructor and bound to the constructing thread's Looper. Data callbacks
     * post through it, so TechViews are touched only on that thread.
     */
    public Handler handler = null;
    /**
     * Holds the function id last passed to handleLoginOrRequest. receiveSMSPayConfigData reads it
     * later to build its navigation tag.
     */
    public int lastRequestId;
    /**
     * Maps a function id to its tip key; showTechTip fills it on first use.
     */
    public HashMap<Integer, String> techKeyMap = null;
    public int mode;

    /**
     * synchronized so two threads calling this at the same time cannot each create an instance.
     */
    public static synchronized CurveCtrl getInstance() {
        if (instance == null)
            instance = new CurveCtrl();
        return instance;
    }

    /**
     * new Handler() with no argument needs a Looper on the current thread, so the first
     * getInstance call must come from a thread that has one, such as the main thread.
     */
    public CurveCtrl() {
        pageMap = new HashMap<String, CurvePage>();
        handler = new Handler();
    }

    /**
     * Static accessors, used from the anonymous Runnables below to reach this object's state.
     */
    public static int getLastRequestId(CurveCtrl curveCtrl) {
        return curveCtrl.lastRequestId;
    }

    public static HashMap<String, CurvePage> getPageMap(CurveCtrl curveCtrl) {
        return curveCtrl.pageMap;
    }

    @Override
    public boolean addDataListener(String pageIndex, DataListener dataListener){
        // Unknown page keys return false and register nothing.
        CurvePage curvePage = pageMap.get(pageIndex);
        if (curvePage == null) {
            return false;
        }
        curvePage.addDataListener(dataListener);
        return true;
    }

    @Override
    public boolean dispatchEvent(String requestStructId, int eventId, DataEvent dataEvent){
        // Picks the page's listener list by eventId. The return value is true only for event 13,
        // or when a forced redraw was actually issued to an existing view; events 2 and 5 notify
        // their listeners but still return false.
        CurvePage curvePage = pageMap.get(requestStructId);
        if (curvePage == null) {
            return false;
        }
        ArrayList<DataListener> listenerList = null;
        boolean forceDraw = false;

        switch (eventId) {
            // Events 11 and 6 also set forceDraw, so the view redraws after its listeners run.
            // Event 13 bypasses the list: only the page's single time listener is told, and the
            // method returns true even if that listener is null.
            case 2:
                listenerList = curvePage.getTimeAxisListeners();
                break;
            case 11:
                listenerList = curvePage.getWithdrawListeners();
                forceDraw = true;
                break;
            case 5:
                listenerList = curvePage.getVerticalLineMoveListeners();
                break;
            case 6:
                listenerList = curvePage.getVerticalLineDrawListeners();
                forceDraw = true;
                break;
            case 13:
                DataListener listener = curvePage.getTimeListener();
                if (listener != null) {
                    listener.onDataEvent(eventId, dataEvent);
                }
                return true;
        }
        // Any eventId not handled by the switch leaves the list null, so nothing is notified and
        // false is returned.
        if(listenerList == null){
            return false;
        }
        for (DataListener listener : listenerList) {
            listener.onDataEvent(eventId, dataEvent);
        }
        CurveView curveView = curvePage.getCurveView();
        if (curveView != null && forceDraw) {
            curveView.notifyDraw();
            return true;
        }
        return false;
    }

    @Override
    public void onAllDataArrival(ArrayList<Integer> vids,
                                 ArrayList<DataPacket> dataPackets) {
        // vids and dataPackets are parallel lists: index i of one belongs to index i of the other.
        // A size mismatch throws before any packet is dispatched.
        int vLength = vids.size();
        if (vLength != dataPackets.size()) {
            throw new IllegalStateException("notifyAllDataArrival");
        }

        int vUp = -1;
        int vDown = -1;
        boolean enableRefresh = true;
        // With one packet, it is dispatched only if the model's data length equals the time axis
        // total point and both are set. For example, 240 and 240 is sent; 239 against 240 is only
        // logged. A null model leaves both values at -1, which also blocks dispatch.
        if (vLength == 1) {
            CurveDataModel dataModel = dataPackets.get(0).getDataModel();
            if (dataModel != null) {
                vDown = dataModel.getDataLength();
                if (dataModel.getTimeAxisData() != null) {
                    vUp = dataModel.getTimeAxisData().getTotalPoint();
                }
            }
            if (!(vDown == vUp && vDown != -1)) {
                enableRefresh = false;
            }
        } else {
            // With several packets, every non-null model must have the same data length; the first
            // one seen sets vDown. Lengths 120,120 give vDown 120, while 120,118 clear
            // enableRefresh. If every model is null, vDown stays -1 and the packets are still
            // dispatched.
            for (int i = 0; i < vLength; i++) {
                CurveDataModel dataModel = dataPackets.get(i).getDataModel();
                if (dataModel != null) {
                    int tempLength = dataModel.getDataLength();
                    if ((tempLength != vDown) && (vDown != -1)) {
                        enableRefresh = false;
                    } else {
                        vDown = tempLength;
                    }
                }
            }
        }
        // Each packet's model gets the common length as its dispatch length before being handed to
        // onDataArrival, which posts the delivery to handler.
        if (enableRefresh) {
            for (int i = 0; i < vLength; i++) {
                DataPacket packet = dataPackets.get(i);
                KlineData klineData = packet.getDataModel();
                if(klineData != null){
                    klineData.setDispatchLength(vDown);
                }
                onDataArrival(vids.get(i).intValue(),
                        packet);

                JumpLogger.info(TAG_DATA,
                        "----CurveCtrlNew_notifyAllDataArrival():vLength=" + vLength + "--时间轴数据相等--dispathlegth="
                                + vDown + ", techid=" + packet.getTechId());
            }
        } else {
            // On a mismatch the packets are only logged and never reach any TechView.
            if (vLength == 1) {
                JumpLogger.info(TAG_DATA,
                        "vLegth =1 时间轴数据不相等----vUp =" + vUp + "----vDown=" + vDown);
            } else {
                for (int i = 0; i < vLength; i++) {
                    CurveDataModel dataModel = dataPackets.get(i).getDataModel();
                    if (dataModel != null) {
                        int tempLength = dataModel.getDataLength();
                        JumpLogger.info(TAG_DATA,
                                "vLegth =2 时间轴数据不相等----vId ="
                                        + String.valueOf(vids.get(i)) + "----dispathlegth=" + tempLength);
                    }
                }
            }
        }
    }

    public boolean updateTimeRange(String requestStructId, long time, int timeType) {
        // Sets the page's end time and resends its whole request list with type 5. curveManager
        // must already be set by init.
        CurvePage curvePage = pageMap.get(requestStructId);
        if (curvePage != null) {
            curvePage.setEndTime(time, timeType);
            curveManager.sendRequest(curvePage.getKey(), curvePage.getRequestList(),
                    5);
            return true;
        }
        return false;
    }

    @Override
    public void registerCurve(CurveView view) {
        // A null view is ignored and gets no init notification.
        if (view == null) {
            return;
        }
        boolean find = false;
        CurvePage page = null;
        // Linear scan over all pages to see whether this view already has one. A match reuses that
        // page's key, and the view is told false instead of true.
        for (String pageId : pageMap.keySet()) {
            page = pageMap.get(pageId);
            if (page.containsView(view)) {
                find = true;
                break;
            }
        }
        if (!find) {
            // A new view gets a fresh UUID key, a new CurvePage stored under it, and an init
            // notification with true.
            String uuid = UUID.randomUUID().toString();
            CurvePage pageNew = new CurvePage();
            pageNew.setKey(uuid);
            pageNew.setCurveView(view);
            pageMap.put(uuid, pageNew);
            view.notifyCurveCtrlInitComplete(uuid, this, true);
        } else {
            if (page != null) {
                view.notifyCurveCtrlInitComplete(page.getKey(), this, false);
            }
        }
    }

    /**
     * The body is empty; pages leave pageMap only through removeCurve.
     */
    @Override
    public void unregisterCurve(String pageId, CurveView view) {
    }

    public int notifyCfqKlineState(String requestStructId, int cfqState,
                                   CfqResult cfqResult) {
        // Stores the new cfq state both in the global curve setting and on the page. For a result
        // whose kline period is not a big period, the models are updated in place and redrawn
        // without a new request. A null result, or a big period, resends the page's full request
        // list with type 4. Returns -1 for an unknown page or null kline data.
        JumpLogger.debug(TAG_CTRL, "curvectrl_notifyCFQKlineRequestSend:key="
                + requestStructId + ",state=" + cfqState);
        CurvePage curvePage = pageMap.get(requestStructId);
        if (curvePage == null) {
            return -1;
        }
        MiddlewareProxy.getmRuntimeDataManager().getCurveSetting().setCfqState(cfqState);
        curvePage.setCfqState(cfqState);
        if (cfqResult != null) {
            KlineData klineData = cfqResult.getKlineData();
            if (klineData == null) {
                return -1;
            }
            if (!HexinUtils.isBigPeriod(klineData.getPeriod())) {

                if (curvePage.getRequestList() != null
                        && curvePage.getRequestList().size() > 0) {
                    // Main-tech structs with a primary layer get the new cfq applied, the layer's
                    // display range copied in, a recalculation and an onCfqChanged callback.
                    // Non-main structs with a secondary layer get the same updates but are neither
                    // recalculated nor called back.
                    for (int index = 0; index < curvePage.getRequestList().size(); index++) {
                        RequestStruct requestStruct = curvePage.getRequestList().get(
                                index);
                        if (requestStruct.isMainTech()
                                && requestStruct.getTechView() instanceof CurvePrimaryLayer) {
                            final CurvePrimaryLayer primaryLayer = (CurvePrimaryLayer) requestStruct
                                    .getTechView();
                            final CurveDataModel dataModel = primaryLayer
                                    .getDataModel();
                            dataModel.updateCfq(dataModel.getStockCode(), cfqState);
                            // Copies the layer's current start, end and count into the model, so
                            // the model keeps the layer's visible window after the cfq update.
                            dataModel.setDisplayRange(primaryLayer.getDisplayRange().getStart(),
                                    primaryLayer.getDisplayRange().getEnd(), primaryLayer.getDisplayRange()
                                            .getCount());
                            dataModel.setCfqState(cfqState);
                            dataModel.recalculate();
                            primaryLayer.onCfqChanged();

                        } else if (!requestStruct.isMainTech()
                                && requestStruct.getTechView() instanceof CurveSecondaryLayer) {
                            final CurveSecondaryLayer secondaryLayer = (CurveSecondaryLayer) requestStruct
                                    .getTechView();
                            final CurveDataModel dataModel = secondaryLayer
                                    .getDataModel();
                            dataModel.updateCfq(dataModel.getStockCode(), cfqState);
                            dataModel.setDisplayRange(secondaryLayer.getDisplayRange().getStart(),
                                    secondaryLayer.getDisplayRange().getEnd(), secondaryLayer
                                            .getDisplayRange().getCount());
                            dataModel.setCfqState(cfqState);
                        }
                    }
                }
                // Returns -1 here, without redrawing, if the runtime data manager is gone.
                // Otherwise the view is told of the cfq change and redrawn, and 0 is returned.
                if (MiddlewareProxy.getmRuntimeDataManager() == null) {
                    return -1;
                }
                CurveView curveView = curvePage.getCurveView();
                if (curveView != null) {
                    curveView.notifyCFQChanage();
                    curveView.notifyDraw();
                }
                return 0;
            }
        }
        if (curveManager != null) {
            // A new list is built from the page's requests, so later changes to the page's own
            // list do not alter what was handed to the manager.
            ArrayList<RequestStruct> requestsList = new ArrayList<RequestStruct>();
            if (curvePage.getRequestList() != null
                    && curvePage.getRequestList().size() > 0) {
                requestsList.addAll(curvePage.getRequestList());
            }
            curveManager.sendRequest(curvePage.getKey(),
                    requestsList, 4);
        }

        return 0;
    }

    @Override
    public int notifyRequestSend(String requestPageId) {
        // Returns -1 when the page or its request list is missing. Otherwise the kline counts are
        // filled in first, and the list is sent with the page's own request type rather than a
        // fixed one.
        CurvePage curvePage = pageMap.get(requestPageId);
        if (curvePage != null && curvePage.getRequestList() != null) {
            JumpLogger.debug(TAG_CTRL, "curvectrl_notifyRequestSend:pageKey="
                    + requestPageId + ",size=" + curvePage.getRequestList().size());

            this.fillKlineCount(curvePage.getRequestList());

            curveManager.sendRequest(curvePage.getKey(),
                    curvePage.getRequestList(), curvePage.getRequestType());
            return 0;
        }
        return -1;
    }

    @Override
    public int setTimeRange(String pageId, long startTime, int timeRangeId) {
        // Sets the page's start time and resends its request list with type 3; returns -1 for an
        // unknown page.
        CurvePage curvePage = pageMap.get(pageId);
        if (curvePage == null) {
            return -1;
        }

        curvePage.setStartTime(startTime, timeRangeId);
        curveManager.sendRequest(curvePage.getKey(), curvePage.getRequestList(),
                3);
        return 0;
    }

    public int setPeriod(String pageId, int periodId) {
        // Stores the new period on the page and resends its request list with type 2; returns -1
        // for an unknown page.
        CurvePage curvePage = pageMap.get(pageId);
        if (curvePage == null) {
            return -1;
        }

        curvePage.setPeriod(periodId);
        curveManager.sendRequest(curvePage.getKey(), curvePage.getRequestList(),
                2);
        return 0;
    }

    @Override
    public int init() {
        // Must run before updateTimeRange, setTimeRange, setPeriod, notifyRequestSend,
        // notifyTechChanged, releasePage, removeCurve, getTechIndexMap and onSidChanged, because
        // those use curveManager without a null check.
        curveManager = CurveManager.getInstance();
        curveManager.initialize();
        curveManager.addSidListener((SidListener) this);
        curveManager.addNameListener((NameListener) this);
        if (MiddlewareProxy.getUserInfo() != null) {
            MiddlewareProxy.getUserInfo().addUserInfoListener(this);
        }
        return 0;
    }

    public int notifyTechChanged(String requestPageId,
                                 RequestStruct requestStruct) {
        JumpLogger.debug(TAG_CTRL, "curvectrl_notifyTechChanged:");
        // The new struct is added to the page, but only a one-element list holding it is sent,
        // with type 1, so the page's other requests are not resent.
        CurvePage curvePage = pageMap.get(requestPageId);
        if (curvePage == null) {
            return -1;
        }
        curvePage.addRequest(requestStruct);
        ArrayList<RequestStruct> requestStructs = new ArrayList<RequestStruct>();
        requestStructs.add(requestStruct);
        curveManager.sendRequest(curvePage.getKey(), requestStructs,
                1);
        return 0;
    }

    public void releasePage(String pageKey) {
        // Delegates to the manager only; the page stays in pageMap, unlike in removeCurve.
        curveManager.releasePage(pageKey);
    }

    @Override
    public void onSidChanged(String oldSid, String newSid) {

        // Resets the manager only when the sid really changes. TextUtils.equals treats two nulls
        // as equal, so null to null does nothing.
        if (!TextUtils.equals(oldSid, newSid)) {
            curveManager.reset();
        }
    }

    @Override
    public void onNameChanged(String oldName, String newName) {
    }

    @Override
    public boolean addRequest(String requestPageId, RequestStruct requestStruct) {

        JumpLogger.debug(TAG_CTRL, "curvectrl_addRequest:pageKey="
                + requestPageId);

        // Null arguments throw, while an unknown page key only returns false.
        if (requestPageId == null || requestStruct == null) {
            throw new IllegalStateException("pageKey 和requestStruct 不能为空!");
        }
        CurvePage curvePage = pageMap.get(requestPageId);
        if (curvePage == null) {
            return false;
        }

        curvePage.addRequest(requestStruct);
        return true;
    }

    @Override
    public boolean setRequest(String requestPageId, RequestStruct requestStruct) {

        // Logs with the same text as addRequest, then calls setRequest on the page instead of
        // addRequest.
        JumpLogger.debug(TAG_CTRL, "curvectrl_addRequest:pageKey="
                + requestPageId);

        if (requestPageId == null || requestStruct == null) {
            throw new IllegalStateException("pageKey 和requestStruct 不能为空!");
        }
        CurvePage curvePage = pageMap.get(requestPageId);
        if (curvePage == null) {
            return false;
        }

        curvePage.setRequest(requestStruct);
        return true;
    }

    public CurvePage getPage(String pageKey) {
        // Same result as pageMap.get: null when the key is absent.
        if (pageMap.containsKey(pageKey)) {
            return pageMap.get(pageKey);
        }
        return null;
    }

    @Override
    public boolean addListener(String pageIndex, DataListener dataListener) {

        // Returns false for an unknown page; otherwise the listener goes to the page's general
        // listener set, which is separate from addDataListener's.
        CurvePage curvePage = pageMap.get(pageIndex);
        if (curvePage == null) {
            return false;
        }
        curvePage.addListener(dataListener);
        return true;

    }

    @Override
    public boolean removeDataListener(String pageIndex,
                                      DataListener dataListener) {

        CurvePage curvePage = pageMap.get(pageIndex);
        if (curvePage == null) {
            return false;
        }
        curvePage.removeDataListener(dataListener);
        return true;

    }

    @Override
    public void removeListener(String pageId, DataListener dataListener) {

        // Unknown page keys are ignored silently; no result is reported.
        CurvePage curvePage = pageMap.get(pageId);
        if (curvePage == null) {
            return;
        }
        curvePage.removeListener(dataListener);

    }

    @Override
    public boolean setListener(String pageIndex, DataListener dataListener) {

        // Returns false for an unknown page, otherwise hands the listener to the page's
        // setListener.
        CurvePage curvePage = pageMap.get(pageIndex);
        if (curvePage == null) {
            return false;
        }
        curvePage.setListener(dataListener);
        return true;

    }

    @Override
    public String getUserLicense() {
        return "ctrlnew";
    }

    /**
     * 根据技术指标的vid，找到对应的RequestStruct，更新其keySet
     */
    @Override
    public void onTechDataChanged(int vid, Set<Integer> keySet) {

        // The scan is posted to handler, so key sets change on the handler's thread. In each page
        // only the first non-main struct with this vid is updated; main-tech structs are skipped.
        // With no handler nothing happens.
        if (pageMap == null) {
            return;
        }
        if (handler != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    for (String key : getPageMap(CurveCtrl.this).keySet()) {
                        ArrayList<RequestStruct> structs = getPageMap(CurveCtrl.this).get(key).getRequestList();

                        if (structs != null) {
                            for (int i = 0; i < structs.size(); i++) {
                                RequestStruct struct = structs.get(i);
                                if (struct.getVid() == vid && struct.getTechView() != null && !struct.isMainTech()) {
                                    struct.getTechView().setKeySet(keySet);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onTechMapChanged(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap) {
        // Unlike onTechDataChanged, this runs on the calling thread. Every non-main struct with a
        // view, in every page, receives the same full map.
        if (pageMap == null) {
            return;
        }

        for (String key : pageMap.keySet()) {
            ArrayList<RequestStruct> structs = pageMap.get(key).getRequestList();
            if (structs != null) {
                for (RequestStruct struct : structs) {
                    if (struct.getTechView() != null && !struct.isMainTech()) {
                        //通知技术指标该页面所有的映射关系MAP
                        struct.getTechView().setTechIndexMap(techIndexMap);
                    }
                }
            }
        }
    }

    @Override
    public void onTechClick(int techId, StockInfo stockInfo) {
        handleTechClick(techId, stockInfo);
    }

    @Override
    public void onDataArrival(int vid, final DataPacket packet) {
        // The TechView is looked up when the runnable runs, not when it is posted. A page removed
        // in between, or a vid without a struct, causes the packet to be dropped.
        JumpLogger.debug(TAG_CTRL, "curvectrl_notifyDataArrival:vid=" + vid);
        if (handler != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    TechView techView = findTechView(CurveCtrl.this, vid);
                    if (techView != null) {
                        techView.notifyDataReceived(packet);
                    }
                }
            });
        }
    }

    @Override
    public void onDataBatchArrival(ArrayList<Integer> vids,
                                   ArrayList<DataPacket> dataPackets) {
        // Null lists or a size mismatch are ignored silently here, while onAllDataArrival throws.
        // Each packet's dispatch length is set to its own data length, with no check against the
        // other packets.
        if (vids == null || dataPackets == null || vids.size() != dataPackets.size()) {
            return;
        }
        for (int i = 0; i < vids.size(); i++) {
            DataPacket packet = dataPackets.get(i);
            CurveDataModel dataModel = packet.getDataModel();
            if (dataModel != null) {
                dataModel.setDispatchLength(dataModel.getDataLength());
            }
            onDataArrival(vids.get(i).intValue(),
                    packet);
        }
    }

    @Override
    public boolean isMultiable() {
        return false;
    }

    @Override
    public void refreshAll() {
        // Refreshes every registered page in turn.
        for (String key : pageMap.keySet()) {
            pageMap.get(key).refresh();
        }
    }

    @Override
    public void showPage(String pageKey) {
        if (pageMap == null || pageKey == null) {
            return;
        }
        CurvePage page = pageMap.get(pageKey);
        if (page != null) {
            page.show();
        }
    }

    @Override
    public void onRuntimeChanged(int runtime) {
        // Stores the new runtime value first, then resets the manager so it works from that value.
        if (MiddlewareProxy.getmRuntimeDataManager() != null) {
            MiddlewareProxy.getmRuntimeDataManager().setRuntime(runtime);
        }
        if (curveManager != null) {
            curveManager.reset();
        }
    }

    @Override
    public void refreshPage(String pageKey) {
        if (pageMap == null || pageKey == null) {
            return;
        }

        CurvePage page = pageMap.get(pageKey);
        if (page != null) {
            page.refresh();
        }
    }

    @Override
    public void removeCurve(String pageKey, CurveView view) {
        // Removes the page locally, clears the temporary real-data request list and removes the
        // page from the manager. After that, data for its vids finds no TechView.
        JumpLogger.debug(TAG_CTRL,
                "curvectrl_onCurveRemove:key=" + pageKey
                        + ",size=" + pageMap.size());
        if (pageMap != null) {
            pageMap.remove(pageKey);
        }
        MiddlewareProxy.justClearTempRequestListForRealdata();
        curveManager.removePage(pageKey);
    }

    public void resetPage(String pageKey) {
        // Null keys and unknown keys are ignored.
        if (pageMap != null && pageKey != null) {
            CurvePage page = pageMap.get(pageKey);
            if (page != null) {
                page.reset();
            }
        }
    }

    private String buildCfxfUrl(int dateIndex, int periodIndex) {
        // Looks up the start value by dateIndex in XFXG_DATES and the end value by periodIndex in
        // XFXG_PERIODS, then fills both into the cfxf URL format resource. Returns null if there
        // is no application or either value is null or empty.
        Application application = HexinApplication.getHexinApplication();
        if (application != null) {
            String startDate = CurveConstants.XFXG_DATES.get(dateIndex);
            String endDate = CurveConstants.XFXG_PERIODS.get(periodIndex);
            if (startDate != null && endDate != null && !"".equals(startDate) && !"".equals(endDate)) {
                String urlFormat = application.getString(R.string.cfxf_xuangu_url);
                return String.format(urlFormat, startDate, endDate);
            }
        }
        return null;
    }

    public void goCfxfPage(int eventType, int eventId) {
        // The two arguments are used as the date index and the period index of buildCfxfUrl. If no
        // URL results, nothing is opened.
        String url = buildCfxfUrl(eventType, eventId);
        JumpLogger.info(TAG_VIEW, "notifyGoCFXFXGPage():xfxgUrl=" + url);
        if (url != null) {
            // 直接跳转到选股页面;
            PageAction pageAction = new PageAction(1, 2804);
            Application application = HexinApplication.getHexinApplication();
            String pageTitle = application.getString(R.string.ths_cfxf);
            pageAction.setParam(new ActionParams(19,
                    CommonBrowserLayout.createCommonBrowserEnity(pageTitle, url)));
            // mIgnoreCheck is set on the action before it runs, and the action opens page 2804
            // with the URL and the title resource.
            pageAction.mIgnoreCheck = true;
            MiddlewareProxy.executorAction(pageAction);
        }
    }

    @Override
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechIndexMap() {
        // Delegates to the manager, so init must have run.
        return curveManager.getTechIndexMap();
    }

    public void sendToManager(String pageId, Object object, boolean getData) {
        // Does nothing before init has set curveManager.
        if (curveManager != null) {
            curveManager.sendData(pageId, object, getData);
        }
    }

    /**
     * 根据技术功能id显示功能说明，或进入登录、购买流程
     *
     * @param functionId
     */
    private void handleTechClick(int functionId, StockInfo stockInfo) {
        // Missing or temporary users always get the login page, whatever the function id.
        if (MiddlewareProxy.getUserInfo() != null
                && !MiddlewareProxy.getUserInfo().isTemporaryUser()) {
            switch (functionId) {
                // For the listed ids, the tip is shown and page 2780 is opened with the id as its
                // parameter.
                case 7030:
                case 7031:
                case 7032:
                case 7130:
                case 7131:
                case 7132:
                case 7134:
                case 7135:
                case 7136:
                case 7137:
                case 7138:
                case 7139:
                case 7140:
                    showTechTip(functionId, 2780, stockInfo);
                    PageAction page = new PageAction(1, 2780);
                    page.setParam(new ActionParams(20,
                            Integer.valueOf(functionId)));
                    MiddlewareProxy.executorAction(page);
                    break;
                case 7006:
                    // 7006 shows its tip and then the cover page. Any other id goes to
                    // handleLoginOrRequest.
                    showTechTip(functionId, 2780, stockInfo);
                    showCurveCover(functionId);
                    break;
                default:
                    handleLoginOrRequest(functionId, stockInfo);
            }
        } else {
            UserLoginManager.getInstance().showLoginPage();
        }
    }

    private void handleLoginOrRequest(int functionId, StockInfo stockInfo) {
        // Saves the id so receiveSMSPayConfigData can later name the function in its navigation
        // tag.
        lastRequestId = functionId;
        int loginFrameIndex = 0;
        // Picks the index used both for the ConfigManager URL and for page 1721: 100 and 7133 give
        // 13, 101 gives 4, and any other id gives 0.
        switch (functionId) {
            case 100:
            case 7133:
                loginFrameIndex = 13;
                break;
            case 101:
                loginFrameIndex = 4;
                break;
            default:
                break;
        }

        UserInfo userInfo = MiddlewareProxy.getUserInfo();
        String passport = userInfo != null ? userInfo.getPassport() : null;
        boolean hasPassport = !TextUtils.isEmpty(passport);

        // With a non-empty passport, the configured URL is requested with this object as the
        // callback; a null URL sends nothing. Without a passport, the click is logged through
        // NaviManager and page 1721 is opened with the index.
        if (hasPassport) {
            String url = ConfigManager.getInstance().getUrl(loginFrameIndex);
            if (url != null) {
                UrlRequest request = new UrlRequest();
                request.setUrl(url);
                request.setCallback(this);
                request.request();
            }
        } else {
            NaviManager.navigate(1, "zhedang." + NaviManager.getFunctionName(functionId), true,
                    null, stockInfo, new TabInfo(String.valueOf(1721)));

            PageAction pageAction = new PageAction(1, 1721);
            pageAction.setParam(new SimpleActionParam(0, loginFrameIndex));
            MiddlewareProxy.executorAction(pageAction);
        }
    }

    @Override
    public void receiveSMSPayConfigData(final HashMap<Integer, Object> dataMap) {
        // The cast unboxes the value, so dataMap must hold an Integer under dataIDS[2]. The value
        // is read on the calling thread, before the UI handler is checked.
        int payType = (int) dataMap.get(TejiBuyDescriptionDialog.dataIDS[2]);
        if (MiddlewareProxy.getUiManager() == null
                || MiddlewareProxy.getUiManager().getHandler() == null) {
            return;
        }
        // The action runs through the UI manager's handler, so dialogs and pages are created on
        // that thread. Without the UI manager or its handler, nothing is shown.
        MiddlewareProxy.getUiManager().getHandler().post(new Runnable() {

            @Override
            public void run() {
                doAction();
            }

            private void doAction() {
                int actionId = -1;
                int paytype = payType;
                BaseAction action = null;
                // On newer platforms, these three pay types show the fragment dialog directly and
                // leave action null. In that case no navigation log and no executorAction follow;
                // only the older branch opens page 2788.
                if (paytype == TejiBuyDescriptionDialog.ONESENDSMS ||
                        paytype == TejiBuyDescriptionDialog.GOTOJINGDOU ||
                        paytype == TejiBuyDescriptionDialog.URLBUY) {
                    // 进行方案购买
                    actionId = 2788;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {    // 当前系统api版本高于Android4.0时，才使用Fragment实现。
                        action = new PageAction(1, actionId);
                        action.setParam(new SimpleActionParam(0, dataMap));
                    } else {
                        FragmentTejiBuyDescriptionDialog tejiDialog = new FragmentTejiBuyDescriptionDialog(dataMap);
                        tejiDialog.show(MiddlewareProxy.getUiManager().getActivity().getFragmentManager(), "dialog");
                    }
                } else if (paytype == TejiBuyDescriptionDialog.TWOSENDSMS) {
                    // 资费确认页面;
                    actionId = 1719;
                    action = new PageAction(1, actionId);
                    action.setParam(new SimpleActionParam(0, dataMap));
                } else if (paytype == TejiBuyDescriptionDialog.THREESENDSMS) {
                    // 短信确认页面;
                    actionId = 1720;
                    action = new PageAction(1, actionId);
                    action.setParam(new SimpleActionParam(0, dataMap));
                }
                if (action != null) {
                    if (actionId != -1) {
                        // The tag is built from lastRequestId, so it names the function last
                        // handled by handleLoginOrRequest, not anything in dataMap.
                        NaviManager.navigate(1, "zhedang." + NaviManager.getFunctionName(getLastRequestId(CurveCtrl.this)), true,
                                null, null,
                                new TabInfo(String.valueOf(1721)));
                    }
                    MiddlewareProxy.executorAction(action);
                }
            }
        });

    }

    /**
     * 打开选股结果画面，展示当前路径指标所选出的股票
     *
     * @param techId
     */
    public void openXuanguPage(int techId) {
        // Ids 7136 to 7139 map to a short indicator name. Any other id keeps the empty string and
        // still opens page 2400.
        String tech_url = "";
        switch (techId) {
            case 7136:
                tech_url += "macd";
                break;
            case 7137:
                tech_url += "kdj";
                break;
            case 7138:
                tech_url += "wr";
                break;
            case 7139:
                tech_url += "rsi";
                break;
            default:

                break;
        }
        PageAction pageAction = new PageAction(1, 2400);
        SimpleActionParam actionParam = new SimpleActionParam(35, null);
        // The name is put into the URL format and its upper-case form is prefixed to the title.
        // For example, 7137 gives "kdj" in the URL and a title starting with "KDJ".
        String netUrl = String.format(HexinApplication.getHexinApplication().getString(R.string.xuangu_tech_url), tech_url);
        String title = tech_url.toUpperCase() + HexinApplication.getHexinApplication().getResources().getString(R.string.xugu_page_title);
        String[] urlAndTitle = {netUrl, title};
        actionParam.setValue(urlAndTitle);
        pageAction.setParam(actionParam);
        MiddlewareProxy.executorAction(pageAction);

    }

    /**
     * mode is only stored and read back in this class.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void requestStockInfo(StockInfo stockInfo, boolean isEnd) {
        // Does nothing for a null stock or an empty code.
        if (stockInfo != null
                && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            String market = stockInfo.mMarket;
            // A missing market is looked up from the code and written back onto the caller's
            // StockInfo. If it is still empty after that, the method stops without sending
            // anything.
            if (TextUtils.isEmpty(market)) {

                market = MiddlewareProxy.getStockMarket(stockInfo.mStockCode);

                stockInfo.mMarket = market;
            }

            if (TextUtils.isEmpty(market)) {
                return;
            }
            ClientDataHelper.prepare();
            // isEnd chooses frame 2225, otherwise 2210. The action carries a new StockInfo built
            // from the name, code and resolved market.
            int frameId = isEnd ? 2225 : 2210;
            StockAction action = new StockAction(1, frameId,
                    (byte) 1, market);
            StockInfo reqStockInfo = new StockInfo(stockInfo.mStockName, stockInfo.mStockCode, market);
            action.setParam(new SimpleActionParam(1, reqStockInfo));
            action.setRefresh(true);
            MiddlewareProxy.executorAction(action);
        }
    }

    private void showTechTip(int functionId, int pid, StockInfo stockInfo) {
        // Builds the id-to-key table on first use only, so later calls reuse the same map.
        if (techKeyMap == null) {
            techKeyMap = new HashMap<Integer, String>();
            techKeyMap.put(7031, "mar_all_207_fenshi_ddjl");
            techKeyMap.put(7030, "mar_all_207_fenshi_bbd");
            techKeyMap.put(7131, "mar_all_207_kxian_ddjl");
            techKeyMap.put(7130, "mar_all_207_kxian_bbd");
            techKeyMap.put(7032, "mar_all_207_fenshi_ddje");
            techKeyMap.put(7132, "mar_all_207_kxian_ddje");
            techKeyMap.put(7136, "mar_all_231_kxian_macdy");
            techKeyMap.put(7137, "mar_all_231_kxian_kdjy");
            techKeyMap.put(7138, "mar_all_231_kxian_wry");
            techKeyMap.put(7139, "mar_all_231_kxian_rsiy");
            techKeyMap.put(7134, "mar_all_115_kxian_sqdb");
            techKeyMap.put(7135, "mar_all_115_kxian_dpqyb");
            techKeyMap.put(7140, "mar_all_196_kxian_dxb");
            techKeyMap.put(7133, "mar_all_207_kxian_zlmm");
            techKeyMap.put(7006, "free_kaitong_fundfight");
        }
        String key = techKeyMap.get(functionId);
        String tag = "zhedang." + NaviManager.getFunctionName(functionId);
        // Navigates only when the id has a key and pid is not -1. For example, 7006 finds a key
        // and navigates with tab 2780 and that key, while 100 has no key and does nothing.
        if (!TextUtils.isEmpty(key) && pid != -1) {
            NaviManager.navigate(1, tag,
                    true, null, stockInfo, new TabInfo(String.valueOf(pid),
                            null, key));
        }
    }

    private void showCurveCover(int techId) {
        // Acts only when the tech has cover info. It saves a flag under the prefix plus the id,
        // for example "sp_key_curvecover_tech7006", then opens page 2780 with the id.
        if (!TextUtils.isEmpty(TechUtil.getCoverInfo(techId))) {
            String spKey = "sp_key_curvecover_tech".concat("" + techId);
            PreferenceUtil.putBoolean(HexinApplication.getHexinApplication(),
                    "sp_show_curvecover_forguide", spKey, true);
            PageAction action = new PageAction(1, 2780);
            action.setParam(new ActionParams(20,
                    Integer.valueOf(techId)));
            MiddlewareProxy.executorAction(action);

        }
    }

    /**
     * 对请求数据进行klinecount的填充
     *
     * @param requestlist
     */
    private void fillKlineCount(ArrayList<RequestStruct> requestlist) {
        // Acts only when the first struct's page id is a cfxf page; empty or null lists return at
        // once.
        if (requestlist == null || requestlist.size() <= 0) {
            return;
        }

        boolean isCFxf = CurveConstants.isCfxfPage(requestlist.get(0).getPageId());
        if (!isCFxf) {
            return;
        }

        // The count comes from the first struct whose view is a primary layer. With no primary
        // layer it stays -1 and nothing changes.
        int klineCount = -1;
        for (RequestStruct r : requestlist) {
            if (r.getTechView() instanceof CurvePrimaryLayer) {
                klineCount = ((CurvePrimaryLayer) r.getTechView()).getKlineCount();
                break;
            }
        }

        if (klineCount != -1) {
            // The count is written only into extend maps that already have a "klinecount" key; a
            // count of 300 becomes the string "300". Structs without that key are left as they
            // are.
            for (RequestStruct r : requestlist) {
                HashMap<String, String> extendMap = r.getExtendMap();
                if (extendMap != null && extendMap.containsKey("klinecount")) {
                    extendMap.put("klinecount", String.valueOf(klineCount));
                }
            }
        }
    }

    /**
     * Static helper used by the Runnable in onDataArrival.
     */
    public static TechView findTechView(CurveCtrl cc, int vid) {
        return cc.findTechById(vid);
    }

    /**
     * Returns the view of the first struct with a matching vid, even if that view is null. HashMap
     * iteration order is unspecified, so if two pages share a vid, which one is found first is not
     * fixed.
     */
    private TechView findTechById(int id) {
        TechView techView = null;
        if (pageMap == null) {
            return null;
        }
        for (String key : pageMap.keySet()) {
            CurvePage page = pageMap.get(key);
            if (page.getRequestList() == null) {
                continue;
            }
            for (RequestStruct st : page.getRequestList()) {
                if (st.getVid() == id) {
                    return st.getTechView();
                }
            }
        }
        return techView;
    }

}
