package com.evtanix.android.weituo.kfsjjdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtanix.android.view.ViewScroller;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.TradeServer;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FrameAction;
import unnamed.PageInfo;
import unnamed.PlanItem;

@RunWith(RobolectricTestRunner.class)
public class KFSJJJjdtCxTest {

    private KFSJJJjdtCx page;

    /** A plan row as the trading server holds it: state code (filter field 36694) and deduction day. */
    private static Map<Integer, String> plan(String id, String stateCode, String state, String day) {
        // Every field the screen reads is first set to "1" so no column is missing, then the
        // fields under test are overwritten; for id "1" the name column reads "Fund1 (000001)".
        Map<Integer, String> row = new HashMap<>();
        for (int field : KFSJJJjdtCx.stuffFieldIds) {
            row.put(field, "1");
        }
        row.put(2617, id);
        row.put(2606, "00000" + id);
        row.put(2607, "Fund" + id);
        row.put(KFSJJJjdtCx.stateField, stateCode);
        row.put(3686, state);
        row.put(3684, day);
        row.put(3685, "0");
        return row;
    }

    @Before
    public void openScreen() {
        List<Map<Integer, String>> plans = new ArrayList<>();
        plans.add(plan("1", "1", "正常", "5"));
        plans.add(plan("2", "3", "已终止", "10"));
        plans.add(plan("3", "1", "正常", "20"));
        plans.add(plan("4", "2", "暂停", "3"));
        TradeServer.setPlans(plans);
        // The flags are static and survive between tests, so they are reset here for the tests
        // that expect them to turn true.
        KFSJJjjdtDJ.fromJJDTCX = false;
        KFSJJjjdtDJ.hasClickMbtcx = false;
        Hexin hexin = Robolectric.buildActivity(Hexin.class).setup().get();
        // Opening the frame must leave the screen as the scroller's only child, which the cast on
        // the next lines relies on.
        MiddlewareProxy.executorAction(new FrameAction(1, 3825, KFSJJJjdtCx.planQueryFunction));
        ViewScroller scroller = hexin.findViewById(R.id.queue_scroller);
        assertEquals(1, scroller.getChildCount());
        page = (KFSJJJjdtCx) scroller.getChildAt(0);
        // Idling lets the query reply reach the list before any test reads its rows.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(View spinner, int option) {
        spinner.performClick();
        // Clicking a spinner opens a popup window whose content is a ListView of the options.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // The option index serves as both position and id of the item click.
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        idle();
    }

    private View row(int i) {
        return page.planList.getChildAt(i);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the button and returns the tip dialog's message (the dialog is closed by its OK). */
    private String tipOf(View button) {
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        return message;
    }

    @Test
    public void queryWithFiltersSelectAndOpenPlanPages() {
        // Default filters: state "正常", days 1..28.
        assertEquals(2, page.adapter.getItemCount());
        // Default filters keep plans 1 and 3, the two with state code "1", in the order the server
        // gave them; the day "5" is shown as "5日".
        assertEquals("Fund1 (000001)", rowText(0, R.id.tv_jjdt_name));
        assertEquals("5日", rowText(0, R.id.tv_mykk));
        assertEquals("--", rowText(0, R.id.tv_sckk));
        assertEquals("Fund3 (000003)", rowText(1, R.id.tv_jjdt_name));

        // Option 0, 全部, drops the state filter, so all four rows show.
        choose(page.stateSpinner, 0);
        assertEquals("全部", page.stateSpinner.getText().toString());
        assertEquals(4, page.adapter.getItemCount());
        // End-day option 9 is "10日". It drops plan 3, whose day is 20, and leaves plans 1, 2 and
        // 4, with plan 2 as row 1.
        choose(page.endTimeSpinner, 9);
        assertEquals("10日", page.endTimeSpinner.getText().toString());
        assertEquals(3, page.adapter.getItemCount());
        assertEquals("已终止", rowText(1, R.id.tv_jjdt_state));

        String noSelection = page.getResources().getString(R.string.jjdt_no_select_plan);
        // Without a selected row, the change button only shows the no-selection tip.
        assertEquals(noSelection, tipOf(page.changeButton));

        // With row 1 (plan 2, state 已终止) selected, cancel shows the jjdt_cancel_plan tip and the
        // query screen stays current.
        tap(row(1));
        assertTrue(((RadioButton) row(1).findViewById(R.id.rb_check_btn)).isChecked());
        assertEquals(page.getResources().getString(R.string.jjdt_cancel_plan),
                tipOf(page.cancelButton));
        assertEquals(KFSJJJjdtCx.planQueryFunction, MiddlewareProxy.getCurrentPageId());

        // Tapping a selected row again clears the selection.
        tap(row(1));
        assertFalse(((RadioButton) row(1).findViewById(R.id.rb_check_btn)).isChecked());
        assertEquals(noSelection, tipOf(page.cancelButton));

        // Cancel on plan 1 opens page 3822 in frame 3825, carries plan id "1" and sets fromJJDTCX.
        tap(row(0));
        tap(page.cancelButton);
        PageInfo current = MiddlewareProxy.getCurrentPage();
        assertEquals(3822, current.getPageId());
        assertEquals(3825, current.getFrameId());
        assertEquals("1", ((PlanItem) current.getParams().getValue()).planId);
        assertTrue(KFSJJjjdtDJ.fromJJDTCX);

        // The selection of plan 1 stays, so change opens page 3821.
        tap(page.changeButton);
        assertEquals(3821, MiddlewareProxy.getCurrentPageId());
    }

    @Test
    public void newPlanCarriesOnlyASelectedPlan() {
        // With no selection, a new plan opens page 3820 with no params and leaves hasClickMbtcx
        // false.
        tap(page.newPlanButton);
        assertEquals(3820, MiddlewareProxy.getCurrentPageId());
        assertNull(MiddlewareProxy.getCurrentPage().getParams());
        assertFalse(KFSJJjjdtDJ.hasClickMbtcx);

        // Row 1 under the default filters is plan 3, whose PlanItem then travels with the new plan
        // page and sets the flag.
        tap(row(1));
        tap(page.newPlanButton);
        assertEquals("3", ((PlanItem) MiddlewareProxy.getCurrentPage().getParams().getValue()).planId);
        assertTrue(KFSJJjjdtDJ.hasClickMbtcx);
    }

    @Test
    public void filterChangeClearsTheSelection() {
        tap(row(0));
        // Start-day option 4 is "5日". Plans 1 (day 5) and 3 (day 20) still match, but the
        // selection of row 0 is dropped.
        choose(page.startTimeSpinner, 4);
        assertEquals("5日", page.startTimeSpinner.getText().toString());
        assertEquals(2, page.adapter.getItemCount());
        assertFalse(((RadioButton) row(0).findViewById(R.id.rb_check_btn)).isChecked());
        assertEquals(page.getResources().getString(R.string.jjdt_no_select_plan),
                tipOf(page.changeButton));
    }

    @Test
    public void replyFromAnotherThreadReachesTheListOnTheMainThread() throws Exception {
        // The reply table has one row with every field set to "7".
        StuffTableStruct table = new StuffTableStruct(1);
        for (int field : KFSJJJjdtCx.stuffFieldIds) {
            table.setData(field, new String[]{"7"});
        }
        // receive runs on a thread other than main. The adapter still shows the old two rows after
        // join, and takes the reply's single row only once the main looper runs.
        Thread delivery = new Thread(() -> page.receive(table));
        delivery.start();
        delivery.join();
        assertEquals(2, page.adapter.getItemCount());
        idle();
        assertEquals(1, page.adapter.getItemCount());
    }
}
