/*
 * Shows a bottom dialog that walks the user through a four-level region hierarchy (province, city,
 * region, town), with one tab per level and a shared list below. The presenter loads each level:
 * onCreate asks for the top level, and every list it delivers through setAddresses moves mLevel
 * down one step. Picking an item records its id, updates the tab texts and line colours, and asks
 * for that item's children; picking a town, or the host calling confirmSelection when nothing
 * deeper exists, reports the texts and ids to the RegionSelectListener and closes. Tapping a tab
 * rewinds to that level and reloads it.
 */
package com.ixtero.gplus.ui.mall.address;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.bean.AddressInfoQueryResultBean;
import com.ixtero.gplus.ui.mall.address.presenter.AddressEditPresenter;
import com.ixtero.gplus.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    /**
     * After a list arrives, 1 to 4 means the list shows provinces, cities, regions or towns; tab
     * clicks set it to 0 to 3 just before a reload, and setAddresses then adds one.
     */
    private int mLevel = 0;


    private RegionSelectListener mListener;
    private ImageView mIvClose;
    private TextView mTvProvince, mTvCity, mTvRegion, mTvTown;
    private ListView mListView;
    private View mLineProvince, mLineCity, mLineRegion, mLineTown;
    private List<AddressInfoQueryResultBean.DataBean> mAddresses;
    private RegionAdapter mAdapter;
    private AddressEditPresenter mPresenter;
    private View[] mLines;
    private TextView[] mTextViews;
    private String[] mTitles;
    /**
     * Id picked at each level, index 0 for province up to 3 for town; written only by item clicks
     * and read by refreshTabs to reload a level's children.
     */
    private int[] mIds;
    /**
     * mAreaId is the most recent pick at any level; mCityId is set only when a city-level item is
     * chosen.
     */
    private int mProvinceId, mCityId, mRegionId, mTownId, mAreaId;

    public RegionPickerDialog(Context context, AddressEditPresenter presenter) {
        super(context);
        mContext = context;
        mPresenter = presenter;
    }

    public void setRegionSelectListener(RegionSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_province:
                mLevel = 0;
                refreshTabs();
                break;
            case R.id.tv_city:
                mLevel = 1;
                refreshTabs();
                break;
            case R.id.tv_region:
                mLevel = 2;
                refreshTabs();
                break;
            case R.id.tv_town:
                mLevel = 3;
                refreshTabs();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvProvince = (TextView) findViewById(R.id.tv_province);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvRegion = (TextView) findViewById(R.id.tv_region);
        mTvTown = (TextView) findViewById(R.id.tv_town);
        mListView = (ListView) findViewById(R.id.lv_Region);
        mLineProvince = findViewById(R.id.line_province);
        mLineCity = findViewById(R.id.line_city);
        mLineRegion = findViewById(R.id.line_region);
        mLineTown = findViewById(R.id.line_town);
        mTvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvRegion.setOnClickListener(this);
        mTvTown.setOnClickListener(this);

        mLines = new View[]{mLineProvince, mLineCity, mLineRegion, mLineTown};
        mTextViews = new TextView[]{mTvProvince, mTvCity, mTvRegion, mTvTown};
        // The array copies the current int values, so later changes to those fields do not reach
        // mIds.
        mIds = new int[]{mProvinceId, mCityId, mRegionId, mTownId};
        mTitles = new String[]{ResourceUtil.getString(R.string.province_text), ResourceUtil.getString(R.string.city_text), ResourceUtil.getString(R
                .string.region_text), ResourceUtil.getString(R.string.town_text)};

        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvProvince.setText(ResourceUtil.getString(R.string.province_text));

        mAddresses = new ArrayList<>();
        mAdapter = new RegionAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                // mLevel tells which list is on screen, so the position is read as a province,
                // city, region or town.
                switch (mLevel) {
                    case 1:
                        mTvProvince.setText(mAdapter.getItemAt(position).getAreaName());
                        mLineProvince.setBackgroundColor(mContext.getResources()
                                .getColor(R.color.font_c0));
                        mTvCity.setText(ResourceUtil.getString(R.string.city_text));
                        mTvProvince.setEnabled(true);
                        mLineCity.setBackgroundColor(mContext.getResources().getColor(R.color
                                .main));
                        // parseInt throws NumberFormatException if the area id is not a plain
                        // integer.
                        mAreaId = Integer.parseInt(mAdapter.getItemAt(position).getId());
                        mPresenter.loadAreas(mAdapter.getItemAt(position).getId());
                        break;
                    case 2:
                        mTvCity.setText(mAdapter.getItemAt(position).getAreaName());
                        mLineCity.setBackgroundColor(mContext.getResources().getColor(R.color
                                .font_c0));
                        mTvRegion.setText(ResourceUtil.getString(R.string.region_text));
                        mTvCity.setEnabled(true);
                        mLineRegion.setBackgroundColor(mContext.getResources().getColor(R.color
                                .main));
                        mAreaId = Integer.parseInt(mAdapter.getItemAt(position).getId());
                        mCityId = Integer.parseInt(mAdapter.getItemAt(position).getId());
                        mPresenter.loadAreas(mAdapter.getItemAt(position).getId());
                        break;
                    case 3:
                        mTvRegion.setText(mAdapter.getItemAt(position).getAreaName());
                        mLineRegion.setBackgroundColor(mContext.getResources().getColor(R.color
                                .font_c0));
                        mTvTown.setText(ResourceUtil.getString(R.string.town_text));
                        mTvRegion.setEnabled(true);
                        mLineTown.setBackgroundColor(mContext.getResources().getColor(R.color
                                .main));
                        mAreaId = Integer.parseInt(mAdapter.getItemAt(position).getId());
                        mPresenter.loadAreas(mAdapter.getItemAt(position).getId());
                        break;
                    case 4:
                        mTvTown.setText(mAdapter.getItemAt(position).getAreaName());
                        mAreaId = Integer.parseInt(mAdapter.getItemAt(position).getId());
                        // A town is the last level, so the choice is reported at once with no
                        // further load.
                        confirmSelection();
                        break;
                    default:
                        break;
                }
                // remember the id picked at this level for reloading its children later
                mIds[mLevel - 1] = mAreaId;
            }
        });
    }

    public void refreshTabs() {
        for (int i = 0; i < mLines.length; i++) {
            // Only the tab at the current level gets the main colour; all others get font_c0.
            mLines[i].setBackgroundColor(mContext.getResources().getColor(i == mLevel ? R.color
                    .main : R.color.font_c0));
        }
        for (int i = 0; i < mTextViews.length; i++) {
            // Tabs up to the current one stay clickable; the current tab shows its level title and
            // deeper tabs are emptied.
            mTextViews[i].setEnabled(i <= mLevel);
            if (mLevel == i) {
                mTextViews[i].setText(mTitles[i]);
            } else if (i > mLevel) {
                mTextViews[i].setText("");
            }
        }
        // Example: tapping the city tab sets mLevel 1 and loads children of mIds[0], the chosen
        // province; when that list arrives setAddresses makes mLevel 2, so the next pick is
        // handled as a city.
        mPresenter.loadAreas(mLevel == 0 ? "" : mIds[mLevel - 1] + "");
    }

    public void confirmSelection() {
        // The last two arguments are mAreaId and mCityId in that order; the listener's parameter
        // names differ, and NewAddressActivity stores them as its area id and region id.
        mListener.onRegionSelected(
                mTvProvince.getText().toString(),
                mTvCity.getText().toString(),
                mTvRegion.getText().toString(),
                mTvTown.getText().toString(),mAreaId,mCityId);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty id asks for the top level, and that first list moves mLevel from 0 to 1.
        mPresenter.loadAreas("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_region;
    }

    public void setAddresses(List<AddressInfoQueryResultBean.DataBean> addresses) {
        // each newly loaded list moves the picker one level down
        if (mLevel < 4) {
            mLevel += 1;
        }
        mAddresses = addresses;
        mAdapter.notifyDataSetChanged();
    }

    public interface RegionSelectListener {
        public void onRegionSelected(String province, String city, String region, String town, int
                regionId, int areaId);
    }

    class RegionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads mAddresses directly, so a new list shows after notifyDataSetChanged.
            return mAddresses.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the area's own id is read from the item in the click
            // handler.
            return position;
        }

        public AddressInfoQueryResultBean.DataBean getItemAt(int position) {
            return mAddresses.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text is replaced, so a new row is inflated
            // only when none is given.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_region, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_region)).setText(getItemAt(position)
                    .getAreaName());
            return convertView;
        }
    }
}
