/*
 * One activity renders four list screens from the int extra under AppConstants.activityTypeKey,
 * and pageType picks the title, the array of string resource ids, the item layouts, the row
 * spacing and the click handler. loadOptions turns the chosen id array into beans, buildLayoutMap
 * maps item types to layouts (and may append a logout bean), and refreshList builds a fresh
 * MultiTypeAdapter over that list, so loadOptions must run before each refreshList. Clicks go to
 * AccountPresenter or start other activities. The presenter answers through the VersionView
 * callbacks at the end, which update dialogs, cached text views and UserSession, or post
 * ProfileRefreshEvent on RxBus, and that event makes initData's subscriber reload and rebuild the
 * list.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.MyProfileLocalBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.account.personal.update.AccountPresenter;
import com.ixtero.gplus.ui.account.personal.update.AppUpdatePresenter2;
import com.ixtero.gplus.ui.account.personal.view.VersionView;
import com.ixtero.gplus.ui.mall.address.AddressManageActivity;
import com.ixtero.gplus.ui.mall.coupon.MyCouponActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.mall.member.MemberActivity;
import com.ixtero.gplus.ui.sales.main.SalesManageActivity;
import com.ixtero.gplus.ui.webview.WebViewActivity;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.IntentUtils;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.BottomListDialog;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.DateSelectDialog;
import com.ixtero.gplus.widget.InputDialog;
import com.ixtero.gplus.widget.PicturePickDialog;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.gplus.widget.UpdateDialog2;
import com.ixtero.gplus.widget.UpdateDialog3;
import com.ixtero.iot.ui.addUseInfo.presenter.UserHabitPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0 - 设置
 * 1 - 个人信息
 * 2 - 关联账号
 * 19 - 意见反馈
 */
public class SettingProfileActivity extends ToolBarActivity implements VersionView {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * One bean per id in currentItemIds, rebuilt by every loadOptions call; buildLayoutMap may
     * append a logout bean, so on the settings page the list can be one longer than the id array.
     */
    private ArrayList<MyProfileLocalBean> profileItems;
    private InputDialog nicknameDialog;
    private PicturePickDialog photoDialog;
    private ConfirmDialog logoutDialog, untieDialog;
    private BottomListDialog sexDialog;
    /**
     * The list position picked in the sex dialog is sent as the value, so index 0 is female and 1
     * is male; showError parses the returned value back into an index here.
     */
    private final String[] sexOptions = {ResourceUtil.getString(R.string.female), ResourceUtil.getString(R.string.male)};
    private DateSelectDialog birthdayDialog;
    /**
     * These row views are captured from a holder on first bind or first click and are later
     * written by showError, showWarning and showHint.
     */
    private TextView sexView, birthdayView, nicknameView;
    private Intent intent;
    private MultiTypeAdapter<MyProfileLocalBean> adapter;
    /**
     * Points at one of the four id arrays declared below; each id is both the row label resource
     * and the option id that the click handlers switch on.
     */
    public int[] currentItemIds;
    /**
     * Maps the item type returned by getItemType (3, 4, 5 or 6) to the row layout that
     * MultiTypeAdapter inflates.
     */
    private HashMap<Integer, Integer> layoutByType;
    /**
     * Indexed by row position on the linked-account page, so its order must match
     * relativeAccountNames: position 0 is WeChat, position 1 is QQ.
     */
    public int[] loginIcons = new int[]{
            R.drawable.fa_wechat,
            R.drawable.fa_qq
    };
    private UpdateDialog2 upgradeDialog;
    private UpdateDialog3 optionsDialog;
    private AccountPresenter accountPresenter;
    private ItemViewHolder currentHolder;
    /**
     * thirdLoginSubscription exists only between a subscribeThirdLogin call and the first
     * ThirdLoginEvent; loginSubscription holds the ProfileRefreshEvent subscription, while the
     * LoginEvent subscription is kept in rxSubscription.
     */
    private Disposable thirdLoginSubscription, loginSubscription;
    /**
     * Stays 0, the settings menu, when the starting intent carries no extras.
     */
    private int pageType = 0;
    /**
     * updateInfo and updateRedDot are filled by setDefault and drawn by bindOptionView on the
     * setting_update row only.
     */
    private String updateInfo = "";
    private boolean updateRedDot;


    @Override
    protected BasePresenter createPresenter() {
        // This returns whatever accountPresenter holds when the base class asks for it. initData assigns
        // the field.
        return accountPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColorResource(R.color.white);
        // The presenter must exist before the version check and the click handlers below use it.
        accountPresenter = new AccountPresenter();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without the key also
            // opens the settings menu.
            pageType = extras.getInt(AppConstants.activityTypeKey);
        }

        // Only the settings menu has the update row, so only that page checks the version on
        // start; the result arrives through setDefault or the dialog callbacks.
        if (pageType == 0) {
            accountPresenter.checkVersionForHome(this);
        }
        // A login change alters the header row and whether a logout row exists, so the whole list
        // is reloaded and rebuilt.
        rxSubscription = RxBus.get().toFlowable(BusEvent.LoginEvent.class).subscribe(new Consumer<BusEvent.LoginEvent>() {
            @Override
            public void accept(BusEvent.LoginEvent event) {
                Logger.log("设置头像", "adapter");
                loadOptions();
                refreshList();
            }
        });

        loginSubscription = RxBus.get().toFlowable(BusEvent.ProfileRefreshEvent.class).subscribe(new Consumer<BusEvent.ProfileRefreshEvent>() {
            @Override
            public void accept(BusEvent.ProfileRefreshEvent event) {
                loadOptions();
                refreshList();
            }
        });

        // loadOptions creates profileItems before refreshList, whose buildLayoutMap appends to
        // that list.
        loadOptions();
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_only;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Double-checked locking on the class object keeps a single ThirdLoginEvent subscription even
     * if handleUnbind runs repeatedly; once the handler nulls the field, the next call subscribes
     * again.
     */
    private void subscribeThirdLogin() {
        if (thirdLoginSubscription == null) {
            synchronized (SettingProfileActivity.class) {
                if (thirdLoginSubscription == null) {
                    thirdLoginSubscription = RxBus.get().toFlowable(BusEvent.ThirdLoginEvent.class)
                            .subscribe(new Consumer<BusEvent.ThirdLoginEvent>() {
                                @Override
                                public void accept(BusEvent.ThirdLoginEvent event) {
                                    // 只处理一次第三方登录结果
                                    thirdLoginSubscription.dispose();
                                    RxBus.get().unSubscribe(thirdLoginSubscription);
                                    thirdLoginSubscription = null;
                                    // The event's code goes in the same argument slot that
                                    // handleUnbind uses for the WeChat openid, with true as the
                                    // first argument.
                                    accountPresenter.bindAccount(true, event.code, "");
                                }
                            });
                }
            }
        }
    }


    /**
     * Both bus subscriptions capture this activity, so they are disposed here and the fields
     * cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginSubscription != null) {
            loginSubscription.dispose();
            loginSubscription = null;
        }
        if (thirdLoginSubscription != null) {
            thirdLoginSubscription.dispose();
            thirdLoginSubscription = null;
        }
    }

    /**
     * Every call replaces the adapter, so the item types, layouts and bound data always match the
     * current pageType, login state and profileItems.
     */
    private void refreshList() {
        buildLayoutMap();
        adapter = new MultiTypeAdapter<MyProfileLocalBean>(this, layoutByType, profileItems) {
            @Override
            public void convert(final ItemViewHolder holder, final MyProfileLocalBean bean, final int position, int itemType) {
                if (currentHolder != null) {
                    currentHolder = holder;
                }
                // On the linked-account page the row position selects the icon and the openid: an
                // empty openid shows unbind_yet, any other value bind_already.
                if (pageType == 2) {
                    ImageView iv = (ImageView) holder.findViewById(R.id.iv_setting);
                    iv.setImageDrawable(ResourceUtil.getDrawable(SettingProfileActivity.this, loginIcons[position]));
                    switch (position) {
                        case 0:
                            holder.setText(R.id.tv_setting_result, TextUtils.isEmpty(UserSession.getWxOpenid())
                                    ? ResourceUtil.getString(R.string.unbind_yet) : ResourceUtil.getString(R.string.bind_already));
                            break;
                        case 1:
                            holder.setText(R.id.tv_setting_result, TextUtils.isEmpty(UserSession.getQqOpenid())
                                    ? ResourceUtil.getString(R.string.unbind_yet) : ResourceUtil.getString(R.string.bind_already));
                            break;
                        default:
                            break;
                    }
                }
                // The click listener captures this bean, holder and position, so each handler gets
                // the row that was bound, not one looked up again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (pageType) {
                            case 0:
                                handleMenuItem(bean.getOptionId());
                                break;
                            case 1:
                                handleItemClick(bean.getOptionId(), holder);
                                break;
                            case 2:
                                handleUnbind(position);
                                break;
                            case 19:
                                handleFeatureClick(bean.getOptionId(), holder);
                                break;
                        }
                    }


                });
                // bindOptionView resets and fills the per-option views first; the item-type switch
                // below then sets the label text, which header (3) and logout (5) rows skip.
                bindOptionView(holder, bean.getOptionId());
                switch (itemType) {
                    case 3:
                        if (pageType == 1) {
                            holder.setText(R.id.tv_describe, ResourceUtil.getString(R.string.profile_change_photo));
                        }
                        break;
                    case 4:
                        holder.setText(R.id.tv_opptions_name, bean.getOptionsName());
                        break;
                    case 6:
                        holder.setText(R.id.tv_opptions_name, bean.getOptionsName());
                        break;
                    default:
                        break;
                }
            }

            // Example with the user logged in on the settings page: 12 ids plus the appended
            // logout give 13 items, so position 0 is type 3, position 12 (12 + 1 == 13) is type 5
            // and the rest are type 4; logged out, nothing is appended and no row gets type 5.
            @Override
            public int getItemType(int position) {
                int type = 0;
                switch (pageType) {
                    case 0:
                    case 1:
                        if (position == 0) {
                            type = 3;
                        } else if (pageType == 0 && UserSession.isLoggedIn() && position + 1 == profileItems.size()) {
                            type = 5;
                        } else {
                            type = 4;
                        }
                        break;
                    case 2:
                        type = 6;
                        break;
                    case 19:
                        type = 4;
                        break;
                    default:
                        break;
                }
                return type;
            }
        };
        // refreshList runs on every refresh event, and the count check adds the decoration only
        // once so insets do not pile up.
        if (recycleView.getItemDecorationCount() < 1) {
            recycleView.addItemDecoration(new TagDecoration() {
                @Override
                public Style getStyle(final int position) {
                    // The fill is transparent, so the decoration only adds spacing from the insets
                    // that configureDecoration sets.
                    SolidStyle style = new SolidStyle();
                    style.color = Color.TRANSPARENT;
                    configureDecoration(position, style);
                    return style;
                }
            });
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    /**
     * Feedback page handler: one option opens WebViewActivity with a fixed url and title, the
     * other opens FeedbackActivity.
     */
    private void handleFeatureClick(int optionId, ItemViewHolder holder) {
        switch (optionId) {
            case R.string.contact_serve: {
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://ali193.looyu.com/chat/chat/p.do?c=COMPANY_ID&f=FORM_ID&g=GROUP_ID");
                intent.putExtra("title", "客服");
                startActivity(intent);
                break;
            }
            case R.string.feedback: {
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    private void bindOptionView(ItemViewHolder holder, int optionId) {
        // Recycled holders can carry the previous row's result text and red dot, so both are reset
        // first; any exception, such as from a layout lacking these views, is swallowed.
        if (optionId != R.string.profile_change_photo || optionId != R.string.setting_login_register) {
            try {
                holder.setText(R.id.tv_opptions_result, "");
                holder.findViewById(R.id.iv_circle_red).setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        switch (optionId) {
            case R.string.profile_change_photo:
            case R.string.setting_login_register:
                // The header row shows avatar, nickname and phone only when a picture path is
                // stored in UserSession.
                if (!TextUtils.isEmpty(UserSession.getPicPath())) {
                    ImageLoader.loadImageWithPlaceholder(
                            UserSession.getPicPath(), (ImageView) holder.findViewById(R.id.iv_pic), R.drawable.ic_image_me);
                    holder.findViewById(R.id.ll_user_info).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_nickname, UserSession.getUserName());
                    // Example: "13812345678" has 11 characters, and replacing indexes 3 to 6 gives
                    // "138****5678"; a number of 7 characters or fewer is not written.
                    if (UserSession.getUserTel().length() > 7) {
                        holder.setText(R.id.tv_phone_num,
                                new StringBuilder(UserSession.getUserTel()).replace(3, 7, "****").toString());
                    }
                }
                break;
            case R.string.setting_update:
                holder.setText(R.id.tv_opptions_result, updateInfo);
                holder.findViewById(R.id.iv_circle_red).setVisibility(updateRedDot ? View.VISIBLE : View.GONE);
                break;
            //个人信息----用户基本
            case R.string.profile_nickname:
                // Caching the nickname view at bind time lets showHint update it even if the row
                // was never clicked.
                if (nicknameView == null) {
                    nicknameView = (TextView) holder.findViewById(R.id.tv_opptions_result);
                }
                break;
            case R.string.profile_phone_num:
                holder.setText(R.id.tv_opptions_result, ResourceUtil.getString(R.string.modify_bind_phone));
                break;
            default:
                break;

        }
    }

    /**
     * Row spacing per page. On the settings menu the header gets 10dp above and 1dp below,
     * positions 2, 4, 6 and 10 get a 10dp gap below, and the rest a 1dp divider, so moving items
     * in settingItemNames changes where the gaps fall.
     */
    private void configureDecoration(int position, TagDecoration.SolidStyle style) {
        if (pageType == 0) {
            switch (position) {
                case 0:
                    style.topInset = DensityUtils.dpToPx(this, 10);
                    style.bottomInset = DensityUtils.dpToPx(this, 1);
                    break;
                case 2:
                case 4:
                case 6:
                case 10:
                    style.bottomInset = DensityUtils.dpToPx(this, 10);
                    break;
                default:
                    style.bottomInset = DensityUtils.dpToPx(this, 1);
                    break;
            }
        } else if (pageType == 1) {
            switch (position) {
                case 0:
                    style.topInset = DensityUtils.dpToPx(this, 10);
                    style.bottomInset = DensityUtils.dpToPx(this, 1);
                    break;
                // On the profile page these positions get a 10dp gap above instead of the 1dp
                // divider below.
                case 3:
                case 4:
                case 5:
                    style.topInset = DensityUtils.dpToPx(this, 10);
                    break;
                default:
                    style.bottomInset = DensityUtils.dpToPx(this, 1);
                    break;
            }
        } else {
            // Other pages: every row ends up with a 1dp bottom inset, and position 0 also gets
            // 10dp on top.
            if (position == 0) {
                style.topInset = DensityUtils.dpToPx(this, 10);
                style.bottomInset = DensityUtils.dpToPx(this, 1);
            }
            style.bottomInset = DensityUtils.dpToPx(this, 1);
        }
    }

    private void loadOptions() {
        // The title stays R.string.setting unless a later case replaces it.
        int titleResId = R.string.setting;
        switch (pageType) {
            case 0:
                currentItemIds = settingItemNames;
                break;
            case 1:
                titleResId = R.string.personal;
                currentItemIds = profileItemNames;
                break;
            case 2:
                titleResId = R.string.setting_relative_account;
                currentItemIds = relativeAccountNames;
                break;
            case 19:
                titleResId = R.string.feedback;
                currentItemIds = feedbackItemNames;
                break;
        }
        toolBar.setTitleRes(titleResId);
        profileItems = new ArrayList<>();
        for (int i = 0; i < currentItemIds.length; i++) {
            MyProfileLocalBean bean = new MyProfileLocalBean();
            // Label and option id are the same string resource id, which is why the click handlers
            // switch on R.string values.
            bean.setOptionsName(getResources().getString(currentItemIds[i]));
            bean.setOptionId(currentItemIds[i]);
            profileItems.add(bean);
        }
    }

    private void handleItemClick(int optionId, final ItemViewHolder holder) {
        switch (optionId) {
            case R.string.profile_change_photo:
                // The dialog and its listener are made on the first click only, so the holder used
                // to show the new picture is the one from that first click.
                if (photoDialog == null) {
                    photoDialog = new PicturePickDialog(SettingProfileActivity.this, true);
                    photoDialog.setPickListener(new ImageSelectListener() {
                        @Override
                        public void onImagesSelected(final List<String> images) {
                            accountPresenter.uploadFirstImage(images, new BasePresenter.ImageUploadCallback() {
                                @Override
                                public void onUploaded(String filepath) {
                                    // The chosen local image is shown at once without cache; the
                                    // JSON reply must carry "id" and "path", and a parse failure
                                    // only prints the stack trace, so UserSession and the server
                                    // photoId stay unchanged.
                                    ImageLoader.loadImageWithoutCache(SettingProfileActivity.this,
                                            images.get(0), (ImageView) holder.findViewById(R.id.iv_pic));
                                    try {
                                        JSONObject path = new JSONObject(filepath);
                                        String fileOid = path.getString("id");
                                        UserSession.setPicPath(path.getString("path"));
                                        accountPresenter.updateUserInfo("photoId", fileOid);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                }
                photoDialog.show();
                break;
            case R.string.profile_nickname:
                if (nicknameView == null) {
                    nicknameView = (TextView) holder.findViewById(R.id.tv_opptions_result);
                }
                // The nickname dialog is made anew on each click; input is trimmed, an empty
                // result only shows a toast, and any other value is sent as trueName, with the
                // reply coming back through showHint.
                nicknameDialog = new InputDialog(this);
                nicknameDialog.setTitle(ResourceUtil.getString(R.string.rename));
                nicknameDialog.setSingleLine();
                nicknameDialog.setListener(new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String nickname) {
                        nickname = nickname.trim();
                        if (TextUtils.isEmpty(nickname)) {
                            showToast(ResourceUtil.getString(R.string.rename));
                        } else {
                            accountPresenter.updateUserInfo("trueName", nickname);
                        }
                    }
                });
                nicknameDialog.show();
                break;
            case R.string.profile_sex:
                // Made once; the tapped position is sent as "0" or "1", and sexView is captured
                // here so showError has a view to update.
                if (sexDialog == null) {
                    sexDialog = new BottomListDialog(this);
                    ArrayAdapter<String> sexAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sexOptions);
                    sexDialog.setAdapter(sexAdapter);
                    sexDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (sexView == null) {
                                sexView = (TextView) holder.findViewById(R.id.tv_opptions_result);
                            }
                            accountPresenter.updateUserInfo("sex", String.valueOf(position));
                        }
                    });
                }
                sexDialog.show();
                break;
            case R.string.profile_birthday:
                // Made once with dates capped at today; the chosen date string goes to the
                // presenter unchanged and is shown later through showWarning.
                if (birthdayDialog == null) {
                    birthdayDialog = new DateSelectDialog(this);
                    birthdayDialog.setMaxDateToNow();
                    if (birthdayView == null) {
                        birthdayView = (TextView) holder.findViewById(R.id.tv_opptions_result);
                    }
                    birthdayDialog.setListener(new DateSelectDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            accountPresenter.updateUserInfo("birthday", date);
                        }
                    });
                }
                birthdayDialog.show();
                break;
            case R.string.profile_personal_info:
                UserHabitPresenter.loadUserInfo(this);
                break;
            case R.string.profile_my_device:
                // Opens the mall at tab extra 2, the same target as the settings menu's device
                // row.
                intent = new Intent(this, MallActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.string.profile_phone_num:
                // Reuses AccountSecurityActivity with type 4 and a title for the phone rebinding
                // flow.
                intent = new Intent(this, AccountSecurityActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 4);
                intent.putExtra(AppConstants.titleKey, ResourceUtil.getString(R.string.modify_bind_phone));
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Order matters: position 0 becomes the header row (type 3), configureDecoration's gaps follow
     * these positions, and the logout row is appended after the last one when logged in.
     */
    public int[] settingItemNames = new int[]{
            R.string.setting_login_register,
            R.string.setting_ixtero_member,
            R.string.setting_my_device,
            R.string.setting_relative_account,
            R.string.setting_safe_setting,
            R.string.profile_addres_manage,
            R.string.profile_bill_manage,
            R.string.setting_common,
            R.string.setting_update,
            R.string.setting_feedback,
            R.string.saler_enter,
            R.string.setting_about
    };
    /**
     * Position 0 is the photo header row; the other ids use the normal layout.
     */
    public int[] profileItemNames = new int[]{
            R.string.profile_change_photo,
            R.string.profile_nickname,
            R.string.profile_my_device,
            R.string.profile_phone_num,
            R.string.profile_personal_info
    };

    /**
     * Positions here are the type values passed to handleUnbind: 0 for WeChat, 1 for QQ.
     */
    public int[] relativeAccountNames = new int[]{
            R.string.weixin,
            R.string.qq
    };
    public int[] feedbackItemNames = new int[]{
            R.string.contact_serve,
            R.string.feedback
    };

    /**
     * On the linked-account page results go to the presenter's QQ handler; on the others they go
     * to the photo picker, if one was created, for its camera or gallery result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode", requestCode + "");
        Logger.log("resultCode", resultCode + "");
        if (pageType == 2) {
            accountPresenter.onQqActivityResult(requestCode, resultCode, data);
        } else {
            if (photoDialog != null) {
                photoDialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * type is the tapped row position; subscribing first ensures a ThirdLoginEvent produced by the
     * login started below is received.
     */
    private void handleUnbind(final int type) {
        if (untieDialog == null) {
            untieDialog = new ConfirmDialog(this);
        }
        subscribeThirdLogin();
        //type==0 微信，type==1 QQ；已绑定时先弹窗确认解绑，否则交给 presenter 处理
        if ((type == 0 && !TextUtils.isEmpty(UserSession.getWxOpenid())) || (type == 1 && !TextUtils.isEmpty(UserSession.getQqOpenid()))) {
            untieDialog.setTitleRes(R.string.untie_3_part_title);
            untieDialog.setStyledContent(R.string.untie_3_part_content);
            untieDialog.setRightTextRes(R.string.untie_3_part);
            untieDialog.setLeftTextRes(R.string.cancel);
            untieDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm(View v) {
                    // Inside this branch the openid is known to be non-empty, so the first
                    // argument evaluates to false; the WeChat id goes in the second slot and the
                    // QQ id in the third.
                    if (type == 0) {
                        accountPresenter.bindAccount(TextUtils.isEmpty(UserSession.getWxOpenid()), UserSession.getWxOpenid(), "");
                    } else {
                        accountPresenter.bindAccount(TextUtils.isEmpty(UserSession.getQqOpenid()), "", UserSession.getQqOpenid());
                    }
                }

                @Override
                public void onCancel(View v) {
                }
            });
            untieDialog.show();
        } else {
            // With no stored openid for the row, the matching third-party login is started instead
            // of a dialog.
            if (type == 0) {
                accountPresenter.loginWithWeChat();
            }
            if (type == 1) {
                accountPresenter.loginWithQq();
            }
        }

    }

    /**
     * Besides filling the map, this appends the logout bean to profileItems, so calling it twice
     * without loadOptions in between would add two logout rows; every refreshList call in this
     * class follows loadOptions.
     */
    private void buildLayoutMap() {
        layoutByType = new HashMap<>();
        switch (pageType) {
            case 0:
            case 1:
                layoutByType.put(3, R.layout.item_myprofile_photp);
                layoutByType.put(4, R.layout.item_myprofile_normal);
                if (pageType == 0 && UserSession.isLoggedIn()) {
                    layoutByType.put(5, R.layout.item_logout);
                    MyProfileLocalBean bean = new MyProfileLocalBean();
                    bean.setOptionsName(getResources().getString(R.string.setting_logout));
                    bean.setOptionId(R.string.setting_logout);
                    profileItems.add(bean);
                }

                break;
            case 2:
                layoutByType.put(6, R.layout.item_setting_with_photo);
                break;
            case 19:
                // The feedback page uses only the normal row layout; falling into default does
                // nothing more.
                layoutByType.put(4, R.layout.item_myprofile_normal);
            default:
                break;
        }

    }

    private void handleMenuItem(int itemId) {

        // 未登录时，除【通用】|【检查更新】|【关于】外均跳转登录
        if (!UserSession.isLoggedIn() && itemId != R.string.setting_common && itemId != R.string.setting_update
                && itemId != R.string.setting_about) {
            // The login gate stops here, so the switch below only runs for logged-in users or the
            // three exempt items.
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (itemId) {
            case R.string.profile_addres_manage:
                intent = new Intent(this, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.string.profile_bill_manage:
                intent = new Intent(this, InvoiceManageActivity.class);
                startActivity(intent);
                break;
            case R.string.setting_safe_setting:
                intent = new Intent(this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.string.setting_ixtero_member:
                intent = new Intent(this, MemberActivity.class);
                // The member page is started through IntentUtils.startCheckedActivity with
                // MyCouponActivity's class name rather than startActivity.
                IntentUtils.startCheckedActivity(this, intent, MyCouponActivity.class.getName());
                break;
            case R.string.setting_common:
                intent = new Intent(this, CommonActivity.class);
                startActivity(intent);
                break;
            case R.string.setting_about:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.string.setting_relative_account:
                // Linked accounts and feedback reopen this same activity with page type 2 or 19.
                intent = new Intent(this, SettingProfileActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 2);
                startActivity(intent);
                break;
            case R.string.setting_feedback:
                intent = new Intent(this, SettingProfileActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 19);
                startActivity(intent);
                break;
            case R.string.setting_update:
                // An explicit check passes false; the presenter replies through setDefault,
                // showDialog, showOptions or showUpdate.
                accountPresenter.checkVersion(getApplicationContext(), false);
                break;
            case R.string.setting_my_device:
                intent = new Intent(this, MallActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.string.saler_enter:
                startActivity(new Intent(this, SalesManageActivity.class));
                break;
            case R.string.setting_logout:
                // Built once and reused; only a confirm calls logout, and cancel just closes the
                // dialog.
                if (logoutDialog == null) {
                    logoutDialog = new ConfirmDialog(this);
                    logoutDialog.setContent("是否确定退出登录");
                    logoutDialog.setLeftText("取消");
                    logoutDialog.setRightText("确定");
                    logoutDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(View v) {
                            accountPresenter.logout();
                        }

                        @Override
                        public void onCancel(View v) {
                        }
                    });
                }
                logoutDialog.show();
                break;
            case R.string.setting_login_register:
                // The header row of the settings menu opens this activity as the profile page
                // (type 1).
                intent = new Intent(this, SettingProfileActivity.class);
                intent.putExtra(AppConstants.activityTypeKey, 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog(View.OnClickListener listener, String versionName, String content, boolean isNeedUpdate) {
        ArrayList<String> items = new ArrayList<>();
        items.add(ResourceUtil.getString(R.string.version_info) + ":" + versionName);
        if (content.contains("@@")) {
            String[] MsgArr = content.split("@@");
            for (int i = 0; i < MsgArr.length; i++) {
                items.add(MsgArr[i]);
            }
        } else {
            items.add(content);
        }
        optionsDialog = new UpdateDialog3(this);
        optionsDialog.setItems(items);
        optionsDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context is passed to the presenter's listener as the view tag
                // before it is called, and the same is done in showOptions.
                view.setTag(getApplicationContext());
                listener.onClick(view);
                optionsDialog.dismiss();
            }
        });
        optionsDialog.show();
    }

    /**
     * A confirm forwards to the listener and dismisses optionsDialog, the dialog built by
     * showDialog; a cancel closes this dialog and, when optional is true, runs checkVersion again
     * with true.
     */
    @Override
    public void showOptions(View.OnClickListener listener, boolean optional) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("当前不是wifi状态，是否继续升级");
        dialog.setLeftText("取消");
        dialog.setRightText("升级");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(View view) {
                view.setTag(getApplicationContext());
                listener.onClick(view);
                optionsDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                dialog.dismiss();
                if (optional) {
                    accountPresenter.checkVersion(getApplicationContext(), true);
                }
            }
        });
        dialog.show();
    }

    /**
     * A forced update makes the dialog non-cancelable by back or outside touch and hides its
     * controls; otherwise both are allowed.
     */
    @Override
    public void showUpdate(AppUpdatePresenter2 appUpdatePresenter, String versionName, boolean force) {

        upgradeDialog = new UpdateDialog2(this, appUpdatePresenter, "V" + versionName);
        upgradeDialog.setCanceledOnTouchOutside(!force);
        upgradeDialog.setCancelable(!force);
        upgradeDialog.setControlsHidden(force);
        upgradeDialog.show();
    }

    /**
     * The value is parsed as an index into sexOptions, so "1" shows the male label; sexView is
     * only set once a sex option has been picked.
     */
    @Override
    public void showError(String sex) {
        sexView.setText(sexOptions[Integer.parseInt(sex)]);
    }

    @Override
    public void showWarning(String date) {
        birthdayView.setText(date);
    }

    /**
     * Updates the cached view and the session, then posts ProfileRefreshEvent, which reloads this
     * list through initData's subscriber.
     */
    @Override
    public void showHint(String nickname) {
        nicknameView.setText(nickname);
        UserSession.setUserName(nickname);
        RxBus.get().send(new BusEvent.ProfileRefreshEvent());
    }

    @Override
    public void showEmpty() {
        RxBus.get().send(new BusEvent.ProfileRefreshEvent());
    }

    /**
     * Closes whichever edit dialogs have been created once the presenter has handled the update.
     */
    @Override
    public void clearInput() {
        if (sexDialog != null) {
            sexDialog.dismiss();
        }
        if (birthdayDialog != null) {
            birthdayDialog.dismiss();
        }
        if (nicknameDialog != null) {
            nicknameDialog.dismiss();
        }
    }

    /**
     * Stores both openids and redraws, so the linked-account rows switch between unbind_yet and
     * bind_already.
     */
    @Override
    public void setAddress(String wechat, String qq) {
        UserSession.setWxOpenid(wechat);
        UserSession.setQqOpenid(qq);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String wechat, String qq) {
        // Only the QQ id is forwarded, with true as the first argument and an empty WeChat slot.
        accountPresenter.bindAccount(true, "", qq);
    }

    /**
     * The adapter must already exist; initData creates it before the version check can reply.
     */
    @Override
    public void setDefault(String text, boolean redDotVisible) {
        updateInfo = text;
        updateRedDot = redDotVisible;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCartEmpty(boolean empty) {
    }
}
