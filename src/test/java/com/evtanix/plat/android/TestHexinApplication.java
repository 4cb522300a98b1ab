package com.evtanix.plat.android;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;

/**
 * The app under Robolectric (robolectric.properties): WorkManager may be initialised once per
 * process, so each test's application sets its own, on an in-memory database, running work inline.
 */
public class TestHexinApplication extends HexinApplication {

    @Override
    protected void initWorkManager() {
        Executor inline = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(inline).setTaskExecutor(inline).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, new WorkManagerTaskExecutor(inline), true));
    }
}
