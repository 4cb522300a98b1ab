/*
 * Schedules one named periodic WorkManager job that runs IPushWorker with no constraints, through
 * a lazily created shared scheduler.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.evtanix.service.push.toolbox.IPushWorker;

import java.util.concurrent.TimeUnit;

public class PushWorkScheduler {

    public static PushWorkScheduler instance;

    public static PushWorkScheduler getInstance() {
        if (instance == null) {
            instance = new PushWorkScheduler();
        }
        return instance;
    }

    public void startPushWork() {
        PushWorkLog.debug("WorkerManager -> startPushWork()");
        PeriodicWorkRequest pushWorkRequest = new PeriodicWorkRequest.Builder(IPushWorker.class, 30, TimeUnit.SECONDS)
                .setConstraints(Constraints.NONE)
                .addTag("PeriodWork")
                .build();
        // With KEEP, a PeriodWork job that is already scheduled is left as it is and this request
        // is dropped, so repeated calls neither add jobs nor reset the timing.
        WorkManager.getInstance().enqueueUniquePeriodicWork("PeriodWork", ExistingPeriodicWorkPolicy.KEEP,
                pushWorkRequest);
    }
}
