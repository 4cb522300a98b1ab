package unnamed;

/**
 * A packet of data that a server reply brings to its receiver.
 */
public class DataPacket {
}
