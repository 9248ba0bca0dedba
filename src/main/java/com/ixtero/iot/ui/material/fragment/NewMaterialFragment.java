/*
 * Runs a radio-driven page where the user switches display modes on a material image and, in
 * new-material mode, taps a point on that image to add an item. initView looks up the views
 * through tryLazyLoad and then registers the click and touch handlers. onRadioButtonChecked
 * records which radio is selected. That index travels with the tap coordinates to
 * NewMaterialActivity. When that activity returns OK, the stored fridge material JSON is parsed
 * and pushed back into the image for the same index, and the delete listener is notified.
 */
package com.ixtero.iot.ui.material.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtero.gplus.base.RadioFragment;
import com.ixtero.gplus.bean.ResidualTimeBean;
import com.ixtero.gplus.mvp.OnMaterialDeleteListener;
import com.ixtero.gplus.util.FridgeMaterialStore;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.MaterialImageView;
import com.ixtero.iot.R;
import com.ixtero.iot.ui.material.MaterialManageActivity;
import com.ixtero.iot.ui.material.NewMaterialActivity;

import java.util.ArrayList;

public class NewMaterialFragment extends RadioFragment implements View.OnClickListener, View.OnTouchListener {

	private MaterialImageView backGroupImage;
	private LinearLayout seeAllLayout;
	private TextView iconModeView;
	private TextView foodRecommendView;
	private TextView deleteView;
	private TextView newMaterialView;
	private OnMaterialDeleteListener deleteListener;
	/**
	 * Toggled by each click on the delete label and mirrored into the image.
	 */
	private boolean deleteMode=false;
	/**
	 * Set by the new-material label; cleared again after a tap-up on the image.
	 */
	private boolean newMaterialMode =false;
	private RadioButton selectedRadio;
	/**
	 * Position of the checked radio inside its RadioGroup; stays 0 until a radio is checked.
	 */
	private int selectedIndex;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_new_material;
	}

	@Override
	protected void initView(View v) {
		// The view fields are null until this lookup runs, so it must come before any listener is
		// registered.
		tryLazyLoad();
		seeAllLayout.setOnClickListener(this);
		iconModeView.setOnClickListener(this);
		foodRecommendView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		newMaterialView.setOnClickListener(this);
		backGroupImage.setOnTouchListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.ll_see_all==v.getId()){
		}else if (R.id.tv_icon_mode==v.getId()){
			((MaterialManageActivity)activity).setShowImage(!((MaterialManageActivity)activity).isShowImage());
			backGroupImage.setIconMode(((MaterialManageActivity)activity).isShowImage());
		}else if (R.id.tv_food_recommend==v.getId()){

		}else if (R.id.tv_delete==v.getId()){
			deleteMode=!deleteMode;
			backGroupImage.setDeleteMode(deleteMode);
		}else if (R.id.tv_new_material==v.getId()){
			newMaterialMode=!newMaterialMode;
			// While the mode is on, the label reads "complete" so the same button can end it.
			String content = ResourceUtil.getString(newMaterialMode ? R.string.complete : R.string.new_material);
			((TextView) findView(R.id.tv_new_material)).setText(content);
		}
	}

	/**
	 * Only ACTION_UP opens the editor. Earlier events of the same gesture are swallowed without
	 * effect. getX/getY are relative to the image view, so the editor receives coordinates inside
	 * the image.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This returns true only in new-material mode; otherwise the image handles the touch itself.
		if (newMaterialMode){
			if (event.getAction()== MotionEvent.ACTION_UP){
				// Cleared before launching, so later touches fall through to the image again.
				newMaterialMode=false;
				Intent intent = new Intent(activity,NewMaterialActivity.class);
				intent.putExtra("xPos", event.getX());
				intent.putExtra("yPos", event.getY());
				intent.putExtra("index", selectedIndex);
				startActivityForResult(intent,1);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the launch in onTouch.
		if (requestCode==1&&resultCode==Activity.RESULT_OK){
			// The whole list is reread from the store instead of from the returned intent.
			ArrayList<ResidualTimeBean> beanList = JsonUtil.fromJsonList(FridgeMaterialStore.getFridgeMaterial(),ResidualTimeBean.class);
			if (deleteListener!=null){
				deleteListener.onMaterialDeleted();
			}
			backGroupImage.setResidualTimes(beanList,selectedIndex);
		}
	}

	/**
	 * tryLazyLoad hands this listener to the image during initView. Set it before the view is
	 * built if the image should receive it; a later call reaches only onActivityResult.
	 */
	public void setDeleteListener(OnMaterialDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	private void tryLazyLoad(){
		seeAllLayout = (LinearLayout) findView(R.id.ll_see_all);
		iconModeView = (TextView) findView(R.id.tv_icon_mode);
		foodRecommendView = (TextView) findView(R.id.tv_food_recommend);
		deleteView = (TextView) findView(R.id.tv_delete);
		newMaterialView = (TextView) findView(R.id.tv_new_material);
		backGroupImage = (MaterialImageView) findView(R.id.iv_back_group);
		backGroupImage.setOnMaterialDeleteListener(deleteListener);
	}

	@Override
	public void onRadioButtonChecked(RadioButton radioButton) {
		selectedRadio = radioButton;
		RadioGroup parent = (RadioGroup) radioButton.getParent();
		// Example: checking the third button in the group gives index 2.
		selectedIndex = parent.indexOfChild(radioButton);
	}
}
