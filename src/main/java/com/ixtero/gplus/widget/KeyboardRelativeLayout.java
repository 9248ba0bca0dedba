/*
 * A RelativeLayout that infers keyboard show and hide from changes in its own bottom edge across
 * layout passes. It reports these as codes to an OnKbdStateListener: -1 on the first layout, -3
 * when shown and -2 when hidden.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Detect Keyboard Show/Hide
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    private static final String TAG = KeyboardLayout.class.getSimpleName();

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    private boolean keyboardShown = false;
    private boolean initialized = false;
    /**
     * Largest bottom seen so far, taken as the layout's height with no keyboard.
     */
    private int maxLayoutHeight = 0;
    private OnKbdStateListener stateListener;

    /**
     * Set the listener before the first layout to receive the initial -1 call.
     */
    public void setOnkbdStateListener(OnKbdStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            maxLayoutHeight = b;
            if (stateListener != null) {
                // 初始化状态
                stateListener.onStateChanged(-1);
            }
        } else {
            maxLayoutHeight = maxLayoutHeight < b ? b : maxLayoutHeight;
        }

        // Any pass with a bottom below the maximum counts as shown, so -3 can repeat on each
        // layout while the keyboard stays up. For example, with a maximum of 1800, a bottom of
        // 1000 gives -3.
        if (initialized && maxLayoutHeight > b) {
            keyboardShown = true;
            if (stateListener != null) {
                // 键盘显示
                stateListener.onStateChanged(-3);
            }
        }

        // Hidden is reported only after a shown state and once the bottom is back at the maximum,
        // for example when b returns to 1800.
        if (initialized && keyboardShown && maxLayoutHeight == b) {
            keyboardShown = false;
            if (stateListener != null) {
                // 键盘隐藏
                stateListener.onStateChanged(-2);
            }
        }
    }

    public interface OnKbdStateListener {
        void onStateChanged(int state);
    }


}
