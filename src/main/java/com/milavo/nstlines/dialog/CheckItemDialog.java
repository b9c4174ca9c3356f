/*
 * Shows a bottom-anchored dialog with a grid of options, an optional header with a title, and
 * cancel and finish buttons. Callers configure it through chained setters that only store values.
 * onCreate runs on the first show or create() call and inflates the layout, and initView reads
 * every stored value once, so later calls to the other setters change nothing on screen. A tap on
 * a grid cell marks it checked and hands the item to the listener, which receives the dialog so it
 * can dismiss it. The window is sized to the theme's layout width and wrap-content height at the
 * screen bottom.
 */
package com.milavo.nstlines.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.CheckItemAdapter;
import com.milavo.nstlines.util.UIUtils;

import java.util.List;

public class CheckItemDialog<T> extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final Context mContext;
    private List<T> options;
    private boolean showTitle = true;
    private boolean showCancel = true;
    private boolean showFinish = true;
    private String title;
    private TextView tv_title;
    private GridView grid_view;
    private boolean cancelOnTouchOutside = true;
    /**
     * Passed to GridView.setNumColumns as it is; it stays 0 unless setColumnCount is called first.
     */
    private int mColumnCount;
    private OnSelectItemListener<T> listener;
    private View layout_dialog_select_head;


    public CheckItemDialog(Context context) {
        // Uses the BottomSheet_Dialog theme, whose layout_width onCreate reads for the window
        // width.
        super(context, R.style.BottomSheet_Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_item);
        initView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;


        // Reads android:layout_width from the dialog's theme. If the theme gives none, the width
        // falls back to MATCH_PARENT. The TypedArray is recycled in finally, so it is released
        // even if the read throws.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.layout_width});
        try {
            params.width = a.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
        } finally {
            a.recycle();
        }
        getWindow().setAttributes(params);
    }

    public CheckItemDialog<T> setOptions(List<T> options) {
        this.options = options;
        return this;
    }

    public CheckItemDialog<T> setColumnCount(int column) {
        mColumnCount = column;
        return this;

    }

    public CheckItemDialog<T> setShowTitle(boolean show) {
        showTitle = show;
        return this;
    }

    public CheckItemDialog<T> setShowCancel(boolean show) {
        showCancel = show;
        return this;
    }

    public CheckItemDialog<T> setShowFinish(boolean show) {
        showFinish = show;
        return this;
    }

    public CheckItemDialog<T> setTitleText(int title) {
        return setTitleText(UIUtils.getString(title));
    }

    public CheckItemDialog<T> setTitleText(String title) {
        this.title = title;
        return this;
    }

    public CheckItemDialog<T> setOnSelectItemListener(OnSelectItemListener<T> l) {
        listener = l;
        return this;
    }

    private void initView() {
        layout_dialog_select_head = findViewById(R.id.layout_dialog_select_head);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_finish = (TextView) findViewById(R.id.tv_finish);
        grid_view = (GridView) findViewById(R.id.grid_view);

        // The header row and the title both follow showTitle, so hiding the title removes the
        // whole head area.
        layout_dialog_select_head.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tv_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tv_title.setText(title);
        tv_cancel.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tv_finish.setVisibility(showFinish ? View.VISIBLE : View.GONE);
        this.setCanceledOnTouchOutside(cancelOnTouchOutside);
        grid_view.setNumColumns(mColumnCount);
        grid_view.setOnItemClickListener(this);

        // Wraps the options list as it stands when the dialog is created.
        CheckItemAdapter adapter = new CheckItemAdapter<>(mContext, options);
        grid_view.setAdapter(adapter);
    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss; the finish button reports nothing, because each pick is
        // already reported as it happens in onItemClick.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                dismiss();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding the T items passed to setOptions.
        T object = (T) parent.getItemAtPosition(position);
        // The dialog stays open after a pick; closing it is left to the listener.
        grid_view.setItemChecked(position, true);
        if (listener != null) {
            listener.OnSelectItem(this, object);
        }
    }


    /**
     * Called on every grid tap with this dialog and the tapped item.
     */
    public interface OnSelectItemListener<T> {
        void OnSelectItem(CheckItemDialog dialog, T object);
    }
}
