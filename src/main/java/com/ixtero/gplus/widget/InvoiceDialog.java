/*
 * Collects the buyer's invoice choice in a bottom sheet and reports it through
 * InvoiceListener.onSubmit. The dialog starts on no invoice, with the type and content options
 * disabled. Choosing with invoice enables a paper or electronic type and personal or company
 * content, and each choice toggles which inputs and layouts show. Paper invoices rely on buyer
 * details that SpUtil stores under the member id plus "key_invoice_data"; when that record has no
 * data, a tip dialog offers to open InvoiceManageActivity instead. Confirm validates the choice,
 * calls the callback when one is set and then dismisses, and dismiss closes the keyboard first.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.res.util.PriceFormatter;
import com.ixtero.res.util.SpUtil;
import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.bean.InvoiceBean;
import com.ixtero.gplus.ui.account.personal.InvoiceManageActivity;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;

public class InvoiceDialog extends BaseDialog {
    private EditText etInvoiceInput, etEmailInput, etInvoiceNum;
    private TextView tvPaper, tvElectronic, tvNoInvoice, tvWithInvoice, tvPersonal, tvCompany;
    private LinearLayout layoutWithInvoice, layoutNormal, layoutAdd;
    /**
     * Receives the result from the confirm button. When it is null, confirm still validates and
     * closes, but reports nothing.
     */
    private InvoiceListener callback;
    private TextView tvPurName, tvPurIdentityNo, tvPurAddress,
            tvPurPhone, tvPurDeposit, tvPurBankAcct;

    /**
     * tipDialog is rebuilt each time paper is tapped without saved data. notesDialog is built once
     * in initViews and shown from the notes link.
     */
    private ConfirmDialog tipDialog, notesDialog;

    public interface InvoiceListener {
        /**
         * hasInvoice is false, with every string empty, when no invoice is chosen. Otherwise
         * invoiceType is a display label, invoiceId comes from the saved record for paper invoices
         * and invoiceNum carries the company number.
         */
        void onSubmit(boolean hasInvoice, String invoiceType,
                      String invoiceId, String invoiceContent,
                      String taxpayer, String invoiceNum,
                      String email, String id);
    }


    public InvoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice;
    }


    @Override
    protected void initViews() {
        this.setDialogGravity(Gravity.BOTTOM);
        this.setWindowAnimation(R.style.dialog_bottom);
        etInvoiceInput = (EditText) findViewById(R.id.et_invoice_input);
        etEmailInput = (EditText) findViewById(R.id.et_email_input);
        etInvoiceNum = (EditText) findViewById(R.id.et_invoice_num);
        tvPaper = (TextView) findViewById(R.id.tv_paper);
        tvElectronic = (TextView) findViewById(R.id.tv_elect);
        tvNoInvoice = (TextView) findViewById(R.id.tv_no_invoice);
        tvWithInvoice = (TextView) findViewById(R.id.tv_with_invoice);
        tvPersonal = (TextView) findViewById(R.id.tv_personal);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        layoutWithInvoice = (LinearLayout) findViewById(R.id.liner_with_invoice);
        layoutNormal = (LinearLayout) findViewById(R.id.liner_normal);
        layoutAdd = (LinearLayout) findViewById(R.id.liner_add);

        tvPurName = (TextView) findViewById(R.id.tv_purName);
        tvPurIdentityNo = (TextView) findViewById(R.id.tv_puridentityNo);
        tvPurAddress = (TextView) findViewById(R.id.tv_purAddress);
        tvPurPhone = (TextView) findViewById(R.id.tv_purPhone);
        tvPurDeposit = (TextView) findViewById(R.id.tv_purDeposit);
        tvPurBankAcct = (TextView) findViewById(R.id.tv_purBankAcct);

        // The initial state matches the no-invoice listener below: no invoice is selected, the
        // extra inputs are hidden, and the type and content options stay disabled until with
        // invoice is chosen.
        tvNoInvoice.setSelected(true);
        // INVISIBLE rather than GONE keeps this layout's space while it is hidden.
        layoutWithInvoice.setVisibility(View.INVISIBLE);
        etInvoiceInput.setVisibility(View.GONE);
        etEmailInput.setVisibility(View.GONE);
        etInvoiceNum.setVisibility(View.GONE);
        tvElectronic.setEnabled(false);
        tvPaper.setEnabled(false);
        tvPersonal.setEnabled(false);
        tvCompany.setEnabled(false);

        tvNoInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also clears the selected state of type and content, so a later with-invoice
                // choice starts with neither picked.
                tvNoInvoice.setSelected(true);
                tvWithInvoice.setSelected(false);
                etInvoiceInput.setVisibility(View.GONE);
                etEmailInput.setVisibility(View.GONE);
                etInvoiceNum.setVisibility(View.GONE);
                tvElectronic.setEnabled(false);
                tvElectronic.setSelected(false);
                tvPaper.setEnabled(false);
                tvPaper.setSelected(false);
                tvPersonal.setEnabled(false);
                tvPersonal.setSelected(false);
                tvCompany.setEnabled(false);
                tvCompany.setSelected(false);
                layoutWithInvoice.setVisibility(View.INVISIBLE);
            }
        });
        tvWithInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvNoInvoice.setSelected(false);
                tvWithInvoice.setSelected(true);
                // Only the taxpayer input shows at this point; the email and company number inputs
                // appear once electronic or company is picked.
                etInvoiceInput.setVisibility(View.VISIBLE);
                tvElectronic.setEnabled(true);
                tvPaper.setEnabled(true);
                tvPersonal.setEnabled(true);
                tvCompany.setEnabled(true);
                layoutWithInvoice.setVisibility(View.VISIBLE);
            }
        });
        tvPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The saved buyer record is read per member, keyed by the member id followed by
                // "key_invoice_data".
                String acountStr = (String) SpUtil.get(getContext(), UserSession.getMemberId() + "key_invoice_data", "");
                final InvoiceBean invoiceBean = JsonUtil.fromJson(acountStr, InvoiceBean.class);
                // Without saved buyer data this tap does not select paper. The tip dialog's
                // confirm opens InvoiceManageActivity instead.
                if (invoiceBean.getData() == null) {
                    tipDialog = new ConfirmDialog(getContext());
                    tipDialog.setContent("请您前往“我的—个人资料—发票\n管理”中开通和维护增值票信息");
                    tipDialog.setLeftText("");
                    tipDialog.setRightText("");
                    tipDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(View view) {

                            Intent intent = new Intent(getContext(), InvoiceManageActivity.class);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void onCancel(View view) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                } else {

                    // Paper hides the email input and layoutNormal, then shows layoutAdd with its
                    // text views filled from the saved record.
                    tvPaper.setSelected(true);
                    tvElectronic.setSelected(false);
                    etEmailInput.setVisibility(View.GONE);
                    layoutNormal.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.VISIBLE);
                    InvoiceBean.DataBean dataBean = invoiceBean.getData();
                    if (invoiceBean.getData() != null) {
                        tvPurName.setText(dataBean.getPurName());
                        tvPurIdentityNo.setText(dataBean.getPuridentityNo());
                        tvPurAddress.setText(dataBean.getPurAddress());
                        tvPurPhone.setText(dataBean.getPurPhone());
                        tvPurDeposit.setText(dataBean.getPurDeposit());
                        tvPurBankAcct.setText(dataBean.getPurBankAcct());
                    }
                }

            }
        });
        tvElectronic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Electronic undoes the paper layout: the email input and layoutNormal come back
                // and layoutAdd is hidden.
                tvPaper.setSelected(false);
                tvElectronic.setSelected(true);
                etEmailInput.setVisibility(View.VISIBLE);
                layoutNormal.setVisibility(View.VISIBLE);
                layoutAdd.setVisibility(View.GONE);
            }
        });
        tvPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPersonal.setSelected(true);
                tvCompany.setSelected(false);
                // Personal hides the company number input that company shows; confirm requires
                // that number only when company is selected.
                etInvoiceNum.setVisibility(View.GONE);
            }
        });
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPersonal.setSelected(false);
                tvCompany.setSelected(true);
                etInvoiceNum.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceDialog.this.dismiss();
            }
        });

        // Built once here and reused on every tap of the notes link. Title and content sizes are
        // set in dip, and the content is aligned to the start.
        notesDialog = new ConfirmDialog(getContext());
        notesDialog.setMode(1);
        notesDialog.setTitleText("");
        notesDialog.setContent("");
        notesDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        notesDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        notesDialog.getContentView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        notesDialog.getLeftButton().setTextColor(ResourceUtil.getColor(R.color.main));
        notesDialog.getContentView().setGravity(Gravity.START);
        notesDialog.setLeftText("");

        findViewById(R.id.tv_notes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesDialog.show();
            }
        });


        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With invoice, a type must be selected. The electronic path then requires a
                // content choice, a taxpayer, a company number for company content and an email
                // that passes PriceFormatter.isEmail. Each failure shows a toast and keeps the
                // dialog open. Paper skips these checks and takes its invoice id from the saved
                // record.
                if (tvWithInvoice.isSelected()) {//开具发票
                    if (!tvPaper.isSelected() && !tvElectronic.isSelected()) {
                        ToastUtil.show(getContext(), "请选择发票类型");
                        return;
                    }
                    boolean isElectronic = tvElectronic.isSelected();
                    String invoiceEmail = etEmailInput.getText().toString().trim();
                    boolean isCompany = tvCompany.isSelected();
                    String companyNum = etInvoiceNum.getText().toString().trim();
                    String taxpayer = etInvoiceInput.getText().toString().trim();

                    if (isElectronic) {//电子发票
                        if (!tvCompany.isSelected() && !tvPersonal.isSelected()) {
                            ToastUtil.show(getContext(), "请选择发票内容");
                            return;
                        }

                        if (TextUtils.isEmpty(taxpayer)) {
                            ToastUtil.show(getContext(), "请填写纳税人");
                            return;
                        }

                        if (isCompany && TextUtils.isEmpty(companyNum)) {
                            ToastUtil.show(getContext(), "");
                            return;
                        }
                        if (TextUtils.isEmpty(invoiceEmail)) {
                            ToastUtil.show(getContext(), "填写电子邮箱");
                            return;
                        }

                        if (!PriceFormatter.isEmail(invoiceEmail)) {
                            ToastUtil.show(getContext(), "填写正确的电子邮箱");
                            return;
                        }
                    }

                    // Label reported as invoiceType: one text for electronic, another for paper.
                    String invoiceType = isElectronic ? "发票类型：普通电子发票" : "发票类型：增值税专用发票";

                    // Reloaded at confirm time, so the paper id comes from the record saved for
                    // the current member.
                    String acountStr = (String) SpUtil.get(getContext(), UserSession.getMemberId() + "key_invoice_data", "");
                    final InvoiceBean invoiceBean = JsonUtil.fromJson(acountStr, InvoiceBean.class);

                    Logger.e("", "===" + companyNum);
                    // For electronic, invoiceId is empty, and invoiceNum is the company number
                    // only when personal is not selected. For paper, the call happens only if the
                    // saved record parsed to a non-null bean, passing its id, or an empty id when
                    // the bean has no data. Otherwise nothing is reported, but the dialog still
                    // closes.
                    if (callback != null) {
                        if (isElectronic) {
                            callback.onSubmit(true, invoiceType, "",
                                    (isElectronic ? "" : ""), taxpayer,
                                    (tvPersonal.isSelected() ? "" : companyNum), invoiceEmail, (tvPersonal.isSelected() ? "" : ""));
                        } else if (invoiceBean != null) {
                            callback.onSubmit(true, invoiceType, (invoiceBean.getData() != null ? invoiceBean.getData().getId() : ""),
                                    (isElectronic ? "" : ""), taxpayer, companyNum, invoiceEmail, "");
                        }
                    }
                    dismiss();
                } else {//不开具发票
                    // Without an invoice, hasInvoice is false and every other argument is empty.
                    if (callback != null) {
                        callback.onSubmit(false, "", "", "", "", "", "", "");
                    }
                    dismiss();

                }
            }
        });

    }

    @Override
    public void dismiss() {
        KeyboardUtil.closeSoftInput(etInvoiceInput, getContext());
        super.dismiss();
    }

    public void setCallback(InvoiceListener callback) {
        this.callback = callback;
    }


    /**
     * Puts the dialog into its paper state and fills the buyer fields from the saved record,
     * skipping the tip-dialog check that the paper button does. It needs initViews to have run,
     * and it neither selects with invoice nor enables the type options.
     */
    public void showInvoiceData() {
        tvPaper.setSelected(true);
        tvElectronic.setSelected(false);
        etEmailInput.setVisibility(View.GONE);
        layoutNormal.setVisibility(View.GONE);
        layoutAdd.setVisibility(View.VISIBLE);

        String acountStr = (String) SpUtil.get(getContext(), UserSession.getMemberId() + "key_invoice_data", "");
        final InvoiceBean invoiceBean = JsonUtil.fromJson(acountStr, InvoiceBean.class);
        InvoiceBean.DataBean dataBean = invoiceBean.getData();
        if (invoiceBean.getData() != null) {
            tvPurName.setText(dataBean.getPurName());
            tvPurIdentityNo.setText(dataBean.getPuridentityNo());
            tvPurAddress.setText(dataBean.getPurAddress());
            tvPurPhone.setText(dataBean.getPurPhone());
            tvPurDeposit.setText(dataBean.getPurDeposit());
            tvPurBankAcct.setText(dataBean.getPurBankAcct());
        }
    }
}
