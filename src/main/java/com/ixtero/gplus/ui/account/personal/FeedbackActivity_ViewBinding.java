/*
 * Binds the feedback screen's input box and its character counter from the root view into the
 * activity's fields, and unbind clears them. A binding can be cleared only once.
 */
package com.ixtero.gplus.ui.account.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has a different class, so a layout
        // without these ids fails at bind time.
        target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", EditText.class);
        target.rlFeedbackNum = Utils.findRequiredViewAsType(source, R.id.rl_feedback_num, "field 'rlFeedbackNum'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlFeedback = null;
        target.rlFeedbackNum = null;

        this.target = null;
    }
}
