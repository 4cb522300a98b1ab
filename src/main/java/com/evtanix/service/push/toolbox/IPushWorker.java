/*
 * Pulls the push user's waiting packages from the configured push server on each WorkManager run
 * and queues each one, as UTF-8 JSON bytes, on the application's PackageDeliverer. doWork needs
 * both the deliverer, which HexinApplication.startPackageDeliverer creates, and the server info
 * from PushConfigManager; without either it asks WorkManager to retry. The HTTP callback parses
 * the reply and records success in a flag that doWork reads after PushHttp.get returns.
 */
package com.evtanix.service.push.toolbox;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evtanix.plat.android.HexinApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.PackageDeliverer;
import unnamed.PushIdSuffix;
import unnamed.PushConfigManager;
import unnamed.PushHttp;
import unnamed.PushLog;
import unnamed.PushResponse;
import unnamed.PushSdk;

/**
 * The periodic push work: takes the packages waiting at the push server for the push user (a JSON
 * array of packages) and hands each to the app's running PackageDeliverer.
 */
public class IPushWorker extends Worker {

    public IPushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // This is null until HexinApplication.startPackageDeliverer has run, so a run before that
        // only retries.
        final PackageDeliverer deliverer = HexinApplication.getInstance().getPackageDeliverer();
        PushSdk.ServerInfo server = PushConfigManager.getInstance().getConfiguration().getServerInfo();
        if (deliverer == null || server == null) {
            return Result.retry();
        }
        String url = String.format("http://%s:%s/message/rs/msgs/waiting", server.getHost(), server.getPort())
                + "?phone=" + Uri.encode(PushIdSuffix.get());
        // A one-element array, because the anonymous callback cannot assign a local; success is
        // reported only if the callback has set it by the time PushHttp.get returns.
        final boolean[] fetched = {false};
        PushHttp.get(url, new PushHttp.Callback() {
            @Override
            public void onResponse(PushResponse response) {
                try {
                    JSONArray packages = new JSONArray(response.getBody());
                    for (int i = 0; i < packages.length(); i++) {
                        // Entries that are not objects (numbers, strings, nulls) give null and are
                        // skipped without failing the run.
                        JSONObject entry = packages.optJSONObject(i);
                        if (entry == null) {
                            continue;
                        }
                        byte[] pkg = entry.toString().getBytes(StandardCharsets.UTF_8);
                        deliverer.enqueue(pkg, 0, pkg.length);
                    }
                    fetched[0] = true;
                } catch (JSONException e) {
                    PushLog.error("PUSH_RECEIVE", "bad package list", e.getMessage());
                }
            }
        });
        return fetched[0] ? Result.success() : Result.retry();
    }
}
