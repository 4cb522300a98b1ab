package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the quote server behind CurveManager (the real one can't be had here). It holds the
 * series, time axes, ex-rights records, tech index map and session that the run or the test hands
 * it, and answers each request by selecting the points of the requested stock, tech and period in
 * the requested time range, at most "klinecount" of the last ones, adjusted to the requested cfq
 * state.
 */
public class QuoteServer {

    /** What the server hands to its connected client. */
    public interface Receiver {

        void onReply(String pageKey, int requestType, ArrayList<RequestStruct> requests,
                     ArrayList<CurveDataModel> replies);

        void onSession(String sid, String name);

        void onTechIndex(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap);
    }

    private static QuoteServer instance;

    private final HashMap<String, TreeMap<Long, double[]>> series = new HashMap<>();
    private final HashMap<String, Integer> timeAxes = new HashMap<>();
    private final HashMap<String, TreeMap<Long, Double>> exRights = new HashMap<>();
    private final ArrayList<RequestStruct> received = new ArrayList<>();
    private final ArrayList<Integer> receivedTypes = new ArrayList<>();
    private Receiver receiver;

    public static synchronized QuoteServer getInstance() {
        if (instance == null) {
            instance = new QuoteServer();
        }
        return instance;
    }

    public void connect(Receiver client) {
        receiver = client;
    }

    public void putPoint(String code, int techId, int period, long time, double... values) {
        String key = code + "/" + techId + "/" + period;
        if (!series.containsKey(key)) {
            series.put(key, new TreeMap<Long, double[]>());
        }
        series.get(key).put(time, values);
    }

    public void setTimeAxis(String code, int totalPoint) {
        timeAxes.put(code, totalPoint);
    }

    public void putExRights(String code, long date, double ratio) {
        if (!exRights.containsKey(code)) {
            exRights.put(code, new TreeMap<Long, Double>());
        }
        exRights.get(code).put(date, ratio);
    }

    public TreeMap<Long, Double> getExRights(String code) {
        return exRights.get(code);
    }

    public void setSession(String sid, String name) {
        if (receiver != null) {
            receiver.onSession(sid, name);
        }
    }

    public void setTechIndexMap(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> map) {
        if (receiver != null) {
            receiver.onTechIndex(map);
        }
    }

    /** What a page sends besides its requests: the stand-in has no use for it. */
    public void send(String pageKey, Object data) {
    }

    /** The requests received so far, in order, with their types. */
    public ArrayList<RequestStruct> getReceived() {
        return received;
    }

    public ArrayList<Integer> getReceivedTypes() {
        return receivedTypes;
    }

    public void request(String pageKey, int requestType, ArrayList<RequestStruct> requests) {
        ArrayList<CurveDataModel> replies = new ArrayList<>();
        for (RequestStruct request : requests) {
            received.add(request);
            receivedTypes.add(requestType);
            replies.add(answer(request));
        }
        if (receiver != null) {
            receiver.onReply(pageKey, requestType, requests, replies);
        }
    }

    private CurveDataModel answer(RequestStruct request) {
        String code = request.getStockCode();
        TreeMap<Long, double[]> points = series.get(code + "/" + request.getTechId() + "/" + request.getPeriod());
        if (points == null) {
            return null;
        }
        long end = request.getEndTime() > 0 ? request.getEndTime() : Long.MAX_VALUE;
        ArrayList<Map.Entry<Long, double[]>> selected =
                new ArrayList<>(points.subMap(request.getStartTime(), true, end, true).entrySet());
        HashMap<String, String> extend = request.getExtendMap();
        if (extend != null && extend.containsKey("klinecount")) {
            int count = Integer.parseInt(extend.get("klinecount"));
            if (count >= 0 && count < selected.size()) {
                selected = new ArrayList<>(selected.subList(selected.size() - count, selected.size()));
            }
        }
        long[] times = new long[selected.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = selected.get(i).getKey();
        }
        double[] factors = CurveDataModel.factors(times, exRights.get(code), request.getCfqState());
        double[][] rows = new double[times.length][];
        for (int i = 0; i < times.length; i++) {
            double[] values = selected.get(i).getValue();
            rows[i] = new double[values.length];
            for (int j = 0; j < values.length; j++) {
                rows[i][j] = values[j] * factors[i];
            }
        }
        CurveDataModel model = new CurveDataModel();
        model.setData(code, request.getPeriod(), times, rows);
        model.setReceivedCfqState(request.getCfqState());
        if (timeAxes.containsKey(code)) {
            model.setTimeAxisData(new CurveDataModel.TimeAxisData(timeAxes.get(code)));
        }
        return model;
    }
}
