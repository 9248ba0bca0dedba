/*
 * Fragment that inflates the fragment_international layout, sets up no views and returns no
 * presenter from tryLazyLoad.
 */
package com.ixtero.gplus.ui.mall.position.fragment;

import android.view.View;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;

public class InternationalFragment extends MvpBaseFragment {

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_international;
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return null;
    }
}
