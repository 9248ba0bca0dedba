/*
 * Review form for an order. It renders each goods item passed in "GoodsCartList", collects their
 * ids into `goodsIds`, and lets the user set a rating, text and photos. A picked photo is uploaded
 * through `EvaluatePresenter.uploadFirstImage`. Its server path is kept in `photoPaths`, and a
 * removable tile is added to `flvEvaluate`, with the tile's tag linking the two. On commit, the
 * rating and text are checked, then `insertEvaluate` is called, and `getEvaluateParams` builds one
 * entry per goods id that shares the same rating, text and photo list. `onActivityResult` forwards
 * results to the picker dialog.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import android.content.Intent;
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
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.ui.mall.evaluation.presenter.EvaluatePresenter;
import com.ixtero.gplus.ui.mall.evaluation.view.InsertEvaluateView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.PicturePickDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 * 参数: "GoodsCartList" 订单商品(订单列表或订单详情的商品, Parcelable), "orderId" 订单id
 * 评分、评价内容与晒图对订单的每件商品各提交一条评价(商品以订单商品id区分)。
 * 提交成功后由EvaluatePresenter通知订单列表刷新并关闭本页。
 */
public class EvaluateCommitActivity extends ToolBarActivity implements InsertEvaluateView {

    private RatingBar rbShop;
    private EditText etEvaluate;

    private EvaluatePresenter presenter;
    private PicturePickDialog photoDialog;
    private FlowGroupView flvEvaluate;
    /**
     * 订单商品id, 每件商品一条评价
     */
    private List<String> goodsIds = new ArrayList<>();
    /**
     * 已上传的晒图地址
     */
    private List<String> photoPaths = new ArrayList<>();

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
        // If the extra is missing, no rows are shown and `goodsIds` stays empty, so
        // `getEvaluateParams` yields an empty array.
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
                    // `simpleGoods` or its photo may be null; the name and image then keep their
                    // inflated defaults, while spec, count and id are still filled.
                    if (bean.getSimpleGoods() != null) {
                        tvName.setText(bean.getSimpleGoods().getGoodsName());
                        if (bean.getSimpleGoods().getMainPhotoAccessory() != null) {
                            ImageLoader.loadImage(this, bean.getSimpleGoods().getMainPhotoAccessory().getPath(), ivGoods);
                        }
                    }
                    tvSpec.setText(bean.getSpecInfo());
                    tvCount.setText("x" + bean.getCount());
                    goodsIds.add(bean.getId());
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
                    goodsIds.add(bean.getId());
                }
                // Items of neither known type still get a blank row but add no id, so they receive
                // no review entry.
                llGoods.addView(item);
            }
        }

        flvEvaluate = (FlowGroupView) findViewById(R.id.flv_evaluate);
        findViewById(R.id.iv_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker();
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any rating under 1, such as the initial 0, counts as not rated.
                if (rbShop.getRating() < 1) {
                    showMessage("请为商品评分");
                    return;
                }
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

    /**
     * 选择图片, 上传后加入晒图
     */
    private void showPhotoPicker() {
        // The dialog and its listener are created once and reused for every later tap.
        if (photoDialog == null) {
            photoDialog = new PicturePickDialog(this, false);
            photoDialog.setPickListener(new ImageSelectListener() {
                @Override
                public void onImagesSelected(final List<String> paths) {
                    // Only the first selected path is uploaded. That local path is used for the
                    // preview, while the server path from the response is what gets submitted.
                    presenter.uploadFirstImage(paths, new BasePresenter.ImageUploadCallback() {
                        @Override
                        public void onUploaded(String response) {
                            try {
                                // The response must be JSON with a "path" string. If parsing
                                // fails, no tile is added and `photoPaths` is unchanged.
                                String path = new JSONObject(response).getString("path");
                                View item = getLayoutInflater().inflate(R.layout.view_iv_with_del, flvEvaluate, false);
                                // The tag holds the server path so the delete button can remove
                                // the matching entry from `photoPaths`.
                                item.setTag(path);
                                ImageLoader.loadImageWithoutCache(EvaluateCommitActivity.this, paths.get(0), (ImageView) item.findViewById(R.id.iv_pic));
                                item.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        View tile = (View) v.getParent();
                                        // `List.remove(Object)` drops only the first equal entry,
                                        // so one delete removes one copy of a path uploaded twice.
                                        photoPaths.remove(tile.getTag());
                                        flvEvaluate.removeView(tile);
                                    }
                                });
                                // 新图片排在添加按钮之前
                                flvEvaluate.addView(item, flvEvaluate.getChildCount() - 1);
                                // The path is recorded only after its tile is added, so
                                // `photoPaths` follows upload order, which is the order joined
                                // into "epath".
                                photoPaths.add(path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is null until the picker has been opened once; results arriving before then
        // are not forwarded.
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getEvaluateParams() {
        // For ids A and B, rating 4 and photos p1 and p2, the result is
        // [{"orderId":…,"goodsId":"A","evaluate_buyer_val":4,"evaluate_info":…,"epath":"p1,p2"},{…"goodsId":"B"…}].
        JsonArray params = new JsonArray();
        for (String goodsId : goodsIds) {
            JsonObject item = new JsonObject();
            item.addProperty("orderId", getIntent().getStringExtra("orderId"));
            item.addProperty("goodsId", goodsId);
            // The int cast drops any fraction, e.g. 3.5 becomes 3.
            item.addProperty("evaluate_buyer_val", (int) rbShop.getRating());
            item.addProperty("evaluate_info", etEvaluate.getText().toString().trim());
            // With no photos the join gives an empty string.
            item.addProperty("epath", TextUtils.join(",", photoPaths));
            params.add(item);
        }
        return params.toString();
    }
}
