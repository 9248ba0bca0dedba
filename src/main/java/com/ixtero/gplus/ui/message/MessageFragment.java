/*
 * Lists message rows in a RecyclerView. initView fills the list with five empty BaseBean items. It
 * binds them through an anonymous BaseRecyclerAdapter whose convert writes the formatted current
 * time into each row's date text. The two view fields are assigned by MessageFragment_ViewBinding,
 * and the fragment's layout comes from getLayoutId.
 */
package com.ixtero.gplus.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.common.util.DateUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.BaseBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.widget.SmartRefreshLayout;

import java.util.ArrayList;

public class MessageFragment extends MvpBaseFragment {
    @BindView(R.id.rcv_act_center)
    RecyclerView rcvActCenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * This list is passed to the adapter as its data, but the rows never read anything from the
     * beans themselves.
     */
    private ArrayList<BaseBean> beans;

    @Override
    protected void initView(View baseView) {
        // placeholder items, each showing the current time
        beans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            beans.add(new BaseBean());
        }
        BaseRecyclerAdapter<BaseBean> adapter = new BaseRecyclerAdapter<BaseBean>(getActivity(),
                R.layout.item_message, beans) {
            @Override
            public void convert(BaseViewHolder holder, BaseBean baseBean, int position) {
                TextView txtDate = (TextView) holder.findViewById(R.id.tv_date);
                // The bean is ignored and the time is read at bind time, so a row bound again
                // after scrolling shows a later time than when it first appeared.
                txtDate.setText(DateUtils.formatTime(DateUtils.getCurrentTime()));
            }
        };
        // A RecyclerView draws no rows without a layout manager; this one stacks them vertically.
        rcvActCenter.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvActCenter.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_center;
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return null;
    }
}
