/*
 * A dialog that wraps a LoopView wheel and a commit button. initViews finds both views and sets
 * the wheel to show seven rows. The public methods pass items, positions and the commit listener
 * straight to those views, so they all need initViews to have run first.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.widget.loopview.LoopView;
import com.ixtero.gplus.R;

import java.util.List;

/**
 * 时间选择弹窗
 */
public class TimePickerDialog extends BaseDialog {
    private LoopView loopView;
    private TextView commitButton;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_wheel;
    }

    @Override
    protected void initViews() {
        commitButton =  findViewById(R.id.tv_commit);
        loopView =  findViewById(R.id.lpv_time);
        // Seven rows of the wheel are visible at once.
        loopView.setItemsVisibleCount(7);
    }

    public void setOnCommitClickListener(View.OnClickListener listener) {
        commitButton.setOnClickListener(listener);
    }

    public void setItems(List<String> items) {
        loopView.setItems(items);
    }

    public void setCurrentPosition(int currentPosition) {
        loopView.setCurrentPosition(currentPosition);
    }

    public void setSelectedItem(int selectedItem) {
        loopView.setSelectedItem(selectedItem);
    }

    /**
     * Returns whatever the wheel currently reports as selected, so it can be read inside the
     * commit listener.
     */
    public int getSelectedItem() {
        return loopView.getSelectedItem();
    }
}
