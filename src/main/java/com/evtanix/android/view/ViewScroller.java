package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's page scroller: holds the pages; scrolling between them can be locked, and the page
 * index drawn or hidden.
 */
public class ViewScroller extends FrameLayout {

    private boolean scrollLocked;
    private boolean drawPageIndex = true;

    public ViewScroller(Context context) {
        super(context);
    }

    public ViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lockScroll() {
        scrollLocked = true;
    }

    public void unLockScroll() {
        scrollLocked = false;
    }

    public boolean isScrollLocked() {
        return scrollLocked;
    }

    public void setDrawPageIndex(boolean draw) {
        drawPageIndex = draw;
        invalidate();
    }

    public boolean isDrawPageIndex() {
        return drawPageIndex;
    }
}
