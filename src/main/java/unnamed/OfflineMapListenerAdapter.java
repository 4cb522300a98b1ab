/*
 * Forwards some offline-map events to a listener, passing the event's a and c fields, and does
 * nothing when the listener is null or a_2.a_4 is false.
 */
package unnamed;

import com.baidu.mapapi.map.MKEvent;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.platform.comapi.a_2;

public class OfflineMapListenerAdapter {

    public MKOfflineMapListener listener;

    public OfflineMapListenerAdapter(MKOfflineMapListener l) {
        listener = l;
    }

    public void dispatchEvent(MKEvent event) {

        if (listener == null)
            return;
        if (!a_2.a_4)
            return;

        // Only event codes 0, 4 and 6 reach the listener, and every other code is dropped
        // silently.
        switch (event.a) {
            case 0:
            case 4:
            case 6:
                listener.onGetOfflineMapState(event.a, event.c);
                break;
        }
    }
}
