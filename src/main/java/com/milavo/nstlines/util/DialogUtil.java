/*
 * Builds a new PayDialog on every call; no instance is kept.
 */
package com.milavo.nstlines.util;

import com.milavo.nstlines.dialog.PayDialog;

public class DialogUtil {


    /**
     * 支付下单成功dialog
     */
    public static PayDialog getPayDialog() {
       return  new PayDialog();
    }

}
