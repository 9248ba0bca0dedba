/*
 * Shows the domestic city picker: a RecyclerView fed by CityAdapter, whose county, hot-city and
 * city-row holders all report a pick to selectCity, and an EdgeLabelView whose letter taps flash
 * tvLetter and jump the list. selectCity stores the chosen name with SpUtil and finishes the host
 * activity. The hideLetter runnable is the only state shared between label taps and onDestroyView,
 * which cancels it.
 */
package com.ixtero.gplus.ui.mall.position.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.bean.City;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.position.ChangePositionActivity;
import com.ixtero.gplus.ui.mall.position.adapter.CityAdapter;
import com.ixtero.gplus.ui.mall.position.adapter.CityHolders;
import com.ixtero.gplus.ui.mall.position.model.PositionModel;
import com.ixtero.gplus.widget.EdgeLabelView;
import com.ixtero.res.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内城市: 当前城市与区县、热门城市、按拼音排列的城市列表, 右侧字母索引快速定位;
 * 选择城市后关闭切换页面。
 */
public class DomesticFragment extends MvpBaseFragment {

    EdgeLabelView edgeLabelView;
    RecyclerView recyclerView;
    /**
     * 按下字母索引时居中显示的字母
     */
    TextView tvLetter;

    /**
     * Created in initView and kept for scrollToLetter, so a letter jump only works after initView
     * has run.
     */
    private LinearLayoutManager layoutManager;

    /**
     * One shared instance, so that removeCallbacks can find and cancel the hide posted by an
     * earlier label tap.
     */
    private final Runnable hideLetter = new Runnable() {
        @Override
        public void run() {
            tvLetter.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_domestic;
    }

    @Override
    protected BasePresenter tryLazyLoad() {
        return new PositionModel();
    }

    @Override
    protected void initView(View view) {
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CityAdapter(activity) {
            @Override
            public void onHolderCreated(RecyclerView.ViewHolder viewHolder) {
                // Listeners are attached once, when each holder is created, so every row type ends
                // in selectCity wherever it is recycled.
                if (viewHolder instanceof CityHolders.CountyHolder) {
                    final CityHolders.CountyHolder holder = (CityHolders.CountyHolder) viewHolder;
                    // The current city comes from the "city" extra of the host activity's intent.
                    // Without that extra the text is set to null.
                    holder.currentCityView.setText(activity.getIntent().getStringExtra("city"));
                    holder.setListener(new CityHolders.CountyHolder.OnCountySelectListener() {
                        @Override
                        public void onCountyListRequested() {
                            // 没有区县数据
                            holder.showCounties(new ArrayList<String>());
                            holder.showNoCounty();
                            holder.enableSelect();
                        }

                        @Override
                        public void onCountySelected(String cityName) {
                            selectCity(cityName);
                        }
                    });
                } else if (viewHolder instanceof CityHolders.HotCityHolder) {
                    ((CityHolders.HotCityHolder) viewHolder).setListener(new CityHolders.HotCityHolder.OnHotCityClickListener() {
                        @Override
                        public void onHotCityClick(String cityName) {
                            selectCity(cityName);
                        }
                    });
                } else if (viewHolder instanceof CityHolders.CityItemHolder) {
                    ((CityHolders.CityItemHolder) viewHolder).setListener(new CityHolders.CityItemHolder.OnCityClickListener() {
                        @Override
                        public void onCityClick(String cityName) {
                            selectCity(cityName);
                        }
                    });
                }
            }
        });

        edgeLabelView.setOnLabelSelectedListener(new EdgeLabelView.OnLabelSelectedListener() {
            @Override
            public void onLabelSelected(String label) {
                tvLetter.setText(label);
                tvLetter.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting it restarts the 800 ms timer. With taps
                // at 0 ms and 500 ms, the letter hides at 1300 ms, not at 800 ms.
                tvLetter.removeCallbacks(hideLetter);
                tvLetter.postDelayed(hideLetter, 800);
                scrollToLetter(label);
            }
        });
    }

    /**
     * 滚动到拼音以该字母开头的第一个城市(城市行从第4行开始)
     */
    private void scrollToLetter(String letter) {
        List<City> cities = ChangePositionActivity.cityList.getList();
        // The scan runs in list order, so the first match is the first city with that initial. If
        // nothing matches, the list stays where it is.
        for (int i = 0; i < cities.size(); i++) {
            String pinyin = cities.get(i).getPinyin();
            // Only the pinyin is upper-cased; the label is compared as given. Cities with null
            // pinyin are skipped.
            if (pinyin != null && pinyin.toUpperCase().startsWith(letter)) {
                // Example: the first "B" city at index 2 scrolls to adapter position 6, and offset
                // 0 puts that row at the top.
                layoutManager.scrollToPositionWithOffset(i + 4, 0);
                return;
            }
        }
    }

    private void selectCity(String cityName) {
        // 选择的城市作为首页的当前城市
        SpUtil.put(activity, "key_home_location_cache", cityName);
        showToast("已选择" + cityName);
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending hide so that hideLetter cannot run after the view has been torn down.
        tvLetter.removeCallbacks(hideLetter);
        super.onDestroyView();
    }
}
