/*
 * Screen for rating and reviewing a shop item with photos attached. The toolbar shows a title and
 * a right-hand text action that closes the activity. The add-photo button opens a picture picker
 * dialog that is created on first use. Each selection inflates a thumbnail with a delete icon and
 * inserts it at the front of the display flow group. The screen runs without a presenter.
 */
package com.ixtero.gplus.ui.mall.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.PicturePickDialog;

import java.util.List;

public class AddEvaluateActivity extends ToolBarActivity {

    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.rb_shop)
    RatingBar rbShop;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.flv_evaluate_display)
    FlowGroupView flvEvaluateDisplay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.flv_evaluate)
    FlowGroupView flvEvaluate;
    /**
     * Created on the first tap of the add-photo button and reused afterwards, so its pick listener
     * is registered only once.
     */
    private PicturePickDialog photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated AddEvaluateActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.add_evaluate);
        toolBar.setRightText(ResourceUtil.getString(R.string.complete));
        toolBar.setRightTextColor(ResourceUtil.getColor(R.color.home_top));
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoPicker == null) {
                    photoPicker = new PicturePickDialog(AddEvaluateActivity.this, false);
                    photoPicker.setPickListener(new ImageSelectListener() {
                        @Override
                        public void onImagesSelected(List<String> photos) {
                            // Passing the parent with attachToRoot false gives the thumbnail the
                            // flow group's layout params without adding it yet; addView below adds
                            // it.
                            View view = getLayoutInflater().inflate(R.layout.view_iv_with_del, flvEvaluateDisplay, false);

                            ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
                            // The delete icon carries its whole thumbnail as its tag, so one
                            // shared-shape handler can remove the right thumbnail without holding
                            // another reference.
                            ivDel.setTag(view);
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
                            ivDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    flvEvaluateDisplay.removeView((View) v.getTag());
                                }
                            });
                            // Index 0 puts the newest photo before earlier ones.
                            flvEvaluateDisplay.addView(view, 0);
                            // Only the first path is loaded, so photos must hold at least one
                            // entry.
                            ImageLoader.loadImageWithoutCache(AddEvaluateActivity.this, photos.get(0), imageView);

                        }
                    });
                }
                photoPicker.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null makes this screen run without a presenter.
        return null;
    }
}
