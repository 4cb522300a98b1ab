package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the chart engine's primary (main chart) layer: it draws nothing and keeps the
 * state the project's own code reads.
 */
public class CurvePrimaryLayer implements TechView {

    @Override
    public void notifyDataReceived(DataPacket packet) {
    }

    @Override
    public void setKeySet(Set<Integer> keySet) {
    }

    @Override
    public void setTechIndexMap(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techIndexMap) {
    }
}
