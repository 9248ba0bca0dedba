/*
 * Shows and hides the soft keyboard through the InputMethodManager taken from the given Context.
 * hideKeyboard and closeSoftInput are aliases of the two hideSoftInput overloads.
 */
package com.ixtero.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtil {

    private static InputMethodManager getImm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 弹出软键盘；view 不为 null 时先让它获得焦点并对它弹出，为 null 时直接切换显示
     */
    public static void showSoftInput(View view, Context context) {
        InputMethodManager imm = getImm(context);
        if (view != null) {
            // Focus comes first because showSoftInput acts on the view that holds input focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no view this toggles, so a keyboard that is already showing may be hidden
            // instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 收起页面当前焦点所在的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Falls back to the decor view so a window token is still available when nothing has
            // focus.
            focus = activity.getWindow().getDecorView();
        }
        getImm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(View view, Context context) {
        getImm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void closeSoftInput(View view, Context context) {
        hideSoftInput(view, context);
    }
}
