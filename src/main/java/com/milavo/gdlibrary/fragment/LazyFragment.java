package com.milavo.gdlibrary.fragment;

/**
 * 第一次对用户可见时调用 initData()，之后每次再可见时调用 onUserVisible()
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean loaded;
    /** 可见提示到达时尚未 resume，等 onResume 处理 */
    private boolean pending;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        pending = isVisibleToUser;
        if (pending && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && (pending || !loaded)) {
            onShown();
        }
    }

    private void onShown() {
        pending = false;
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
