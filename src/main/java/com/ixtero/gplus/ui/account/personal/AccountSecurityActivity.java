/*
 * Runs a multi-step account security flow from a single screen class. An integer mode read from
 * the launching Intent chooses the row titles, each row's view type and the layout for each type,
 * and bindItem wires that mode's inputs and buttons. Each step starts a new instance of the same
 * activity with the next mode, a title and any carried phone number and code as extras, so state
 * moves forward only through those extras. Actions go to AccountPresenter, and the activity
 * implements ProfileView: its getters return the entered phone, code and password, and setStatus
 * updates the get-code control.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.update.AccountPresenter;
import com.ixtero.gplus.ui.account.personal.view.ProfileView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.res.util.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountSecurityActivity extends ToolBarActivity implements ProfileView {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private AccountPresenter accountPresenter;
    private ArrayList<String> titles;
    /**
     * Defaults to 3, the two-row menu, when the activity starts without extras. With extras but no
     * activityTypeKey entry, Bundle.getInt gives 0, which matches no case, so the list stays
     * empty.
     */
    private int mode = 3;//第几页
    private HashMap<Integer, Integer> layoutMap;
    private Intent intent;
    /**
     * Each view below is cached on first bind and read later by setStatus, getPhone, getEmail or
     * getNewPsw. Each stays null in modes that never bind it: getCodeView in modes 3 and 7,
     * phoneEdit in 3, 4 and 7, pswEdit outside 7.
     */
    private TextView getCodeView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pswEdit;
    /**
     * Carried in from the previous step. Mode 7 passes both values to resetPassword, and mode 5
     * passes phoneNum to resetMobile.
     */
    private String phoneCode;//验证码
    private String phoneNum;//手机号
    /**
     * Read only by mode 16's completion button.
     */
    private String unionId;
    private String qqOpenId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = ResourceUtil.getString(R.string.account_security);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {//不为空就拆包
            mode = extras.getInt(AppConstants.activityTypeKey);//用于判断跳转哪里
            // Replaces the default title, so an Intent with extras but no titleKey leaves a null
            // title.
            title = extras.getString(AppConstants.titleKey);
            phoneNum = extras.getString("PHONE_NUM");
            phoneCode = extras.getString("PHONE_CODE");
            unionId = extras.getString("UNIONID");
            qqOpenId = extras.getString("qqOpenid");
        }
        toolBar.setTitle(title);
        accountPresenter = new AccountPresenter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Both lists switch on mode, so they must run after the extras are read. The adapter takes
        // titles as its items and layoutMap to inflate each view type.
        initTitles();
        initLayoutMap();
        MultiTypeAdapter adapter = new MultiTypeAdapter<String>(this, layoutMap, titles) {

            @Override
            public void convert(ItemViewHolder holder, String item, int position, int viewType) {
                AccountSecurityActivity.this.bindItem(item, holder, viewType, position);
            }

            @Override
            public int getItemType(int position) {
                return resolveItemType(position);
            }
        };

        // Only the first row gets special styling: an f5-coloured divider with a 10 dp top inset
        // in every mode, plus a 1 dp bottom inset in mode 3. All other rows keep a default
        // SolidStyle.
        recycleView.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int position) {
                SolidStyle style = new SolidStyle();
                if (position == 0) {
                    style.color = ResourceUtil.getColor(R.color.f5);
                    style.topInset = DensityUtils.dp2px(AccountSecurityActivity.this, 10.0F);
                }
                if (mode == 3 && position == 0) {
                    style.color = ResourceUtil.getColor(R.color.f5);
                    style.bottomInset = DensityUtils.dp2px(AccountSecurityActivity.this, 1.0F);
                }
                return style;
            }
        });
        recycleView.setAdapter(adapter);
    }

    /**
     * Fills one row for the current mode and the row's viewType from resolveItemType. For example,
     * in mode 6 positions 0, 1 and 2 arrive as 17 (phone with get-code), 18 (code) and 19 (next
     * button).
     */
    private void bindItem(String title, ItemViewHolder holder, int viewType, int position) {
        switch (mode) {
            case 3:

                holder.setText(R.id.tv_opptions_name, title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same activity one level deeper. Position 0 starts mode 4 under
                        // the bind-phone title, and any other position starts mode 6 under the
                        // password title.
                        intent = new Intent(AccountSecurityActivity.this, AccountSecurityActivity.class);
                        if (position == 0) {
                            intent.putExtra(AppConstants.activityTypeKey, 4);
                            intent.putExtra(AppConstants.titleKey, ResourceUtil.getString(R.string.modify_bind_phone));
                        } else {
                            intent.putExtra(AppConstants.activityTypeKey, 6);
                            intent.putExtra(AppConstants.titleKey, ResourceUtil.getString(R.string.modify_psw));
                        }
                        startActivity(intent);
                    }
                });
                break;

            case 4:
                if (viewType == 17) {
                    // Mode 4 has no phone row: its first row is the code input with the get-code
                    // control, and getPhone supplies the session's number.
                    bindGetCodeWithScene(holder, "sms_id_verification");
                    holder.setEditHint(R.id.et_content, title);
                    holder.bindClearableEditText(R.id.iv_clear, R.id.et_content);
                    // Only the first bound view is kept, so rebinding the row does not change
                    // which EditText getEmail reads.
                    if (codeEdit == null) {
                        codeEdit = (EditText) holder.findViewById(R.id.et_content);
                        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    bindGetCodeButton(holder);
                } else {
                    bindNextButton(title, holder);
                }

                break;

            case 5:

                if (viewType == 17) {
                    holder.findViewById(R.id.tv_86).setVisibility(View.VISIBLE);
                    holder.setEditHint(R.id.et_content, title);
                    holder.bindClearableEditText(R.id.iv_clear, R.id.et_content);
                    if (phoneEdit == null) {
                        phoneEdit = (EditText) holder.findViewById(R.id.et_content);
                        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    bindGetCodeButton(holder);
                } else if (viewType == 18) {
                    holder.bindClearableEditText(R.id.iv_clear, R.id.et_content);
                    if (codeEdit == null) {
                        codeEdit = (EditText) holder.findViewById(R.id.et_content);
                        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    holder.setEditHint(R.id.et_content, title);
                } else {
                    bindSubmitButton(title, holder);
                }

                break;
            case 7:


                if (viewType == 17) {
                    if (pswEdit == null) {
                        pswEdit = (EditText) holder.findViewById(R.id.et_content);
                        ViewFactory.setPasswordInput(pswEdit);
                    }
                    holder.bindClearableEditText(R.id.iv_clear, R.id.et_content);
                    holder.setEditHint(R.id.et_content, title);
                    holder.setText(R.id.tv_explian, ResourceUtil.getString(R.string.psw_rule));
                    holder.findViewById(R.id.tv_explian).setVisibility(View.VISIBLE);
                } else {
                    bindSubmitButton(title, holder);
                }

                break;

            case 6:
            case 16:

                if (viewType == 17) {
                    holder.findViewById(R.id.tv_86).setVisibility(View.VISIBLE);
                    holder.setEditHint(R.id.et_content, title);
                    holder.bindClearableEditText(R.id.iv_clear, R.id.et_content);
                    bindGetCodeWithScene(holder, "sms_reset_pwd");
                    if (phoneEdit == null) {
                        phoneEdit = (EditText) holder.findViewById(R.id.et_content);
                        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    bindGetCodeButton(holder);
                } else {
                    if (viewType == 18) {
                        holder.bindClearableEditText(R.id.iv_clear, R.id.et_content);
                        if (codeEdit == null) {
                            codeEdit = (EditText) holder.findViewById(R.id.et_content);
                            codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        holder.setEditHint(R.id.et_content, title);
                    } else {
                        // Modes 6 and 16 share the same rows and differ only in this last button.
                        // Mode 16 finishes through bindAndLogin with the third-party ids, while
                        // mode 6 goes through bindNextButton on to mode 7.
                        if (mode == 16) {
                            bindThirdPartyButton(ResourceUtil.getString(R.string.complete), holder);
                        } else {
                            bindNextButton(title, holder);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Sends qqOpenId and unionId taken from the extras; none of the edit fields is read here.
     */
    private void bindThirdPartyButton(String title, ItemViewHolder holder) {
        holder.setButtonText(R.id.btn_item, title);
        holder.findViewById(R.id.btn_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountPresenter.bindAndLogin(qqOpenId, unionId);
            }
        });
    }


    /**
     * Outside mode 4, a click is refused with a toast while the phone field is empty. Mode 4 skips
     * this check because getPhone returns the session's number. A View keeps only one click
     * listener, so this one replaces any listener bindGetCodeWithScene set on the same
     * tv_get_code.
     */
    private void bindGetCodeButton(ItemViewHolder holder) {
        if (getCodeView == null) {
            getCodeView = (TextView) holder.findViewById(R.id.tv_get_code);
        }
        holder.findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 4 && TextUtils.isEmpty(getPhone())) {
                    ToastUtil.showToastRes(GPlusApp.getContext(), R.string.pls_input_11_tel);
                    return;
                }
                accountPresenter.sendVerifyCode("sms_id_verification");

            }
        });
    }

    /**
     * Assigns getCodeView and the scene listener only while getCodeView is still null, so only the
     * first bind installs it.
     */
    private void bindGetCodeWithScene(ItemViewHolder holder, final String scene) {
        if (getCodeView == null) {
            getCodeView = (TextView) holder.findViewById(R.id.tv_get_code);
            holder.findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountPresenter.sendVerifyCode(scene);
                }
            });
        }
    }

    /**
     * Mode 7 sends the phone and code carried over from mode 6 together with the new password.
     * Mode 5 sends the carried phone, the typed code and the newly typed phone to resetMobile.
     */
    private void bindSubmitButton(String title, ItemViewHolder holder) {
        holder.setButtonText(R.id.btn_item, title);
        holder.findViewById(R.id.btn_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 7) {//设置密码
                    accountPresenter.resetPassword(phoneNum, phoneCode, getNewPsw());
                } else if (mode == 5) {
                    accountPresenter.resetMobile(phoneNum, getEmail(), getPhone());
                } else {//次分支永远进不来
                    finish();
                }
            }
        });
    }

    /**
     * Used by modes 4 and 6. Mode 6 first needs a phone, and both modes then need a code; an empty
     * field's own hint becomes the toast text. Mode 6 then moves on locally through refresh, while
     * mode 4 passes the session phone and the code to verifySmsCode.
     */
    private void bindNextButton(String title, ItemViewHolder holder) {
        holder.setButtonText(R.id.btn_item, title);
        holder.findViewById(R.id.btn_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手机号码为空
                if (mode == 6 && TextUtils.isEmpty(getPhone())) {
                    ToastUtil.showToast(GPlusApp.getContext(), phoneEdit.getHint().toString());
                    return;
                }
                //验证码为空
                if (TextUtils.isEmpty(getEmail())) {
                    ToastUtil.showToast(GPlusApp.getContext(), codeEdit.getHint().toString());
                    return;
                }
                if (mode == 6) {
                    refresh();
                } else {
                    accountPresenter.verifySmsCode(getPhone(), getEmail());
                }
            }
        });
    }

    /**
     * Keys are the view types resolveItemType returns, so every type a mode can return needs an
     * entry here. For example, mode 7 returns 17 and 18, which map to an input row and a button
     * row.
     */
    private void initLayoutMap() {
        layoutMap = new HashMap<>();
        switch (mode) {
            case 3:
                layoutMap.put(17, R.layout.item_myprofile_normal);
                break;

            case 4:
                layoutMap.put(17, R.layout.item_et_with_getcode);
                layoutMap.put(18, R.layout.item_button_only);
                break;
            case 5:
            case 6:
            case 16:
                layoutMap.put(17, R.layout.item_et_with_getcode);
                layoutMap.put(18, R.layout.item_et_only);
                layoutMap.put(19, R.layout.item_button_only);
                break;
            case 7:
                layoutMap.put(17, R.layout.item_et_only);
                layoutMap.put(18, R.layout.item_button_only);
                break;
        }
    }

    /**
     * The type depends only on position. In modes 5, 6 and 16, any position past 1 becomes 19. An
     * unmatched mode returns -1, which has no layout.
     */
    private int resolveItemType(int position) {
        switch (mode) {
            case 4:
                if (position == 0) {
                    return 17;
                } else {
                    return 18;
                }
            case 3:
                return 17;
            case 5:
            case 6:
            case 16:
                if (position == 0) {
                    return 17;
                } else if (position == 1) {
                    return 18;
                } else {
                    return 19;
                }
            case 7:
                if (position == 0) {
                    return 17;
                } else {
                    return 18;
                }
        }
        return -1;
    }

    /**
     * The list size sets the row count: two rows in modes 3, 4 and 7, and three in modes 5, 6 and
     * 16. Each string becomes a hint, a button label or a menu label, depending on the row.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        switch (mode) {
            case 3:
                titles.add(ResourceUtil.getString(R.string.modify_bind_phone));
                titles.add(ResourceUtil.getString(R.string.modify_psw));
                break;
            case 4:
                titles.add(ResourceUtil.getString(R.string.pls_input_code));
                titles.add(ResourceUtil.getString(R.string.next_step));
                break;
            case 6:
                titles.add(ResourceUtil.getString(R.string.pls_input_11_tel));
                titles.add(ResourceUtil.getString(R.string.pls_input_code));
                titles.add(ResourceUtil.getString(R.string.next_step));
                break;
            case 7:
                titles.add(ResourceUtil.getString(R.string.pls_input_pwd));
                titles.add(ResourceUtil.getString(R.string.complete));
                break;

            case 5:
            case 16:
                titles.add(ResourceUtil.getString(R.string.pls_input_11_tel));
                titles.add(ResourceUtil.getString(R.string.pls_input_code));
                titles.add(ResourceUtil.getString(R.string.complete));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_only;
    }

    @Override
    protected BasePresenter createPresenter() {
        // accountPresenter is assigned in initData, so this returns null unless the base class calls
        // initData before createPresenter.
        return accountPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Needs getCodeView to be bound already, which only happens in modes with a get-code row (4,
     * 5, 6 and 16).
     */
    @Override
    public void setStatus(String text, boolean s) {//倒计时按钮的状态
        getCodeView.setText(text);
        getCodeView.setEnabled(s);
        startCountdown(getCodeView, ResourceUtil.getString(R.string.get_code));
    }

    /**
     * Mode 4 shows no phone field, so it uses the session's number. Every other mode reads
     * phoneEdit.
     */
    @Override
    public String getPhone() {
        if (mode == 4) {
            return UserSession.getUserTel();
        }
        return phoneEdit.getText().toString();
    }

    @Override
    public String getEmail() {
        // Returns the text of the verification-code row.
        return codeEdit.getText().toString();
    }

    public String getNewPsw() {
        return pswEdit.getText().toString();
    }


    /**
     * Mode 6 leads to mode 7, and any other mode leads to mode 5. PHONE_NUM and PHONE_CODE are
     * added only from modes 6 and 4. For example, from mode 4 the session phone and the typed code
     * reach mode 5, whose submit sends them with the new phone.
     */
    @Override
    public void refresh() {//跳转到新的页面

        int nextMode;
        int titleResId;
        if (mode == 6) {//修改登录密码
            nextMode = 7;
            titleResId = R.string.modify_psw;
        } else {//手机号码绑定
            nextMode = 5;
            titleResId = R.string.modify_bind_phone;
        }

        intent = new Intent(this, AccountSecurityActivity.class);
        intent.putExtra(AppConstants.activityTypeKey, nextMode);
        intent.putExtra(AppConstants.titleKey, ResourceUtil.getString(titleResId));
        if (mode == 6) {
            intent.putExtra("PHONE_NUM", getPhone());
            intent.putExtra("PHONE_CODE", getEmail());
        }
        if (mode == 4) {
            intent.putExtra("PHONE_NUM", getPhone());
            intent.putExtra("PHONE_CODE", getEmail());
        }
        startActivity(intent);
    }

}
