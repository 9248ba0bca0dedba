/*
 * A FrameLayout that infers whether the soft keyboard is shown by comparing the window's visible
 * area with the screen height on every global layout pass. The listener registered in the
 * constructor updates keyboardShown and keyboardHeight. It then calls the OnKeyboardStateListener,
 * if one is set, on each pass whether or not the state changed. The context must be an Activity,
 * since the listener casts it to one.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {

    private OnKeyboardStateListener keyboardListener;
    private boolean keyboardShown = false;
    private int keyboardHeight = 0;

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setKeyboardListener(OnKeyboardStateListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public OnKeyboardStateListener getKeyboardListener() {
        return keyboardListener;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(boolean keyboardShown, int keyboardHeight);
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Holds the screen height in pixels once it is looked up; a value of 0 is not cached, so
         * the lookup is retried.
         */
        int keyboardHeightCache = 0;

        private int getScreenHeight() {
            if (keyboardHeightCache > 0) {
                return keyboardHeightCache;
            }
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return 0;
            }
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            keyboardHeightCache = dm.heightPixels;
            return keyboardHeightCache;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Activity a = (Activity) getContext();
            a.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getScreenHeight();
            // Space below the visible frame. For example, a screen of 1920 with a visible bottom
            // of 1100 gives 820, which is above the quarter-screen threshold of 480, so the
            // keyboard counts as shown with height 820.
            int heightDifference = screenHeight - r.bottom;
            boolean keyboardShownTmp = false;
            if (Math.abs(heightDifference) > (screenHeight / 4)) {
                keyboardShownTmp = true;
                // keyboardHeight changes only while the keyboard counts as shown, so after hiding
                // it keeps the last keyboard height.
                keyboardHeight = heightDifference;
            }

            keyboardShown = keyboardShownTmp;
            if (keyboardListener != null) {
                // The raw difference is passed even when the keyboard counts as hidden, so it may
                // be small or zero then.
                keyboardListener.onKeyboardStateChanged(keyboardShownTmp, heightDifference);
            }
        }
    }

}
