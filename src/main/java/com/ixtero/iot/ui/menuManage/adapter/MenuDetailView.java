/*
 * Binds the header of a menu detail screen inside a given root view. It shows the cover, score
 * stars, view and store counts, title, ingredient list, and an add-or-remove purchase-list button.
 * The constructor finds the views, hides the button and wires the clicks; setData fills them from
 * a MenuDetailBean and then shows the button. Cover taps and purchase-list actions go to
 * MenuDetailListener, while the ingredient link starts IngredientListActivity itself with the
 * stored menu id. setOrdered and setUnordered change the order flag in the stored bean, so they
 * depend on setData having stored one.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.MenuDetailBean;
import com.ixtero.iot.ui.ingredientList.IngredientListActivity;
import com.ixtero.adapter.BaseListAdapter;
import com.ixtero.adapter.ViewHolder;

import java.util.ArrayList;

public class MenuDetailView {

    final String logTag = MenuDetailView.class.getSimpleName();

    private Context context;
    private MenuDetailListener listener;

    /**
     * Single-entry list holding the cover image, built on the first getImages call after setData.
     */
    private ArrayList<ImageBean> images = new ArrayList<>();

    private View rootView;
    private ImageView coverImage;
    private ScoreStarView scoreView;
    private TextView scanCountText;
    private TextView storeCountText;

    private TextView titleText;
    private View goToFoodListView;
    private ListView materialList; // 食材列表
    private BaseListAdapter foodMaterialAdapter;
    private TextView addButton; // 添加到购物清单按钮

    // 参数
    private MenuDetailBean menuDetail;
    /**
     * Used by the ingredient-list link; stays null until setData accepts a bean.
     */
    private String menuId; // 食谱的ID

    public MenuDetailView(Context context, View rootView) {

        this.context = context;
        this.rootView = rootView;

        coverImage = (ImageView) rootView.findViewById(R.id.item_list_iot_menu_detail_picture);
        scoreView = new ScoreStarView(rootView.findViewById(R.id.layout_iot_menu_score_and_star_root));
        scanCountText = (TextView) rootView.findViewById(R.id.item_list_iot_menu_detail_scan_count);
        storeCountText = (TextView) rootView.findViewById(R.id.item_list_iot_menu_detail_store_count);
        titleText = (TextView) rootView.findViewById(R.id.item_list_iot_menu_detail_title);
        goToFoodListView = rootView.findViewById(R.id.item_list_iot_menu_detail_go_to_food_list);
        addButton = (TextView) rootView.findViewById(R.id.item_list_iot_menu_detail_add);
        // Hidden until setData calls refreshAddButton, so its click handler, which reads
        // menuDetail, only runs once a bean is stored.
        addButton.setVisibility(View.GONE);

        materialList = (ListView) rootView.findViewById(R.id.item_list_iot_menu_detail_food_material_list);

        coverImage.setFocusable(true);
        coverImage.setFocusableInTouchMode(true);
        coverImage.requestFocus();

        initMaterialList();
        bindClicks();
    }

    public void setOnMenuDetailListener(MenuDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null before any accepted setData. Once filled, the list is not rebuilt by later
     * setData calls.
     */
    public ArrayList<ImageBean> getImages() {
        if (menuDetail==null){
            return null;
        }
        if (images.size()==0){
            images.add(new ImageBean(menuDetail.getData().getImg()));
        }
        return images;
    }

    /**
     * 设置食谱已经被添加进购物清单
     */
    public void setOrdered(){
        menuDetail.getData().setIsOrder(true);
        refreshAddButton();
    }

    /**
     * 设置食谱已被从购物清单中剔除
     */
    public void setUnordered(){
        menuDetail.getData().setIsOrder(false);
        refreshAddButton();
    }

    /**
     * A null or empty count is shown as "0".
     */
    public void setStoreCount(String count){
        if (TextUtils.isEmpty(count)){
            count = "0";
        }
        storeCountText.setText(context.getResources().getString(R.string.some_person_store, count));
    }

    public void setData(MenuDetailBean data, String menuId) {
        // A null bean, or one without data, is ignored, leaving earlier contents and menuId
        // unchanged.
        if (data==null||data.getData()==null){
            return;
        }
        this.menuId = menuId;
        this.menuDetail = data;
        titleText.setText(data.getData().getName());
        foodMaterialAdapter.clearItems();
        foodMaterialAdapter.replaceItems(data.getData().getMajor());
        loadCover(data.getData().getImg());
        // Joining with an empty string always passes text to setText, so a number is never read as
        // a string resource id.
        scanCountText.setText("" + data.getData().getClicks());
        setStoreCount(data.getData().getFavoConts());
        titleText.setText(data.getData().getName());
        refreshAddButton();
        // The score shown is the fixed value 4.5, not a value read from the bean.
        scoreView.setScore(4.5f);
        scoreView.setScoreColor(context.getResources().getColor(R.color.white));
    }

    /**
     * The label follows isIsOrder: true offers removal and false offers adding. The button's click
     * handler reads the same flag to choose its callback.
     */
    private void refreshAddButton() {
        addButton.setVisibility(View.VISIBLE);
        if (menuDetail.getData().isIsOrder()){
            addButton.setText(R.string.move_out_purchase_list);
        }else {
            addButton.setText(R.string.add_purchase_list);
        }
    }

    private void initMaterialList() {
        // Each ingredient row shows a MajorBean's title and note; the list starts empty and
        // setData fills it.
        foodMaterialAdapter = new BaseListAdapter<MenuDetailBean.DataBean.MajorBean>(context, new ArrayList<>(), R.layout.item_list_iot_menu_detail_food_material) {
            @Override
            public void convert(ViewHolder viewHolder, MenuDetailBean.DataBean.MajorBean dataBean, int position) {
                TextView nameText = (TextView) viewHolder.findView(R.id.item_list_iot_menu_detail_food_material_name);
                TextView weightText = (TextView) viewHolder.findView(R.id.item_list_iot_menu_detail_food_material_weight);
                nameText.setText(dataBean.getTitle());
                weightText.setText(dataBean.getNote());
            }
        };
        foodMaterialAdapter.ensureItems();
        materialList.setAdapter(foodMaterialAdapter);
    }

    private void bindClicks() {
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCoverClick();
                }
            }
        });
        goToFoodListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ingredient list directly with the current menuId rather than going
                // through the listener.
                IngredientListActivity.start(context, menuId);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored bean's flag at click time, so the callback matches the label
                // that refreshAddButton last set.
                if (menuDetail.getData().isIsOrder()){
                    if (listener!=null){
                        listener.onRemoveFromPurchaseList();
                    }
                }else {
                    if (listener!=null){
                        listener.onAddToPurchaseList();
                    }
                }
            }
        });
    }

    private void loadCover(String cover) {
        ImageLoader.loadImageWithContext(context, cover, coverImage);
    }

    public interface MenuDetailListener {
        void onCoverClick();
        void onAddToPurchaseList();
        void onRemoveFromPurchaseList();
    }
}
