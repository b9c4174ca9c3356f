/*
 * Delays loading until the fragment is both resumed and visible to the user, which is checked both
 * when the hint changes and on resume.
 */
package com.milavo.gdlibrary.fragment;

/**
 * 第一次对用户可见时调用 initData()，之后每次再可见时调用 onUserVisible()
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; onResume covers that case.
        if (isVisibleToUser && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onShown();
        }
    }

    private void onShown() {
        // loaded lives only in this instance, so a recreated fragment loads again.
        if (loaded) {
            onUserVisible();
        } else {
            loaded = true;
            initData();
        }
    }

    protected abstract void initData();

    protected void onUserVisible() {
    }
}
