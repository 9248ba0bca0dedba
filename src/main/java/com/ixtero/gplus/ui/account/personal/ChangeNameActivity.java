/*
 * Screen for editing the nickname. It prefills a box capped at 20 characters with the username
 * passed in the starting intent, and shows a delete icon only while the box has text. On the
 * toolbar's 保存 action it asks NicknamePresenter to save, then hides the keyboard. The presenter
 * pulls the value through getName, which returns the trimmed box text.
 */
package com.ixtero.gplus.ui.account.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixtero.common.util.KeyboardUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.ui.account.personal.update.NicknamePresenter;
import com.ixtero.gplus.ui.account.personal.view.NameView;

/**
 * 修改昵称
 */

public class ChangeNameActivity extends ToolBarActivity implements NameView {

    @BindView(R.id.rename)

    EditText rename;


    @BindView(R.id.rl_rename_del)

    ImageView rlRenameDel;



    private NicknamePresenter namePresenter;

    protected void initViews() {
        // Filters also apply to setText, so running this before the prefill below cuts a longer
        // username to its first 20 characters.
        rename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        namePresenter = new NicknamePresenter();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        toolBar.setTitleRes(R.string.change_name);

        setStatusBarColorResource(R.color.white);
        toolBar.setRightText("保存");
        toolBar.setRightTextColorRes(R.color.red_main);
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads the new name back through getName rather than being handed
                // it here.
                namePresenter.modifyNickname();
                KeyboardUtil.hideKeyboard(ChangeNameActivity.this);
            }
        });


        // Requires the starting intent to carry extras; getExtras() returning null would throw
        // here.
        String username = getIntent().getExtras().getString("username");


        rename.setText(username);//输入框也显示当前昵称
        // Uses the trimmed length, so for a username of "Tom  " the cursor lands at 3, before the
        // two trailing spaces.
        rename.setSelection(getName().length());//并让光标定位到编辑框最后面


        // Added after the prefill, so the delete icon's first visibility comes from the layout,
        // not from this watcher.
        rename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                rlRenameDel.setVisibility(rename.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });


        findViewById(R.id.rl_rename_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which then hides this icon.
                rename.setText("");

            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_name;
    }


    @Override
    protected com.ixtero.gplus.mvp.BasePresenter createPresenter() {
        return namePresenter;
    }

    @Override
    public String getName() {
        return rename.getText().toString().trim();
    }
}
