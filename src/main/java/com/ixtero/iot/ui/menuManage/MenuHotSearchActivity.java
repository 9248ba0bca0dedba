/*
 * Runs a keyword search screen made of an edit field, back, clear and search controls, and a
 * HotSearchFragment placed below them. initData reads the device id, binds the views, adds the
 * fragment and then asks it to load its history, so the fragment must exist before loadHotSearch
 * runs. A keyword typed and submitted, or one the fragment reports through its callback, is sent
 * with the device id to MenuSearchResultActivity. Because the screen is started with
 * REORDER_TO_FRONT, an existing instance receives later device ids through onNewIntent.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.base.MvpBaseActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.callback.StringsCallback;
import com.ixtero.iot.ui.menuManage.fragment.HotSearchFragment;

public class MenuHotSearchActivity extends MvpBaseActivity implements View.OnClickListener {

    final String tag = MenuHotSearchActivity.class.getSimpleName();

    private View backView;
    private ImageView clearView;
    private EditText keyWordEdit;
    private View searchView;

    private HotSearchFragment hotSearchFragment;

    /**
     * Replaced on every incoming intent and passed unchanged to the result screen; it is null when
     * the extra is absent.
     */
    private String deviceId;

    /**
     * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one;
     * onNewIntent reads the device id it brings.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, MenuHotSearchActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        starter.putExtra("key_device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_hot_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: deviceId is read first, and setupFragment must run before loadHotSearch,
        // which dereferences hotSearchFragment.
        readIntent(getIntent());
        initViews();
        setupFragment();
        loadHotSearch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(tag, "mhc---onNewIntent()---");
        // Only the device id is replaced; the edit field and the fragment keep their current
        // state.
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        deviceId = intent.getStringExtra("key_device_id");
    }

    private void setupFragment() {
        showHotSearchFragment();
    }

    private void loadHotSearch() {
        hotSearchFragment.loadHistory();
    }

    public void initViews() {
        backView = findViewById(R.id.activity_iot_menu_hot_search_back);
        backView.setOnClickListener(this);

        clearView = (ImageView) findViewById(R.id.activity_iot_menu_hot_search_clear);
        searchView = findViewById(R.id.activity_iot_menu_hot_search_search);
        clearView.setOnClickListener(this);

        keyWordEdit = (EditText) findViewById(R.id.activity_iot_menu_hot_search_key_word);
        searchView.setOnClickListener(this);

        keyWordEdit.setText("");
        keyWordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key goes through performClick, so it gets the same
                // empty-input check as the button; true consumes the action, and any other action
                // returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchView.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    private void showHotSearchFragment() {
        // The fragment and its listener are created once; later calls only show the existing
        // instance.
        if (null == hotSearchFragment) {
            hotSearchFragment = new HotSearchFragment();
            hotSearchFragment.setListener(new StringsCallback() {
                @Override
                public void onResult(String... strings) {
                    // Only the first reported string is used as the keyword.
                    startSearchResult(strings[0]);
                }
            });
        }
        switchFragment(hotSearchFragment);
    }

    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // add the fragment the first time, otherwise show the existing one
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.activity_iot_menu_hot_search_fragment_container, targetFragment);
        } else {
            transaction.show(targetFragment);
        }
        transaction.commit();
    }

    private void startSearchResult(String keyWord) {
        MenuSearchResultActivity.start(this, deviceId, keyWord);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.activity_iot_menu_hot_search_back) {
            finish();
        } else if (vid == R.id.activity_iot_menu_hot_search_clear) {
            keyWordEdit.setText("");
        } else if (vid == R.id.activity_iot_menu_hot_search_search) {
            // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and the
            // prompt message is shown instead of a search.
            String keyWord = keyWordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                showMessage(getResources().getString(
                        R.string.please_input_search_content));
            } else {
                // The fragment is told about the keyword before the result screen is opened with
                // it.
                hotSearchFragment.searchKeyword(keyWord);
                startSearchResult(keyWord);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter.
        return null;
    }


}
