/*
 * Shows, creates, edits and deletes the user's invoice details, and the current mode decides how
 * the screen is built. In create mode the screen has a single empty-state row and a button that
 * opens this same activity again in edit mode. Detail mode shows six labelled values plus a tip,
 * with modify and delete buttons. Edit mode shows six input rows, collects their text in
 * inputValues, and saves it from the toolbar. Each call to showInvoice fixes the mode and then
 * rebuilds the buttons and the list through loadItems, initLayoutMap and getItemType, which must
 * all agree on the mode.
 */
package com.ixtero.gplus.ui.account.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.InvoiceBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.personal.update.InvoicePresenter;
import com.ixtero.gplus.ui.account.personal.view.InvoiceView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.ConfirmDialog;
import com.ixtero.gplus.widget.TagDecoration;
import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoiceManageActivity extends ToolBarActivity implements InvoiceView {
    @BindView(R.id.btn_fir)
    TextView btnFir;
    @BindView(R.id.btn_sec)
    TextView btnSec;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.tv_empty_tag)
    TextView tvEmptyTag;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * This adapter is replaced on every setupRecycler call, not updated in place.
     */
    private MultiTypeAdapter<String> adapter;
    private ArrayList<String> items;
    private HashMap<Integer, Integer> layoutIdMap;
    // 默认为 create 模式
    private int mode = 4;
    private final int MODE_DETAIL = 0x1; // 详情
    private final int MODE_OTHER = 0x2;
    private final int MODE_EDIT = 0x3; // 编辑模式
    private final int MODE_CREATE = 0x4; // create 模式
    /**
     * Field text keyed by row position. In edit mode, key i holds the text for labelResIds[i], and
     * the Complete action reads keys 0 to 5 in that order.
     */
    private SparseArray<String> inputValues = new SparseArray<>();
    /**
     * The row order for labels, for fillItems and for the saveInvoice arguments: company name is
     * at index 0 and bank account at index 5.
     */
    private final int[] labelResIds = {
            R.string.company_name,
            R.string.taxpayer_code,
            R.string.company_register_tel,
            R.string.company_register_address,
            R.string.company_open_bank,
            R.string.bank_account,
    };

    private InvoiceBean.DataBean invoice;
    /**
     * Starts empty, so a save before any id arrives sends an empty id.
     */
    private String invoiceId = "";
    private Intent editIntent;

    private InvoicePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_manager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same activity can receive an edit intent, so this reruns setup from the new extras
        // and attaches the presenter that setup makes.
        setIntent(intent);
        initData(null);
        attachPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh presenter is created on every setup, including when onNewIntent reruns it.
        presenter = new InvoicePresenter();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The mode comes from the launching intent. startEdit puts MODE_EDIT here along with
            // the current invoice and its id.
            mode = bundle.getInt(AppConstants.activityTypeKey);
            invoice = bundle.getParcelable(AppConstants.parcelableBeanKey);
            invoiceId = bundle.getString("INVOICE_ID");
        }

        toolBar.setTitleRes(R.string.invoice_manage);

        // Edit mode draws its form immediately. Other modes are drawn only when showInvoice is
        // called.
        if (mode == MODE_EDIT) {
            showInvoice(null);
        }
    }

    @Override
    public boolean isSelected() {
        // SparseArray.valueAt walks the entries in key order, so with keys 0 to 5 index i lines up
        // with label i. For example, an empty value at key 2 toasts the empty-field message
        // followed by the registered telephone label. An empty array returns true.
        for (int i = 0; i < inputValues.size(); i++) {
            if (TextUtils.isEmpty(inputValues.valueAt(i))) {
                ToastUtil.show(this, ResourceUtil.getString(R.string.edit_isempty)+ResourceUtil.getString(labelResIds[i]));
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Only edit mode reports false.
        return mode != MODE_EDIT;
    }

    @Override
    public void showInvoice(InvoiceBean.DataBean bean) {
        // In edit mode the invoice and mode set from the intent are kept. Otherwise a null bean
        // means there is no invoice yet, which gives create mode, and a bean gives detail mode.
        if (mode != MODE_EDIT) {
            this.invoice = bean;
            mode = bean == null ? MODE_CREATE : MODE_DETAIL;
        }
        // The button may not be bound yet if this runs before the ButterKnife bind in onCreate, so
        // it is looked up directly.
        if (btnSubmit == null) {
            btnSubmit = (Button) findViewById(R.id.btn_submit);
        }

        if (mode != MODE_CREATE) {
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setText(ResourceUtil.getString(R.string.new_invoice_info));
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startEdit();
                }
            });
        }
        // In edit mode the toolbar's Complete action saves the six input values in label order,
        // together with the invoice id and the member id as a string.
        if (mode==MODE_EDIT){
            toolBar.setTitleRes(R.string.invoice_qualifications);
            toolBar.setRightTextColor(ResourceUtil.getColor(R.color.home_top));
            toolBar.setRightText(ResourceUtil.getString(R.string.complete));
            toolBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter
                            .saveInvoice(InvoiceManageActivity.this,
                                    invoiceId,
                                   inputValues.get(0),
                                  inputValues.get(1),
                                    inputValues.get(2),
                                   inputValues.get(3),
                                    inputValues.get(4),
                                    inputValues.get(5),
                                    UserSession.getMemberId()+"");
                }
            });

        }

        // Detail and create modes listen for invoice events. An event switches the screen to
        // detail mode with the new invoice and rebuilds it, which also covers showing the screen
        // again after a delete.
        if (mode == MODE_DETAIL || mode == MODE_CREATE) {
            //rxSubscription订阅(初次显示或者删除后显示)
            rxSubscription = RxBus.get()
                    .toFlowable(BusEvent.InvoiceEvent.class)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            handleEvent((BusEvent.InvoiceEvent) o);
                        }

                        public void handleEvent(BusEvent.InvoiceEvent event) {
                            btnSubmit.setVisibility(View.GONE);
                            invoice = event.dataBean;
                            // The event must carry a non-null dataBean, because its id is read
                            // here.
                            invoiceId = event.dataBean.getId();
                            mode = MODE_DETAIL;
                            layoutIdMap = new HashMap<>();
                            updateButtons();
                            setupRecycler();
                        }
                    });
        }
        // These run for every mode and after the mode is settled above, so the buttons and rows
        // match it.
        updateButtons();
        setupRecycler();
    }

    /**
     * Only detail mode sets up the modify and delete buttons. In other modes the button bar is
     * left as it was.
     */
    private void updateButtons() {
        if (mode == MODE_DETAIL) {
            btnFir.setText(ResourceUtil.getString(R.string.modify));
            btnSec.setText(ResourceUtil.getString(R.string.delete));
            llBtn.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);

            btnSec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(InvoiceManageActivity.this);
                    dialog.setContentRes(R.string.del_invoice_info);
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel(View view) {
                        }

                        @Override
                        public void onConfirm(View view) {
                            // The delete goes through only after the user confirms in the dialog,
                            // and it uses the current invoiceId.
                            presenter.deleteInvoice(InvoiceManageActivity.this,
                                    invoiceId+"");
                        }
                    });
                    dialog.show();
                }
            });
            btnFir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startEdit();
                }
            });
        }
    }

    /**
     * Builds the layout map, the rows and a new adapter from the current mode. It must run after
     * the mode is set, because each of those depends on it.
     */
    private void setupRecycler() {
        layoutIdMap = new HashMap<>();
        initLayoutMap();
        loadItems();
        adapter = new MultiTypeAdapter<String>(this, layoutIdMap, items) {
            @Override
            public void convert(ItemViewHolder holder, String item, int position, int viewType) {
                InvoiceManageActivity.this.bindItem(holder, item, viewType, position);
            }

            @Override
            public int getItemType(int position) {
                return InvoiceManageActivity.this.getItemType(position);
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        if (recycleView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recycleView.getItemDecorationCount(); i++) {
                recycleView.removeItemDecorationAt(i);
            }
        }
        // Outside create mode, rows get transparent gaps: 10dp above the first row and 1dp below
        // every row. Create mode gets a default SolidStyle.
        recycleView.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int position) {
                SolidStyle style = new SolidStyle();
                if (mode != MODE_CREATE) {
                    style.color = ResourceUtil.getColor(android.R.color.transparent);
                    if (position == 0) {
                        style.topInset = DensityUtils.dp2px(InvoiceManageActivity.this, 10.0F);
                    }
                    style.bottomInset = DensityUtils.dp2px(InvoiceManageActivity.this, 1.0F);
                }
                return style;
            }
        });
    }

    @Override
    public void clear() {
        btnSubmit.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadInvoice();
            }
        });
    }
    @Override
    public void hideEmptyState() {
        btnSubmit.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        // This resets the screen to create mode with no id. showInvoice(null) then keeps create
        // mode and rebuilds the single empty row.
        items.clear();
        mode = MODE_CREATE;
        invoiceId = "";
        llBtn.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
        showInvoice(null);
    }

    /**
     * Reopens this same activity in edit mode, carrying the current invoice, which may be null in
     * create mode, and its id.
     */
    public void startEdit() {
        editIntent = new Intent(InvoiceManageActivity.this, InvoiceManageActivity.class);
        editIntent.putExtra(AppConstants.activityTypeKey, MODE_EDIT);
        editIntent.putExtra(AppConstants.parcelableBeanKey, invoice);
        editIntent.putExtra("INVOICE_ID", invoiceId);
        startActivity(editIntent);
    }

    @Override
    public void showTitle(String s) {
        // The received string is stored as the invoice id.
        this.invoiceId = s;
    }

    private void loadItems() {
        items = new ArrayList<>();
        switch (mode) {
            case MODE_CREATE:
                // Create mode has a single placeholder row, drawn with the empty-state layout.
                items.add("");
                break;
            case MODE_DETAIL:
                fillItems(invoice);
                break;
            case MODE_EDIT:
                if (invoice != null) {
                    fillItems(invoice);
                } else {
                    // With no invoice to edit, the rows hold the six label texts. bindItem writes
                    // a row's text into the input only when invoice is non-null, so these stay out
                    // of the fields.
                    for (int i = 0; i < labelResIds.length; i++) {
                        items.add(ResourceUtil.getString(labelResIds[i]));
                    }
                }
                break;
        }
    }

    private void fillItems(InvoiceBean.DataBean invoice) {
        items.clear();
        items.add(invoice.getPurName());
        items.add(invoice.getPuridentityNo());
        items.add(invoice.getPurPhone());
        items.add(invoice.getPurAddress());
        items.add(invoice.getPurDeposit());
        items.add(invoice.getPurBankAcct());
        // inputValues is rebuilt to mirror items by index, so earlier typed text is dropped.
        inputValues.clear();
        if (mode == MODE_DETAIL) {
            // Detail mode adds the tip as a seventh row, so there are 7 items and inputValues keys
            // run 0 to 6.
            items.add(items.size(), ResourceUtil.getString(R.string.invoice_tip));
        }
        for (int i = 0; i < items.size(); i++) {
            inputValues.put(i, items.get(i));
        }
    }

    /**
     * Registers exactly the view types that getItemType returns for the same mode. A mode missing
     * here would leave its rows without a layout.
     */
    private void initLayoutMap() {
        switch (mode) {
            case MODE_CREATE:
                layoutIdMap.put(IVT_EMPTY, R.layout.item_invoice_empty);
                break;
            case MODE_DETAIL:
                layoutIdMap.put(IVT_KEY_VALUE, R.layout.item_tv_key_value);
                layoutIdMap.put(IVT_OBJECT, R.layout.item_tv_only);
                break;
            case MODE_EDIT:
                layoutIdMap.put(IVT_INPUT_STR, R.layout.item_key_input_value);
                break;
        }
    }

    private int getItemType(int position) {
        int type = 0;
        switch (mode) {
            case MODE_CREATE:
                type = IVT_EMPTY;
                break;
            case MODE_DETAIL:
                // With 7 detail rows, position 6, the tip, uses the text-only layout and positions
                // 0 to 5 use the key-value layout.
                type = position == items.size() - 1 ? IVT_OBJECT : IVT_KEY_VALUE;
                break;
            case MODE_EDIT:
                type = IVT_INPUT_STR;
                break;
        }
        // A mode outside these three gives type 0.
        return type;
    }

    /**
     * Each bind replaces the row's watcher (kept in the field's tag), so a reused row writes only
     * into the slot of the position it now shows.
     */
    private void bindInputWatcher(ItemViewHolder holder, final int position) {
        EditText et = (EditText) holder.findViewById(R.id.et_input);
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is captured when the row is bound, so the text goes to that slot.
                inputValues.put(position, s.toString());
            }
        };
        et.addTextChangedListener(watcher);
        et.setTag(watcher);
    }

    private void bindItem(ItemViewHolder holder, String item, int viewType, final int position) {
        // Writes the view type of each bound row to the log.
        Logger.e("tag", "====" + viewType);
        switch (viewType) {
            case IVT_EMPTY:
                holder.itemView.setVisibility(View.VISIBLE);
                break;
            case IVT_KEY_VALUE:
                holder.setText(R.id.tv_value, item);
                // Only the first six positions have labels, so the key text is set only for those.
                if (position < labelResIds.length) {
                    holder.setText(R.id.tv_key, ResourceUtil.getString(labelResIds[position]));
                }
                break;
            case IVT_OBJECT:
                holder.setText(R.id.tv_describe, item);
                break;
            case IVT_INPUT:
                holder.setText(R.id.tv_describe, item);
                break;
            case IVT_BUTTON:
                holder.setText(R.id.btn_confirm, "修改");
                break;
            case IVT_TIP:
                holder.setText(R.id.tv_agreement, item);
                break;
            case IVT_INPUT_STR:
                // Edit mode has six rows, so position stays within labelResIds.
                holder.setText(R.id.tv_key, ResourceUtil.getString(labelResIds[position]));
                // The watcher is attached before the field's text is set below, so that text goes
                // through this row's watcher and not a stale one from another position.
                bindInputWatcher(holder, position);
                if (!TextUtils.isEmpty(item) && invoice != null) {
                    holder.setText(R.id.et_input, item);
                }
                // Any row shown without text still gets an empty slot, so isSelected checks every
                // shown field. With a blank new invoice it stops at the company name.
                if (inputValues.get(position) == null) {
                    inputValues.put(position, "");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Edit mode asks for confirmation before leaving, because unsaved input would be lost.
        // Other modes go back at once.
        if (mode == MODE_EDIT) { //编辑模式下返回
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    finish();
                }
            });
            dialog.setContent("发票信息未保存,是否退出?");
            dialog.setLeftText("取消");
            dialog.setRightText("退出");
            dialog.show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * View type ids shared by getItemType, initLayoutMap and bindItem. They must stay distinct
     * because they serve as the adapter's layout map keys.
     */
    private static final int IVT_EMPTY = 16;
    private static final int IVT_OBJECT = 10;
    private static final int IVT_KEY_VALUE = 9;
    private static final int IVT_INPUT = 11;
    private static final int IVT_BUTTON = 13;
    private static final int IVT_INPUT_STR = 14;
    private static final int IVT_TIP = 15;
}
