package unnamed;

/**
 * Opens a frame (a group of pages) at one of its pages.
 */
public class FrameAction extends PageAction {

    protected final int frameId;

    public FrameAction(int actionType, int frameId, int pageId) {
        super(actionType, pageId);
        this.frameId = frameId;
    }

    @Override
    public int getFrameId() {
        return frameId;
    }
}
