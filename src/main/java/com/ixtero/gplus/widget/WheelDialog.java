/*
 * Bottom-sheet wheel picker with up to three LoopView wheels (left, center, right), a title bar,
 * and left, right and commit buttons. Callers configure the wheels and buttons through setters
 * that forward to views found in initViews, so those setters must run after it. The commit button
 * reports only the center wheel's selected index to the OnSelectListener and then dismisses.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.widget.loopview.LoopListener;
import com.ixtero.gplus.widget.loopview.LoopView;
import com.ixtero.gplus.R;

import java.util.List;

public class WheelDialog extends BaseDialog {
    private TextView titleView;
    private TextView rightButton;
    private TextView leftButton;
    private TextView commitButton;
    private FrameLayout titleLayout;
    public OnSelectListener listener;

    public WheelDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_wheel;
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.tv_right);
        leftButton = (TextView) findViewById(R.id.tv_left);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        titleLayout = (FrameLayout) findViewById(R.id.fl_title);
        leftLoop = (LoopView) findViewById(R.id.lpv_left);
        rightLoop = (LoopView) findViewById(R.id.lpv_right);
        centerLoop = (LoopView) findViewById(R.id.lpv_center);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, the commit button neither reports nor dismisses.
                if (listener != null) {
                    listener.onSelect(centerLoop.getSelectedItem());
                    dismiss();
                }
            }
        });
    }

    public void setCenterNotLoop() {
        centerLoop.setNotLoop();
    }

    /**
     * Assigned in initViews; every setter and getter below dereferences them, so none may be
     * called before the views exist.
     */
    private LoopView leftLoop;
    private LoopView rightLoop;
    private LoopView centerLoop;

    public void setTitleLayoutVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    public void setCommitVisibility(int visibility) {
        commitButton.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        leftLoop.setVisibility(visibility);
    }

    public void setCenterVisibility(int visibility) {
        centerLoop.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightLoop.setVisibility(visibility);
    }

    public void setLeftItems(List<String> items) {
        leftLoop.setItems(items);
    }

    public void setLeftInitPosition(int position) {
        leftLoop.setInitPosition(position);
    }

    /**
     * The getters return each wheel's selected index as LoopView reports it, not the item text.
     */
    public int getLeftSelected() {
        return leftLoop.getSelectedItem();
    }

    public int getRightSelected() {
        return rightLoop.getSelectedItem();
    }

    public int getCenterSelected() {
        return centerLoop.getSelectedItem();
    }

    public void setCenterInitPosition(int position) {
        centerLoop.setInitPosition(position);
    }

    public void setCenterItems(List<String> items) {
        centerLoop.setItems(items);
    }

    public void setLeftListener(LoopListener listener) {
        leftLoop.setListener(listener);
    }

    public void setCenterListener(LoopListener listener) {
        centerLoop.setListener(listener);
    }

    public void setRightItems(List<String> items) {
        rightLoop.setItems(items);
    }

    /**
     * The left and right buttons have no handler until these setters supply one; initViews wires
     * only the commit button.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * Overrides Dialog.setTitle to write into the layout's own title view instead of the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int stringId) {
        // Resolves the string resource and delegates to the CharSequence overload.
        setTitle(getContext().getString(stringId));
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the commit button, given the center wheel's selected index.
     */
    public interface OnSelectListener {
        void onSelect(int index);
    }
}
