package com.unionpay.mobile.android.nocard.views;

import org.json.JSONObject;

/**
 * Stand-in for the payment SDK's view: records the calls that reach it (j() closes its dialog,
 * b(action, data) runs an action of its model a_4).
 */
public class b {
    public static class Model {
        public String aA;
    }

    public final Model a_4 = new Model();
    public int closed;
    public String action;
    public JSONObject data;

    public void j() {
        closed++;
    }

    public void b(String action, JSONObject data) {
        this.action = action;
        this.data = data;
    }
}
