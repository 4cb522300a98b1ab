package com.evtanix.middleware;

import android.os.Handler;
import android.os.Looper;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import unnamed.ChiCangManager;
import unnamed.InstanceHelper;

/**
 * Stand-in for the trading server, which can't be had here. It answers the fund plan query
 * (function 3826) from the plans the run or the test gives it (a plan is a row: field id to
 * value), selected by the request's filters: field 36694 the state code ("0" takes every state),
 * fields 36633 and 36634 the first and last deduction day (the row's field 3684). It answers the
 * holdings query with every holding row it was given. The reply, a table of the rows, reaches the
 * receiver registered under the instance id on the main thread, after the request returns.
 */
public class TradeServer {

    public static final int PLAN_QUERY = 3826;

    private static final List<Map<Integer, String>> plans = new ArrayList<>();
    private static final List<Map<Integer, String>> holdings = new ArrayList<>();

    public static synchronized void setPlans(List<Map<Integer, String>> rows) {
        plans.clear();
        plans.addAll(rows);
    }

    public static synchronized void setHoldings(List<Map<Integer, String>> rows) {
        holdings.clear();
        holdings.addAll(rows);
    }

    public static void request(int functionId, int protocolId, int instanceId, String text) {
        StuffTableStruct table;
        if (functionId == PLAN_QUERY) {
            table = toTable(select(parse(text)));
        } else if (functionId == ChiCangManager.HOLDINGS_QUERY) {
            table = toTable(holdings());
        } else {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> InstanceHelper.deliver(instanceId, table));
    }

    /** The request's fields: "ctrlid_i=id" and "ctrlvalue_i=value" lines. */
    private static Map<Integer, String> parse(String text) {
        Map<String, String> lines = new TreeMap<>();
        for (String line : text.split("\r\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                lines.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        Map<Integer, String> fields = new TreeMap<>();
        int count = Integer.parseInt(lines.get("ctrlcount"));
        for (int i = 0; i < count; i++) {
            fields.put(Integer.parseInt(lines.get("ctrlid_" + i)), lines.get("ctrlvalue_" + i));
        }
        return fields;
    }

    private static synchronized List<Map<Integer, String>> select(Map<Integer, String> filters) {
        String state = filters.get(36694);
        int first = Integer.parseInt(filters.get(36633));
        int last = Integer.parseInt(filters.get(36634));
        List<Map<Integer, String>> rows = new ArrayList<>();
        for (Map<Integer, String> plan : plans) {
            int day = Integer.parseInt(plan.get(3684));
            if (("0".equals(state) || state.equals(plan.get(36694))) && day >= first && day <= last) {
                rows.add(plan);
            }
        }
        return rows;
    }

    private static synchronized List<Map<Integer, String>> holdings() {
        return new ArrayList<>(holdings);
    }

    /** One column per field any row holds; a field a row lacks is "". */
    private static StuffTableStruct toTable(List<Map<Integer, String>> rows) {
        TreeSet<Integer> fieldIds = new TreeSet<>();
        for (Map<Integer, String> row : rows) {
            fieldIds.addAll(row.keySet());
        }
        StuffTableStruct table = new StuffTableStruct(rows.size());
        for (int fieldId : fieldIds) {
            String[] column = new String[rows.size()];
            for (int i = 0; i < column.length; i++) {
                column[i] = rows.get(i).getOrDefault(fieldId, "");
            }
            table.setData(fieldId, column);
        }
        return table;
    }
}
