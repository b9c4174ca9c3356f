/*
 * Shows a grid of options in a drop-down popup below an anchor view and reports either the tapped
 * item or a cancel. The popup is built once in the constructor. show clears the selection flag and
 * anchors the popup, and each item tap sets the flag and notifies the listener. onDismiss reports
 * OnCancel only when no item was tapped since the last show. A tap on the blank filler area
 * dismisses the popup.
 */
package com.milavo.nstlines.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.CheckItemAdapter;

import java.util.List;

public class CheckItemPopupWindow<T> implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Reset on each show and set by any item tap; onDismiss uses it to decide whether to report a
     * cancel.
     */
    private boolean isSelected;
    private PopupWindow popupWindow;
    private final Context context;
    private final List<T> data;
    private OnSelectItemListener<T> listener;

    public CheckItemPopupWindow(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        init(context, data);
    }

    private void init(Context context, List<T> data) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_check_item, null);

        GridView grid_view = (GridView) view.findViewById(R.id.grid_view);
        view.findViewById(R.id.view_fill_blank).setOnClickListener(this);
        CheckItemAdapter<T> adapter = new CheckItemAdapter<>(context, data);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(this);

        // Focusable popup that fills the width and wraps the content height.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_top);
        //响应外部触摸事件
        popupWindow.setOutsideTouchable(true);
        //设置默认透明色背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Example: after show, a tap on the filler or outside leaves isSelected false, so the listener
     * gets OnCancel. After show, an item tap and then a dismiss, only OnSelectItem fires.
     */
    public void show(View parent) {
        if (popupWindow == null) {
            init(context, data);
        }
        isSelected = false;
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_fill_blank:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping an item does not close the popup; the listener receives the popup and may call
        // dismiss.
        T object = (T) parent.getItemAtPosition(position);
        isSelected = true;
        if (listener != null) {
            listener.OnSelectItem(this, object);
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener<T> l) {
        listener = l;
    }

    @Override
    public void onDismiss() {
        if (listener != null && !isSelected) {
            listener.OnCancel();
        }
    }


    public interface OnSelectItemListener<T> {
        void OnSelectItem(CheckItemPopupWindow sheetDialog, T object);

        void OnCancel();
    }
}
