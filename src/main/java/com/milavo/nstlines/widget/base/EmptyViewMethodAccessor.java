/*
 * Declares two setters that attach an empty view to a widget.
 */
package com.milavo.nstlines.widget.base;

import android.view.View;

/**
 * 加/去EmptyView
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);

}
