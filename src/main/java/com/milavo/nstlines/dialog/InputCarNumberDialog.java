/*
 * Car-plate version of InputDialog. The caller seeds the text field and installs a right-button
 * handler, which reports the entered plate to a listener and then closes the dialog.
 */
package com.milavo.nstlines.dialog;

import android.content.Context;
import android.view.View;

/**
 * 车牌号输入：内容预填省份简称，确认后回调完整车牌
 */
public class InputCarNumberDialog extends InputDialog {

    public InputCarNumberDialog(Context context) {
        super(context);
    }

    public void setCarNumberCity(String city) {
        setContent(city);
    }

    public void setCarNumberListener(final OnFinishCarNumberListener listener) {
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped and letters are upper-cased, so " ab12345 "
                // reaches the listener as "AB12345".
                listener.onFinishCarNumber(getContent().trim().toUpperCase());
                dismiss();
            }
        });
    }

    public interface OnFinishCarNumberListener {
        void onFinishCarNumber(String carNumber);
    }
}
