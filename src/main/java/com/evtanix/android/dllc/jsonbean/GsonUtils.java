package com.evtanix.android.dllc.jsonbean;

import com.google.gson.Gson;

/**
 * JSON into beans with Gson.
 */
public class GsonUtils {

    public static <T> T getObjectData(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
