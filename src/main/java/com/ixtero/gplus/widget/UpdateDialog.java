/*
 * An update prompt with a version line, release notes, and cancel and update buttons. initViews
 * finds the views and turns off cancel on outside touch; callers then fill the text, choose force
 * mode and register a Callback. An update click first requests storage permissions through
 * RxPermissions and calls onUpdate only when they are granted. A cancel click only calls onCancel.
 * Back presses are ignored, so the dialog closes only when code dismisses it.
 */
package com.ixtero.gplus.widget;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.rx.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 版本更新弹窗
 */
public class UpdateDialog extends BaseDialog {
    private TextView versionText;
    private TextView contentText;
    private TextView cancelButton;
    private TextView updateButton;
    private View lineView;
    /**
     * Cast to FragmentActivity when update is clicked, so the dialog must be built with a
     * FragmentActivity or that cast throws ClassCastException.
     */
    private Context context;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Force mode hides cancel and its divider and gives the update button a different background;
     * false restores both. Needs initViews to have run.
     */
    public void setForceUpdate(boolean forceUpdate) {
        if (forceUpdate) {
            lineView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            updateButton.setBackgroundResource(R.drawable.selector_update_force);
        } else {
            lineView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setBackgroundResource(R.drawable.selector_agreement_btn_right);
        }
    }

    @Override
    protected void initViews() {
        versionText =  findViewById(R.id.tv_version);
        contentText =  findViewById(R.id.tv_update_content);
        cancelButton =  findViewById(R.id.tv_cancel);
        updateButton =  findViewById(R.id.tv_update);
        lineView =  findViewById(R.id.line_hide);

        setCanceledOnTouchOutside(false);
    }

    public void setVersion(String version) {
        versionText.setText(version);
    }

    public void setContent(String content) {
        // Turns each literal two-character backslash-n sequence into a real line break, so the
        // text "a\nb" is shown on two lines.
        String newContent = content.replace("\\n", "\n");
        contentText.setText(newContent);
    }

    public void setOnUpdateListener(final Callback listener) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the callback; the dialog stays open unless the callback
                // dismisses it.
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    // A fresh permission request on every click. With two permissions, the emitted
                    // Boolean is true only when both are granted; on denial nothing happens and
                    // the dialog stays open.
                    new RxPermissions((FragmentActivity) context)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean onPermissionResult) {
                                    if (onPermissionResult) {
                                        listener.onUpdate(v);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    /**
     * Empty on purpose in effect: a back press neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }


    public interface Callback {
        void onUpdate(View v);

        void onCancel(View v);
    }
}
