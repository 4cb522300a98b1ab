/*
 * Receives raw push packages into a bounded in-memory queue and delivers them on a background
 * worker thread. enqueue copies each package and wakes the worker. The worker parses the package
 * and, for a pass-through message not seen before, offers it to registered listeners or falls back
 * to a default notification, then records the arrival and sends an HTTP receipt. start and reset
 * flip the shared stopped flag, and all queue access and message handling run under the queue's
 * monitor.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class PackageDeliverer {

    /**
     * The worker loop runs only while this is false; start clears it and reset sets it.
     */
    public volatile boolean stopped = true;
    /**
     * Holds copied packages in arrival order, at most 100 of them, and is also the monitor the
     * worker waits on and that enqueue and reset notify.
     */
    public LinkedList<byte[]> queue = new LinkedList<byte[]>();

    /**
     * Each call starts a new thread; with two running, each package still goes to only one of them
     * because polling happens under the lock.
     */
    public void start() {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stopped) {
                    synchronized (queue) {
                        // Rechecked in a loop, so a wake-up with nothing queued and no stop
                        // request goes back to waiting.
                        while (!stopped && queue != null && queue.isEmpty()) {
                            try {
                                queue.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // After reset the queue is empty, so the worker leaves here instead of waiting
                    // again.
                    if (queue == null || queue.isEmpty()) {
                        break;
                    }
                    // Parsing and handling, including the receipt call, run while the lock is
                    // held, so enqueue and reset block until the current message is done.
                    synchronized (queue) {
                        byte[] pkg = queue.poll();
                        if (pkg != null) {
                            //从二进制中解析出异步推送包
                            RemotePushMessage message = PushPackageParser.parse(pkg, 0, pkg.length);
                            if (message != null) {
                                handleMessage(message);
                            }
                        }
                    }
                }
            }
        }, "thread_PackageDeliverer").start();
    }

    /**
     * Packages can be queued while stopped; they wait for a worker, and reset discards them.
     */
    public void enqueue(byte[] buffer, int offset, int len) {
        if (buffer == null || len == 0) {
            PushLog.info("PUSH_RECEIVE", "buffer is empty!");
            return;
        }
        synchronized (queue) {
            // Once 100 packages are queued, a new one is dropped and only logged, so the 101st
            // enqueue before the worker polls is lost.
            if (queue.size() >= 100) {
                PushLog.error("PackageDeliverer QueueFullException");
                return;
            }
            // The slice is copied so the caller can reuse its buffer; offset plus len must lie
            // within the buffer or the copy throws.
            byte[] pkg = new byte[len];
            System.arraycopy(buffer, offset, pkg, 0, len);
            queue.add(pkg);
            queue.notify();
        }
    }

    public void reset() {
        // The flag is set before notifying so that the woken worker sees it, leaves its wait loop
        // and exits on the empty queue.
        stopped = true;
        synchronized (queue) {
            queue.clear();
            queue.notify();
        }
    }

    private void handleMessage(RemotePushMessage message) {
        if (message == null) {
            return;
        }
        if (message.isPassThrough()) { //透明传输
            // The receipt below uses this raw id, while the arrival record uses the key built
            // next, which may carry the suffix.
            String msgId = message.getMsgId();
            // The duplicate key is the message id with PushIdSuffix.get() appended when that is non-empty.
            // For example, "m1" with "u9" gives "m1u9".
            if (!TextUtils.isEmpty(PushIdSuffix.get())) {
                msgId = msgId + PushIdSuffix.get();
            }

            // Only the first arrival of a key is handled; repeats are logged and are neither shown
            // nor acknowledged.
            if (!PushArrivalRecorder.isArrived(msgId)) {
                PushLog.info("PUSH_DATA_RESPONSE", "isMessageArrived false");
                //delivery message handler
                boolean handled = dispatchToHandlers(message);
                if (!handled) {
                    PushLog.info("PUSH_DATA_RESPONSE", "no one can process notification, use default..");
                    final PushSdk.Configuration sdkConfiguration =
                            PushConfigManager.getInstance().getConfiguration();
                    if (sdkConfiguration == null || sdkConfiguration.getActivityProvider() == null) {
                        // Returning here skips markArrived and sendReceipt, so the same message is
                        // processed again if it arrives again.
                        return;
                    }
                    DefaultPushNotifier.show(message, buildDeliveryIntent(message));
                }

                //异步消息防重推逻辑，保存到已处理队列中
                PushArrivalRecorder.markArrived(msgId);
                //send message receipt to server
                sendReceipt(message.getMsgId(), message.getMessageTypeStr());
            } else {
                PushLog.info("PUSH_DATA_RESPONSE", "isMessageArrived true, will not longer show any more!");
            }
        } else {
            PushLog.error("PUSH_DATA_RESPONSE", "isPassThrough false");
        }
    }

    private Intent buildDeliveryIntent(RemotePushMessage message) {
        // The target activity class comes from the configured activity provider; handleMessage has
        // already checked that the configuration and the provider are non-null.
        Intent intent = new Intent(PushContext.get(),
                PushConfigManager.getInstance().getConfiguration().getActivityProvider().invoke());
        Bundle bundle = new Bundle();
        // Without an extension the intent gets an empty bundle and no push extras.
        if (message != null && message.getExtension() != null) {
            bundle.putString("ACCESS", "PUSH");
            bundle.putString("com.evtanix.push.action", "com.evtanix.action.delivery.extra");
            try {
                bundle.putString("com.evtanix.push.msg", "com.evtanix.push.msg.ok");
                // If toMessage throws, the msg key is overwritten with the error value and no
                // parcelable is attached.
                bundle.putParcelable("com.evtanix.push.extra.push", message.toMessage());
            } catch (Exception e) {
                PushLog.error("pushResponse is not Parcelable");
                bundle.putString("com.evtanix.push.msg", "com.evtanix.push.msg.error");
                e.printStackTrace();
            }
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sends nothing unless the configuration, the user id from PushIdSuffix.get() and the server info are all
     * present.
     */
    private void sendReceipt(String msgId, String msgType) {
        final PushSdk.Configuration sdkConfiguration = PushConfigManager.getInstance().getConfiguration();
        if (sdkConfiguration == null) {
            PushLog.error("config is null");
            return;
        }
        String userId = PushIdSuffix.get();
        if (TextUtils.isEmpty(userId)) {
            PushLog.error("userId is null");
            return;
        }

        if (sdkConfiguration.getServerInfo() == null) {
            PushLog.error("serverInfo is null");
            return;
        }

        if (TextUtils.isEmpty(msgType)) {
            // A missing message type is reported as "I".
            msgType = "I";
        }

        String url = String.format("http://%s:%s/message/rs/msgs/received",
                sdkConfiguration.getServerInfo().getHost(),
                sdkConfiguration.getServerInfo().getPort()) +
                "?phone=" + Uri.encode(userId) +
                "&stationtype=SJ" +
                "&msgtype=" + Uri.encode(msgType) +
                "&msgid=" + Uri.encode(msgId);

        PushLog.debug("PUSH_HTTP", url);
        // The response body is only logged and never changes the arrival record.
        PushHttp.get(url, new PushHttp.Callback() {

            @Override
            public void onResponse(PushResponse response) {
                if (response != null) {
                    PushLog.debug("PUSH_HTTP", response.getBody());
                }
            }
        });
    }

    private boolean dispatchToHandlers(RemotePushMessage message) {
        List<PushMessageListener> handlers = PushListenerRegistry.LISTENERS;
        // Returns true as soon as one listener handles the message, and an empty registry gives
        // false.
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i).handleMessage(message)) {
                return true;
            }
        }
        return false;
    }


}
