/*
 * A dialog fixed to the bottom of the window that shows a ListView above a cancel button.
 * initViews sets the window gravity and animation, finds the list and makes cancel dismiss the
 * dialog. Callers fill the list through setAdapter, or reach it through getListView, once
 * initViews has run.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

/**
 * 带滚动的底部列表弹窗
 */
public class BottomListDialog extends BaseDialog {
    private ListView listView;
    private TextView cancelButton;

    public ListView getListView() {
        return listView;
    }

    public BottomListDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Gravity and animation are applied to the dialog window before the content views are
        // looked up.
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        listView = findViewById(R.id.lv_dialog_bottom);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Needs listView from initViews; the new adapter replaces any earlier one.
     */
    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple_bottom_list;
    }
}
