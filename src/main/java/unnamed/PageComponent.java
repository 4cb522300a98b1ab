package unnamed;

/**
 * A view that is a page, or part of one: the UiManager tells it where it stands in its life.
 */
public interface PageComponent {

    void onActivity();

    void onForeground();

    void onBackground();

    void onPageFinishInflate();

    void onRemove();

    void parseRuntimeParam(ActionParams param);

    int OnNotifyProcess(String data);

    void lock();

    void unlock();
}
