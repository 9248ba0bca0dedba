/*
 * Contract SecKillPresenter uses for item lists: it reads the sale ID, delivers results and ends
 * refreshing after each request.
 */
package com.ixtero.gplus.ui.mall.seckill.view;

import com.ixtero.gplus.bean.SeckillListBean;
import com.ixtero.gplus.mvp.BaseView;

/**
 * 秒杀列表接口
 */
public interface SeckillListView extends BaseView {
    void showSeckillList(SeckillListBean bean);

    String getSeckillId();

    void stopRefreshing();
}
