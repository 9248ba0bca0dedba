/*
 * Shows the foods in a fridge under three tabs (all, cold storage and freezing) and lets the user
 * pick up to maxSelectCount of them. Each tab is a FridgeRoomFoodFragment created on its first
 * show and later swapped by hiding and showing, and every tab holds the same selectedFoods list. A
 * tap in any tab goes through foodSelectCallback, which toggles the food in selectedFoods, redraws
 * the picture slots and sends the chosen names to the StringsCallback. FridgeFoodPresenter does
 * the loading: refresh starts it, onSaveFinish shows the All tab with the result, and showError
 * offers a retry.
 */
package com.ixtero.iot.ui.menuManage.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.CircleImageView;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotFridgeFoodBean;
import com.ixtero.iot.ui.menuManage.callback.FridgeFoodFilter;
import com.ixtero.iot.ui.menuManage.callback.StringsCallback;
import com.ixtero.iot.ui.menuManage.contract.MenuSaveView;
import com.ixtero.iot.ui.menuManage.presenter.FridgeFoodPresenter;

import java.util.ArrayList;
import java.util.List;

public class FridgeFoodFragment extends MvpBaseFragment implements View.OnClickListener, MenuSaveView {

    final String tag = FridgeFoodFragment.class.getSimpleName();
    //    控件本体
    private RadioGroup roomGroup;
    private RadioButton allButton;
    private RadioButton coldStorageButton;
    private RadioButton freezingButton;
    private TextView refreshView;
    private View foodSelectRoot;

    //    三个Fragment
    private FridgeRoomFoodFragment allFragment;
    private FridgeRoomFoodFragment coldStorageFragment;
    private FridgeRoomFoodFragment freezingFragment;
    private StringsCallback listener;//外部通信回调函数
    private String deviceId;//设备id
    private FridgeFoodPresenter presenter;
    private Fragment currentFragment;
    /**
     * Sets both the selection limit and the number of picture slots; initView fills slots 0 and 1,
     * so this value and those views go together.
     */
    private final int maxSelectCount = 2;
    private final String appId = "YOUR_APP_ID";
    private boolean canSelectFood = true;
    /**
     * This one list instance is handed to every tab through setFoods, so a choice made in one tab
     * is seen by the others once they redraw.
     */
    private List<IotFridgeFoodBean> selectedFoods = new ArrayList<>();
    private CircleImageView[] foodImageViews = new CircleImageView[maxSelectCount];
    //选择食材时的回调
    private FridgeFoodFilter foodSelectCallback = new FridgeFoodFilter() {
        @Override
        public boolean accept(IotFridgeFoodBean foodBean) {
            boolean success = false;
            success = toggleFood(foodBean);
            if (success) {
                refreshFoodImages();
                notifyFoodNames();
            }
            return success;
        }
    };

    public void setListener(StringsCallback listener) {
        this.listener = listener;
    }

    public void refresh() {

        if (presenter != null) {
//            查询功能
            if (presenter.getFoodIds() == null) {
                presenter.queryDeviceShadow(deviceId);
            } else {
                presenter.requestFoodsByIds(presenter.getFoodIds());
            }
        }
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iot_intelligence_menu_fridge_food;
    }

    @Override
    protected void initView(View view) {
        // Arguments are read first because canSelectFood decides below whether the selection bar
        // is shown.
        readArguments();
        presenter = new FridgeFoodPresenter();
        presenter.attachView(this);// 接口回调填补

//        将Button容器和button本体填补进来
        roomGroup = (RadioGroup) view.findViewById(R.id.fragment_iot_intelligence_menu_food_room_root);
        allButton = (RadioButton) view.findViewById(R.id.fragment_iot_intelligence_menu_food_room_all);
        coldStorageButton = (RadioButton) view.findViewById(R.id.fragment_iot_intelligence_menu_food_room_cold_storage);
        freezingButton = (RadioButton) view.findViewById(R.id.fragment_iot_intelligence_menu_food_room_freezing);
        foodSelectRoot = view.findViewById(R.id.fragment_iot_intelligence_menu_food_select_food_root);
        foodImageViews[0] = (CircleImageView) view.findViewById(R.id.fragment_iot_intelligence_menu_food_select_food_1);
        foodImageViews[1] = (CircleImageView) view.findViewById(R.id.fragment_iot_intelligence_menu_food_select_food_2);
        for (CircleImageView foodImageView : foodImageViews) {
            foodImageView.setOnClickListener(this);
        }
        refreshView = (TextView) view.findViewById(R.id.fragment_iot_intelligence_menu_food_refresh);
        refreshView.setOnClickListener(this);
        refreshView.setVisibility(View.GONE);
        if (canSelectFood) {
            foodSelectRoot.setVisibility(View.VISIBLE);
        } else {
            foodSelectRoot.setVisibility(View.GONE);
        }

        initRoomGroup();//空间位置RadioGroup容器接口填补
        refresh();
    }

    private void initRoomGroup() {
        roomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//容器的切换事件触发
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The style update runs before the switch, so the checked tab is already bold when
                // its fragment appears.
                updateRoomTabStyle();
                if (checkedId == R.id.fragment_iot_intelligence_menu_food_room_all) {//全部容器
                    showAllFood();
                } else if (checkedId == R.id.fragment_iot_intelligence_menu_food_room_cold_storage) {//冷藏容器
                    showColdStorageFood();
                } else if (checkedId == R.id.fragment_iot_intelligence_menu_food_room_freezing) {//冷冻容器
                    showFreezingFood();
                }
            }
        });
    }

    /**
     * 控制切换时候的字体样式的变化
     */
    private void updateRoomTabStyle() {
        int count = roomGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            if (roomGroup.getChildAt(i) instanceof RadioButton) {
                if (((RadioButton) roomGroup.getChildAt(i)).isChecked()) {
                    ((RadioButton) roomGroup.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((RadioButton) roomGroup.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    private void showAllFood() {
        // The first show builds the tab with the shared chosen list through setFoods and the
        // room's own foods through setSelectedFoods; later shows only make it redraw through
        // refresh.
        if (allFragment == null) {
            allFragment = FridgeRoomFoodFragment.newInstance(canSelectFood);
            allFragment.setFoods(selectedFoods);
            allFragment.setSelectedFoods(presenter.getAllFoods());
            allFragment.setSelectCallback(foodSelectCallback);
        } else {
            allFragment.refresh();
        }

        switchFragment(allFragment);
    }

    private void showColdStorageFood() {
        // Same steps as showAllFood, using the presenter's cold storage foods.
        if (coldStorageFragment == null) {
            coldStorageFragment = FridgeRoomFoodFragment.newInstance(canSelectFood);
            coldStorageFragment.setFoods(selectedFoods);
            coldStorageFragment.setSelectedFoods(presenter.getColdStorageFoods());
            coldStorageFragment.setSelectCallback(foodSelectCallback);
        } else {
            coldStorageFragment.refresh();
        }
        switchFragment(coldStorageFragment);
    }

    private void showFreezingFood() {
        // Same steps again, using the freezing foods.
        if (freezingFragment == null) {
            freezingFragment = FridgeRoomFoodFragment.newInstance(canSelectFood);
            freezingFragment.setFoods(selectedFoods);
            freezingFragment.setSelectedFoods(presenter.getFreezingFoods());
            freezingFragment.setSelectCallback(foodSelectCallback);
        } else {
            freezingFragment.refresh();
        }
        switchFragment(freezingFragment);
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is put into the container and the previous one is hidden; a
        // fragment added earlier is shown and the previous one is hidden, so each tab stays in the
        // fragment manager with its state.
        if (fragment.isAdded() == false) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_iot_intelligence_menu_food_fragment_container, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        // Switching to the current fragment again hides and shows it in the same transaction, so
        // it stays shown.
        currentFragment = fragment;
        transaction.commit();
    }

    private boolean toggleFood(IotFridgeFoodBean food) {
        // A food without an id cannot be matched against the selection, so it is refused with a
        // toast.
        if (food == null || food.getFoodId() == null) {
            showToast(R.string.food_info_is_wrong_and_can_not_select);
            return false;
        }
        int size = selectedFoods.size();
        for (int i = 0; i < size; i++) {
            // Ids are compared rather than objects, so an equal food taken from another tab's list
            // still matches. The method returns right after the removal, so the loop never runs
            // over the shifted list.
            if (food.getFoodId().equals(selectedFoods.get(i).getFoodId())) {
                selectedFoods.remove(i);//已经选择，执行去选
                return true;
            }
        }
        // Example: with A and B chosen, tapping A leaves B and returns true, while tapping C finds
        // a size of 2, which is not below 2, so C is refused with the limit toast.
        if (size < maxSelectCount) {
//            没选择,添加选择项
            selectedFoods.add(food);
            return true;
        } else {
            showToast(getContext().getResources().getString(R.string.how_many_food_to_select_at_most, maxSelectCount));
            return false;
        }
    }

    private void refreshFoodImages() {
        int size = selectedFoods.size();
        // Slot i shows the i-th chosen food: with one food chosen, slot 0 loads its picture and
        // slot 1 gets resource id -1.
        for (int i = 0; i < foodImageViews.length; i++) {
            if (i < size) {
                ImageLoader.loadImageByView(selectedFoods.get(i).getImagePath(), foodImageViews[i]);
            } else {
                foodImageViews[i].setImageResource(-1);
            }
        }
    }

    private void notifyFoodNames() {
        if (listener != null) {
            int size = selectedFoods.size();
            // The array follows selection order and is sent even when empty, so the listener also
            // learns that the last food was removed.
            String[] foodNames = new String[size];
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    foodNames[i] = selectedFoods.get(i).getFoodName();
                }
            }
            listener.onResult(foodNames);
        }
    }

    @Override
    public void onSaveSuccess() {
        Logger.info(tag, "mhc---onFridgeFoodIdsResult()---");
        // Calls refresh again, which takes the food-id branch if the presenter holds ids by then.
        refresh();
    }

    @Override
    public void onSaveFinish() {
        // After a load, the All tab is built or refreshed with the new foods: directly when it is
        // already checked (a click would fire no change), otherwise by clicking it.
        if (allButton.isChecked()) {
            updateRoomTabStyle();
            showAllFood();
        } else {
            findView(R.id.fragment_iot_intelligence_menu_food_room_all).performClick();
        }
        // A missing or empty food list turns the refresh view into a notice that no food has been
        // added, and tapping it still calls refresh.
        if (presenter.getAllFoods() == null || presenter.getAllFoods().size() == 0) {
            refreshView.setVisibility(View.VISIBLE);
            refreshView.setText(R.string.has_not_add_food_to_fridge);
        } else {
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        Logger.error(tag, "mhc---onRequestError()---" + error);
        showToast(error);
        // On error the same view becomes a retry button.
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setText(R.string.refresh);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.fragment_iot_intelligence_menu_food_refresh) {
            refresh();
        } else if (vId == R.id.fragment_iot_intelligence_menu_food_select_food_1) {
            // Tapping a picture slot removes the food that slot shows.
            removeFoodAt(0);
        } else if (vId == R.id.fragment_iot_intelligence_menu_food_select_food_2) {
            removeFoodAt(1);
        }
    }

    private void removeFoodAt(int index) {
        // Tapping a slot past the selection, such as slot 1 with one food chosen, does nothing.
        if (selectedFoods != null && selectedFoods.size() > index) {
            selectedFoods.remove(index);
            refreshFoodImages();
            // Each tab built so far gets the list again so its adapter receives the change; tabs
            // not yet built receive the shared list when they are created.
            if (allFragment != null) {
                allFragment.setFoods(selectedFoods);
            }
            if (coldStorageFragment != null) {
                coldStorageFragment.setFoods(selectedFoods);
            }
            if (freezingFragment != null) {
                freezingFragment.setFoods(selectedFoods);
            }
            notifyFoodNames();

        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        Logger.info(tag, "mhc---processArguments()---bundle = " + bundle);
        // Without arguments, deviceId stays null and food selection stays on.
        if (bundle == null) {
            return;
        }
        // A missing device id becomes an empty string.
        deviceId = bundle.getString("key_device_id", "");
        canSelectFood = bundle.getBoolean("key_can_select_food", true);
    }

    /**
     * Selection is on by default.
     */
    public static FridgeFoodFragment newInstance(String deviceId) {
        return newInstance(deviceId, true);
    }

    public static FridgeFoodFragment newInstance(String deviceId, boolean canSelectFood) {
        FridgeFoodFragment fragment = new FridgeFoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_device_id", deviceId);
        bundle.putBoolean("key_can_select_food", canSelectFood);
        fragment.setArguments(bundle);
        return fragment;
    }

}
