/*
 * Shows the signed-in user's profile and settings rows and wires each row to a dialog or another
 * screen. initData builds the picture picker, the confirm dialogs for cache clearing, logout and
 * non-Wi-Fi upgrades, the sex picker and the update prompt, then creates appUpdatePresenter last;
 * createPresenter hands that same object to the base class. onResume refreshes the text fields
 * from UserSession and the cache size each time the screen comes back. The presenter drives the
 * update flow back through the AppUpdateView callbacks showDialog, showOptions and showUpdate,
 * which configure the dialogs initData built or create a new UpdateDialog2.
 */
package com.ixtero.gplus.ui.account.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.res.util.AppUtils;
import com.ixtero.common.utils.CacheUtils;
import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.account.personal.update.AppUpdatePresenter2;
import com.ixtero.gplus.ui.account.personal.view.AppUpdateView;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.IntentUtils;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.BottomListDialog;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.PicturePickDialog;
import com.ixtero.gplus.widget.UpdateDialog;
import com.ixtero.gplus.widget.UpdateDialog2;

import java.util.List;

/**
 * 个人资料
 */
public class PersonalInformationActivity extends ToolBarActivity implements View.OnClickListener, AppUpdateView {
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.ll_profile_photo)
    LinearLayout llProfilePhoto;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.user_name_value)
    TextView userNameValue;
    @BindView(R.id.ll_user_ID)
    LinearLayout llUserID;
    @BindView(R.id.user_ID_value)
    TextView userIDValue;
    @BindView(R.id.ll_change_psd)
    LinearLayout llChangePsd;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tx_version)
    TextView txVersion;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tx_flash)
    TextView txFlash;
    @BindView(R.id.ll_del_flash)
    LinearLayout llDelFlash;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;

    private PicturePickDialog photoDialog;


    @BindView(R.id.ll_user_pho_next)
    ImageView llUserPhoNext;
    @BindView(R.id.ll_User_name_next)
    ImageView llUserNameNext;
    private BottomListDialog sexDialog;
    /**
     * Rows of the sex picker in list order; the picker's item-click position indexes this array,
     * so position 0 is the first entry.
     */
    private String[] sexOptions = new String[]{"男", "女"};
    @BindView(R.id.tv_mobile_value)
    TextView tvMobileValue;
    @BindView(R.id.ll_bind_mobile)
    LinearLayout llBindMobile;
    @BindView(R.id.tv_bind_tel)
    TextView mtvBindTel;
    @BindView(R.id.v_change)
    View vChange;
    /**
     * Both are built once in initData and reused for every show; the cache row and the logout
     * button only call show on them.
     */
    private ConfirmDialog clearCacheDialog;
    private ConfirmDialog logoutDialog;

    @Override
    public void onResume() {
        // Re-reads UserSession and the cache size on each resume, so values changed while this
        // screen was in the background are shown when the user returns.
        super.onResume();
        // appUpdatePresenter is created at the end of initData, so it is null only if this runs before
        // initData has finished.
        if (appUpdatePresenter != null) {
            appUpdatePresenter.attachView(this);
        }

        // Version, ID and nickname are refreshed only when logged in; the "" + prefix turns each
        // value into a string, so a null nickname shows as the text null.
        if (UserSession.isLoggedIn()) {
            txVersion.setText("" + AppUtils.getVersionName(this));
            userIDValue.setText("" + UserSession.getMemberId());
            userNameValue.setText("" + UserSession.getNickName());
        }
        if (UserSession.isLoggedIn()) {
            // The password-change row and its divider vChange are hidden when isAppLogin is true
            // and shown otherwise.
            llChangePsd.setVisibility(UserSession.isAppLogin() ? View.GONE : View.VISIBLE);
            vChange.setVisibility(UserSession.isAppLogin() ? View.GONE : View.VISIBLE);
        }
        if (UserSession.isLoggedIn()) {
            // With a bound number the row reads as a change action and shows the number; without
            // one it reads as bind, and tvMobileValue keeps whatever text it already had.
            if (!TextUtils.isEmpty(UserSession.getUserTel())) {
                mtvBindTel.setText("更改手机");
                tvMobileValue.setText(UserSession.getUserTel());
            } else {
                mtvBindTel.setText("绑定手机");
            }
        }

        try {
            // The cache size is refreshed whatever the login state; a failure reading it is only
            // printed and the previous text stays.
            txFlash.setText("" + CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the picture picker, including results for requests it did not
        // start; photoDialog is created in initData, so this relies on initData having run.
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.personal);
        setStatusBarColorResource(R.color.white);
        photoDialog = new PicturePickDialog(this, true);
        photoDialog.setPickListener(new ImageSelectListener() {
            @Override
            public void onImagesSelected(List<String> urls) {
                // Only the first selected path is shown in ivPic, loaded through
                // loadImageWithoutCache.
                ImageLoader.loadImageWithoutCache(PersonalInformationActivity.this, urls.get(0), ivPic);
            }
        });
        txVersion.setText("" + AppUtils.getVersionName(this));
        // This activity becomes the bind-mobile row's click listener here, while the binding class
        // also sets one on the same view; a view holds a single click listener, so whichever is
        // set later handles the click, and both end in onClick.
        llBindMobile.setOnClickListener(this);

        // Profile fields, cache size, phone text and the photo and logout handlers are set up only
        // for a logged-in user; when logged out, the logout button is hidden below and the photo
        // row gets no handler here.
        if (UserSession.isLoggedIn()) {
            userIDValue.setText("" + UserSession.getMemberId());
            userNameValue.setText("" + UserSession.getNickName());


            try {
                txFlash.setText("" + CacheUtils.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (!TextUtils.isEmpty(UserSession.getUserTel())) {
                mtvBindTel.setText("更改手机");
                tvMobileValue.setText(UserSession.getUserTel());
            } else {
                mtvBindTel.setText("绑定手机");
            }


            findViewById(R.id.ll_profile_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.show();
                }
            });

            findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // logoutDialog is assigned further down in this method; the field is read only
                    // when the click fires, so it is set by then.
                    logoutDialog.show();
                }
            });
        }

        if (!UserSession.isLoggedIn()) {
            btnLogout.setVisibility(View.GONE);
        }


        clearCacheDialog = new ConfirmDialog(this);
        clearCacheDialog.setContent("是否删除缓存");
        clearCacheDialog.setLeftText("取消");
        clearCacheDialog.setRightText("确定");
        clearCacheDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                // Confirm clears the cache, empties the stored "key_adrequest_cache" entry, then
                // re-reads the size so txFlash shows the new figure.
                CacheUtils.clearAllCache(PersonalInformationActivity.this);
                SpUtil.put(PersonalInformationActivity.this, "key_adrequest_cache", "");
                try {
                    txFlash.setText("" + CacheUtils.getTotalCacheSize(PersonalInformationActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(View view) {
                clearCacheDialog.dismiss();
            }
        });

        logoutDialog = new ConfirmDialog(this);
        logoutDialog.setContent("是否确定退出登录");
        logoutDialog.setLeftText("取消");
        logoutDialog.setRightText("确定");
        logoutDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                // Logout is handed to the update presenter; this screen does nothing else on
                // confirm.
                appUpdatePresenter.logout();
            }

            @Override
            public void onCancel(View view) {
            }
        });

        sexDialog = new BottomListDialog(this);
        // simple_list_item_1 shows each string of sexOptions as one plain row.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sexOptions);
        sexDialog.setAdapter(adapter);
        sexDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = sexOptions[i];

            }
        });

        findViewById(R.id.ll_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog.show();
            }
        });

        findViewById(R.id.ll_del_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCacheDialog.show();
            }
        });
        findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInformationActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });


        // The update prompt and the non-Wi-Fi confirm are built once here; showDialog and
        // showOptions configure them again each time the presenter calls.
        updatePromptDialog = new UpdateDialog(this);
        noWifiConfirmDialog = new ConfirmDialog(this);
        noWifiConfirmDialog.setContent("当前不是wifi状态，是否继续升级");
        noWifiConfirmDialog.setLeftText("取消");
        noWifiConfirmDialog.setRightText("升级");
        findViewById(R.id.ll_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appUpdatePresenter is created at the end of this method. It is ready before any click
                // can be delivered.
                appUpdatePresenter.checkVersion(getApplicationContext(), false);
            }
        });
        // createPresenter returns appUpdatePresenter, so it must be assigned before createPresenter is
        // called, or that call returns null.
        appUpdatePresenter = new AppUpdatePresenter2();
    }

    private UpdateDialog updatePromptDialog;
    private ConfirmDialog noWifiConfirmDialog;

    private AppUpdatePresenter2 appUpdatePresenter;

    @Override
    protected BasePresenter createPresenter() {
        return appUpdatePresenter;
    }


    /**
     * Called by the presenter with its own click listener; on update that listener runs with the
     * tapped view, then the prompt closes. The callback is replaced on every call, so only the
     * latest listener is used.
     */
    @Override
    public void showDialog(final View.OnClickListener listener, String lastVersion,
                           String content, boolean forceUpdate) {
        updatePromptDialog.setOnUpdateListener(new UpdateDialog.Callback() {

            @Override
            public void onUpdate(View v) {
                // the listener reads the application context from the view's tag
                v.setTag(getApplicationContext());
                listener.onClick(v);
                updatePromptDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                updatePromptDialog.dismiss();
            }
        });
        // A forced update makes the prompt impossible to dismiss with back or an outside touch;
        // for example, forceUpdate true sets both flags to false.
        updatePromptDialog.setCancelable(!forceUpdate);
        updatePromptDialog.setCanceledOnTouchOutside(!forceUpdate);
        updatePromptDialog.setForceUpdate(forceUpdate);

        updatePromptDialog.setContent(content);
        updatePromptDialog.setVersion(lastVersion);
        updatePromptDialog.show();
    }

    @Override
    public void showOptions(final View.OnClickListener listener, final boolean upgradeOnCancel) {
        noWifiConfirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                v.setTag(getApplicationContext());
                listener.onClick(v);
                // The dialog closed here is updatePromptDialog, not noWifiConfirmDialog.
                updatePromptDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                noWifiConfirmDialog.dismiss();
                if (upgradeOnCancel) {
                    appUpdatePresenter.checkVersion(getApplicationContext(), false);
                }
            }
        });
        noWifiConfirmDialog.show();
    }

    @Override
    public void setCartEmpty(boolean isCartEmpty) {

    }

    private UpdateDialog2 updateDialog;

    @Override
    public void showUpdate(AppUpdatePresenter2 appUpdate, String version, boolean forceUpdate) {
        // A new UpdateDialog2 is built on each call and replaces the field; the version gets a V
        // prefix, so "2.3.1" shows as "V2.3.1". forceUpdate hides its controls and blocks
        // cancelling.
        updateDialog = new UpdateDialog2(this, appUpdate, "V" + version);
        updateDialog.setCanceledOnTouchOutside(!forceUpdate);
        updateDialog.setCancelable(!forceUpdate);
        updateDialog.setControlsHidden(forceUpdate);
        updateDialog.show();
    }


    /**
     * The binding class routes the four listed rows here through debouncing listeners; any other
     * id falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_user_name, R.id.ll_change_psd, R.id.ll_bind_mobile, R.id.ll_feedback})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_name:
                Intent intent = new Intent(this, ChangeNameActivity.class);
                // The current nickname is passed along as the "username" extra.
                intent.putExtra("username", UserSession.getNickName());
                IntentUtils.startCheckedActivity(this, intent, ChangeNameActivity.class.getName());
                break;
            case R.id.ll_feedback:
                IntentUtils.startCheckedActivity(this, new Intent(this, FeedbackActivity.class), FeedbackActivity.class.getName());
                break;
            case R.id.ll_change_psd:
                // Without a session the password row opens login instead, and the break skips
                // starting ChangePsdActivity.
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }

                startActivity(new Intent(this, ChangePsdActivity.class));

                break;
            case R.id.ll_bind_mobile:
                IntentUtils.startCheckedActivity(this, new Intent(this, PhoneModifyActivity.class), PhoneModifyActivity.class.getName());

                break;
        }
    }


}
