/*
 * Bottom-anchored, full-width money-entry sheet. onStart sizes the window, binds the cancel text
 * and pay button to onClick, and raises the keyboard on the amount field. Pay checks the text and
 * hands the raw string to a PayCallBack registered with setListener. Cancel and any other
 * dismissal both close the keyboard.
 */
package com.milavo.nstlines.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseDialogFragment;
import com.milavo.nstlines.util.KeyBoardUtils;
import com.milavo.nstlines.util.ScreenUtils;
import com.milavo.nstlines.util.ToastUtils;

public class PayDialog extends BaseDialogFragment implements View.OnClickListener{
    TextView tvCancel;
    EditText etMoney;
    Button btnPay;
    /**
     * Optional; when null, a valid amount is accepted but nothing receives it.
     */
    PayCallBack listener;

    public interface PayCallBack{
        void onPayConfirm(String money);
    }

    public void setListener(PayCallBack listener) {
        this.listener = listener;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_pay_dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so window sizing and view lookups are redone each time the dialog
        // becomes visible; width becomes the full screen width and gravity pins the dialog to the
        // bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        tvCancel = (TextView) rootview.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        etMoney = (EditText) rootview.findViewById(R.id.et_money);
        btnPay = (Button) rootview.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
        KeyBoardUtils.openKeybord(etMoney,getContext());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard however the dialog closes, including closes such as the back key that
        // never reach the cancel branch.
        KeyBoardUtils.closeKeybord(etMoney,getContext());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                KeyBoardUtils.closeKeybord(etMoney,getContext());
                dismiss();
                break;
            case R.id.btn_pay:
                String money = etMoney.getText().toString();
                try {
                    // The text is parsed only to check its range: "0.005" or "-3" gets the
                    // minimum-amount toast, "abc" throws and gets the invalid-amount toast, and
                    // each break leaves the switch without calling the listener.
                    if (Double.parseDouble(money) < 0.01) {
                        ToastUtils.showCustomToast(getContext(),R.string.please_input_min_legal_money);
                        break;
                    }
                }catch (NumberFormatException e){
                    ToastUtils.showCustomToast(getContext(),R.string.please_input_legal_money);
                    break;
                }
                // The dialog stays open after confirming; the listener decides whether to dismiss
                // it.
                if (listener != null) {
                    listener.onPayConfirm(money);
                }
                break;
        }
    }
}
