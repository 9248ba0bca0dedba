/*
 * Feeds a ViewPager of recommended menu pictures by reusing three inflated page views in turn,
 * rather than one view per item. The item at position p is drawn on page p % 3. instantiateItem
 * detaches that view, re-adds it to the pager and rebinds its image and click. destroyItem leaves
 * the view in place for reuse. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager rebuild its pages from the current items. Tapping a page
 * opens MenuDetailActivity with the source tag and the item's id.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuListBean;
import com.ixtero.iot.ui.menuManage.MenuDetailActivity;
import com.ixtero.res.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendPagerAdapter extends PagerAdapter {

    final String logTag = HotRecommendPagerAdapter.class.getSimpleName();

    /**
     * Three views cover the current page plus one neighbour on each side, which is what a pager
     * keeps with its default offscreen limit.
     */
    final int pageCount = 3;
    private Context context;
    private List<IotMenuListBean.DataBean.ListBean> items;
    private ArrayList<HotRecommendPage> pages;
    /**
     * Read when a page is bound, so setSource should run before pages are shown for the tag to
     * reach the detail screen.
     */
    private String sourceTag;

    public HotRecommendPagerAdapter(Context context) {
        pages = new ArrayList<>();
        items = new ArrayList<>();
        this.context = context;
        createPages();
    }

    public void setItems(List<IotMenuListBean.DataBean.ListBean> items) {
        Logger.log(logTag, "zqw---setData()---");
        this.items.clear();
        // A null list leaves an empty list and notifies the pager of the change.
        if (items==null){
            notifyDataSetChanged();
            return;
        }
        Logger.log(logTag, "zqw---setData()---foodList.size() = " + items.size());
        // Copies the caller's list, so the clear above does not affect it.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setSource(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    private void createPages() {
        for (int i = 0; i < pageCount; i++) {
            pages.add(new HotRecommendPage(context));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With five items, positions 1 and 4 share page 1; showing position 4 moves that view and
        // rebinds it with item 4.
        HotRecommendPage page = pages.get(position % pageCount);
        ViewPager viewPager = (ViewPager) container;
        // The view is removed first because addView throws if a view already has a parent, and a
        // reused page may still be attached.
        viewPager.removeView(page.getView());
        viewPager.addView(page.getView());
        page.bindPage(items.get(position), sourceTag);
        return page.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面复用，不在此移除
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every object as changed forces new items to be bound after a data change, since
        // the reused views would otherwise keep old content.
        return POSITION_NONE;
    }

    /**
     * 每一个界面的包装类
     */
    private static class HotRecommendPage {

        private View pageView;
        private ImageView pageImage;
        private Context context;

        public HotRecommendPage(Context context) {
            this.context = context;
            // Inflated without a parent; the pager supplies layout params when it adds the view.
            pageView = LayoutInflater.from(this.context).inflate(R.layout.view_iot_menu_manage_hot_recommend_page, null);
            pageImage = (ImageView) pageView.findViewById(R.id.view_iot_menu_manage_hot_recommend_page_picture);
        }

        public View getView() {
            return pageView;
        }

        public void bindPage(final IotMenuListBean.DataBean.ListBean item, final String source) {
            ImageLoader.loadImageWithContext(context, item.getImg(), pageImage);
            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuDetailActivity.start(context, source, item.getId());
                }
            });
        }
    }
}
