/*
 * Receives header results from SecKillPresenter; refresh is false for the load started when the
 * view is attached.
 */
package com.ixtero.gplus.ui.mall.seckill.view;

import com.ixtero.gplus.bean.SeckillHeaderBean;
import com.ixtero.gplus.mvp.BaseView;

/**
 * 秒杀的接口
 */
public interface SeckillHeaderView extends BaseView {
    void showHeader(SeckillHeaderBean bean, boolean refresh);
}
