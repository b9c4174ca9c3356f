/*
 * Supplies a dialog FragmentManager and a Context to its callers.
 */
package com.milavo.nstlines.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/*
* 常跑路线界面
* */
public interface ILineUsualView {
    FragmentManager getDialogFragmentManager();

    Context getContext();
}
