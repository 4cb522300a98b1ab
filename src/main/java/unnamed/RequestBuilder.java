/*
 * Collects control id and value pairs in the order put is called, then passes them to
 * WeituoStockConstants.buildReqInfo as two parallel arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the fields of a trading request and builds its text.
 */
public class RequestBuilder {

    private final List<Integer> ids = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    /**
     * A repeated id is added again rather than replaced; put returns this so calls can be chained.
     */
    public RequestBuilder put(int id, String value) {
        ids.add(id);
        values.add(value);
        return this;
    }

    public String build() {
        // The two lists always grow together in put, so index i of both arrays describes the same
        // field.
        int[] ctrlIds = new int[ids.size()];
        for (int i = 0; i < ctrlIds.length; i++) {
            ctrlIds[i] = ids.get(i);
        }
        return WeituoStockConstants.buildReqInfo(ctrlIds, values.toArray(new String[0]));
    }
}
