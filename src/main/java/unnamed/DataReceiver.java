package unnamed;

/**
 * Receives the replies to the requests it sends (registered with InstanceHelper).
 */
public interface DataReceiver {

    void receive(DataPacket dataPacket);

    void request();
}
