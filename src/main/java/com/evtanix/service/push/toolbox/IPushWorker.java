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
import unnamed.az0;
import unnamed.js;
import unnamed.lz0;
import unnamed.pz0;
import unnamed.ty0;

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
        final PackageDeliverer deliverer = HexinApplication.getInstance().getPackageDeliverer();
        js.c server = az0.h().a().e();
        if (deliverer == null || server == null) {
            return Result.retry();
        }
        String url = String.format("http://%s:%s/message/rs/msgs/waiting", server.b(), server.a())
                + "?phone=" + Uri.encode(PushIdSuffix.get());
        final boolean[] fetched = {false};
        ty0.a(url, new ty0.c() {
            @Override
            public void a(lz0 response) {
                try {
                    JSONArray packages = new JSONArray(response.a());
                    for (int i = 0; i < packages.length(); i++) {
                        JSONObject entry = packages.optJSONObject(i);
                        if (entry == null) {
                            continue;
                        }
                        byte[] pkg = entry.toString().getBytes(StandardCharsets.UTF_8);
                        deliverer.enqueue(pkg, 0, pkg.length);
                    }
                    fetched[0] = true;
                } catch (JSONException e) {
                    pz0.c("PUSH_RECEIVE", "bad package list", e.getMessage());
                }
            }
        });
        return fetched[0] ? Result.success() : Result.retry();
    }
}
