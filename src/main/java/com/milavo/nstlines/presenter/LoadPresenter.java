/*
 * Base class for paged list presenters. getList turns the page number into a string and passes
 * subclasses a listener. That listener maps request start and end, success and error onto
 * IListLoadView calls, so subclasses supply only the request in listLoad.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.view.IListLoadView;

public abstract class LoadPresenter {
    protected final Context context;
    protected final IListLoadView iListLoadView;

    public LoadPresenter(Context context, IListLoadView iListLoadView) {
        this.context = context;
        this.iListLoadView = iListLoadView;
    }

    public void getList(int page) {
        // The int page becomes text, so 2 is sent as "2".
        listLoad(page + "" ,new OnListLoadListener() {
            @Override
            public void onBefore() {
                iListLoadView.showLoading();
            }

            @Override
            public void onAfter() {
                iListLoadView.stopLoading();
            }

            @Override
            public void success(PageEntity pageEntity) {
                iListLoadView.showList(pageEntity);
            }

            @Override
            public void error(Exception e) {
                iListLoadView.showError();
            }
        },context);
    }

    /**
     * Implementations must drive the given listener. Otherwise the view never shows loading, the
     * list or an error.
     */
    protected abstract void listLoad(String pageNum, OnListLoadListener onListLoadListener, Context context);
}
