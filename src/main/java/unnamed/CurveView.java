package unnamed;

/**
 * A chart view: registered with the controller, it gets its page key and is told to redraw.
 */
public interface CurveView {

    void notifyCurveCtrlInitComplete(String key, CurveControl control, boolean isNewPage);

    void notifyDraw();

    void notifyCFQChanage();
}
