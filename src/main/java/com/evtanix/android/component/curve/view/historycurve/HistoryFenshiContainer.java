/*
 * A panel that shows a history chart page beside a kline graph and lets the user step the kline
 * cursor backward and forward. After inflation it binds its child views, colors them from the
 * theme, wires touch listeners and locks the outer page scroller. Presses on the before/after
 * buttons post messages to CursorHandler, which moves the kline primary layer's cursor and copies
 * the new position into fenshiPage, then schedules request() to refresh the page and recolor the
 * button texts. setKlineGraph must be called before any step runs, and closeHistory undoes the
 * links, clears both handlers and removes the view's parent from klineRootView.
 */
package com.evtanix.android.component.curve.view.historycurve;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.view.HistoryFenshiPage;
import com.evtanix.android.component.curve.view.HistoryFenshiTop;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.ViewScroller;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import unnamed.ActionParams;
import unnamed.CurveData;
import unnamed.CurvePrimaryLayer;
import unnamed.CursorInfo;
import unnamed.CursorListener;
import unnamed.HistoryRange;
import unnamed.JumpLogger;
import unnamed.KlineConfig;
import unnamed.KlineGraph;
import unnamed.PageComponent;
import unnamed.PageInfo;

public class HistoryFenshiContainer extends LinearLayout implements PageComponent, CursorListener {
    public static final String TAG = "HistoryFenshi_Container";

    /**
     * Delay used by requestDedaly; each call removes the pending runnable first, so calls closer
     * together than 500 ms collapse into one request.
     */
    public static final int REQUEST_DELAY_MS = 500;

    /**
     * Gap between cursor steps while a before/after button is held down.
     */
    public static final int REPEAT_INTERVAL_MS = 100;


    public static final int TOUCH_DELAY_MS = 250;

    /**
     * Carries only the four MSG_ codes, kept apart from handler so each queue can be cleared on
     * its own; onDetachedFromWindow clears only this one.
     */
    public CursorHandler cursorHandler = new CursorHandler();

    /**
     * Carries only requestRunnable, posted by requestDedaly and requestUp.
     */
    public Handler handler = new Handler();

    /**
     * REPEAT codes step once, debounce the request and post themselves again; STEP codes step once
     * and request at once.
     */
    public static final int MSG_LEFT_REPEAT = 1;

    public static final int MSG_RIGHT_REPEAT = 2;

    public static final int MSG_LEFT_STEP = 3;

    public static final int MSG_RIGHT_STEP = 4;

    public TextView afterText;

    public TextView beforeText;

    public TextView dateText;

    public HistoryFenshiPage fenshiPage;

    public HistoryFenshiTop titleBar;

    public ImageView closeButton;

    public View afterGroup;

    public View beforeGroup;

    public ImageView beforeImage, afterImage;

    /**
     * Set through setKlineGraph; the cursor-move methods call it without a null check, so it must
     * be set before any cursor message is handled.
     */
    public KlineGraph klineGraph;

    /**
     * closeHistory removes the parent view from this root only when it is set.
     */
    public ViewGroup klineRootView;

    /**
     * Stays null when the activity's view with that id is not a ViewScroller; every use checks for
     * null.
     */
    public ViewScroller scroller;

    public Runnable requestRunnable = new Runnable() {

        @Override
        public void run() {
            JumpLogger.log("HistoryFenshi", " HistoryFenshiContainer  historyReqeust run  ");
            request();
        }
    };

    /**
     * Must run before applyThemeColors and setupListeners, which dereference these fields; the two
     * arrow images are bound in applyThemeColors, not here.
     */
    private void bindViews() {
        beforeText = (TextView) findViewById(R.id.before);
        afterText = (TextView) findViewById(R.id.after);
        afterGroup = findViewById(R.id.after_group);
        beforeGroup = findViewById(R.id.before_group);
        // 初始化控件
        dateText = (TextView) findViewById(R.id.date);
        fenshiPage = (HistoryFenshiPage) findViewById(R.id.curveview);
        closeButton = (ImageView) findViewById(R.id.close);
        titleBar = (HistoryFenshiTop) findViewById(R.id.history_titlebar);
        // 外层页面滚动容器
        View vScroller = MiddlewareProxy.getHexin().findViewById(
                R.id.queue_scroller);
        if (vScroller instanceof ViewScroller) {
            scroller = (ViewScroller) vScroller;
        }
    }

    public HistoryFenshiContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HistoryFenshiContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryFenshiContainer(Context context) {
        super(context);
    }

    /**
     * The handler queues are cleared after klineGraph is nulled, so no queued step can reach the
     * moveKlineCursor methods with a null graph. getParent() is cast, so the parent must be a
     * HistoryFenshiRoot or null.
     */
    public void closeHistory() {

        if (scroller != null) {
            setScrollLocked(false);
            showScrollIndex(true);
        }

        if (fenshiPage != null) {
            fenshiPage.onBackground();
        }
        if (klineGraph != null) {
            if (klineGraph.subGraph != null) {
                klineGraph.subGraph.setVisible(false);
                // Redraws the primary layer so the hidden sub graph disappears at once.
                klineGraph.getPrimaryLayer().refresh();
                klineGraph.subGraph = null;
            }
            klineGraph.historyContainer = null;
            klineGraph = null;
        }

        cursorHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

        HistoryFenshiRoot parent = (HistoryFenshiRoot) getParent();

        // Only when both are known is this view detached from its parent and the parent from the
        // kline root; otherwise the view stays in place.
        if (parent != null && klineRootView != null) {
            parent.removeView(this);
            klineRootView.removeView(parent);
            klineRootView = null;
        }

        scroller = null;
    }

    /**
     * Returns 0 when no page is bound.
     */
    public int getDataPos() {
        if (fenshiPage == null) {
            return 0;
        }
        return fenshiPage.getDataPos();
    }

    public HistoryFenshiPage getFenShiUnit() {
        return fenshiPage;
    }

    /**
     * Marks the after button as at its end when the page position is the last data index: with 120
     * points, a position of 119 gives setAfterLast(true). It reads fenshiPage without a null
     * check.
     */
    public void handleAfterTextColor() {
        if (klineGraph == null) {
            return;
        }

        HistoryRange historyRange = klineGraph.getHistoryRange();
        if (historyRange == null) {
            return;
        }

        int totalDataNum = klineGraph.getPrimaryLayer().getDataModel().getDataCount();
        int dataPos = fenshiPage.getDataPos();
        if (dataPos == totalDataNum - 1) {
            setAfterLast(true);

        } else {
            setAfterLast(false);
        }
    }

    /**
     * The before button counts as at its end only when all three hold: the config reports the
     * first page, the range starts at or below 0, and the page is at position 0. With start 0 and
     * position 0 on a later page it is still false.
     */
    public void handleBeforeTextColor() {

        if (klineGraph == null) {
            return;
        }
        HistoryRange historyRange = klineGraph.getHistoryRange();
        // The config is read before the range check, so the primary layer must be non-null even
        // when the range is null.
        KlineConfig config = klineGraph.getPrimaryLayer().getConfig();
        if (historyRange == null) {
            return;
        }

        int startPos = historyRange.getStart();
        int dataPos = fenshiPage.getDataPos();
        if (config.isFirstPage() && startPos <= 0 && dataPos == 0) {
            setBeforeLast(true);
        } else {
            setBeforeLast(false);
        }
    }

    public void handleBottomTextColor() {
        handleAfterTextColor();
        handleBeforeTextColor();
    }

    public void initComponents() {
        PageInfo page = MiddlewareProxy.getCurrentPage();
        if (page != null) {
            page.initComponents();
        }

    }

    /**
     * When the page position lies before the window and is not 0, it snaps to the window start
     * with offset 0. When it is past the start it moves back one: start 40, position 45 gives
     * position 44 and offset 4. At the start, or at 0 while start is above 0, the layer scrolls
     * back one and the page takes the layer's cursor position.
     */
    public void moveKlineCursorLeft() {
        HistoryRange historyRange = klineGraph.getHistoryRange();
        // The curve object is copied into the page even when the range turns out to be null.
        fenshiPage.setKlineCurveObj(klineGraph.getKlineCurveObj());
        if (historyRange == null) {
            return;
        }

        int endPos = historyRange.getEnd();
        CurvePrimaryLayer layer = klineGraph.getPrimaryLayer();
        if (layer == null) {
            return;
        }

        // An end beyond the loaded data count resets the offset before the position logic below.
        if (endPos > layer.getDataModel().getDataCount()) {
            layer.setCursorOffset(0);
        }
        int startPos = historyRange.getStart();
        int historyPos = fenshiPage.getDataPos();


        if (historyPos < startPos && historyPos != 0) {
            fenshiPage.setDataPos(startPos);
            layer.setCursorOffset(0);
            layer.refresh();
        } else {
            if (klineGraph != null
                    && klineGraph.getPrimaryLayer() instanceof CurvePrimaryLayer) {
                if (historyPos > startPos) {
                    historyPos--;
                    layer.setCursorOffset(historyPos - startPos);
                    fenshiPage.setDataPos(historyPos);
                    layer.refresh();
                } else {
                    layer.scrollBackward(1, 0, true);
                    fenshiPage.setDataPos(layer.getCursorPos());
                    layer.refresh();
                }
            }
        }
        // Runs on every path that does not return early.
        layer.setCursorMoved(true);

    }

    /**
     * Mirrors moveKlineCursorLeft. Inside the window it advances one: start 40, position 45 gives
     * position 46 and offset 6. At end - 1 the layer scrolls forward one and the page takes the
     * layer's cursor. When the next position reaches the data count (end 101, count 100, position
     * 99 gives 100), it returns before the page or the cursor-moved flag change.
     */
    public void moveKlineCursorRight() {
        HistoryRange historyRange = klineGraph.getHistoryRange();
        if (historyRange == null) {
            return;
        }

        fenshiPage.setKlineCurveObj(klineGraph.getKlineCurveObj());
        int historyPos = fenshiPage.getDataPos();
        int startPos = historyRange.getStart();
        int endPos = historyRange.getEnd();
        CurvePrimaryLayer layer = klineGraph.getPrimaryLayer();
        JumpLogger.log(TAG, "  moveKlineCursorRight historyPos " + historyPos
                + "  start: " + startPos + "  end: " + endPos);
        if (historyPos < startPos && historyPos != 0) {
            fenshiPage.setDataPos(startPos);
            layer.setCursorOffset(0);
            layer.refresh();
        } else {
            // Re-read from the page; it equals historyPos here.
            int cursorPos = fenshiPage.getDataPos();
            if (klineGraph != null
                    && klineGraph.getPrimaryLayer() instanceof CurvePrimaryLayer) {
                if (cursorPos < endPos - 1) {
                    int position = cursorPos + 1;

                    int cursorOffset = position - startPos;
                    int totalDataNum = layer.getDataModel().getDataCount();
                    if (position < totalDataNum) {
                        layer.setCursorOffset(cursorOffset);
                    }

                    if (position >= totalDataNum) {
                        return;
                    }
                    fenshiPage.setDataPos(position);
                    layer.refresh();
                } else {
                    layer.scrollForward(1);
                    fenshiPage.setDataPos(layer.getCursorPos());
                    layer.refresh();
                }

            }
        }
        layer.setCursorMoved(true);
    }


    /**
     * onActivity, onBackground and onRemove all close through closeIfNotPaused.
     */
    @Override
    public void onActivity() {
        closeIfNotPaused();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackground() {
        closeIfNotPaused();
    }

    /**
     * Drops only the graph's back-reference, pending cursor steps and the scroll lock; klineGraph
     * itself and the request handler are left as they are.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (klineGraph != null) {
            klineGraph.historyContainer = null;
        }
        cursorHandler.removeCallbacksAndMessages(null);

        if (scroller != null) {
            setScrollLocked(false);
        }
    }

    /**
     * bindViews, then applyThemeColors, then setupListeners: each depends on fields set by the one
     * before.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        applyThemeColors();
        setupListeners();
        if (scroller != null) {
            setScrollLocked(true);
            showScrollIndex(false);
        }
    }

    @Override
    public void onPageFinishInflate() {
        // do nothing here
    }

    /**
     * Debounced, so returning to the foreground loads the page after REQUEST_DELAY_MS.
     */
    @Override
    public void onForeground() {
        requestDedaly();
    }

    @Override
    public void onRemove() {
        closeIfNotPaused();
    }

    @Override
    public void parseRuntimeParam(ActionParams param) {

    }

    /**
     * Returns 0 without reading the data.
     */
    @Override
    public int OnNotifyProcess(String data) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * fenshiPage must be bound; the page refreshes first, then the button colors are worked out
     * from its position.
     */
    public void request() {
        JumpLogger.log("HistoryFenshi",
                " HistoryFenshiContainer  request  ");
        fenshiPage.onForeground();
        handleBottomTextColor();
    }

    /**
     * While a button is held, each 100 ms step re-posts this 500 ms delay, so the request runs
     * only 500 ms after the last step.
     */
    public void requestDedaly() {
        handler.removeCallbacks(requestRunnable);
        handler.postDelayed(requestRunnable, REQUEST_DELAY_MS);
    }

    /**
     * Still runs through the handler queue, not inline, and drops any delayed request so only one
     * runs.
     */
    public void requestUp() {
        handler.removeCallbacks(requestRunnable);
        handler.post(requestRunnable);
    }

    /**
     * The history_fenshi_text color marks the end; otherwise the normal command color is used.
     */
    public void setAfterLast(boolean isLast) {
        if (isLast) {
            afterText.setTextColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_text));
        } else {
            afterText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        }

    }

    public void setBeforeLast(boolean isLast) {
        if (isLast) {
            beforeText.setTextColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_text));
        } else {
            beforeText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        }
    }

    public void setDataPos(int dataPos) {
        fenshiPage.setDataPos(dataPos);
    }

    public void setKlineGraph(KlineGraph kGraph) {
        this.klineGraph = kGraph;
    }

    public void setKlineRootView(ViewGroup rootView) {
        this.klineRootView = rootView;
    }

    /**
     * Toggles the outer scroller's page index; does nothing without a scroller.
     */
    public void showScrollIndex(boolean show) {
        if (scroller != null) {
            scroller.setDrawPageIndex(show);
        }
    }


    /**
     * Lock keeps the outer scroller from paging while this panel is open.
     */
    private void setScrollLocked(boolean lock) {
        if (scroller != null) {
            if (lock) {
                scroller.lockScroll();
            } else {
                scroller.unLockScroll();
            }
        }
    }

    /**
     * Called by fenshiPage, which setupListeners registers this as listener of; recolors the
     * buttons, then passes the cursor data to the title bar.
     */
    @Override
    public void cursorChange(CurveData data, String unitname, int pos, CursorInfo cursorInfo) {
        handleBottomTextColor();
        titleBar.cursorChange(data, unitname, pos, cursorInfo);
    }


    /**
     * Created with the no-argument Handler constructor at field init, so it runs on the Looper of
     * the thread that built the view.
     */
    public class CursorHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LEFT_REPEAT: {
                    moveKlineCursorLeft();
                    requestDedaly();
                    // Re-posts itself every REPEAT_INTERVAL_MS (100 ms) until a touch event, or
                    // detaching from the window, clears the handler's queue.
                    cursorHandler.sendEmptyMessageDelayed(MSG_LEFT_REPEAT, REPEAT_INTERVAL_MS);

                    break;
                }
                case MSG_RIGHT_REPEAT: {
                    moveKlineCursorRight();
                    requestDedaly();
                    cursorHandler.sendEmptyMessageDelayed(MSG_RIGHT_REPEAT, REPEAT_INTERVAL_MS);

                    break;
                }
                // Single steps request at once instead of waiting out the debounce.
                case MSG_LEFT_STEP: {
                    moveKlineCursorLeft();
                    requestUp();
                    break;
                }

                case MSG_RIGHT_STEP: {
                    moveKlineCursorRight();
                    requestUp();
                    break;
                }
            }


        }

    }


    /**
     * Closes only when the activity exists, is not paused, is active and this container still has
     * children; the log line is skipped when there is no activity.
     */
    private void closeIfNotPaused() {
        Hexin hexin = MiddlewareProxy.getHexin();
        int containerChildCount = getChildCount();
        if (hexin != null) {
            JumpLogger.log(TAG, " closeHistoryView  childCount: " + containerChildCount + "  isHexinPause: " + hexin.isPaused());
        }

        if (hexin != null && !hexin.isPaused() && hexin.isActive() && containerChildCount > 0) {
            closeHistory();
        }
    }

    /**
     * The touch listeners return true for every event so they keep the whole gesture. ACTION_UP
     * always sends one step, so a long hold ends with one more step after the repeats stop.
     */
    private void setupListeners() {
        //后一个
        OnTouchListener afterTouchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cursorHandler.removeCallbacksAndMessages(null);
                        // Drops a pending debounced request so it does not fire during the press.
                        handler.removeCallbacks(requestRunnable);
                        // A press first waits TOUCH_DELAY_MS (250 ms) before the repeat loop
                        // starts. If the finger lifts earlier, ACTION_UP cancels it, so a tap
                        // moves exactly one step. ACTION_CANCEL stops it without a step.
                        cursorHandler.sendEmptyMessageDelayed(MSG_RIGHT_REPEAT,
                                TOUCH_DELAY_MS);
                        break;
                    case MotionEvent.ACTION_UP:
                        cursorHandler.removeCallbacksAndMessages(null);
                        cursorHandler.sendEmptyMessage(MSG_RIGHT_STEP);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        cursorHandler.removeCallbacksAndMessages(null);
                        break;
                }
                return true;
            }

        };
        // Text and arrow image share one listener, so a press on either moves the cursor forward.
        afterText.setOnTouchListener(afterTouchListener);
        afterImage.setOnTouchListener(afterTouchListener);
        // 前一个
        OnTouchListener beforeTouchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cursorHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(requestRunnable);
                        cursorHandler.sendEmptyMessageDelayed(MSG_LEFT_REPEAT,
                                TOUCH_DELAY_MS);
                        break;
                    case MotionEvent.ACTION_UP:
                        cursorHandler.removeCallbacksAndMessages(null);
                        cursorHandler.sendEmptyMessage(MSG_LEFT_STEP);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        cursorHandler.removeCallbacksAndMessages(null);
                        break;
                }
                return true;
            }
        };
        // Text and arrow image share one listener for backward steps.
        beforeText.setOnTouchListener(beforeTouchListener);
        beforeImage.setOnTouchListener(beforeTouchListener);

        // 关闭按钮
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeHistory();
            }
        });

        // these listeners only swallow touches on the button groups
        afterGroup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        beforeGroup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Without this, cursor changes in the page would not update the title bar or button
        // colors.
        fenshiPage.setCursorListener(this);
    }

    //设置配色
    private void applyThemeColors() {
        afterText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        beforeText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        dateText.setTextColor(ThemeManager.getColor(getContext(), R.color.zx_command_textcolor));
        closeButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.history_fenshi_close));
        beforeImage = (ImageView) findViewById(R.id.before_imageview);
        afterImage = (ImageView) findViewById(R.id.after_imageview);
        beforeImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.forward_left));
        afterImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.forward_right));

        titleBar.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_bg));
        fenshiPage.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_bg));
        // The bottom bar is looked up here only for coloring and is not kept in a field.
        View history_bottom = findViewById(R.id.history_bottom);
        history_bottom.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.history_fenshi_bg));
    }

}
