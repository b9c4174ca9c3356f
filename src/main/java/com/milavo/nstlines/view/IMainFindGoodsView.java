/*
 * Only supplies a Context to its callers.
 */
package com.milavo.nstlines.view;

import android.content.Context;

/*
* 找货主界面主页
* */
public interface IMainFindGoodsView {
    Context getContext();
}
