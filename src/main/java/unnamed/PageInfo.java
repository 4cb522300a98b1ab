package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The page the UiManager shows: its id, its frame, the action's params and its components.
 */
public class PageInfo {

    /** True on the simulated-trading account's page. */
    public boolean isMoni;

    private final int pageId;
    private final int frameId;
    private final ActionParams params;
    private final List<PageComponent> components = new ArrayList<>();

    public PageInfo(int pageId, int frameId, ActionParams params) {
        this.pageId = pageId;
        this.frameId = frameId;
        this.params = params;
    }

    public int getPageId() {
        return pageId;
    }

    public int getFrameId() {
        return frameId;
    }

    public ActionParams getParams() {
        return params;
    }

    public void addComponent(PageComponent component) {
        components.add(component);
    }

    /** Hands the params to each component and brings it to the foreground. */
    public void initComponents() {
        for (PageComponent component : components) {
            if (params != null) {
                component.parseRuntimeParam(params);
            }
            component.onForeground();
            // A receiver sends its request once it is in the foreground.
            if (component instanceof DataReceiver) {
                ((DataReceiver) component).request();
            }
        }
    }
}
