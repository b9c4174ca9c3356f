/*
 * Bottom sheet dialog that lists options of any type T in a RecyclerView, as one column or a grid,
 * showing each item's toString() and reporting taps to an OnSelectItemListener. The chained
 * setters only store fields, and initView reads them once from onCreate, so options, column count
 * and title settings must be in place before the dialog is first shown. The window takes the
 * themed layout width at wrap-content height along the bottom edge, and the cancel and finish
 * labels only dismiss.
 */
package com.milavo.nstlines.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.util.ScreenUtils;

import java.util.List;

public class SelectItemDialog<T> extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private List<T> options;
    private View layout_dialog_select_head;
    private RecyclerView recycler_view;
    private TextView tv_title;
    private boolean showTitle;
    private String title;
    /**
     * The field is read when an item is tapped rather than when the adapter is built, so it may be
     * replaced even after the dialog is shown.
     */
    private OnSelectItemListener<T> listener;
    /**
     * Zero (the default) or one gives a vertical list; two or more gives a grid with that many
     * columns.
     */
    private int mColumnCount;
    /**
     * Remembered so initView can reapply it; it starts true, so touching outside closes the dialog
     * unless told otherwise.
     */
    private boolean cancelOnTouchOutside = true;

    public SelectItemDialog(Context context) {
        super(context,R.style.BottomSheet_Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_item);
        initView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Reads layout_width from the dialog's theme and falls back to MATCH_PARENT when it is
        // unset; the TypedArray is recycled in finally even if the lookup throws.
        TypedArray a = getContext().obtainStyledAttributes(
                new int[] { android.R.attr.layout_width });
        try {
            params.width = a.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
        } finally {
            a.recycle();
        }
        getWindow().setAttributes(params);
    }

    public SelectItemDialog<T> setOptions(List<T> options) {
        this.options = options;
        return this;
    }

    public SelectItemDialog<T> setColumnCount(int columnCount) {
        mColumnCount = columnCount;
        return this;
    }

    public SelectItemDialog<T> setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SelectItemDialog<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectItemDialog<T> setOnSelectItemListener(OnSelectItemListener<T> listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        layout_dialog_select_head = findViewById(R.id.layout_dialog_select_head);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_finish = (TextView) findViewById(R.id.tv_finish);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // The header row appears only after setShowTitle(true); the title text is made visible
        // separately whenever a title exists, but it stays hidden inside a gone header.
        layout_dialog_select_head.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if(title != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_cancel.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        recycler_view.setHasFixedSize(true);
        if (mColumnCount <= 1) {
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            recycler_view.setLayoutManager(new GridLayoutManager(mContext, mColumnCount));
        }
        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every side of every cell gets 8dp, so neighbouring items sit 16dp apart and edge
                // items sit 8dp from the list border.
                int fillBlank = ScreenUtils.dpToPxInt(mContext, 8.0F);
                outRect.set(fillBlank, fillBlank, fillBlank, fillBlank);
            }
        });
        SelectAdapter adapter = new SelectAdapter(options);
        recycler_view.setAdapter(adapter);
        // Goes through the override, so a value set before onCreate is applied to the platform and
        // the field stays in step.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Neither button reports to the listener; a choice is delivered only by tapping an
                // item.
                dismiss();
                break;
            case R.id.tv_finish:
                dismiss();
                break;
        }
    }

    class SelectAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        private final List<T> mOptions;

        public SelectAdapter(List<T> options) {
            mOptions = options;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_select, parent, false);
            return new OptionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            // The list given to setOptions is used directly and must be non-null by the time the
            // dialog is created.
            final T t = mOptions.get(position);
            holder.tv_content.setText(t.toString());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Selecting does not dismiss; the dialog is passed along so the listener
                        // can close it.
                        listener.OnSelectItem(SelectItemDialog.this, t);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOptions.size();
        }
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_content;

        public OptionViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnSelectItemListener<T> {
        void OnSelectItem(SelectItemDialog dialog,T item);
    }
}
