package com.ixtero.gplus.ui.mall.evaluation;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.MyOrderBean;
import com.ixtero.gplus.bean.OrderDetailBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.evaluation.presenter.EvaluatePresenter;
import com.ixtero.gplus.ui.mall.evaluation.view.InsertEvaluateView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.util.CodecUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单评价
 * 参数: "GoodsCartList" 订单商品(订单列表或订单详情的商品, Parcelable), "orderId" 订单id
 * 提交成功后由EvaluatePresenter通知订单列表刷新并关闭本页。
 */
public class EvaluateCommitActivity extends ToolBarActivity implements InsertEvaluateView {

    private RatingBar rbShop;
    private EditText etEvaluate;

    private EvaluatePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_commit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolBarTitle("评价晒单");
        rbShop = (RatingBar) findViewById(R.id.rb_shop);
        etEvaluate = (EditText) findViewById(R.id.et_evaluate);

        LinearLayout llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        ArrayList<Parcelable> goodsList = getIntent().getParcelableArrayListExtra("GoodsCartList");
        if (goodsList != null) {
            for (Parcelable goods : goodsList) {
                View item = getLayoutInflater().inflate(R.layout.item_order_detail_shop, llGoods, false);
                ImageView ivGoods = (ImageView) item.findViewById(R.id.iv_shop_order);
                TextView tvName = (TextView) item.findViewById(R.id.tv_order_name);
                TextView tvSpec = (TextView) item.findViewById(R.id.tv_shop_classify);
                TextView tvCount = (TextView) item.findViewById(R.id.tv_shop_buy_num);
                //订单详情与订单列表的商品类型不同
                if (goods instanceof OrderDetailBean.DataBean.GoodsCartListBean) {
                    OrderDetailBean.DataBean.GoodsCartListBean bean = (OrderDetailBean.DataBean.GoodsCartListBean) goods;
                    if (bean.getSimpleGoods() != null) {
                        tvName.setText(bean.getSimpleGoods().getGoodsName());
                        if (bean.getSimpleGoods().getMainPhotoAccessory() != null) {
                            ImageLoader.loadImage(this, bean.getSimpleGoods().getMainPhotoAccessory().getPath(), ivGoods);
                        }
                    }
                    tvSpec.setText(bean.getSpecInfo());
                    tvCount.setText("x" + bean.getCount());
                } else if (goods instanceof MyOrderBean.DataBean.RecordsBean.GoodsCartListBean) {
                    MyOrderBean.DataBean.RecordsBean.GoodsCartListBean bean = (MyOrderBean.DataBean.RecordsBean.GoodsCartListBean) goods;
                    if (bean.getSimpleGoods() != null) {
                        tvName.setText(bean.getSimpleGoods().getGoodsName());
                        if (bean.getSimpleGoods().getMainPhotoAccessory() != null) {
                            ImageLoader.loadImage(this, bean.getSimpleGoods().getMainPhotoAccessory().getPath(), ivGoods);
                        }
                    }
                    tvSpec.setText(bean.getSpecInfo());
                    tvCount.setText("x" + bean.getCount());
                }
                llGoods.addView(item);
            }
        }

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etEvaluate.getText().toString().trim())) {
                    showMessage("请填写评价内容");
                    return;
                }
                showLoading();
                presenter.insertEvaluate();
            }
        });

        presenter = new EvaluatePresenter();
    }

    @Override
    public String getEvaluateParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        params.put("userId", presenter.getUserId());
        params.put("evaluate_buyer_val", (int) rbShop.getRating());
        params.put("evaluate_info", etEvaluate.getText().toString().trim());
        return CodecUtils.joinParams(params);
    }
}
