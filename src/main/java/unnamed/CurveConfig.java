package unnamed;

/**
 * The chart pages' settings: one instance for the app.
 */
public class CurveConfig {

    private static final CurveConfig INSTANCE = new CurveConfig();

    /** How the pages process their data: 0 as it arrives. */
    private int dataProcess;

    public static CurveConfig getInstance() {
        return INSTANCE;
    }

    public static CurveConfig getDefault() {
        return INSTANCE;
    }

    public static int getDataProcess() {
        return INSTANCE.dataProcess;
    }
}
