/*
 * A bottom-anchored dialog with a title, a ListView whose adapter and item clicks the caller
 * supplies, a no-data panel the caller toggles, and an optional add-address view. initViews binds
 * the views from dialog_bottom_addr_list and makes the close icon dismiss; the setters use those
 * fields, so they belong after initViews.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

public class GoodsListDialog extends BaseDialog {
    private View rootLayout;
    private TextView title;
    private TextView noDataText;
    private View noDataLayout;
    private android.widget.ListView goodsList;

    public GoodsListDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_addr_list;
    }
    /**
     * May be absent from the layout, so setAddAddrListener checks it for null before attaching a
     * listener.
     */
    private View addAddrView;
    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        rootLayout = findViewById(R.id.ll_root);
        noDataLayout = findViewById(R.id.ll_no_data);
        title = (TextView) findViewById(R.id.tv_title);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        goodsList = (android.widget.ListView) findViewById(R.id.lv_goods);
        addAddrView = findViewById(R.id.addAddr);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //关闭
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        goodsList.setOnItemClickListener(listener);
    }

    public void setAdapter(BaseAdapter adapter) {
        goodsList.setAdapter(adapter);
    }

    public void setTitle(String s) {
        this.title.setText(s);
    }

    /**
     * Visibility is entirely up to the caller; nothing here ties it to the adapter's item count.
     */
    public void setNoDataVisibility(int visibility) {
        noDataLayout.setVisibility(visibility);
    }


    /**
     * Silently does nothing when the layout has no addAddr view.
     */
    public void setAddAddrListener(View.OnClickListener listener) {
        if (addAddrView != null) {
            addAddrView.setOnClickListener(listener);
        }
    }
}
