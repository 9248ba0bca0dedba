/*
 * An update prompt that lists change notes in a RecyclerView, with a download button and a close
 * icon. initViews wires both controls. setData sets cancelability, the version title and a fresh
 * adapter, and it also records whether the update is forced. Close dismisses an optional update
 * but finishes the hosting activity for a forced one. Download first requests storage permissions
 * and calls downloadListener only when they are granted.
 */
package com.ixtero.gplus.widget;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.res.util.ViewFactory;
import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.R;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 升级列表弹窗
 */
public class UpdateListDialog extends BaseDialog {
    private TextView versionText;
    private TextView downloadButton;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private View.OnClickListener downloadListener;
    /**
     * Serves as context for the adapter and layout manager, is finished on a forced close, and is
     * cast to FragmentActivity for RxPermissions.
     */
    private final Activity activity;
    /**
     * Set only by setData; until then it is false, and close simply dismisses.
     */
    private boolean forceUpdate;
    private BaseRecyclerAdapter<String> adapter;

    public UpdateListDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    public void setDownloadListener(View.OnClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_home;
    }

    @Override
    protected void initViews() {
        versionText =  findViewById(R.id.tv_version_name);
        downloadButton =  findViewById(R.id.btn_down_load);
        recyclerView =  findViewById(R.id.recycleView);
        closeButton =  findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forceUpdate) {
                    dismiss();
                } else {
                    // The dialog is not dismissed here; finishing the host activity is what ends a
                    // forced update prompt.
                    activity.finish();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Read at click time, so the listener may be set after initViews. While it is
                // null, no permission request is made.
                if (downloadListener != null) {
                    new RxPermissions((FragmentActivity) activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean onPermissionResult) {
                                    // If the permissions are refused, nothing happens and the
                                    // dialog stays open.
                                    if (onPermissionResult) {
                                        downloadListener.onClick(v);
                                    }
                                }
                            });
                }
            }
        });
    }

    public void setData(List<String> data, String version, boolean isForceUpdate) {
        // A forced update cannot be cancelled; an optional one can.
        setCancelable(!isForceUpdate);
        // Remembered for the close icon, which finishes the activity instead of dismissing while
        // this is true.
        forceUpdate = isForceUpdate;
        versionText.setText(version);
        // After the text is set, ViewFactory.fitText is given the view, 28dp converted to pixels,
        // and the version.
        ViewFactory.fitText(versionText, DensityUtils.dp2px(activity, 28), version);
        // Each call builds a new adapter that binds each string to the content view of its row,
        // replacing any earlier list.
        adapter = new BaseRecyclerAdapter<String>(activity, R.layout.item_dialog_update_mall, data) {
            @Override
            public void convert(BaseViewHolder holder, String itemEntity, int position) {
                holder.setText(R.id.content, itemEntity);
            }
        };
        // A vertical LinearLayoutManager is set again on every call, together with the new
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }
}
