/*
 * Base fragment that inflates the layout id returned by createView, keeps the root view, and calls
 * initView before returning it, so subclasses can look up views there through findViewById.
 */
package com.milavo.gdlibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 布局由 createView() 给出，视图创建后立即调用 initView()
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context of the Activity this fragment is attached to, kept for subclasses.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        rootView = inflater.inflate(createView(), container, false);
        initView();
        return rootView;
    }

    protected abstract int createView();

    protected abstract void initView();

    protected View findViewById(int id) {
        // Valid only once onCreateView has run; before that rootView is null and this call throws.
        return rootView.findViewById(id);
    }
}
