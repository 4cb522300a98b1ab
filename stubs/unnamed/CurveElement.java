package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chart engine's element: keeps what it is given (layout params, parent, listener,
 * settings and the elements attached to it, in order) and draws nothing. Setters that the pages call
 * under several names keep one value: see each setter.
 */
public class CurveElement implements CurveTouchable.TouchListener {

    /** The layer an element reports its clicks and changes to. */
    public interface ElementListener {
    }

    private LayoutGroup.LayoutParams layoutParams;
    private CurveElement parent;
    private ElementListener listener;
    private boolean visible = true;
    private final List<CurveElement> elements = new ArrayList<>();
    private final Map<String, Object> settings = new HashMap<>();

    protected void set(String key, Object value) {
        settings.put(key, value);
    }

    /** A setting given through one of the setters, by the key named there; null if never given. */
    public Object get(String key) {
        return settings.get(key);
    }

    public void setLayoutParams(LayoutGroup.LayoutParams params) {
        layoutParams = params;
    }

    public LayoutGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setParent(CurveElement element) {
        parent = element;
    }

    public void setParentElement(CurveElement element) {
        parent = element;
    }

    public CurveElement getParent() {
        return parent;
    }

    public void addElement(CurveElement element) {
        if (element != null) {
            elements.add(element);
        }
    }

    /** A chart layer given here becomes this element's parent; any other element is attached to it. */
    public void attach(CurveElement element) {
        if (element instanceof TechView) {
            parent = element;
        } else {
            addElement(element);
        }
    }

    public List<CurveElement> getElements() {
        return elements;
    }

    public void setListener(ElementListener l) {
        listener = l;
    }

    public void setElementListener(ElementListener l) {
        listener = l;
    }

    public void setCallback(ElementListener l) {
        listener = l;
    }

    public ElementListener getListener() {
        return listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVisibility(int visibility) {
        visible = visibility == View.VISIBLE;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Key "size". */
    public void setSize(int size) {
        set("size", (float) size);
    }

    /** Key "size". */
    public void setTextSize(float size) {
        set("size", size);
    }

    /** Key "type". */
    public void setFlags(int flags) {
        set("type", flags);
    }

    /** Key "type". */
    public void setType(int type) {
        set("type", type);
    }
}
