/*
 * Keeps each chart page's last requests by page key, sends them through the QuoteServer that
 * initialize connects, and turns each reply into DataPackets for CurveCtrl. initialize must run
 * first: until then sendRequest and sendData do nothing and getExRights returns null. Replies to
 * request type 1 go out as a batch and all others as a whole page; the column keys last seen for
 * each vid decide when onTechDataChanged fires. Session changes are passed to the sid and name
 * listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.evtanix.middleware.MiddlewareProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * Sends the chart pages' requests to the quote server and hands its replies back to CurveCtrl: a
 * tech change (type 1) as a batch, any other request as one whole page whose lengths must agree.
 * Keeps each page's last requests, the tech index map and the column keys each view last got.
 */
public class CurveManager implements QuoteServer.Receiver {

    /**
     * Created lazily in the synchronized getInstance.
     */
    private static CurveManager instance;

    /**
     * Maps a page key to the requests last sent for it; releasePage leaves an empty list under the
     * key, while removePage drops the key.
     */
    private final HashMap<String, ArrayList<RequestStruct>> pages = new HashMap<String, ArrayList<RequestStruct>>();
    /**
     * Maps a vid to the column indexes of its last non-empty reply, so a change is reported once
     * and equal sets that follow stay quiet.
     */
    private final HashMap<Integer, Set<Integer>> keySets = new HashMap<Integer, Set<Integer>>();
    private HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap =
            new HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>();
    /**
     * Each listener is added once (checked by contains) and is never removed here; notifications
     * iterate over a copy, so a listener may add another while it is being called.
     */
    private final ArrayList<SidListener> sidListeners = new ArrayList<SidListener>();
    private final ArrayList<NameListener> nameListeners = new ArrayList<NameListener>();
    private QuoteServer server;
    private String sid;
    private String name;

    public static synchronized CurveManager getInstance() {
        if (instance == null) {
            instance = new CurveManager();
        }
        return instance;
    }

    /** Connects to the quote server. */
    public void initialize() {
        server = QuoteServer.getInstance();
        server.connect(this);
    }

    public void addSidListener(SidListener listener) {
        if (!sidListeners.contains(listener)) {
            sidListeners.add(listener);
        }
    }

    public void addNameListener(NameListener listener) {
        if (!nameListeners.contains(listener)) {
            nameListeners.add(listener);
        }
    }

    public ArrayList<RequestStruct> getPageRequests(String pageKey) {
        return pages.get(pageKey);
    }

    public void sendRequest(String pageKey, ArrayList<RequestStruct> requests, int requestType) {
        if (server == null || pageKey == null || requests == null) {
            return;
        }
        // A copy, so later changes to the caller's list alter neither what is kept nor what is
        // sent.
        ArrayList<RequestStruct> copy = new ArrayList<RequestStruct>(requests);
        ArrayList<RequestStruct> kept = pages.get(pageKey);
        // For example, if kept holds vids [1, 2] and a type-1 request for vid 2 arrives, kept
        // becomes [1, new 2]; with no kept list, the type-1 requests become the whole page through
        // the else branch.
        if (requestType == 1 && kept != null) {
            // A tech change takes the place of the request that fed the same view.
            for (RequestStruct request : copy) {
                // Walks backwards so removals do not skip entries; every kept request with the
                // same vid is removed.
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).getVid() == request.getVid()) {
                        kept.remove(i);
                    }
                }
                kept.add(request);
            }
        } else {
            pages.put(pageKey, new ArrayList<RequestStruct>(copy));
        }
        for (RequestStruct request : copy) {
            // Each request also goes on MiddlewareProxy's temporary real-data list, which
            // ClientDataHelper.prepare clears.
            MiddlewareProxy.addTempRequestForRealdata(request);
        }
        server.request(pageKey, requestType, copy);
    }

    /** Hands the page's data to the server and, if asked, requests the page's data again. */
    public void sendData(String pageKey, Object data, boolean getData) {
        if (server == null) {
            return;
        }
        server.send(pageKey, data);
        ArrayList<RequestStruct> requests = pages.get(pageKey);
        if (getData && requests != null) {
            // Re-requested as type 0, so the reply comes back whole through onAllDataArrival; the
            // copy keeps the kept list out of the server's hands.
            server.request(pageKey, 0, new ArrayList<RequestStruct>(requests));
        }
    }

    /** Drops the page's requests: replies still on their way find no page. */
    public void releasePage(String pageKey) {
        // Only existing keys are emptied; an unknown key is not added.
        if (pages.containsKey(pageKey)) {
            pages.put(pageKey, new ArrayList<RequestStruct>());
        }
    }

    public void removePage(String pageKey) {
        pages.remove(pageKey);
    }

    /** Forgets every page and key set, as after a new session. */
    public void reset() {
        // techIndexMap and the session sid and name survive a reset.
        pages.clear();
        keySets.clear();
    }

    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getTechIndexMap() {
        return techIndexMap;
    }

    public TreeMap<Long, Double> getExRights(String code) {
        return server == null ? null : server.getExRights(code);
    }

    @Override
    public void onReply(String pageKey, int requestType, ArrayList<RequestStruct> requests,
                        ArrayList<CurveDataModel> replies) {
        CurveCtrl ctrl = CurveCtrl.getInstance();
        ArrayList<Integer> vids = new ArrayList<Integer>();
        ArrayList<DataPacket> packets = new ArrayList<DataPacket>();
        // Expects replies to be paired with requests by index; a null or empty model still yields
        // a packet for its vid, carrying that model.
        for (int i = 0; i < requests.size(); i++) {
            RequestStruct request = requests.get(i);
            CurveDataModel model = replies.get(i);
            if (model != null && model.getDataLength() > 0) {
                Set<Integer> keys = new HashSet<Integer>();
                // The keys are the column indexes of the first row of values, so a reply with 5
                // columns gives {0, 1, 2, 3, 4}; only the column count matters.
                for (int k = 0; k < model.getValues()[0].length; k++) {
                    keys.add(k);
                }
                // On a vid's first reply the stored set is null, so the change is always reported.
                if (!keys.equals(keySets.get(request.getVid()))) {
                    keySets.put(request.getVid(), keys);
                    ctrl.onTechDataChanged(request.getVid(), keys);
                }
            }
            DataPacket packet = new DataPacket();
            packet.setTechId(request.getTechId());
            packet.setDataModel(model);
            vids.add(request.getVid());
            packets.add(packet);
        }
        if (requestType == 1) {
            ctrl.onDataBatchArrival(vids, packets);
        } else {
            ctrl.onAllDataArrival(vids, packets);
        }
    }

    @Override
    public void onSession(String newSid, String newName) {
        // The old values are saved first so that listeners get both; TextUtils.equals counts two
        // nulls as equal, so going from null to null notifies no one.
        String oldSid = sid;
        String oldName = name;
        sid = newSid;
        name = newName;
        if (!TextUtils.equals(oldSid, newSid)) {
            for (SidListener listener : new ArrayList<SidListener>(sidListeners)) {
                listener.onSidChanged(oldSid, newSid);
            }
        }
        if (!TextUtils.equals(oldName, newName)) {
            for (NameListener listener : new ArrayList<NameListener>(nameListeners)) {
                listener.onNameChanged(oldName, newName);
            }
        }
    }

    @Override
    public void onTechIndex(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> map) {
        // The map is stored by reference, so getTechIndexMap hands out the very object the server
        // passed.
        techIndexMap = map;
        CurveCtrl.getInstance().onTechMapChanged(map);
    }
}
