package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the chart engine's secondary (sub chart) layer: it draws nothing and keeps the
 * state the project's own code reads.
 */
public class CurveSecondaryLayer implements TechView {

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
