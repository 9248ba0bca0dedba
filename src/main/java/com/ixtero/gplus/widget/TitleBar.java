/*
 * Wraps an inflated Toolbar layout and gives setters for its title, left and right text, icons and
 * click areas. The constructor inflates the layout and caches every child view. Setters that
 * assign text or an icon also make that view visible. The left and right container click setters
 * show the container as well, while the right text, right icon and centre click setters only bind
 * the listener.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.R;

/**
 * 自定义ToolBar
 */
public class TitleBar {
    private TextView titleText;
    private TextView rightButton;
    private TextView leftButton;
    private ImageView titleIcon;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View leftContainer;
    private View rightContainer;
    private View centerContainer;

    public TitleBar(Context context, ViewGroup root) {
        // root supplies layout parameters only. With attachToRoot false, the Toolbar is not added
        // to it, and the caller must add getView() to a hierarchy.
        view = (Toolbar) LayoutInflater.from(context).inflate(R.layout.widget_toolbar, root, false);
        initViews();
    }

    private void initViews() {
        titleText = view.findViewById(R.id.tv_title);
        titleIcon = view.findViewById(R.id.iv_title);
        titleText = view.findViewById(R.id.tv_title);
        leftButton = view.findViewById(R.id.tv_left_btn);
        rightButton = view.findViewById(R.id.tv_right_btn);
        leftContainer = view.findViewById(R.id.ll_bar_left);
        rightContainer = view.findViewById(R.id.ll_bar_right);
        centerContainer = view.findViewById(R.id.rl_center);

        leftIcon = view.findViewById(R.id.v_left_icon);
        rightIcon = view.findViewById(R.id.v_right_icon);

    }

    public Toolbar getView() {
        return view;
    }

    /**
     * Assigned in the constructor before initViews, which searches it for every child view.
     */
    private Toolbar view;

    public void setTitleIcon(int res) {
        titleIcon.setImageResource(res);
        titleIcon.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightTextRes(int textRes) {
        rightButton.setText(textRes);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightButton.setTextColor(color);
    }

    public void setRightTextColorRes(int res) {
        // Resolves the colour resource against the toolbar's context, then hands it to
        // setRightTextColor.
        setRightTextColor(ContextCompat.getColor(view.getContext(), res));
    }


    public void setLeftIcon(int res) {
        leftIcon.setImageResource(res);
        leftIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant such as View.GONE; a later setLeftIcon call shows the icon
     * again.
     */
    public void setLeftIconVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public void setRightIcon(int res) {
        rightIcon.setImageResource(res);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setTitleRes(int textRes) {
        titleText.setText(textRes);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Typeface.defaultFromStyle returns the platform default face, so any custom font on the title
     * is replaced in both branches.
     */
    public void setTitleBold(boolean bold) {
        if (bold) {
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    public void setTitleColorRes(int colorRes) {
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        titleText.setTextColor(color);
    }

    /**
     * The container is shown before the listener is bound, so the area becomes visible and
     * clickable together.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftContainer.setVisibility(View.VISIBLE);
        bindClick(leftContainer, listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightContainer.setVisibility(View.VISIBLE);
        bindClick(rightContainer, listener);
    }

    /**
     * setEnabled changes only the container view itself. It does not affect listeners bound with
     * setRightTextClickListener or setRightIconClickListener.
     */
    public void setRightEnabled(boolean enabled) {
        rightContainer.setEnabled(enabled);
    }

    public void setRightContainerVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        bindClick(rightButton, listener);
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        bindClick(rightIcon, listener);
    }

    public void setCenterClickListener(View.OnClickListener listener) {
        bindClick(centerContainer, listener);
    }

    /**
     * Common path for every click setter; a null listener clears the one already on the target.
     */
    private void bindClick(View target, View.OnClickListener listener) {
        target.setOnClickListener(listener);
    }

    /**
     * Exposes the right text view for changes the setters do not cover.
     */
    public TextView getRightTextView() {
        return rightButton;
    }
}
