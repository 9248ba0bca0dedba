/*
 * Bottom-sheet update prompt that lists text lines in a RecyclerView and, when the update button
 * is tapped, requests storage read and write permissions before running the caller's click
 * listener.
 */
package com.ixtero.gplus.widget;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.rx.permissions.RxPermissions;

import java.util.List;

import io.reactivex.functions.Consumer;

public class UpdateDialog3 extends BaseDialog {
    TextView updateButton;
    private View.OnClickListener clickListener;
    private BaseRecyclerAdapter<String> adapter;
    RecyclerView recyclerView;
    private Context context;

    public UpdateDialog3(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the adapter with one that writes each string into an item's content view. Needs
     * initViews to have found recyclerView first.
     */
    public void setItems(List<String> items) {
        adapter = new BaseRecyclerAdapter<String>(context, R.layout.item_dialog_update, items) {
            @Override
            public void convert(BaseViewHolder holder, String data, int position) {
                holder.setText(R.id.content, data);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        updateButton = (TextView) findViewById(R.id.tv_update);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no listener set, a tap does nothing, not even the permission request.
                if (clickListener != null) {
                    // The context given to the constructor must be a FragmentActivity for this
                    // cast to succeed.
                    RxPermissions permissions = new RxPermissions((FragmentActivity) context);
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    // The listener runs, receiving the tapped view, only when the
                                    // emitted value is true; otherwise the tap is dropped.
                                    if (aBoolean) {
                                        clickListener.onClick(v);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_update;
    }

}
