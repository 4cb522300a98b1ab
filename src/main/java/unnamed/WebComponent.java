package unnamed;

/**
 * A web component; its listener hears its events and decides on the URLs it loads.
 */
public interface WebComponent {
    interface Listener {
        void onEvent(WebComponentEvent event);

        boolean shouldProceed(String url);

        boolean handle(String url, JsObject jsObject);

        void onOpen();

        void onClose();
    }
}
