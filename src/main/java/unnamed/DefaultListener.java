/*
 * Base WebComponent.Listener that ignores events, open and close, lets every URL proceed, and
 * leaves only handle to subclasses.
 */
package unnamed;

public abstract class DefaultListener implements WebComponent.Listener {

    @Override
    public void onEvent(WebComponentEvent event) {

    }

    @Override
    public boolean shouldProceed(String url) {
        return true;
    }

    @Override
    public abstract boolean handle(String url, JsObject jsObject);

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }
}
