/*
 * Overlay that shows drop-down menus over a dimming mask. addMenus inserts the mask at child index
 * 0 and inflates each layout id at indexes 1 and up, all hidden. Each menu consumes its own
 * touches, and a tap on the mask calls dismiss. dismiss hides the menu at the child index stored
 * in menuIndex together with the mask, plays the out animations, resets menuIndex to 0 and tells
 * the dismiss listener. isShowing is based on whether the mask is visible.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ixtero.gplus.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownView extends FrameLayout {
    private dismissListener dismissListener;
    private View maskView;
    /**
     * Child index of the shown menu. 0 means none, because index 0 is the mask.
     */
    private int menuIndex;

    public DropDownView(Context context) {
        super(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加菜单
     *
     * @param menuIds 要添加菜单的layout的ID
     */
    public List<View> addMenus(int[] menuIds) {
        List<View> views = new ArrayList<>();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        /*添加蒙板*/
        maskView = new View(getContext());
        // Translucent black: 0x88 alpha over an RGB of zero.
        maskView.setBackgroundColor(0x88000000);
        maskView.setLayoutParams(params);
        addView(maskView, 0);
        maskView.setVisibility(View.GONE);
        /*添加菜单*/
        if (menuIds != null) {
            // The loop variable hides the menuIndex field, so this loop does not change the field.
            for (int menuIndex = 0; menuIndex < menuIds.length; menuIndex++) {
                int menuId = menuIds[menuIndex];
                View view = LayoutInflater.from(getContext()).inflate(menuId, this, false);
                view.setVisibility(View.GONE);
                // Consuming every touch on a menu keeps taps from reaching the mask underneath and
                // closing it.
                view.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // Offset by one so the menus come after the mask in list order and in child order.
                addView(view, menuIndex + 1);
                views.add(view);
            }
        }
        /*设置蒙板点击监听*/
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return views;
    }

    /**
     * 取消显示菜单
     */
    public void dismiss() {
        // With no menu shown this returns at once, without animating or calling the listener.
        if (menuIndex == 0) {
            return;
        }
        View menu = getChildAt(menuIndex);
        menu.setVisibility(View.GONE);
        // Hides the view first, then attaches the out animation that plays as it goes.
        menu.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
        menuIndex = 0;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 获取菜单布局控件
     *
     * @param menuIndex 子控件索引，0为蒙板，菜单从1开始
     */
    public View getMenuView(final int menuIndex) {
        // The index is a child index, so 0 returns the mask rather than a menu.
        return getChildAt(menuIndex);
    }

    /**
     * 获取当前显示的菜单View的Index
     */
    public int getMenuIndex() {
        return menuIndex;
    }

    /**
     * 判断是否正在显示
     */
    public boolean isShowing() {
        // Requires addMenus to have run, since maskView is created there.
        return maskView.getVisibility() == View.VISIBLE;
    }

    public interface dismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(dismissListener listener) {
        this.dismissListener = listener;
    }
}
