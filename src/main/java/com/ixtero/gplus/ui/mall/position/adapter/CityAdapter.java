/*
 * Builds a RecyclerView list with four fixed header rows followed by one row per city from
 * ChangePositionActivity.cityList, a shared static list that is read again on every count and
 * bind. getItemViewType maps positions 0 to 3 to view types 0 to 3 and every later position to 4.
 * onCreateViewHolder inflates the matching holder and hands it to the subclass hook
 * onHolderCreated. Only city rows are bound, and each one shows a letter header when its pinyin
 * initial differs from the previous city's.
 */
package com.ixtero.gplus.ui.mall.position.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixtero.gplus.R;
import com.ixtero.gplus.bean.City;
import com.ixtero.gplus.ui.mall.position.ChangePositionActivity;
import com.ixtero.gplus.ui.mall.position.adapter.CityHolders.CityItemHolder;
import com.ixtero.gplus.ui.mall.position.adapter.CityHolders.CountyHolder;
import com.ixtero.gplus.ui.mall.position.adapter.CityHolders.CurrentCityHolder;
import com.ixtero.gplus.ui.mall.position.adapter.CityHolders.HotCityHolder;
import com.ixtero.gplus.ui.mall.position.adapter.CityHolders.LatelyCityHolder;

public abstract class CityAdapter extends RecyclerView.Adapter {

    /**
     * Kept for the holders that load resources or inflate child rows themselves, namely
     * CountyHolder and HotCityHolder.
     */
    private Context context;

    private LayoutInflater inflater;

    public CityAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            viewHolder = new CountyHolder(context, inflater.inflate(R.layout.litem_select_county,
                    viewGroup, false));
        } else if (viewType == 1) {
            viewHolder = new CurrentCityHolder(inflater.inflate(R.layout.item_current_city,
                    viewGroup, false));
        } else if (viewType == 2) {
            viewHolder = new LatelyCityHolder(inflater.inflate(R.layout.item_lately_city,
                    viewGroup, false));
        } else if (viewType == 3) {
            viewHolder = new HotCityHolder(context, inflater.inflate(R.layout.item_hot_city, viewGroup,
                    false));
        } else if (viewType == 4) {
            viewHolder = new CityItemHolder(inflater.inflate(R.layout.item_city_list, viewGroup,
                    false));
        }
        // Runs once for each newly created holder, not on every bind, so it suits attaching
        // listeners but not setting position-specific data.
        onHolderCreated(viewHolder);
        return viewHolder;
    }

    /**
     * The position here is an index into the city list, already shifted past the four header rows;
     * each pinyin must be non-empty or substring throws.
     */
    private void bindCityItem(CityItemHolder holder, int position) {
        City city= ChangePositionActivity.cityList.getList().get(position);
        holder.setCityName(city.getName());
        String firstLetter = city.getPinyin().substring(0, 1);
        // Example: for pinyin "anqing", "anshan", "beijing", index 0 shows A, index 1 hides its
        // letter, and index 2 shows B.
        if (position != 0) {
            City previousCity = ChangePositionActivity.cityList.getList().get(position - 1);
            String previousFirstLetter = previousCity.getPinyin().substring(0, 1);
            if (!firstLetter.equalsIgnoreCase(previousFirstLetter)) {
                holder.showLetter(firstLetter);
            } else {
                // Hiding is needed because holders are recycled, and an earlier bind may have left
                // the letter visible.
                holder.hideLetter();
            }
        } else {
            // The first city has no predecessor, so it always starts a letter group.
            holder.showLetter(firstLetter);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // the first four rows are fixed headers; city rows follow them
        if (position > 3) {
            // Example: adapter position 5 binds city index 1.
            bindCityItem((CityItemHolder) viewHolder, position - 4);
        }
    }

    @Override
    public int getItemCount() {
        // The 4 here must match the offset in onBindViewHolder and the thresholds in
        // getItemViewType.
        return 4 + ChangePositionActivity.cityList.getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        if (position == 2) {
            return 2;
        }
        if (position == 3) {
            return 3;
        }
        if (position > 3) {
            return 4;
        }
        // Only a negative position can reach this line.
        return 0;
    }

    public abstract void onHolderCreated(RecyclerView.ViewHolder viewHolder);
}
