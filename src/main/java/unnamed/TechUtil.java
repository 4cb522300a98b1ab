package unnamed;

import android.content.Context;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * Facts about the chart techs.
 */
public class TechUtil {

    /** The text of the tech's cover guide, or null for a tech that has none. */
    public static String getCoverInfo(int techId) {
        Context context = HexinApplication.getAppContext();
        if (context == null) {
            return null;
        }
        switch (techId) {
            case 7006:
                return context.getString(R.string.curve_cover_7006);
            default:
                return null;
        }
    }
}
