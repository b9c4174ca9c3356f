/*
 * Drop-down popup that shows a grid of T items under an anchor view and reports either one picked
 * item or a cancellation. isSelected links the callbacks: show clears it, an item tap sets it, and
 * onDismiss fires OnCancel only while it is still false. A dismissal after a pick is therefore not
 * reported as a cancel.
 */
package com.milavo.nstlines.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.SelectItemAdapter;

import java.util.List;

public class SelectItemPopupWindow<T> implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private final Context context;
    private final List<T> data;
    private PopupWindow popupWindow;
    private OnSelectItemListener<T> listener;
    private boolean isSelected;

    public SelectItemPopupWindow(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        init(context, data);
    }

    private void init(Context context, List<T> data) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_item, null);
        GridView grid_view = (GridView) view.findViewById(R.id.grid_view);
        view.findViewById(R.id.view_fill_blank).setOnClickListener(this);

        SelectItemAdapter<T> adapter = new SelectItemAdapter<T>(context, data);
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(this);
        // Focusable and outside-touchable with a background drawable set, so a tap outside or the
        // back key dismisses the popup and passes through onDismiss.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_top);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);
    }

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
            // Tapping the blank filler view closes the popup; with no item chosen, this ends as an
            // OnCancel.
            case R.id.view_fill_blank:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast is unchecked and relies on the adapter returning the T values it was built
        // with.
        @SuppressWarnings("unchecked") T item = (T) parent.getItemAtPosition(position);
        // Set before notifying, and the popup stays open; a later dismiss then skips OnCancel.
        isSelected = true;
        if (listener != null) {
            listener.OnSelectItem(this,item);
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        if(listener != null && !isSelected) {
            listener.OnCancel();
        }
    }

    public interface OnSelectItemListener<T> {
        void OnSelectItem(SelectItemPopupWindow popupWindow,T selectItem);
        void OnCancel();
    }
}
