/*
 * View contract for reporting a created order and supplying dialog fragments.
 */
package com.milavo.nstlines.view;

import android.support.v4.app.FragmentManager;

import com.milavo.nstlines.Entity.OrderDetail;

public interface ICreateOrderView {
    void showCreateOrderSuccess(OrderDetail orderDetail);

    /**
     * Supplies a FragmentManager so callers can show dialogs on this view.
     */
    FragmentManager getDialogFragmentManager();
}
