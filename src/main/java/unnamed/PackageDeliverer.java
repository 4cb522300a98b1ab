package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class PackageDeliverer {

    /**
     * True means stopped. The worker loop runs only while this is false; start2 clears it and
     * reset sets it.
     */
    public volatile boolean running = true;
    public LinkedList<byte[]> queue = new LinkedList<byte[]>();

    /**
     * Starts one worker thread that parses and handles queued packages in arrival order until
     * reset is called.
     */
    public void start2() {
        running = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!running) {
                    synchronized (queue) {
                        // Waits while nothing is queued. An interrupt is only logged, and the wait
                        // resumes if the queue is still empty.
                        while (!running && queue != null && queue.isEmpty()) {
                            try {
                                queue.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Waking with an empty queue ends the thread, which is what reset causes.
                    if (queue == null || queue.isEmpty()) {
                        break;
                    }
                    synchronized (queue) {
                        // Parsing and handling run while holding the queue lock, so enqueue blocks
                        // until handleMessage returns.
                        byte[] pool = queue.poll();
                        if (pool != null) {
                            //从二进制中解析出异步推送包
                            RemotePushMessage message = sz0.a(pool, 0, pool.length);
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
     * Copies len bytes starting at offset, so the caller may reuse its buffer. A negative len or a
     * range past the buffer end throws.
     */
    public void enqueue(byte[] buffer, int offset, int len) {
        if (buffer == null || len == 0) {
            pz0.b("PUSH_RECEIVE",
                    new Object[]{"buffer is empty!"});
            return;
        }
        synchronized (queue) {
            // At most 100 packages wait at once. Extra packages are logged and dropped.
            if (queue.size() >= 100) {
                pz0.c(new Object[]{"PackageDeliverer QueueFullException"});
                return;
            }
            byte[] pkg = new byte[len];
            System.arraycopy(buffer, offset, pkg, 0, len);
            queue.add(pkg);
            queue.notify();
        }
    }

    /**
     * Stops the worker loop and discards every pending package.
     */
    public void reset() {
        running = true;
        synchronized (queue) {
            queue.clear();
            queue.notify();
        }
    }

    /**
     * Only pass-through messages are handled. Each is handled once per id, then marked as arrived
     * and acknowledged to the server.
     */
    private void handleMessage(RemotePushMessage message) {
        if (message == null) {
            return;
        }
        if (message.isPassThrough()) { //透明传输
            String msgId = message.getMsgId();
            // The duplicate key is the message id with PushIdSuffix.get() appended when that is non-empty.
            // For example, "m1" with "u9" gives "m1u9".
            if (!TextUtils.isEmpty(PushIdSuffix.get())) {
                msgId = msgId + PushIdSuffix.get();
            }

            if (!PushArrivalRecorder.isArrived(msgId)) {
                pz0.b("PUSH_DATA_RESPONSE",
                        new Object[]{"isMessageArrived false"});
                //delivery message handler
                boolean handled = dispatchToHandlers(message);
                if (!handled) {
                    pz0.b("PUSH_DATA_RESPONSE",
                            new Object[]{"no one can process notification, use default.."});
                    final js.a sdkConfiguration = az0.h().a();
                    // Returning here skips recording the id and sending the receipt.
                    if (sdkConfiguration == null || sdkConfiguration.a() == null) {
                        return;
                    }
                    wy0.a(message, buildDeliveryIntent(message));
                }

                //异步消息防重推逻辑，保存到已处理队列中
                PushArrivalRecorder.markArrived(msgId);
                //send message receipt to server
                sendReceipt(message.getMsgId(), message.getMessageTypeStr());
            } else {
                pz0.b("PUSH_DATA_RESPONSE",
                        new Object[]{"isMessageArrived true, will not longer show any more!"});
            }
        } else {
            pz0.c(
                    new Object[]{"PUSH_DATA_RESPONSE", "isPassThrough false"});
        }
    }

    /**
     * Extras are filled only when the message has an extension; otherwise the intent carries an
     * empty bundle.
     */
    private Intent buildDeliveryIntent(RemotePushMessage message) {
        Intent intent = new Intent(zy0.b(), az0.h().a().a().invoke());
        Bundle bundle = new Bundle();
        if (message != null && message.getExtension() != null) {
            bundle.putString("ACCESS", "PUSH");
            bundle.putString("com.evtanix.push.action", "com.evtanix.action.delivery.extra");
            try {
                bundle.putString("com.evtanix.push.msg", "com.evtanix.push.msg.ok");
                bundle.putParcelable("com.evtanix.push.extra.push", message.toMessage());
            } catch (Exception e) {
                // On failure the error marker replaces the ok marker and no message parcel is
                // attached.
                pz0.c(
                        new Object[]{"pushResponse is not Parcelable"});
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
        final js.a sdkConfiguration = az0.h().a();
        if (sdkConfiguration == null) {
            pz0.c(
                    new Object[]{"config is null"});
            return;
        }
        String userId = PushIdSuffix.get();
        if (TextUtils.isEmpty(userId)) {
            pz0.c(
                    new Object[]{"userId is null"});
            return;
        }

        if (sdkConfiguration.e() == null) {
            pz0.c(new Object[]{"serverInfo is null"});
            return;
        }

        if (TextUtils.isEmpty(msgType)) {
            msgType = "I";
        }

        String url = String.format("http://%s:%s/message/rs/msgs/received",
                sdkConfiguration.e().b(),
                sdkConfiguration.e().a()) +
                "?phone=" + Uri.encode(userId) +
                "&stationtype=SJ" +
                "&msgtype=" + Uri.encode(msgType) +
                "&msgid=" + Uri.encode(msgId);

        pz0.a("PUSH_HTTP", new Object[]{url});
        ty0.a(url, new ty0.c() {

            @Override
            public void a() {
                super.a();
            }

            @Override
            public void a(lz0 response) {
                if (response != null) {
                    pz0.a("PUSH_HTTP", response.a());
                }
            }
        });
    }

    /**
     * Handlers are tried in list order and the first one that returns true stops the search. An
     * empty list returns false.
     */
    private boolean dispatchToHandlers(RemotePushMessage message) {
        List<PushMessageListener> someHandlers = gy0.a;
        for (int i = 0; i < someHandlers.size(); i++) {
            if (someHandlers.get(i).handleMessage(message)) {
                return true;
            }
        }
        return false;
    }


}
