package com.evtanix.middleware.data.mobile;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataPacket;

/**
 * A table reply: a row count and one column of values per field id.
 */
public class StuffTableStruct extends DataPacket {

    private final int row;
    private final Map<Integer, String[]> columns = new HashMap<>();

    public StuffTableStruct(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public void setData(int fieldId, String[] column) {
        columns.put(fieldId, column);
    }

    /** The column of the field, or null when the reply has none. */
    public String[] getData(int fieldId) {
        return columns.get(fieldId);
    }
}
