/*
 * Records each visibility hint and calls lazyLoad every time the page becomes visible, so
 * subclasses must skip repeat loads and cope with there being no view yet.
 */
package com.belsavio.zuan.fragment;

/**
 * Pages that load their data only once they become visible in the pager.
 */
public abstract class BaseLazyFragment extends BelsavioBaseFragment {
    protected boolean mIsVisible;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }
}
