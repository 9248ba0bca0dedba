/*
 * Lists the user's saved addresses, reloading them from AddressListPresenter on every resume, and
 * lets the user add, edit, delete or set a default. With the isSelect extra true, tapping a row
 * returns that address as JSON under "bean" with result code 101. A long press opens a
 * ConfirmDialog whose left button sets the default and whose right button deletes; the presenter
 * reports back through the AddressListView methods, which refill the list, toggle the empty and
 * error views, or mark the new default. Closing with an empty list still reports 101, with no
 * address.
 */
package com.ixtero.gplus.ui.mall.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.AddressListBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.address.presenter.AddressListPresenter;
import com.ixtero.gplus.ui.mall.address.view.AddressListView;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManageActivity extends ToolBarActivity implements AddressListView {
    @BindView(R.id.lv_address_info)
    ListView mLvAddressInfo;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private AddressListPresenter presenter;
    /**
     * Backing list for AddressAdapter; it is refilled in place so the adapter keeps reading the
     * same reference.
     */
    private List<AddressListBean.DataBean> addresses;
    private AddressAdapter adapter;
    private ConfirmDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBtnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManageActivity.this, NewAddressActivity.class);
                startActivity(intent);
            }
        });

        presenter = new AddressListPresenter();

        setToolBarTitle(ResourceUtil.getString(R.string.address_manager));

        // Only in select mode do taps pick a row; otherwise rows have no tap handler.
        if (getIntent().getBooleanExtra("isSelect", false)) {
            mLvAddressInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddressListBean.DataBean bean = adapter.getAddress(position);
                    Intent data = new Intent();
                    data.putExtra("bean", JsonUtil.toJson(bean));
                    // finish also sends 101 when the list is empty, so a 101 result without a
                    // "bean" extra means there was nothing to choose.
                    AddressManageActivity.this.setResult(101, data);
                    finish();
                }
            });
        }

        addresses = new ArrayList<>();

        adapter = new AddressAdapter();
        mLvAddressInfo.setAdapter(adapter);


        mLvAddressInfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dialog = new ConfirmDialog(AddressManageActivity.this);
                dialog.setContent(ResourceUtil.getString(R.string.select_your_decision));
                dialog.setLeftText(ResourceUtil.getString(R.string.set_default));//设为默认
                dialog.setRightText(ResourceUtil.getString(R.string.del_address));//删除地址
                // Both buttons carry the pressed row's position, read back from whichever button
                // was clicked.
                dialog.findViewById(R.id.btn_dialog_right).setTag(position);
                dialog.findViewById(R.id.btn_dialog_left).setTag(position);
                dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Right button: deletes the address at that row, looked up by its id.
                        int position = (int) v.getTag();
                        //删除地址
                        presenter.deleteAddress(adapter.getAddress(position).getId());
                    }

                    @Override
                    public void onCancel(View v) {
                        int position = (int) v.getTag();
                        // Left button: the row position goes along with the id; it is the same
                        // kind of index setDefaultAddressDone takes to highlight a row.
                        presenter.setDefaultAddress(adapter.getAddress(position).getId(), position);
                    }
                });
                dialog.show();
                return true;
            }
        });

        // Tapping the error view retries the load.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAddressList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in initData refreshes the list after returning from the
        // add or edit screen.
        presenter.loadAddressList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showAddressList(List<AddressListBean.DataBean> list) {
        // Clears and refills rather than replacing the list, so the adapter, which reads addresses
        // directly, sees the new rows.
        addresses.clear();
        addresses.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean visible) {
        // visible maps straight onto the error view's visibility.
        if (visible) {
            setErrorVisibility(View.VISIBLE);
        } else {
            setErrorVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDefaultAddressDone(int position) {
        // Only the row at position gets 1 and all others get 0: with four rows and position 2 the
        // flags become 0, 0, 1, 0, and a position outside the list leaves every flag 0.
        for (int i = 0; i < addresses.size(); i++) {
            if (position == i) {
                addresses.get(position).setIsDefault(1);
            } else {
                addresses.get(i).setIsDefault(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    class AddressAdapter extends BaseAdapter {
        /**
         * One holder shared across calls, reassigned in each getView before use.
         */
        private ViewHolder holder;

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return getAddress(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id.
            return position;
        }

        public AddressListBean.DataBean getAddress(int position) {
            return addresses.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and its views looked up once, then the holder rides on the
            // view's tag for later reuse.
            if (convertView == null) {
                convertView = View.inflate(AddressManageActivity.this, R.layout.item_address_manage, null);
                holder = new ViewHolder();
                holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
                holder.ivAdd = (ImageView) convertView.findViewById(R.id.iv_add);
                holder.ivEdit = (ImageView) convertView.findViewById(R.id.iv_edit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AddressListBean.DataBean bean = addresses.get(position);

            // Parts are joined with no separator, in province, city, area, detail order.
            String address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAreaInfo();
            holder.tvName.setText(bean.getTrueName());
            holder.tvPhone.setText(bean.getMobile());
            holder.tvAddress.setText(address);

            // Default rows (flag 1) get the highlight colour, visible tag and selected icon; any
            // other value gets the plain style, so a reused view never keeps the previous row's
            // look.
            if (1 == getAddress(position).getIsDefault()) {
                holder.tvPhone.setTextColor(ResourceUtil.getColor(R.color.home_top));
                holder.tvName.setTextColor(ResourceUtil.getColor(R.color.home_top));
                holder.tvAddress.setTextColor(ResourceUtil.getColor(R.color.home_top));
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.ivAdd.setImageDrawable(ResourceUtil.getDrawable(AddressManageActivity.this, R.drawable.xuanz_dizi));
            } else {
                holder.tvPhone.setTextColor(ResourceUtil.getColor(R.color.black_22));
                holder.tvName.setTextColor(ResourceUtil.getColor(R.color.black_22));
                holder.tvAddress.setTextColor(ResourceUtil.getColor(R.color.black_22));
                holder.tvTag.setVisibility(View.INVISIBLE);
                holder.ivAdd.setImageDrawable(ResourceUtil.getDrawable(AddressManageActivity.this, R.drawable.weixuanz_dizi));
            }
            holder.tvName.getPaint().setFakeBoldText(true);
            holder.tvPhone.getPaint().setFakeBoldText(true);

            // The tag is overwritten on each bind, so a click opens the row this view was last
            // bound to.
            holder.ivEdit.setTag(position);
            holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) v.getTag();
                    AddressListBean.DataBean bean = adapter.getAddress(id);

                    Intent intent = new Intent(AddressManageActivity.this, NewAddressActivity.class);
                    // Passes the bean object itself, unlike select mode, which sends JSON.
                    intent.putExtra("ADDRESS_BEAN", bean);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    static class ViewHolder {
        TextView tvPhone;
        TextView tvName;
        TextView tvTag;
        TextView tvAddress;
        ImageView ivAdd;
        ImageView ivEdit;
    }

    @Override
    public void finish() {
        // An empty list always yields result 101 with no extras before the normal finish.
        if (addresses.size() == 0) {
            setResult(101, new Intent());
        }
        super.finish();
    }
}
