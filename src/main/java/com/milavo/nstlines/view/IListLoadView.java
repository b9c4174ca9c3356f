/*
 * Generic view contract for paged lists with error and loading states.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.PageEntity;

public interface IListLoadView<T> {
    void showList(PageEntity<T> pageEntity);

    void showError();

    void showLoading();

    void stopLoading();
}
