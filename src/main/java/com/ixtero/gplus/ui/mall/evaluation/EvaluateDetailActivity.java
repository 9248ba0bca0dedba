/*
 * Shows a single review. `EvaluatePresenter`, created in `initData`, gets the review id through
 * `getEvaluateParams`, and `showEvaluateDetail` fills the views from the loaded record. The record
 * inside `EvaluateDetailBean` is the same `EvaluateResultBean` type used by
 * `EvaluatedListFragment`. Goods image, name, spec, rating, text and formatted time are set, then
 * the photo row is rebuilt.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtero.common.util.DateUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.EvaluateDetailBean;
import com.ixtero.gplus.bean.HasEvaluatedBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.evaluation.presenter.EvaluatePresenter;
import com.ixtero.gplus.ui.mall.evaluation.view.EvaluateDetailView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.res.util.DensityUtils;

/**
 * 评价详情
 * 参数: "id" 评价id
 */
public class EvaluateDetailActivity extends ToolBarActivity implements EvaluateDetailView {

    private EvaluatePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("评价详情");
        presenter = new EvaluatePresenter();
    }

    @Override
    public void showEvaluateDetail(EvaluateDetailBean data) {
        // Expects the response to carry a record; every later line dereferences `evaluate`.
        HasEvaluatedBean.DataBean.EvaluateResultBean evaluate = data.getData();
        ImageLoader.loadImageByView(evaluate.getGoodsPhoto(), (ImageView) findViewById(R.id.iv_goods));
        ((TextView) findViewById(R.id.tv_goods_name)).setText(evaluate.getGoodsName());
        ((TextView) findViewById(R.id.tv_spec)).setText(evaluate.getSpecInfo());
        ((RatingBar) findViewById(R.id.rb_score)).setRating(evaluate.getEvaluate_buyer_val());
        ((TextView) findViewById(R.id.tv_content)).setText(evaluate.getEvaluate_info());
        ((TextView) findViewById(R.id.tv_date)).setText(DateUtils.formatDateTime(evaluate.getAddTime()));
        LinearLayout llPhotos = (LinearLayout) findViewById(R.id.ll_photos);
        // Cleared first so a repeated call does not duplicate the photos.
        llPhotos.removeAllViews();
        if (evaluate.getPhotos() != null) {
            // 80dp is converted to pixels once, e.g. at density 2.0 each thumbnail is 160×160 px,
            // center-cropped.
            int size = DensityUtils.dp2px(this, 80);
            for (String photo : evaluate.getPhotos()) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                llPhotos.addView(iv, new LinearLayout.LayoutParams(size, size));
                ImageLoader.loadImageByView(photo, iv);
            }
        }
    }

    @Override
    public String getEvaluateParams() {
        // The "id" extra is put there by `EvaluatedListFragment` when a row is tapped.
        return getIntent().getStringExtra("id");
    }
}
