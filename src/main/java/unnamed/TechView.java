package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A view of one tech indicator: it receives the data of its requests.
 */
public interface TechView {

    void notifyDataReceived(DataPacket packet);

    void setKeySet(Set<Integer> keySet);

    void setTechIndexMap(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap);
}
