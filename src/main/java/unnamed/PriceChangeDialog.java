/*
 * Runs a two-step price-edit flow from one shared instance: an input dialog typed through a custom
 * decimal keyboard, then a confirmation dialog whose OK hands the stored stock fields and the
 * typed price to the listener. The values passed to setup and the typed price live on the
 * instance, so each flow overwrites the values of the one before. show creates a fresh keyboard
 * before the input view is built, because that view registers its watcher with the keyboard.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * Flow: setup, then show, then the input dialog, the confirm dialog, and finally the listener
 * with the typed price.
 */
public class PriceChangeDialog {
    public String stockName;
    public String stockCode;
    /**
     * Not shown in either dialog, only passed through to the listener.
     */
    public String marketValue;
    public String holdingCount;
    public String price;
    public Context context;
    public EditText priceInput;
    /**
     * Read when the input dialog's OK is pressed; if it passes validation, the confirm dialog's OK
     * passes it unchanged to the listener.
     */
    public String inputPrice;
    public NumberKeyboard keyboard;
    public static PriceChangeDialog instance;
    public OnPriceChangeListener listener;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so values from
     * an earlier setup remain until setup runs again.
     */
    public static PriceChangeDialog getInstance() {
        if (instance == null) {
            instance = new PriceChangeDialog();
        }
        return instance;
    }

    private void createKeyboard() {
        keyboard = new NumberKeyboard(context);
    }

    private void showConfirmDialog() {
        Dialog dialog = DialogFactory.create(context, context.getResources().getString(R.string.tip_str),
                this.context.getResources().getString(R.string.confirm_change_cbj), this.context.getResources().getString(R.string.cancel), this.context.getResources().getString(R.string.button_ok));
        // OK dismisses this dialog and then reports the price captured at the input step.
        dialog.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            onConfirmed();
            if (dialog != null) {
                dialog.dismiss();
            }
            // Throws if show was given a null listener.
            listener.onPriceChanged(stockName, stockCode, marketValue, holdingCount, inputPrice);
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showInputDialog() {
        String title = this.context.getResources().getString(R.string.chicang_list_item_xgcbj);
        String cancel = this.context.getResources().getString(R.string.cancel);
        String ok = this.context.getResources().getString(R.string.button_ok);
        final Dialog dialog = DialogFactory.create(context, title, createInputView(), cancel, ok);
        // The cast needs the dialog built by DialogFactory to contain a TextView with this id.
        TextView okBtn = (TextView) dialog.findViewById(R.id.tv_dialog_base_ok);
        okBtn.setOnClickListener(v -> {
            inputPrice = priceInput.getText().toString();
            // Rejected input keeps this dialog open.
            if (isInputInvalid(inputPrice)) {
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            showConfirmDialog();
        });
        dialog.show();
        // Registered after show; it fires on every dismissal, including the one after a valid OK.
        dialog.setOnDismissListener(dialogInterface -> {
            if (keyboard != null && keyboard.isShowing()) { //如果关闭Dialog要关闭键盘
                keyboard.hide();
            }
        });
    }

    /**
     * Must run before show, since the dialogs and the keyboard read context and these fields.
     */
    public PriceChangeDialog setup(Context context, String stockName, String stockCode, String marketValue,
                                   String holdingCount, String price) {
        this.context = context;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.marketValue = marketValue;
        this.holdingCount = holdingCount;
        this.price = price;
        return this;
    }

    /**
     * Needs keyboard to exist, which show ensures by calling createKeyboard first; it also stores
     * the EditText in priceInput for the OK handler.
     */
    private View createInputView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cbj_change, null);
        TextView stockNameCode = (TextView) contentView.findViewById(R.id.tv_stock_name_code);
        priceInput = (EditText) contentView.findViewById(R.id.ed_cbj_text);
        TextView curCbj = (TextView) contentView.findViewById(R.id.tv_current_cbj);
        TextView stockNameCodeText = (TextView) contentView.findViewById(R.id.tv_stock_name_code_text);
        TextView balanceTip = (DigitalTextView) contentView.findViewById(R.id.balance_tip);
        TextView curCbjText = (TextView) contentView.findViewById(R.id.tv_current_cbj_text);
        NumberKeyboard.Watcher watcher =
                new NumberKeyboard.Watcher(priceInput, NumberKeyboard.Watcher.TYPE_DECIMAL);
        keyboard.register(watcher);
        int textColor = ThemeManager.getColor(context, R.color.text_dark_color);
        int bgColor = ThemeManager.getColor(context, R.color.apply_global_bg_color);
        stockNameCode.setTextColor(textColor);
        curCbj.setTextColor(textColor);
        priceInput.setTextColor(textColor);
        priceInput.setHintTextColor(textColor);
        stockNameCodeText.setTextColor(textColor);
        balanceTip.setTextColor(textColor);
        curCbjText.setTextColor(textColor);

        contentView.setBackgroundColor(bgColor);
        // Example: name ABC and code 600000 are shown as ABC【600000】.
        stockNameCode.setText(stockName + "【" + stockCode + "】");
        // The price given to setup is shown as the current value.
        curCbj.setText(price);
        return contentView;
    }

    private void onConfirmed() {

    }

    public void show(OnPriceChangeListener listener) {
        this.listener = listener;
        // Each show makes a new keyboard that replaces the previous one.
        createKeyboard();
        showInputDialog();
    }

    /**
     * Example: empty text or ".5" shows a tip and returns true, while "0.5" or "12" returns false.
     */
    private boolean isInputInvalid(String priceInputStr) {
        if (TextUtils.isEmpty(priceInputStr)) {
            TipToast.makeText(context, context.getResources().getString(R.string.tip_cbj_is_cant_none), 2000, 1).show();
            return true;
        }
        if (priceInputStr.startsWith(".")) {
            TipToast.makeText(context, context.getResources().getString(R.string.tip_cbj_is_cant_point_start), 2000, 1).show();
            return true;
        }
        return false;
    }

    public interface OnPriceChangeListener {
        void onPriceChanged(String stockName, String stockCode, String marketValue, String holdingCount, String changePrice);
    }
}
