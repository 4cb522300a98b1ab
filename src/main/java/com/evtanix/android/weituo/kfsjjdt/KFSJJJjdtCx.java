/*
 * Queries and shows a list of investment plans (定投方案), filtered by a state spinner and by start
 * and end kkr spinners, with buttons to cancel, change or create a plan. onFinishInflate binds the
 * views and applies theme colors, and onForeground rebuilds the list and adapter each time the
 * page shows, which clears any selection. A spinner choice or a call to request() sends
 * requestPlans through MiddlewareProxy. The reply arrives in receive, which parses a
 * StuffTableStruct into PlanItem objects and swaps them into plans on the UI thread. Tapping a row
 * toggles selectedPlan, and the action buttons pass the selected PlanItem to a FrameAction run by
 * MiddlewareProxy.
 */
package com.evtanix.android.weituo.kfsjjdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.android.weituo.component.HexinSpinnerView;
import com.evtanix.exception.QueueFullException;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAction;
import unnamed.ConfirmDialog;
import unnamed.DataPacket;
import unnamed.DataReceiver;
import unnamed.DialogFactory;
import unnamed.FrameAction;
import unnamed.InstanceHelper;
import unnamed.ActionParams;
import unnamed.ItemClickListener;
import unnamed.PageComponent;
import unnamed.PlanItem;
import unnamed.RequestBuilder;

/**
 * 定投方案查询
 */

public class KFSJJJjdtCx extends LinearLayout implements PageComponent,
        HexinSpinnerExpandView.SpinnerItemClickListener, View.OnClickListener, DataReceiver,
        ItemClickListener<PlanItem> {

    /**
     * Protocol number passed together with planQueryFunction to MiddlewareProxy.request in
     * requestPlans.
     */
    public static final int planQueryProtocol = 20470;

    public static final int planQueryFunction = 3826;

    /**
     * Request field keys; requestPlans fills the state, start and end keys from the current
     * spinner selections.
     */
    public static final int stateField = 36694;

    public static final int kkrField = 2655;

    public static final int startDateField = 36633;

    public static final int endDateField = 36634;

    public static final int otherField = 36695;

    /**
     * 查询结果中各列的字段号
     */
    public static final int[] stuffFieldIds = {2617, 2606, 2631, 2623, 2624,
            3711, 3684, 3619, 3620, 3686, 3687, 3682, 2135, 2632, 2607, 3685};

    /**
     * Tags passed to showOptions and returned to onItemClick, so a single listener can tell which
     * spinner's popup was used; the three values must stay distinct.
     */
    public static final int stateTag = 0x1100;

    public static final int startTimeTag = 0x0000;

    public static final int endTimeTag = 0x1111;

    /**
     * Index constants, used as positions into stuffFieldIds in parsePlans and as arguments to
     * FrameAction and ActionParams.
     */
    public static final int valueZero = 0;

    public static final int valueOne = 1;

    public static final int valueTwo = 2;

    public static final int valueThree = 3;

    public static final int valueFour = 4;

    public static final int valueFive = 5;

    public static final int valueSix = 6;

    public static final int valueSeven = 7;

    public static final int valueEight = 8;

    public static final int valueNine = 9;

    public static final int valueTen = 10;

    public static final int valueEleven = 11;

    public static final int valueTwelve = 12;

    public static final int valueThirteen = 13;

    public static final int valueFourteen = 14;

    public static final int valueFifteen = 15;

    public HexinSpinnerView stateSpinner;

    /**
     * Display names for the state spinner; stateValues at the same index holds the text sent in
     * the request, so both arrays must keep the same length and order.
     */
    public String[] stateNames = getResources().getStringArray
            (R.array.jjdt_state_array);

    public String[] stateValues = getResources().getStringArray
            (R.array.jjdt_state_array_index);

    public TextView kkrView;

    public HexinSpinnerView startTimeSpinner;

    public TextView queryText;

    public HexinSpinnerView endTimeSpinner;

    public RecyclerView planList;

    public PlanAdapter adapter;

    public Button cancelButton;

    public Button changeButton;

    public Button newPlanButton;

    public ImageView questionIcon;

    /**
     * Choices shown by both the start and end spinners; the request sends the chosen index plus
     * one, not the text.
     */
    public String[] kkrOptions = getResources().getStringArray
            (R.array.jjdt_choose_kkr);

    /**
     * Default selections are state index 1, start index 0 and end index 27, so stateNames needs at
     * least 2 entries and kkrOptions at least 28, or setupViews throws
     * ArrayIndexOutOfBoundsException.
     */
    public int selectedState = 1;

    public int selectedStartIndex = 0;

    public int selectedEndIndex = 27;

    /**
     * Rows currently shown; the adapter reads this field directly, so it must be non-null once the
     * adapter is attached.
     */
    public List<PlanItem> plans;

    /**
     * Index into plans of the checked row, or -1 for none; it is reset on every foreground, on
     * every filter change and by a second tap on the same row.
     */
    public int selectedPlan = -1;

    public KFSJJJjdtCx(Context context) {
        super(context);
    }

    public KFSJJJjdtCx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The children exist only after inflation, so findViewById in bindViews can resolve them here;
     * applyTheme uses the bound views, so it must run second.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        applyTheme();
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
        selectedPlan = -1;//每次进入页面的时候设置选中项为-1
        // setupViews discards rows from an earlier visit, so the list stays empty until a new
        // reply arrives.
        setupViews();
    }

    @Override
    public void onPageFinishInflate() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(ActionParams param) {

    }

    /**
     * Registers this view with InstanceHelper on each call and returns the id; if
     * QueueFullException is thrown, the trace is printed and -1 is returned.
     */
    public int getInstanceId() {
        int instanceID = -1;
        try {
            instanceID = InstanceHelper.register(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return instanceID;
    }

    @Override
    public int OnNotifyProcess(String content) {
        return 0;
    }

    /**
     * Parsing runs on whichever thread delivers the packet. The adapter reads the plans field
     * directly, so plans is replaced on the UI thread, right before the notify. Packets that are
     * not a StuffTableStruct are ignored.
     */
    @Override
    public void receive(DataPacket dataPacket) {
        if (dataPacket instanceof StuffTableStruct) {
            StuffTableStruct struct = (StuffTableStruct) dataPacket;
            final List<PlanItem> parsed = parsePlans(struct);
            post(new Runnable() {
                @Override
                public void run() {
                    plans = parsed;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void request() {
        // Same query that a filter change sends.
        requestPlans();
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, int tag) {
        // Each branch stores the chosen position, shows its text on the spinner that was opened
        // and closes that popup.
        if (tag == stateTag) {
            selectedState = position;
            stateSpinner.updateSpinnerText(stateNames[selectedState]);
            stateSpinner.dismissPop();
        } else if (tag == startTimeTag) {
            this.selectedStartIndex = position;
            startTimeSpinner.updateSpinnerText(kkrOptions[selectedStartIndex]);
            startTimeSpinner.dismissPop();
        } else if (tag == endTimeTag) {
            this.selectedEndIndex = position;
            endTimeSpinner.updateSpinnerText(kkrOptions[selectedEndIndex]);
            endTimeSpinner.dismissPop();
        }
        // A new query may return different rows, so an old index could point at the wrong plan;
        // the selection is cleared before the query is sent again, even when the tag matches no
        // branch.
        this.selectedPlan = -1;
        requestPlans();
    }

    @Override
    public void onClick(View view) {
        // Spinners and the question icon get this listener in bindViews, the three buttons only in
        // setupViews, so the buttons respond only after onForeground.
        if (view == stateSpinner) {
            showOptions(stateSpinner, stateNames, stateTag);
        } else if (view == startTimeSpinner) {
            showOptions(startTimeSpinner, kkrOptions, startTimeTag);
        } else if (view == endTimeSpinner) {
            showOptions(endTimeSpinner, kkrOptions, endTimeTag);
        } else if (view == questionIcon) {
            showMessage(R.string.jjdt_kkr_tip);
        } else if (view == cancelButton || view == changeButton) {
            onPlanAction(view);
        } else if (view == newPlanButton) {
            // A row is passed along only when one is selected and the list is non-empty; otherwise
            // the action runs without params and the KFSJJjjdtDJ flag is left as it was.
            PlanItem item = null;
            if (selectedPlan != -1 && plans != null && !plans.isEmpty()) {
                item = plans.get(selectedPlan);
            }
            BaseAction action = new FrameAction(valueOne, 3825, 3820);
            ActionParams params = new ActionParams(valueTwelve, item);
            if (item != null) {
                KFSJJjjdtDJ.hasClickMbtcx = true;
                action.setParams(params);
            }
            MiddlewareProxy.executorAction(action);
        }
    }

    /**
     * 设置各个控件
     */
    private void setupViews() {
        // Spinner text comes from the stored indices, so the last choices survive across visits
        // even though the list is rebuilt.
        stateSpinner.updateSpinnerText(stateNames[selectedState]);
        startTimeSpinner.updateSpinnerText(kkrOptions[selectedStartIndex]);
        endTimeSpinner.updateSpinnerText(kkrOptions[selectedEndIndex]);

        // A fresh list and adapter each time; the runnable posted by receive calls
        // notifyDataSetChanged on this adapter, so it must exist before a reply lands.
        plans = new ArrayList<>();
        adapter = new PlanAdapter();
        adapter.setListener(this);
        planList.setAdapter(adapter);

        newPlanButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        stateSpinner = (HexinSpinnerView) findViewById(R.id.jjdt_state);
        kkrView = (TextView) findViewById(R.id.jjdt_kkr);
        questionIcon = (ImageView) findViewById(R.id.jjdt_question);
        startTimeSpinner = (HexinSpinnerView) findViewById(R.id.jjdt_cx_start_time);
        queryText = (TextView) findViewById(R.id.jjdt_cx_text);
        endTimeSpinner = (HexinSpinnerView) findViewById(R.id.jjdt_cx_end_time);
        planList = (RecyclerView) findViewById(R.id.jjdt_cx_list);
        cancelButton = (Button) findViewById(R.id.jjdt_cancel);
        changeButton = (Button) findViewById(R.id.jjdt_change);
        newPlanButton = (Button) findViewById(R.id.jjdt_new_dtjh);

        // The three buttons get this listener later, in setupViews.
        stateSpinner.setOnClickListener(this);
        startTimeSpinner.setOnClickListener(this);
        endTimeSpinner.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
    }

    /**
     * 应用主题
     */
    private void applyTheme() {
        int bg = ThemeManager.getColor(getContext(), R.color.jjdt_global_bg);
        int dark = ThemeManager.getColor(getContext(), R.color.text_dark_color);
        int lightTextColor = ThemeManager.getColor(getContext(), R.color.text_light_color);
        int buttonTextColor = ThemeManager.getColor(getContext(), R.color.jjtd_button_text_color);
        int newPlanButtonBg = ThemeManager.getColor(getContext(), R.color.jjtd_button_bg);
        int planButtonBg = ThemeManager.getColor(getContext(), R.color.jjtd_button_bg2);
        int newPlanTextColor = ThemeManager.getColor(getContext(), R.color.common_text1);
        // getDrawableRes returns a resource id, which is turned into a Drawable for the divider
        // further down.
        int divider = ThemeManager.getDrawableRes(getContext(), R.drawable.recycle_divider_style);
        int questionIconBg = ThemeManager.getDrawableRes(getContext(), R.drawable.ic_question);

        setBackgroundColor(bg);
        kkrView.setTextColor(dark);
        queryText.setTextColor(lightTextColor);
        cancelButton.setTextColor(buttonTextColor);
        cancelButton.setBackgroundColor(planButtonBg);
        changeButton.setTextColor(buttonTextColor);
        changeButton.setBackgroundColor(planButtonBg);
        newPlanButton.setTextColor(newPlanTextColor);
        newPlanButton.setBackgroundColor(newPlanButtonBg);
        questionIcon.setImageResource(questionIconBg);

        // The layout manager and divider are added once per inflate; setupViews only swaps the
        // adapter, so decorations do not pile up across foregrounds.
        planList.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(divider));
        planList.addItemDecoration(decoration);
    }

    /**
     * 展示下拉选项
     */
    private void showOptions(HexinSpinnerView view, String[] options, int ident) {
        // updateSpinner receives this view as listener and ident as the tag that onItemClick later
        // gets back.
        view.updateSpinner(options, ident, this);
    }

    /**
     * 查询定投方案
     */
    private void requestPlans() {
        RequestBuilder builder = new RequestBuilder();
        // Positions are sent one-based as text: start index 0 and end index 27 become "1" and
        // "28". The state is sent as stateValues at the chosen index, not as its display name.
        builder.put(startDateField, toText(selectedStartIndex + valueOne));
        builder.put(endDateField, toText(selectedEndIndex + valueOne));
        builder.put(stateField, getStateValue(selectedState));
        MiddlewareProxy.request(planQueryFunction, planQueryProtocol, getInstanceId(), builder
                .build());
    }

    private String toText(int value) {
        // String concatenation, e.g. 5 becomes "5".
        return "" + value;
    }

    private String getStateValue(int position) {
        return stateValues[position];
    }

    @Override
    public void onItemClick(View view, int position, PlanItem planItem) {
        if (plans == null || plans.size() == 0) {
            return;
        }
        // Toggle: tapping row 2 sets selectedPlan to 2, and tapping it again sets it back to -1.
        // The full rebind then unchecks every other radio button, so at most one row is checked.
        selectedPlan = selectedPlan == position ? -1 : position;
        adapter.notifyDataSetChanged();
    }

    /**
     * 解析定投查询返回结果
     */
    private List<PlanItem> parsePlans(StuffTableStruct struct) {
        List<PlanItem> list = new ArrayList<>();
        // Each column is read once by its field id and then indexed by row, so every column array
        // must have at least row entries or the loop throws ArrayIndexOutOfBoundsException.
        int row = struct.getRow();
        String[] planIds = struct.getData(stuffFieldIds[valueZero]);
        String[] codes = struct.getData(stuffFieldIds[valueOne]);
        String[] types = struct.getData(stuffFieldIds[valueTwo]);
        struct.getData(stuffFieldIds[valueThree]);
        String[] amounts = struct.getData(stuffFieldIds[valueFour]);
        // The name comes from position 14 of stuffFieldIds and the amount from position 4, so the
        // order of stuffFieldIds does not follow the order of PlanItem fields.
        String[] names = struct.getData(stuffFieldIds[valueFourteen]);
        String[] ownedDays = struct.getData(stuffFieldIds[valueSix]);
        String[] startDates = struct.getData(stuffFieldIds[valueSeven]);
        String[] endDates = struct.getData(stuffFieldIds[valueEight]);
        String[] states = struct.getData(stuffFieldIds[valueNine]);
        String[] counts = struct.getData(stuffFieldIds[valueTen]);
        String[] units = struct.getData(stuffFieldIds[valueEleven]);
        String[] notes = struct.getData(stuffFieldIds[valueTwelve]);
        struct.getData(stuffFieldIds[valueThirteen]);
        String[] scCounts = struct.getData(stuffFieldIds[valueFifteen]);

        // With row 0 the loop is skipped and an empty list is returned, which clears the shown
        // rows.
        for (int i = 0; i < row; i++) {
            PlanItem item = new PlanItem();
            item.planId = planIds[i];
            item.code = codes[i];
            item.type = types[i];
            item.name = names[i];
            item.ownedDays = ownedDays[i];
            item.startDate = startDates[i];
            item.endDate = endDates[i];
            item.state = states[i];
            item.count = counts[i];
            item.unit = units[i];
            item.note = notes[i];
            item.scCount = scCounts[i];
            item.amount = amounts[i];
            list.add(item);
        }
        return list;
    }

    private void onPlanAction(View view) {
        // Both buttons need a selected row; without one a dialog is shown and nothing is sent.
        if (selectedPlan == -1 || plans == null || plans.size() == 0) {
            showMessage(R.string.jjdt_no_select_plan);
            return;
        }
        PlanItem item = plans.get(selectedPlan);
        String state = item.state;
        // Plans whose state text is "终止" or "已终止" get a dialog instead of an action; state must be
        // non-null here, or equals throws.
        if (state.equals("终止") || state.equals("已终止")) {
            showMessage(R.string.jjdt_cancel_plan);
            return;
        }

        // ident starts at 3820 and becomes 3822 for cancel or 3821 for change; both branches set
        // KFSJJjjdtDJ.fromJJDTCX before the action runs.
        int ident = 3820;
        if (view == cancelButton) {
            ident = 3822;
            KFSJJjjdtDJ.fromJJDTCX = true;
        } else if (view == changeButton) {
            ident = 3821;
            KFSJJjjdtDJ.fromJJDTCX = true;
        }
        BaseAction action = new FrameAction(valueOne, 3825, ident);
        // The selected PlanItem travels in ActionParams, including any scCount that
        // onBindViewHolder has already rewritten to "--".
        action.setParams(new ActionParams(valueTwelve, item));
        MiddlewareProxy.executorAction(action);
    }

    /**
     * 显示提示对话框
     */
    private void showMessage(int message) {
        // Title and button text are fixed; the ok button only dismisses, and the isShowing check
        // makes a repeated tap harmless.
        String msg = getResources().getString(message);
        final ConfirmDialog dialog = DialogFactory.create(getContext(), "提示",
                msg, "确定");
        View confirmButton = dialog.findViewById(R.id.ok_btn);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Holds the radio button, value fields and labels of one item_jjdt_cx row, so binding does not
     * search the layout again.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {

        public RadioButton checkBox;
        public TextView nameText;
        public TextView stateText;
        public TextView amountText;
        public TextView ownedText;
        public TextView scText;
        public TextView countText;
        public TextView startDateText;
        public TextView endDateText;
        public TextView amountLabel;
        public TextView ownedLabel;
        public TextView scLabel;
        public TextView countLabel;
        public TextView startDateLabel;
        public TextView endDateLabel;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (RadioButton)
                    itemView.findViewById(R.id.rb_check_btn);
            nameText = (TextView) itemView.findViewById(R.id.tv_jjdt_name);
            stateText = (TextView) itemView.findViewById(R.id.tv_jjdt_state);
            amountText = (TextView) itemView.findViewById(R.id.tv_kkje);
            ownedText = (TextView) itemView.findViewById(R.id.tv_mykk);
            scText = (TextView) itemView.findViewById(R.id.tv_sckk);
            countText = (TextView) itemView.findViewById(R.id.tv_wycs);
            startDateText = (TextView) itemView.findViewById(R.id.tv_ksrq);
            endDateText = (TextView) itemView.findViewById(R.id.tv_zzrq);
            amountLabel = (TextView) itemView.findViewById(R.id.tv_kkje_text);
            ownedLabel = (TextView) itemView.findViewById(R.id.tv_mykk_text);
            scLabel = (TextView) itemView.findViewById(R.id.tv_sckk_text);
            countLabel = (TextView) itemView.findViewById(R.id.tv_wycs_text);
            startDateLabel = (TextView) itemView.findViewById(R.id.tv_ksrq_text);
            endDateLabel = (TextView) itemView.findViewById(R.id.tv_zzrq_text);
        }
    }

    /**
     * Keeps no data of its own: it reads plans and selectedPlan from the outer view, so those must
     * be updated before notifyDataSetChanged.
     */
    public class PlanAdapter extends RecyclerView.Adapter {

        public ItemClickListener<PlanItem> listener;

        public void setListener(ItemClickListener<PlanItem> listener) {
            this.listener = listener;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_jjdt_cx,
                    parent,
                    false);


            return new PlanViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlanViewHolder viewHolder = (PlanViewHolder) holder;
            // The checked state is worked out from selectedPlan on every bind rather than stored
            // per row.
            viewHolder.checkBox.setChecked(position == selectedPlan);
            PlanItem planItem = plans.get(position);
            // E.g. name "ABC" and code "001" show as "ABC (001)".
            viewHolder.nameText.setText(planItem.name + " (" + planItem.code + ")");
            viewHolder.stateText.setText(planItem.state);
            viewHolder.amountText.setText(planItem.amount);
            // "日" is appended to ownedDays, e.g. "15" shows as "15日"; the format call passes the
            // text through unchanged.
            viewHolder.ownedText.setText(String.format("%s", planItem.ownedDays + "日"));
            String value = planItem.scCount;
            // A scCount of "0" shows as "--" and is written back into the item, so later binds and
            // actions see "--".
            if ("0".equals(value)) {
                value = "--";
                planItem.scCount = value;
            }
            viewHolder.scText.setText(value);
            viewHolder.countText.setText(planItem.count);
            viewHolder.startDateText.setText(planItem.startDate);
            viewHolder.endDateText.setText(planItem.endDate);
            // The radio button and the whole row both report to onItemClick, so tapping either one
            // toggles the selection the same way.
            viewHolder.checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position, plans.get(position));
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position, plans.get(position));
                    }
                }
            });

            // Theme colors are looked up again on every bind.
            applyItemTheme(viewHolder);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // Reads plans, which setupViews sets before it attaches the adapter.
            return plans.size();
        }

        /**
         * 应用列表项主题
         */
        private void applyItemTheme(PlanViewHolder viewHolder) {
            // Colors resolve per theme through ThemeManager; value fields use dark, labels use
            // light and the name has its own color.
            int bg = ThemeManager.getColor(getContext(), R.color.jjdt_global_bg);
            int nameColor = ThemeManager.getColor(getContext(), R.color.jjtd_item_name);
            int dark = ThemeManager.getColor(getContext(), R.color.jjtd_item_dark);
            int light = ThemeManager.getColor(getContext(), R.color.jjtd_item_light);
            int checkboxBg = com.evtanix.android.theme.ThemeManager.getDrawableRes
                    (getContext(),
                            R.drawable.radio_button_style);

            viewHolder.itemView.setBackgroundColor(bg);
            viewHolder.nameText.setTextColor(nameColor);
            viewHolder.ownedText.setTextColor(dark);
            viewHolder.scText.setTextColor(dark);
            viewHolder.countText.setTextColor(dark);
            viewHolder.startDateText.setTextColor(dark);
            viewHolder.endDateText.setTextColor(dark);
            viewHolder.amountLabel.setTextColor(light);
            viewHolder.ownedLabel.setTextColor(light);
            viewHolder.scLabel.setTextColor(light);
            viewHolder.countLabel.setTextColor(light);
            viewHolder.startDateLabel.setTextColor(light);
            viewHolder.endDateLabel.setTextColor(light);
            viewHolder.checkBox.setButtonDrawable(checkboxBg);
        }
    }
}
