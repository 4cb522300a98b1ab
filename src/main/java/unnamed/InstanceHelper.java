package unnamed;

import com.evtanix.exception.QueueFullException;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each receiver an instance id, under which the replies to its requests are delivered.
 */
public class InstanceHelper {

    public static final int MAX_INSTANCES = 100;

    private static final List<DataReceiver> receivers = new ArrayList<>();

    /** The receiver's id; a receiver registered before keeps its id. */
    public static synchronized int register(DataReceiver receiver) throws QueueFullException {
        int id = receivers.indexOf(receiver);
        if (id != -1) {
            return id;
        }
        if (receivers.size() >= MAX_INSTANCES) {
            throw new QueueFullException("no free instance id");
        }
        receivers.add(receiver);
        return receivers.size() - 1;
    }

    /** Hands the packet to the receiver registered under the id; an unknown id drops it. */
    public static void deliver(int instanceId, DataPacket packet) {
        DataReceiver receiver;
        synchronized (InstanceHelper.class) {
            receiver = instanceId >= 0 && instanceId < receivers.size()
                    ? receivers.get(instanceId) : null;
        }
        if (receiver != null) {
            receiver.receive(packet);
        }
    }
}
