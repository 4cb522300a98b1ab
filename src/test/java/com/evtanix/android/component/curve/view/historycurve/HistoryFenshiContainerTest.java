/*
 * Robolectric tests of the history intraday panel on a K line. setUp launches the Hexin activity
 * and inflates the history_fenshi layout into its queue scroller. It builds a layer of 100 bars
 * showing bars 40 to 59, then links the KlineGraph and the panel both ways and starts at bar 50.
 * Each test sends touch events or calls panel methods, then advances the main looper to check
 * three things: the bar position and cursor, the display range, and the intraday page's foreground
 * state. Further tests cover the button colours at the ends and what closing or backgrounding
 * removes.
 */
package com.evtanix.android.component.curve.view.historycurve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.view.ViewScroller;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.CurveData;
import unnamed.CurveElement;
import unnamed.CurvePrimaryLayer;
import unnamed.CursorInfo;
import unnamed.KlineGraph;

/** The history intraday panel over a K line of 100 bars, bars 40 to 59 shown. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFenshiContainerTest {

    private ActivityController<Hexin> app;
    private ViewScroller scroller;
    private HistoryFenshiRoot root;
    private HistoryFenshiContainer container;
    private CurvePrimaryLayer layer;
    private KlineGraph graph;

    @Before
    public void setUp() {
        app = Robolectric.buildActivity(Hexin.class).setup();
        scroller = app.get().findViewById(R.id.queue_scroller);
        root = (HistoryFenshiRoot) LayoutInflater.from(app.get()).inflate(R.layout.history_fenshi, scroller, false);
        scroller.addView(root);
        container = (HistoryFenshiContainer) root.getChildAt(0);
        layer = new CurvePrimaryLayer();
        // 100 zero timestamps and 100 null rows give a K line whose last bar is index 99, the end
        // used by the later tests.
        layer.getDataModel().setData("600000", 6, new long[100], new double[100][]);
        layer.getDisplayRange().set(40, 60, 20);
        graph = new KlineGraph(layer, new CurveData(layer));
        graph.subGraph = new CurveElement();
        // The link is set on both sides because closing the panel is checked to clear
        // graph.historyContainer and graph.subGraph.
        graph.historyContainer = container;
        container.setKlineGraph(graph);
        container.setKlineRootView(scroller);
        // Bar 50 lies in the middle of the shown bars, so a single step either way stays inside
        // the range without scrolling.
        container.setDataPos(50);
    }

    private static void touch(View v, int action) {
        // The event has down and event time 0 at x 0, y 0, which is enough for the buttons' touch
        // handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN);
        touch(v, MotionEvent.ACTION_UP);
        // Idling runs work the panel posted to the main looper, so the step and the page request
        // have finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsInsideTheRangeAndScrollsAtItsEnds() {
        // The setup has already locked the scroller and turned off its page index, which
        // closeUndoesThePanel later sees restored.
        assertTrue(scroller.isScrollLocked());
        assertFalse(scroller.isDrawPageIndex());
        // One tap moves 50 to 51 and the cursor follows. The intraday page shares the graph's K
        // line curve object and comes to the foreground.
        tap(container.afterText);
        assertEquals(51, container.getDataPos());
        assertEquals(51, layer.getCursorPos());
        assertTrue(layer.isCursorMoved());
        assertSame(graph.getKlineCurveObj(), container.fenshiPage.getKlineCurveObj());
        assertTrue(container.fenshiPage.isForeground());
        // Both the image and the text of the back button step: 51 to 50 to 49.
        tap(container.beforeImage);
        tap(container.beforeText);
        assertEquals(49, container.getDataPos());

        // Bar 40 with cursor offset 0 is the first shown bar, so a back step scrolls the range
        // start from 40 to 39 instead of leaving it.
        container.setDataPos(40);
        layer.setCursorOffset(0);
        tap(container.beforeText);
        assertEquals(39, layer.getDisplayRange().getStart());
        assertEquals(39, container.getDataPos());
        // The range now starts at 39, so offset 19 is bar 58, the last shown. A forward step
        // scrolls the start from 39 to 40 and gives bar 59.
        container.setDataPos(58);
        layer.setCursorOffset(19);
        tap(container.afterImage);
        assertEquals(40, layer.getDisplayRange().getStart());
        assertEquals(59, container.getDataPos());
    }

    @Test
    public void positionsOutsideTheRangeSnapOrStay() {
        // Bar 20 lies outside 40..59, so a back step snaps to the range start, 40, rather than
        // going to 19.
        container.setDataPos(20);
        tap(container.beforeText);
        assertEquals(40, container.getDataPos());
        assertEquals(40, layer.getCursorPos());
        // Offset 9 in a range from 90 puts the cursor on bar 99, the last bar. A forward step
        // leaves it there and does not mark the cursor as moved.
        layer.getDisplayRange().set(90, 110, 20);
        layer.setCursorOffset(9);
        layer.setCursorMoved(false);
        container.setDataPos(99);
        tap(container.afterText);
        assertEquals(99, container.getDataPos());
        assertFalse(layer.isCursorMoved());
    }

    @Test
    public void holdRepeatsAndRequestsOnceAfterRelease() {
        // Holding for 450 ms repeats the step from 50 to 53 without a page request. Releasing adds
        // one more step, to 54, and only then brings the page to the foreground.
        touch(container.afterText, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(53, container.getDataPos());
        assertFalse(container.fenshiPage.isForeground());
        touch(container.afterText, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(54, container.getDataPos());
        assertTrue(container.fenshiPage.isForeground());

        // A cancelled hold stops repeating where it is.
        touch(container.beforeText, MotionEvent.ACTION_DOWN);
        // Holding back from 54 for 450 ms reaches 51. A cancel instead of an up adds no step, and
        // nothing repeats in the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(51, container.getDataPos());
        touch(container.beforeText, MotionEvent.ACTION_CANCEL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(51, container.getDataPos());
    }

    @Test
    public void foregroundRequestsAfterTheDelay() {
        // The second call 300 ms later restarts the wait, so the page comes forward exactly 500 ms
        // after the latest call and not at 499.
        container.onForeground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        container.onForeground();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(container.fenshiPage.isForeground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(container.fenshiPage.isForeground());
    }

    @Test
    public void buttonsTakeTheEndColourAtTheFirstAndLastBar() {
        int end = app.get().getColor(R.color.history_fenshi_text);
        int normal = app.get().getColor(R.color.zx_command_textcolor);
        // cursorChange puts the given text in the title bar, and at bar 50 the forward button
        // keeps the normal colour.
        container.cursorChange(new CurveData(layer), "unit", 50, new CursorInfo());
        assertEquals("unit", container.titleBar.getText().toString());
        assertEquals(normal, container.afterText.getCurrentTextColor());
        // At bar 99, the last bar, the forward button takes the end colour.
        container.setDataPos(99);
        container.handleBottomTextColor();
        assertEquals(end, container.afterText.getCurrentTextColor());

        // At bar 0 the back button keeps the normal colour until the layer's config marks the
        // first page. Only then does it take the end colour, while the forward button stays
        // normal.
        layer.getDisplayRange().set(0, 20, 20);
        container.setDataPos(0);
        container.handleBottomTextColor();
        assertEquals(normal, container.beforeText.getCurrentTextColor());
        layer.getConfig().setFirstPage(true);
        container.handleBottomTextColor();
        assertEquals(end, container.beforeText.getCurrentTextColor());
        assertEquals(normal, container.afterText.getCurrentTextColor());
    }

    @Test
    public void closeUndoesThePanel() {
        CurveElement subGraph = graph.subGraph;
        container.request();
        // Closing unlocks the scroller, shows its page index and sends the page to the background.
        // It hides the sub graph, clears both graph links and detaches the root from the scroller
        // and the panel from the root.
        container.closeButton.performClick();
        assertFalse(scroller.isScrollLocked());
        assertTrue(scroller.isDrawPageIndex());
        assertFalse(container.fenshiPage.isForeground());
        assertFalse(subGraph.isVisible());
        assertNull(graph.subGraph);
        assertNull(graph.historyContainer);
        assertNull(root.getParent());
        assertNull(container.getParent());
    }

    @Test
    public void backgroundClosesOnlyWhileTheAppRuns() {
        // While the activity is paused, onBackground leaves the panel attached. After resume it
        // removes the root from the scroller.
        app.pause();
        container.onBackground();
        assertSame(scroller, root.getParent());
        app.resume();
        container.onBackground();
        assertNull(root.getParent());
    }
}
