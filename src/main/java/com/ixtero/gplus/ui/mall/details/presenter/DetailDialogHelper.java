/*
 * Builds and shows the bottom dialogs of a product detail screen: the spec picker, an address list
 * and a promotion list. The spec dialog is created once and kept in a field, so later show or
 * update calls reuse it. The address and promotion dialogs are created fresh on each call and
 * report picks through the listener or callback passed in. All dialogs use the Activity captured
 * by the constructor.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.AddressListAdapter;
import com.ixtero.gplus.adapter.PromotionAdapter;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.bean.ProductDetailBean;
import com.ixtero.gplus.bean.PromotionBean;
import com.ixtero.gplus.mvp.AddressSelectListener;
import com.ixtero.gplus.mvp.CartView;
import com.ixtero.gplus.mvp.PromotionCallback;
import com.ixtero.gplus.widget.BottomListDialog2;
import com.ixtero.gplus.widget.GoodsListDialog;
import com.ixtero.gplus.widget.ProductAttrDialog;

import java.util.ArrayList;
import java.util.List;

public class DetailDialogHelper {

    /**
     * Host activity for every dialog. With the Fragment constructor it is the fragment's activity
     * at construction time, so the fragment must already be attached.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Cached spec dialog; null until the first showSpecDialog or updateSpecDialog call creates it.
     */
    private ProductAttrDialog dialog;

    public DetailDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public DetailDialogHelper(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public void showSpecDialog(CartView cartView, ProductDetailBean.DataBean productData, int buyType, boolean showCartButton) {
        // A null product shows nothing and creates no dialog.
        if (productData == null) return;
        // Product data is bound only when the dialog is first made. Later calls with another
        // product reuse the earlier binding, and the cartView and showCartButton given at creation
        // are the ones kept.
        if (dialog == null) {
            dialog = new ProductAttrDialog(activity, cartView, showCartButton);
            dialog.bindProduct(productData);
        }
        // Group-buy mode is set only when the product has group data; otherwise the dialog keeps
        // whatever mode it had.
        if (productData.getGroup() != null) {
            dialog.setGroupBuy(showCartButton);
        }
        // buyType is passed to setBuyNum on every show, even for a reused dialog.
        dialog.setBuyNum(buyType);
        dialog.show();
    }

    public void updateSpecDialog(ProductDetailBean.DataBean productData, int pageNumber, CartView cartView, int buyType, boolean showCartButton) {
        // Creates and binds the dialog on first use, then always passes the page number, buy type,
        // product and button flag to updateSpikeState.
        if (dialog == null) {
            dialog = new ProductAttrDialog(activity, cartView, showCartButton);
            dialog.bindProduct(productData);
        }
        dialog.updateSpikeState(pageNumber, buyType, productData, showCartButton);
    }

    public void setTextColorRecursive(ViewGroup parent, int color) {
        // Walks children depth first: nested ViewGroups recurse, TextViews take the color, and
        // other views are left as they are.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                setTextColorRecursive(((ViewGroup) child), color);
            } else if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ImageView) {
            }
        }
    }

    public void showAddressPicker(final AddressSelectListener<Integer> listener, List<AddressListBean.DataBean> addresses,
                                  boolean showSelect, String cartId) {
        // A new dialog is built on each call; the add-address button tells the listener via
        // onFinish and closes the dialog.
        final GoodsListDialog listDialog = new GoodsListDialog(activity);
        listDialog.setTitle("地址选择");
        listDialog.setAddAddrListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFinish();
                listDialog.dismiss();
            }
        });
        // With a null or empty list only the no-data view is shown, and no item listener is set.
        if (addresses == null || addresses.size() == 0) {
            listDialog.setNoDataVisibility(View.VISIBLE);
        } else {
            AddressListAdapter adapter = new AddressListAdapter(activity, addresses, showSelect, cartId);
            listDialog.setAdapter(adapter);
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Marks the tapped row as chosen by recoloring its texts with a fixed
                    // highlight color and swapping both icons before the dialog closes.
                    setTextColorRecursive(((ViewGroup) view), Color.parseColor("#FF1832"));
                    ((ImageView) view.findViewById(R.id.locateIv)).setImageResource(R.drawable.addr_d_sel);
                    ((ImageView) view.findViewById(R.id.checkImg)).setImageResource(R.drawable.addr_sel);
                    // Dismiss is posted with a 1 ms delay, so the listener below receives the
                    // position while the dialog is still showing.
                    view.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listDialog.dismiss();
                        }
                    }, 1);
                    if (listener != null) listener.onSuccess(position);
                }
            });
        }
        listDialog.show();
    }

    public void showPromotionPicker(final PromotionCallback callback, ArrayList<PromotionBean> data) {
        final BottomListDialog2 listDialog = new BottomListDialog2(activity);
        listDialog.setImageRes(R.drawable.wucuxiao_tishi);
        listDialog.setTitle("促销");
        // A null or empty list shows the no-promotion image and coupon hint instead of a list. The
        // image is also set before this check, so both branches carry it.
        if (data == null || data.size() == 0) {
            listDialog.setImageRes(R.drawable.wucuxiao_tishi);
            listDialog.setCouponVisibility(View.VISIBLE);
        } else {
            PromotionAdapter adapter = new PromotionAdapter(data, activity);
            listDialog.setAdapter(adapter);
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // callback is called without a null check, so a non-empty list needs a
                    // non-null callback.
                    callback.convert(position);
                }
            });
        }
        listDialog.show();
    }
}
