/*
 * A bottom-anchored dialog that shows either a caller-supplied ListView of items or, through
 * showGroupBuyRule, a RecyclerView of rule lines, together with a title, notes, description, image
 * and commit button. initViews binds every view and wires the close icon and the commit button,
 * and the setters below use those bound fields, so they belong after initViews has run. Commit and
 * confirmed exit are both reported through the single ActionListener given to setListener. When
 * exitConfirm is on, the close icon opens a ConfirmDialog instead of dismissing directly.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;

public class BottomListDialog2 extends BaseDialog {

    private View rootLayout;
    private TextView notesText;
    private TextView titleText;
    private TextView noDataText;
    private View noDataLayout;
    private android.widget.ListView goodsList;
    private LinearLayout couponLayout;
    private TextView descText;
    private ImageView typeImage;
    private Button commitButton;
    /**
     * Receives commit and confirmed-exit events; it may stay null, and then both clicks do nothing
     * beyond their own dialog handling.
     */
    private ActionListener listener;
    private boolean exitConfirm;//拦截点击关闭事件
    private RecyclerView recyclerView;
    private View lineView;
    private TextView centerTitleText;
    private final Context context;
    /**
     * Created anew on every close click while exitConfirm is true, and kept in a field so the
     * confirm callback can dismiss it.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Exit confirmation starts off, so the close icon dismisses at once until setExitConfirm(true)
     * is called.
     */
    public BottomListDialog2(Context context) {
        super(context);
        this.context = context;
        exitConfirm = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    /**
     * Anchors the window at the bottom with the bottom animation, looks up all views from
     * dialog_bottom_list and installs the two click handlers; every setter below relies on the
     * fields assigned here.
     */
    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        rootLayout = findViewById(R.id.ll_root);
        noDataLayout = findViewById(R.id.ll_no_data);
        notesText = (TextView) findViewById(R.id.tv_notes);
        titleText = (TextView) findViewById(R.id.tv_title);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        goodsList = (android.widget.ListView) findViewById(R.id.lv_goods);
        couponLayout = (LinearLayout) findViewById(R.id.ll_no_coupon);
        descText = (TextView) findViewById(R.id.tv_desc);
        typeImage = (ImageView) findViewById(R.id.imageType);
        commitButton = (Button) findViewById(R.id.bt_commit);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        lineView = findViewById(R.id.line);
        centerTitleText = (TextView) findViewById(R.id.tv_title_center);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With confirmation on, this dialog stays open; only the confirm button reaches
                // the listener, and cancel leaves both dialogs as they are.
                if (exitConfirm) {
                    confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(View view) {
                            // Only the confirm dialog is dismissed here; closing this dialog is
                            // left to whatever onExitConfirm does.
                            confirmDialog.dismiss();
                            if (listener != null) {
                                listener.onExitConfirm();
                            }
                        }

                        @Override
                        public void onCancel(View view) {

                        }
                    });
                    confirmDialog.setContent("是否确定退出订单支付吗?");
                    confirmDialog.setLeftText("取消");
                    confirmDialog.setRightText("确定");
                    confirmDialog.show();
                } else {
                    //关闭
                    dismiss();
                }
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommit();
                }
            }
        });
    }

    /**
     * Switches the body from the goods ListView to the RecyclerView and fills it with the
     * group_buy_spec_list array plus one trailing explanation string.
     */
    public void showGroupBuyRule() {
        centerTitleText.setText(ResourceUtil.getString(R.string.group_buy_rule_title));
        goodsList.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final String[] strings = context.getResources().getStringArray(R.array.group_buy_spec_list);
        final ArrayList<String> specs = new ArrayList<>();
        for (String content : strings) {
            specs.add(content);
        }
        // This extra entry must stay last, because convert below renders the last position
        // differently from all the others.
        specs.add(ResourceUtil.getString(R.string.ixtero_explain_right));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context, R.layout.item_groupbuy_spec, specs) {
            @Override
            public void convert(BaseViewHolder holder, String s, int position) {
                // Worked case: with 3 array strings, specs has 4 entries; positions 0 to 2 fill
                // tv_spec and show rl_tag, while position 3 fills only tv_explain_right and hides
                // the tag but keeps its space (INVISIBLE, not GONE).
                holder.setText(R.id.tv_spec, position == specs.size() - 1 ? "" : s);
                holder.setText(R.id.tv_explain_right, position == specs.size() - 1 ? s : "");
                holder.findViewById(R.id.rl_tag).setVisibility(position == specs.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setAdapter(BaseAdapter adapter) {
        goodsList.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        goodsList.setOnItemClickListener(listener);
    }

    public void setNotes(String s) {
        notesText.setText(s);
    }

    public void setTitle(String s) {
        titleText.setText(s);
    }

    /**
     * Makes the description visible on every call; nothing in this class hides it again.
     */
    public void setDesc(String s) {
        descText.setVisibility(View.VISIBLE);
        descText.setText(s);
    }

    public void setBackgroundRes(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    public void setCouponVisibility(int visibility) {
        couponLayout.setVisibility(visibility);
    }

    public void setImageRes(int resId) {
        typeImage.setImageResource(resId);
    }

    /**
     * Takes effect on the next close click, because the close handler reads the flag at click
     * time.
     */
    public void setExitConfirm(boolean exitConfirm) {
        this.exitConfirm = exitConfirm;
    }

    /**
     * onCommit fires on the commit button; onExitConfirm fires only after the user confirms in the
     * exit dialog.
     */
    public interface ActionListener {
        void onCommit();


        void onExitConfirm();
    }

    public void setCommitVisibility(int visibility) {
        commitButton.setVisibility(visibility);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
