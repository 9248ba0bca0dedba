/*
 * Feedback form: a text box capped at 500 characters with a live count, and a toolbar Complete
 * action. Complete sends the trimmed text and the web session through a ComplaintPresenter. A text
 * watcher keeps textLength in step with the box, and the Complete handler reads textLength to
 * decide between a prompt toast and sending.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.update.ComplaintPresenter;
import com.ixtero.gplus.ui.account.personal.view.PlaceholderView;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;

public class FeedbackActivity extends ToolBarActivity implements PlaceholderView {
    @BindView(R.id.rl_feedback)
    EditText rlFeedback;
    @BindView(R.id.rl_feedback_num)
    TextView rlFeedbackNum;
    /**
     * Length of the box's text after the most recent edit. It stays 0 until the first edit, so
     * tapping Complete on an untouched box shows the prompt toast.
     */
    private int textLength;
    private ComplaintPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    protected void initInputFilter() {
        // The length filter stops input past 500 characters, so pasted text is cut off at that
        // count.
        InputFilter[] filters = {new InputFilter.LengthFilter(500)};
        rlFeedback.setFilters(filters);
    }

    public String getFeedbackText() {
        // Leading and trailing whitespace is dropped, so "  hi " is sent as "hi".
        return rlFeedback.getText().toString().trim();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initInputFilter();
        toolBar.setTitleRes(R.string.feedback);
        toolBar.setRightTextColor(ResourceUtil.getColor(R.color.home_top));
        toolBar.setRightText(ResourceUtil.getString(R.string.complete));
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里添加完成回调
                if (textLength == 0) {
                    showToast("请输入反馈信息");
                } else {
                    presenter.addComplaint(UserSession.getSessionWeb(), getFeedbackText());
                }

            }
        });
        // The presenter is created after the click listener is set. The listener reads the field
        // only when clicked, so it uses this instance.
        presenter = new ComplaintPresenter();

        rlFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts the raw text before trimming.
                textLength = s.length();
                // Because the filter holds the text at 500 or fewer characters, this branch is the
                // usual one. For example, 120 characters shows "120/500".
                if (textLength < 501) {
                    rlFeedbackNum.setText(s.length() + "/500");
                } else {
                    showToast("字数超出");
                }
            }
        });

    }
}
