/*
 * Shows an invoice qualification form that switches between an editable state and a locked,
 * read-only state. initData picks the starting state from the boolean "edit" extra, and after that
 * the single button toggles the state. In the editable state the button locks the form only when
 * none of the six fields is reported empty by PriceFormatter.isEmpty; in the locked state it
 * unlocks the form. setEditMode swaps the tips, the selection image, the two texts and the button
 * label, and setViewsFocusable walks the root layout to turn every EditText on or off.
 */
package com.ixtero.gplus.ui.mall.invoice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixtero.res.util.PriceFormatter;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;

public class NewInvoiceActivity extends ToolBarActivity {


    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_tax_num)
    EditText mEtTaxNum;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_text_black)
    TextView mTvTextBlack;
    @BindView(R.id.tv_text_red)
    TextView mTvTextRed;
    @BindView(R.id.btn_modify)
    Button mBtnModify;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_invoice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        boolean edit = false;
        // Without extras the form starts editable. With extras the "edit" value is cast and
        // unboxed, so the extra must be present as a Boolean.
        if (null != bundle) {
            edit = (Boolean) bundle.get("edit");
        }
        setEditMode(edit);

        mBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label doubles as its state: the label that setEditMode(false)
                // assigns means the form is editable, so this branch validates the fields and then
                // locks the form.
                if (((Button) v).getText().toString().equals("确定")) {
                    if (!PriceFormatter.isEmpty(mEtName.getText().toString()) && !PriceFormatter.isEmpty(mEtTaxNum.getText().toString()) && !PriceFormatter.isEmpty(mEtAddress.getText().toString())
                            && !PriceFormatter.isEmpty(mEtPhone.getText().toString()) && !PriceFormatter.isEmpty(mEtBank.getText().toString())
                            && !PriceFormatter.isEmpty(mEtBankAccount.getText().toString())) {
                        setEditMode(true);
                        // One animation instance is attached to both layouts and started once, so
                        // the tips and the rest of the form enter together.
                        Animation anim = AnimationUtils.loadAnimation(NewInvoiceActivity.this, R.anim.pop_enter);
                        mLlTips.setAnimation(anim);
                        mLlOther.setAnimation(anim);
                        anim.start();
                    } else {
                        Toast.makeText(NewInvoiceActivity.this, "填入项不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    setEditMode(false);
                }
            }
        });
    }

    /**
     * true shows the tips, hides the selection image, sets the warning text and makes the fields
     * read-only; false restores the agreement texts and the selection image and makes the fields
     * editable again.
     */
    private void setEditMode(boolean b) {
        if (b) {
            mLlTips.setVisibility(View.VISIBLE);
            mIvSelect.setVisibility(View.GONE);
            mTvTextBlack.setText("");
            mTvTextRed.setText("本页面信息仅供增值税发票资质审核用，切勿进行支付相关业务，谨防上当受骗。");
            mBtnModify.setText("修改");
            updateEditMode(true);
            setViewsFocusable(mLlRoot, false);
        } else {
            mLlTips.setVisibility(View.GONE);
            mIvSelect.setVisibility(View.VISIBLE);
            mTvTextBlack.setText("我已阅读并同意");
            mTvTextRed.setText("《增票资质确认书》");
            mBtnModify.setText("确定");
            updateEditMode(false);
            setViewsFocusable(mLlRoot, true);
        }
    }

    private void setViewsFocusable(ViewGroup view, boolean focusAble) {

        // Depth-first walk: nested groups are recursed into, and only EditText leaves change, so
        // buttons and text views keep their own focus settings.
        for (int i = 0; i != view.getChildCount(); i++) {
            View child = view.getChildAt(i);

            if (child instanceof ViewGroup) {
                setViewsFocusable((ViewGroup) child, focusAble);
            } else if (child instanceof EditText) {
                ((EditText) child).setFocusable(focusAble);
                ((EditText) child).setFocusableInTouchMode(focusAble);
            }
        }

    }

    private void updateEditMode(boolean edit) {

    }


}
