/*
 * Runs the screen for creating a new delivery address or changing an existing one: receiver name,
 * phone, detail address and a region picked from a RegionPickerDialog. If the intent carries
 * extras, initData fills the fields from the "ADDRESS_BEAN" parcelable and sets edit mode, which
 * makes the save button call updateAddress instead of saveAddress. The AddressEditPresenter reads
 * the form through the AddressEditView getters and calls back into showAreas, showNoAreas and
 * finishSave. The open region dialog is kept in mRegionDialog so those callbacks can reach it, and
 * every exit path goes through a confirmation dialog.
 */
package com.ixtero.gplus.ui.mall.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AddressInfoQueryResultBean;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.ui.mall.address.presenter.AddressEditPresenter;
import com.ixtero.gplus.ui.mall.address.view.AddressEditView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.res.util.CharacterInputFilter;
import com.ixtero.res.util.DoubleClickGuard;
import com.ixtero.res.util.Logger;

import java.util.List;

public class NewAddressActivity extends ToolBarActivity
        implements TextWatcher, AddressEditView {

    /**
     * Index i here matches index i in mEditTexts, and each icon's tag holds that index, so a clear
     * icon knows which field to empty.
     */
    private ImageView[] mClearIcons;
    @BindView(R.id.et_receive)
    EditText mEtReceive;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.re_region)
    RelativeLayout mReRegion;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.tv_local)
    TextView mTvLocal;
    @BindView(R.id.iv_clear_receive)
    ImageView ivClearReceive;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_address)
    ImageView ivClearAddress;
    private EditText[] mEditTexts;
    private RegionPickerDialog mRegionDialog;
    private AddressEditPresenter mPresenter;
    /**
     * Set only when an existing address bean is passed in, so it stays null for a new address.
     */
    private String mAddressId;
    /**
     * Starts as the bean's area id in edit mode and is then replaced by the area id the region
     * dialog reports.
     */
    private int mAreaId = 0;
    private boolean mTextChanged = false;
    private boolean mSaving = false;
    private boolean mEditMode = false;
    private boolean mDirty = false;
    /**
     * Comes from the dialog's last int argument, which the dialog fills from its city-level id,
     * and is returned by getAddressType.
     */
    private int mRegionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        // A non-null bundle means the screen was opened to modify an address, so the title
        // switches even if the bean inside is null.
        Bundle bundle = getIntent().getExtras();

        toolBar.setTitle(ResourceUtil.getString(R.string.new_address));
        mEditTexts = new EditText[]{mEtReceive, mEtPhone, mEtAddress};
        mClearIcons = new ImageView[]{ivClearReceive, ivClearPhone, ivClearAddress};
        if (bundle != null) {
            AddressListBean.DataBean bean = (AddressListBean.DataBean) bundle.getParcelable("ADDRESS_BEAN");
            toolBar.setTitle(ResourceUtil.getString(R.string.modify_address));
            if (bean != null) {
                mAddressId = bean.getId();
                mEtAddress.setText(bean.getAreaInfo());
                mEtPhone.setText(bean.getMobile());
                mEtReceive.setText(bean.getTrueName());
                mTvLocal.setText(bean.getProvince() + bean.getCity() + bean.getArea());
                // Integer.parseInt throws NumberFormatException if the bean's area id is not a
                // plain integer.
                mAreaId = Integer.parseInt(bean.getAreaId());
                mEditMode = true;
            }
            // The fields were filled before any text watcher was attached, so the watchers never
            // saw that text and the icons are shown here directly.
            for (int i = 0; i < mClearIcons.length; i++) {
                mClearIcons[i].setVisibility(View.VISIBLE);
            }
        }

        for (int i = 0; i < mClearIcons.length; i++) {
            mClearIcons[i].setTag(i);
            mClearIcons[i].setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag set below holds the icon's array index, which points to the
                            // matching EditText.
                            Integer index = (Integer) v.getTag();
                            v.setVisibility(View.INVISIBLE);
                            mEditTexts[index].setText("");
                        }
                    });
        }
        for (int i = 0; i < mEditTexts.length; i++) {
            // Each watcher checks all three fields, so typing in any field can show any icon.
            // Watchers only show icons; they are hidden only by clicking them, and clearing a
            // field leaves its hidden icon hidden because its length is then zero.
            mEditTexts[i].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (mEtAddress.getText().length() > 0)
                                ivClearAddress.setVisibility(View.VISIBLE);
                            if (mEtPhone.getText().length() > 0)
                                ivClearPhone.setVisibility(View.VISIBLE);
                            if (mEtReceive.getText().length() > 0)
                                ivClearReceive.setVisibility(View.VISIBLE);
                        }
                    });
        }
        // createPresenter returns this same instance, so the view callbacks and the dialog all
        // talk to one presenter.
        mPresenter = new AddressEditPresenter();

        mReRegion.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on every tap, so the picker always starts again
                        // from the top-level list.
                        mRegionDialog = new RegionPickerDialog(NewAddressActivity.this, mPresenter);
                        mRegionDialog.setRegionSelectListener(
                                new RegionPickerDialog.RegionSelectListener() {
                                    @Override
                                    public void onRegionSelected(
                                            String province,
                                            String city,
                                            String region,
                                            String village,
                                            int areaId, int regionId) {
                                        // A town text shorter than two characters is dropped, e.g.
                                        // a tab emptied by refreshTabs, giving
                                        // "province+city+region" with nothing appended.
                                        if (village.length() < 2) {
                                            village = "";
                                        }
                                        mTvLocal.setText(
                                                province + city + region + village);
                                        mAreaId = areaId;
                                        mRegionId = regionId;
                                        // The reference is cleared once a region is chosen.
                                        mRegionDialog = null;
                                    }
                                });
                        mRegionDialog.show();
                    }
                });

        mBtnSave.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rapid repeated taps are ignored so one save request is not sent twice.
                        if (DoubleClickGuard.isDoubleClick()) {
                            // 多次点击
                            return;
                        }
                        if (mEditMode) {
                            mPresenter.updateAddress();
                        } else {
                            mPresenter.saveAddress();
                        }
                    }
                });
        // setFilters replaces any existing filters; name and detail address go through
        // CharacterInputFilter, while phone keeps its own settings.
        mEtReceive.setFilters(new InputFilter[]{new CharacterInputFilter()});
        mEtAddress.setFilters(new InputFilter[]{new CharacterInputFilter()});
    }

    @Override
    protected BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void showAreas(List<AddressInfoQueryResultBean.DataBean> addresses) {
        // Hands the presenter's list to the open dialog, which moves it down one level and
        // refreshes its list.
        mRegionDialog.setAddresses(addresses);
    }

    @Override
    public String getReceiverName() {
        return mEtReceive.getText().toString();
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getDetailAddress() {
        return mEtAddress.getText().toString();
    }

    @Override
    public String getAreaText() {
        // Returns the joined region text shown in mTvLocal, not an id.
        return mTvLocal.getText().toString();
    }

    @Override
    public int getAreaCode() {
        return mAreaId;
    }

    @Override
    public void finishSave() {
        Intent intent = new Intent();
        Logger.e("新增地址", "====" + getSource());
        // getSource gives "" when there is no "action" extra, so only a caller that passed
        // "new_add" gets result code 102; every other caller gets 105.
        if (getSource().equals("new_add")) {
            setResult(102, intent);
        } else {
            setResult(105, intent);
        }
        finish();
    }

    @Override
    public void showNoAreas() {
        // When the presenter finds no deeper areas, the dialog confirms whatever has been picked
        // so far and closes.
        mRegionDialog.confirmSelection();
    }

    @Override
    public String getAddressId() {
        return mAddressId;
    }

    @Override
    public int getAddressType() {
        return mRegionId;
    }

    @Override
    public String getSource() {
        // Never returns null: a missing "action" extra becomes "", so equals in finishSave is
        // always safe to call.
        return getIntent().getStringExtra("action") != null
                ? getIntent().getStringExtra("action")
                : "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only marks mTextChanged; the per-field watchers in initData are separate objects and do
        // not call this.
        mTextChanged = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void setToolBarListener() {
        toolBar.setLeftIcon(R.drawable.ic_back);
        // 0 is the value of View.VISIBLE.
        toolBar.setLeftIconVisibility(0);
        toolBar.setLeftClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmExit();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the toolbar back icon instead
        // of closing at once.
        confirmExit();
    }

    private void confirmExit() {
        // Confirming finishes with no result set; cancelling only dismisses the dialog and keeps
        // the form.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(ResourceUtil.getString(R.string.new_address_tips));
        dialog.setLeftText(ResourceUtil.getString(R.string.cancel));
        dialog.setRightText(ResourceUtil.getString(R.string.comfir));
        dialog.setListener(
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        finish();
                    }

                    @Override
                    public void onCancel(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in the inflated layout; they are null until this
        // call.
        ButterKnife.bind(this);
    }
}
