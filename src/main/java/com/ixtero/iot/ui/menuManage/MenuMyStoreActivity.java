/*
 * Shows the stored menus in a MenuListFragment and adds an edit mode that the toolbar's right
 * button switches on and off. Entering edit mode shows the bottom bar with select-all and delete
 * and puts the fragment into edit mode; leaving it hides the bar and clears the selection.
 * allSelected is shared by the checkbox clicks and the fragment's selection callback, which keeps
 * both sides in step. When the fragment reports a successful delete, the screen switches back to
 * the manage state.
 */
package com.ixtero.iot.ui.menuManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;

import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.menuManage.fragment.MenuListFragment;

/**
 * 我的收藏
 */
public class MenuMyStoreActivity extends ToolBarActivity implements View.OnClickListener {

    final String tag = MenuMyStoreActivity.class.getSimpleName();

    private MenuListFragment myStoreFragment;

    private CheckBox selectAllCheckBox;
    private View deleteView;
    private View bottomMenuView;

    private String deviceId;

    /**
     * The two state tokens are compared with == in toggleEditState and updateTitle; that works
     * because editState only ever holds one of these two fields.
     */
    private final String stateManage = "state_manage";
    private final String stateFinish = "state_finish";

    /**
     * The screen starts in the manage state, so the toolbar first shows the edit text.
     */
    private String editState = stateManage;
    private boolean allSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iot_menu_my_store;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntent(getIntent());

        toolBar.setTitleRes(R.string.menu_store);
        toolBar.setRightContainerVisibility(View.VISIBLE);
        bindTopRightAction();
        // Sets the right button text for the initial state before any toggle happens.
        updateTitle();

        bottomMenuView = findViewById(R.id.activity_iot_menu_my_store_bottom_menu);
        selectAllCheckBox = (CheckBox) findViewById(R.id.activity_iot_menu_my_store_select_all);
        deleteView = findViewById(R.id.activity_iot_menu_my_store_delete);
        selectAllCheckBox.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // The fragment must exist before loadData calls reloadAll and before the toolbar button
        // can toggle edit mode.
        loadFragment();

        loadData();
    }

    private void readIntent(Intent intent) {
        if (null != intent) {
            deviceId = intent.getStringExtra("key_device_id");
        }
    }

    private void bindTopRightAction() {
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditState();
            }
        });
    }

    private void toggleEditState() {
        // Example: the first tap goes from manage to finish, shows the bottom bar and sets the
        // title to finish; a second tap returns to manage and deselects everything.
        if (editState == stateManage) {
            editState = stateFinish;
            bottomMenuView.setVisibility(View.VISIBLE);
            myStoreFragment.setEditMode(true);
        } else {
            editState = stateManage;
            bottomMenuView.setVisibility(View.GONE);
            myStoreFragment.setEditMode(false);
            // Resetting here makes the next edit session start with nothing selected and the
            // checkbox labelled select_all again.
            allSelected = false;
            updateSelectAllView();
            myStoreFragment.selectAll(allSelected);
        }
        updateTitle();
    }

    private void updateTitle() {
        if (editState == stateManage) {
            toolBar.setRightTextRes(R.string.edit);
        } else {
            toolBar.setRightTextRes(R.string.finish);
        }
    }

    private void loadFragment() {
        initFragment();
    }

    private void loadData() {
        myStoreFragment.reloadAll();
    }

    private void initFragment() {
        if (null == myStoreFragment) {
            // A fragment restored with the activity is reused, so a second one is not laid over it.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.activity_iot_menu_my_store_fragment_container);
            // When no fragment was restored, a store list is created for the current device id.
            myStoreFragment = restored != null ? (MenuListFragment) restored : MenuListFragment.newStoreInstance(deviceId);
            // The listeners are attached in both cases, so a restored fragment reports back to
            // this activity as well.
            myStoreFragment.setSelectionListener(new MenuListFragment.MenuSelectionListener() {
                @Override
                public void onSelectionChanged(boolean isAll) {
                    // Storing the fragment's answer makes the next checkbox tap toggle from the
                    // right value.
                    allSelected = isAll;
                    updateSelectAllView();
                }
            });

            myStoreFragment.setDeleteListener(new MenuListFragment.MenuDeleteListener() {
                @Override
                public void onDeleteSuccess() {
                    // toggleEditState flips the state, so from the finish state this returns to
                    // manage and clears the selection.
                    toggleEditState();
                }
            });
        }

        switchFragment(myStoreFragment);
    }

    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // add the fragment the first time, otherwise show the existing one
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.activity_iot_menu_my_store_fragment_container, targetFragment);
        } else {
            transaction.show(targetFragment);
        }
        transaction.commit();
    }

    private void updateSelectAllView() {
        if (allSelected) {
            // The label names the next action: with everything selected it offers not_select_all.
            selectAllCheckBox.setText(R.string.not_select_all);
        } else {
            selectAllCheckBox.setText(R.string.select_all);
        }
        selectAllCheckBox.setChecked(allSelected);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.activity_iot_menu_my_store_select_all) {
            // The flag is flipped first, then pushed to the fragment, then setChecked forces the
            // checkbox to match it.
            allSelected = !allSelected;
            myStoreFragment.selectAll(allSelected);
            updateSelectAllView();
        } else if (vid == R.id.activity_iot_menu_my_store_delete) {
            // The fragment shows the confirm dialog and does the delete; success comes back
            // through onDeleteSuccess.
            myStoreFragment.showDeleteDialog();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
