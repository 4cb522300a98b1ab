/*
 * Launching Hexin under Robolectric puts a ViewScroller at queue_scroller, registers the activity
 * with MiddlewareProxy, creates the application instance and leaves the activity running, not
 * paused.
 */
package com.evtanix.plat.android;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.view.ViewScroller;
import com.evtanix.middleware.MiddlewareProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexinStartTest {

    @Test
    public void launchShowsScrollerAndRegistersWithMiddleware() {
        Hexin hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        assertTrue(hexin.findViewById(R.id.queue_scroller) instanceof ViewScroller);
        assertSame(hexin, MiddlewareProxy.getHexin());
        assertTrue(HexinApplication.getInstance() != null && !hexin.isPaused());
    }
}
