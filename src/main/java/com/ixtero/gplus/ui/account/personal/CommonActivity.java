/*
 * Settings screen that shows the app cache size and lets the user clear the cache after confirming
 * in a dialog, then shows the recomputed size. Failures while measuring the cache are logged and
 * leave the label untouched. The switch, version and about views are bound but get no behaviour
 * here.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.common.utils.CacheUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DialogHelper;

/**
 * 通用
 */

public class CommonActivity extends ToolBarActivity {


    @BindView(R.id.tv_data_size)

    TextView tvDataSize;

    @BindView(R.id.ll_del_flash_next)

    ImageView llDelFlashNext;
    @BindView(R.id.ll_del_flash)

    LinearLayout llDelFlash;
    @BindView(R.id.sw_update_wifi)

    Switch swUpdateWifi;
    @BindView(R.id.tv_version)

    TextView tvVersion;
    @BindView(R.id.ll_version)

    LinearLayout llVersion;
    @BindView(R.id.ll_about)

    LinearLayout llAbout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.setting);
        setStatusBarColorResource(R.color.white);


        // If measuring throws, the label keeps its layout text and only the exception message is
        // logged.
        try {

            String cacheSize = CacheUtils.getCacheSize(this);
            tvDataSize.setText(cacheSize);
        } catch (Exception e) {
            Logger.e("", e.getMessage());
        }

        llDelFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is the tips prefix, the del_flash string and a question mark joined
                // together.
                DialogHelper.showConfirm(CommonActivity.this, ResourceUtil.getString(R.string.dialog_tips_prefix)
                        + ResourceUtil.getString(R.string.del_flash) + "?",
                        new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View view) {

                                // Clear first, then measure again, so the label shows the size
                                // left after clearing.
                                CacheUtils.clearCache(CommonActivity.this);
                                try {

                                    String cacheSize = CacheUtils.getCacheSize(CommonActivity.this);
                                    tvDataSize.setText(cacheSize);
                                } catch (Exception e) {
                                    Logger.e("", e.getMessage());
                                }

                            }

                            @Override
                            public void onCancel(View view) {

                            }
                        });


            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected com.ixtero.gplus.mvp.BasePresenter createPresenter() {
        // No presenter for this screen.
        return null;
    }


    /**
     * Binds the annotated fields once super.onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
