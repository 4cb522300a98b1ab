package com.evtanix.plat.android;

import android.app.Activity;
import android.os.Bundle;

import com.evtanix.middleware.MiddlewareProxy;

import unnamed.CurveCtrl;
import unnamed.FunctionManager;
import unnamed.PushMessageHandler;
import unnamed.PushWorkScheduler;
import unnamed.RuntimeDataManager;
import unnamed.StockUiManager;
import unnamed.UserInfo;
import unnamed.PushListenerRegistry;

/**
 * The launcher activity: creates the app's objects, hands them to the middleware and shows the
 * page scroller.
 */
public class Hexin extends Activity {

    private boolean paused = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiddlewareProxy.init(this, new StockUiManager(this), new UserInfo(), new FunctionManager(this),
                new RuntimeDataManager());
        CurveCtrl.getInstance().init();
        setContentView(R.layout.main);
        startPush();
    }

    /** Registers the push message handler, starts the package deliverer and the push work. */
    private void startPush() {
        if (!PushListenerRegistry.LISTENERS.contains(PushMessageHandler.INSTANCE)) {
            PushListenerRegistry.LISTENERS.add(PushMessageHandler.INSTANCE);
        }
        HexinApplication.getInstance().startPackageDeliverer();
        PushWorkScheduler.getInstance().startPushWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (MiddlewareProxy.getHexin() == this) {
            MiddlewareProxy.setHexin(null);
        }
        super.onDestroy();
    }

    public boolean isPaused() {
        return paused;
    }

    /** True while the activity is alive (not finishing or destroyed). */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }
}
