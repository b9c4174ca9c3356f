package com.milavo.nstlines.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid/list cells showing item.toString(); the same rows as CheckItemAdapter.
 */
public class SelectItemAdapter<T> extends CheckItemAdapter<T> {
    /**
     * Passes both arguments to CheckItemAdapter unchanged and adds no behaviour.
     */
    public SelectItemAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
