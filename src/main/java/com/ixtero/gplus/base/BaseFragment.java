/*
 * Base for fragments. onAttach keeps the host activity. onCreateView inflates getLayoutId without
 * attaching it to the container and binds ButterKnife fields against it. onViewCreated then calls
 * initView, so bound fields are ready there.
 */
package com.ixtero.gplus.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 * onCreateView 加载 getLayoutId 的布局并绑定ButterKnife; initView 在 onViewCreated 中调用,
 * 即子类在 onCreateView 里自行绑定的控件在 initView 时已可用。
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity activity;

    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set once here and never cleared.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

    protected View findView(int id) {
        // Only usable after onCreateView; rootView is null before.
        return rootView.findViewById(id);
    }
}
