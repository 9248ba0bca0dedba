/*
 * An AppCompatEditText that reports the back key to a listener before the input method handles it,
 * so the host can react when the user dismisses the keyboard.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class KeyEditText extends AppCompatEditText {

    private OnBackListener backListener;

    public KeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyEditText(Context context) {
        super(context);
    }

    public KeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(OnBackListener listener) {
        backListener = listener;
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up is reported, so one press notifies once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null){
                backListener.onBack(this);
            }
        }
        // Returning false leaves the event unconsumed, so the keyboard still closes and normal
        // back handling goes on.
        return false;
    }

    public interface OnBackListener{
        void onBack(TextView textView);
    }
}
