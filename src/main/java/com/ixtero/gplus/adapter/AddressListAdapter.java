/*
 * Binds a list of address records to ListView rows showing name, phone and the joined address
 * text, and marks one row with the home_top color and the selected icons. In select mode the
 * marked row is the one whose id equals the given id, or the default address when no id was given.
 * Otherwise the mark follows an id kept in shared preferences under "key_address_select". When
 * that id is empty, drawing the default address stores its id there, so later rows and redraws
 * compare against it. Rows are recycled through a view holder kept in each view's tag.
 */
package com.ixtero.gplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.res.util.SpUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.AddressListBean;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private List<AddressListBean.DataBean> addresses;
    private Context context;
    //是否为选择模式
    private boolean selectMode = false;
    //是选中的Id
    private String selectedId;

    /**
     * selectedId may be null or empty, and either one makes select mode fall back to the default
     * flag. The list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    public AddressListAdapter(Activity context, List<AddressListBean.DataBean> addressList, boolean isSelect, String selectedId) {
        this.addresses = addressList;
        this.context = context;
        this.selectMode = isSelect;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddressViewHolder item = null;
        // A newly inflated row has its child views looked up once and cached in its tag. Recycled
        // rows reuse those cached views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addr_adpater_item, null);
            item = new AddressViewHolder();
            item.addressText = (TextView) convertView.findViewById(R.id.promotionTypeView);
            item.checkIcon = (ImageView) convertView.findViewById(R.id.checkImg);
            item.locateIcon = (ImageView) convertView.findViewById(R.id.locateIv);
            item.phoneText = (TextView) convertView.findViewById(R.id.phoneTv);
            item.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            convertView.setTag(item);
        } else {
            item = (AddressViewHolder) convertView.getTag();
        }

        final AddressListBean.DataBean address = (AddressListBean.DataBean) getItem(position);
        item.nameText.setText(address.getTrueName());
        item.phoneText.setText(address.getMobile());
        // The four parts are joined with no separator between them.
        item.addressText.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAreaInfo());

        // Every branch below sets all three colors and both icons, because a recycled view may
        // still carry another row's selected look.
        if (selectMode) {
            if (TextUtils.isEmpty(selectedId)) {
                //获取选中的颜色
                int colorId = com.ixtero.gplus.util.ResourceUtil.getColor(address.getIsDefault() == 1 ? R.color.home_top : R.color.black_22);
                item.nameText.setTextColor(colorId);
                item.addressText.setTextColor(colorId);
                item.phoneText.setTextColor(colorId);
                item.checkIcon.setImageResource(address.getIsDefault() == 1 ? R.drawable.addr_sel : R.drawable.add_unsel);
                item.locateIcon.setImageResource(address.getIsDefault() == 1 ? R.drawable.addr_d_sel : R.drawable.add_d_unsel);

            } else {
                // Only the row whose id equals selectedId is marked. If no row matches, every row
                // is drawn unselected.
                int colorId = com.ixtero.gplus.util.ResourceUtil.getColor(address.getId().equals(selectedId) ? R.color.home_top : R.color.black_22);
                item.nameText.setTextColor(colorId);
                item.addressText.setTextColor(colorId);
                item.phoneText.setTextColor(colorId);
                item.checkIcon.setImageResource(address.getId().equals(selectedId) ? R.drawable.addr_sel : R.drawable.add_unsel);
                item.locateIcon.setImageResource(address.getId().equals(selectedId) ? R.drawable.addr_d_sel : R.drawable.add_d_unsel);

            }

        } else {
            // The stored id is read for each row drawn, so a value written while drawing one row
            // changes how later rows are drawn. Example: with nothing stored and the default
            // address at position 2, rows 0 and 1 are drawn unselected, row 2 is marked and saves
            // its id, and rows drawn after it compare against that id.
            String selectAddrId = (String) SpUtil.get(context, "key_address_select", "");
            if (selectAddrId.equals("")) {
                // A value of 1 marks the default address; any other value counts as not default.
                if (address.getIsDefault() == 1) {
                    item.nameText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
                    item.addressText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
                    item.phoneText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
                    item.checkIcon.setImageResource(R.drawable.addr_sel);
                    item.locateIcon.setImageResource(R.drawable.addr_d_sel);
                    //保存当前的默认地址
                    SpUtil.put(context, "key_address_select", address.getId());
                } else {
                    showUnselected(item);
                }
            } else {
                // Rows that do not match are drawn with the unselected colors and icons.
                if (selectAddrId.equals(address.getId())) {
                    item.nameText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
                    item.addressText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
                    item.phoneText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.home_top));
                    item.checkIcon.setImageResource(R.drawable.addr_sel);
                    item.locateIcon.setImageResource(R.drawable.addr_d_sel);
                } else {
                    showUnselected(item);
                }
            }

        }


        return convertView;

    }


    /** Draws a row that is not the selected address, also when its view was a selected row's. */
    private static void showUnselected(AddressViewHolder item) {
        item.nameText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.black_22));
        item.addressText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.black_22));
        item.phoneText.setTextColor(com.ixtero.gplus.util.ResourceUtil.getColor(R.color.black_22));
        item.checkIcon.setImageResource(R.drawable.add_unsel);
        item.locateIcon.setImageResource(R.drawable.add_d_unsel);
    }

    /**
     * Caches the five child views of a row so that getView does not search the layout again for a
     * recycled view.
     */
    static class AddressViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ImageView checkIcon, locateIcon;
    }
}
