package unnamed;

import com.evtanix.exception.QueueFullException;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

/**
 * The user's holdings: asked of the trading server, kept as the rows of its last reply.
 */
public class ChiCangManager implements DataReceiver {

    /** The holdings query's function and protocol ids (picked: no file of the app names them). */
    public static final int HOLDINGS_QUERY = 2610;
    public static final int HOLDINGS_PROTOCOL = 20470;

    private static final ChiCangManager INSTANCE = new ChiCangManager();
    private static StuffTableStruct holdings;

    /** Asks for the holdings again. */
    public static void requestRefresh(ChiCangListener listener) {
        INSTANCE.request();
    }

    /** The rows of the last holdings reply, or null before the first. */
    public static synchronized StuffTableStruct getHoldings() {
        return holdings;
    }

    @Override
    public void receive(DataPacket dataPacket) {
        if (dataPacket instanceof StuffTableStruct) {
            synchronized (ChiCangManager.class) {
                holdings = (StuffTableStruct) dataPacket;
            }
        }
    }

    @Override
    public void request() {
        int instanceId = -1;
        try {
            instanceId = InstanceHelper.register(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        MiddlewareProxy.request(HOLDINGS_QUERY, HOLDINGS_PROTOCOL, instanceId, "");
    }
}
