/*
 * Shows a profile screen as a vertical list built from a multi-type adapter. The first row uses a
 * photo layout and every other row a normal layout, chosen through a map from view type to layout
 * resource. A custom item decoration adds transparent bottom gaps of two heights to separate
 * groups of rows.
 */
package com.ixtero.gplus.ui.account.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ItemViewHolder;
import com.ixtero.gplus.adapter.MultiTypeAdapter;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.MyProfileLocalBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.widget.TagDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyProfileActivity extends ToolBarActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    public static int sDefaultViewType = 1;

    public static int sUnusedCounter;
    /**
     * Maps the view types returned by getItemType to layout resources: 3 gives the photo row and 4
     * the normal row. A type missing from this map would have no layout.
     */
    private HashMap<Integer, Integer> layoutByViewType;
    private int currentIndex = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.personal);
        setStatusBarColorResource(R.color.white);

        layoutByViewType = new HashMap<>();
        layoutByViewType.put(3, R.layout.item_myprofile_photp);
        layoutByViewType.put(4, R.layout.item_myprofile_normal);

        List<MyProfileLocalBean> myProfileList = new ArrayList<>();
        // Adds 100 default-constructed beans. convert is empty, so each row shows only what its
        // layout defines.
        for (int i = 0; i < 100; i++) {
            myProfileList.add(new MyProfileLocalBean());
        }

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter<MyProfileLocalBean>(this, layoutByViewType, myProfileList) {

            @Override
            public void convert(ItemViewHolder holder, MyProfileLocalBean data, int position, int viewType) {
            }

            @Override
            public int getItemType(int position) {
                //设置头像和其他条目类型不同
                if (position == 0) {
                    // Position 0 gets type 3 and uses the photo layout; positions 1 to 99 get type
                    // 4.
                    return 3;
                } else {
                    return 4;
                }
            }
        };


        recycleView.addItemDecoration(new TagDecoration() {
            @Override
            public Style getStyle(int dataIndex) {
                SolidStyle solidStyle = new SolidStyle();

                //不同带点之间设置不同高度
                if (dataIndex == 0 || dataIndex == 4 || dataIndex == 6) {
                    solidStyle.bottomInset = DensityUtils.dp2px(GPlusApp.getContext(), 10.0F);
                } else {
                    solidStyle.bottomInset = DensityUtils.dp2px(GPlusApp.getContext(), 1.0F);
                }
                // The gap is transparent, so the background shows through as the separator.
                solidStyle.color = Color.TRANSPARENT;
                return solidStyle;
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(multiTypeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycleview_only;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
