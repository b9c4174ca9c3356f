/*
 * Only supplies a FragmentManager for showing dialogs.
 */
package com.milavo.nstlines.view;

import android.support.v4.app.FragmentManager;

/*
*
* 订单信息界面
*
* */
public interface IOrderPayView {
    FragmentManager getDialogFragmentManager();
}
