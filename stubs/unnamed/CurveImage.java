package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the chart engine's image element (a clickable picture on a layer): keeps its bitmap
 * and what the pages give it, draws nothing.
 */
public class CurveImage extends CurveElement {

    private final Bitmap bitmap;

    public CurveImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Key "type". */
    public void setClickId(int id) {
        set("type", id);
    }
}
