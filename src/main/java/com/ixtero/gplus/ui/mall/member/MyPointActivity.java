/*
 * Shows the member's point balance, taken from the "points" intent extra, above a list of point
 * records that is loaded page by page. Both onResume and the LoadMoreHelper callback increment the
 * shared page counter and request that page from PointLogPresenter with the member id, but only
 * while the helper's state is not 2. showPointLogs appends each page to the records list behind
 * PointAdapter, and setLoadState hands the presenter's state on to the helper, which decides
 * whether more pages are fetched.
 */
package com.ixtero.gplus.ui.mall.member;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.PointResultBean.DataBean.ResultBean;
import com.ixtero.gplus.ui.mall.member.presenter.PointLogPresenter;
import com.ixtero.gplus.ui.mall.member.contract.PointLogView;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.gplus.widget.LoadMoreHelper;
import com.ixtero.res.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPointActivity extends ToolBarActivity implements PointLogView {
    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter field as it stands when called; it is assigned in initData.
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolBar.setTitleRes(R.string.my_point);
        toolBar.setTitleColor(getResources().getColor(R.color.white));
        toolBar.getView().setBackgroundColor(getResources().getColor(R.color.black));
        // The list must exist before the adapter is attached, since getCount reads it directly.
        records = new ArrayList<>();

        presenter = new PointLogPresenter();
        adapter = new PointAdapter();
        lvPointItem.setAdapter(adapter);
        mtotalPoint.setText(getIntent().getStringExtra("points"));
        txPointRecord.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Loads the next page when the helper signals that the list needs more items.
        pageLoader = new LoadMoreHelper(this, lvPointItem, new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This is the same guard as in onResume, and both paths advance the same counter.
                // Example: the first resume loads page 1, and the next load-more loads page 2.
                if (pageLoader.getState() != 2) {
                    page++;
                    // The member id is turned into a String by concatenating it with an empty
                    // string.
                    presenter.loadPointLog(page, UserSession.getMemberId() + "");
                }
            }
        });
        // The helper starts in state 1, which lets both loading paths through.
        pageLoader.setState(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // page is incremented before loading, so the first request asks for page 1 from the
        // initial value of 0; every resume also fetches one more page.
        if (pageLoader.getState() != 2) {
            page++;
            presenter.loadPointLog(page, UserSession.getMemberId() + "");
        }
    }

    private List<ResultBean> records;
    /**
     * Holds the last page requested; 0 means no page has been requested yet.
     */
    private int page = 0;

    private PointAdapter adapter;
    private PointLogPresenter presenter;
    private LoadMoreHelper pageLoader;

    @Override
    protected void setToolBarListener() {
        toolBar.setLeftIcon(R.drawable.back_member);
        toolBar.setRightIcon(0x00000000);
        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPointActivity.this.finish();
            }
        });
    }

    @Override
    protected void initStatusBar() {

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toolBar.getView().setFitsSystemWindows(true);

            setStatusBarColor(0xFF000000);
        } else {
            // Draw the content behind a transparent status bar and grow the toolbar to cover it
            getWindow().getDecorView().setSystemUiVisibility(1040);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getCustomContentView().setFitsSystemWindows(false);
            ViewGroup.LayoutParams params = toolBar.getView().getLayoutParams();
            params.height += StatusBarUtil.getStatusBarHeight(this);
            toolBar.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this) / 2, 0, StatusBarUtil.getStatusBarHeight(this) / 2);
            toolBar.getView().setLayoutParams(params);
        }
    }

    @Override
    public void showPointLogs(List<ResultBean> results) {
        // Results are appended, never replacing what is there, so the list grows with each page
        // delivered.
        records.addAll(results);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void setLoadState(int state) {
        // Passed straight through; a state of 2 makes onResume and the load-more callback stop
        // requesting pages.
        pageLoader.setState(state);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_point;
    }

    /**
     * Reads the activity's records list directly, so the list must be changed on the UI thread and
     * followed by notifyDataSetChanged.
     */
    class PointAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        public ResultBean getRecord(int position) {
            return records.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getRecord(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable across changes to the
            // list.
            return position;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {

            // A recycled row is reused as is, and only a missing one is inflated, so the three
            // text views are looked up again on every call.
            if (view == null) {
                view = View.inflate(MyPointActivity.this, R.layout.item_point_record, null);
            }
            TextView tvClass = (TextView) view.findViewById(R.id.item_class);
            TextView tvTime = (TextView) view.findViewById(R.id.item_time);
            TextView tvValue = (TextView) view.findViewById(R.id.item_value);

            tvClass.setText(getRecord(pos).getContent() + "");
            tvTime.setText(getRecord(pos).getAddTime());
            tvValue.setText(getRecord(pos).getIntegral());


            return view;
        }
    }

    @BindView(R.id.total_point)
    TextView mtotalPoint;
    @BindView(R.id.lv_point_item)
    ListView lvPointItem;
    @BindView(R.id.tx_point_record)
    TextView txPointRecord;


}
