/*
 * Shows a two-pane classify browser, with a ListView of categories and a RecyclerView of the
 * chosen category's groups. MenuClassifyPresenter loads the categories and answers through
 * MenuEditView: finishEdit redraws the content for the selected category, and showTitle shows a
 * toast and an error view that retries the load when tapped. Tapping a category moves
 * selectedIndex and redraws both panes, and tapping a food name inside a group forwards it to the
 * StringsCallback.
 */
package com.ixtero.iot.ui.menuManage.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtero.res.util.Logger;
import com.ixtero.gplus.base.MvpBaseFragment;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMenuSearchClassifyBean;
import com.ixtero.iot.ui.menuManage.adapter.ClassifyDetailAdapter;
import com.ixtero.iot.ui.menuManage.adapter.ClassifyGroupAdapter;
import com.ixtero.iot.ui.menuManage.adapter.FoodClassifyAdapter;
import com.ixtero.iot.ui.menuManage.callback.StringsCallback;
import com.ixtero.iot.ui.menuManage.contract.MenuEditView;
import com.ixtero.iot.ui.menuManage.presenter.MenuClassifyPresenter;

public class ClassifySearchFragment extends MvpBaseFragment implements View.OnClickListener, MenuEditView {

    final String tag = ClassifySearchFragment.class.getSimpleName();

    private StringsCallback listener;//定义回调接口的变量
    private MenuClassifyPresenter presenter;//定义Presentation的变量
    private ClassifyGroupAdapter detailAdapter;
    private FoodClassifyAdapter classifyAdapter;//分类列表的适配器
    private ListView classifyList;//分类列表
    private RecyclerView contentRecycler;//分类内容列表
    private LinearLayout errorView;//报错提示的布局
    private int selectedIndex = 0;//点击的选中项标记

    public void setListener(StringsCallback listener) {//listener接口于外部的通信
        this.listener = listener;
    }

    public void refresh() {//刷新
        if (presenter != null) {
            presenter.requestClassify();//启动presenter下的菜名分类查询功能
        }
    }

    @Override
    protected BasePresenter tryLazyLoad() {//返回Presenter给基类
        return presenter;
    }

    @Override
    protected int getLayoutId() {//映射布局文件
        return R.layout.fragment_iot_menu_classify_search;
    }

    @Override
    protected void initView(View view) {//初始化布局文件内置功能的参数
        // The presenter is created first because initClassifyList and refreshContent read its
        // classify list.
        presenter = new MenuClassifyPresenter();
        presenter.attachView(this);

        classifyList = (ListView) view.findViewById(R.id.fragment_iot_menu_classify_search_list);
        contentRecycler = (RecyclerView) view.findViewById(R.id.fragment_iot_menu_classify_search_content_recycleView);
        // The content adapter has to exist before initClassifyList runs, because that method ends
        // with a refreshContent call that hands groups to it.
        initContentList();
        errorView = (LinearLayout) view.findViewById(R.id.ll_error);
        errorView.setOnClickListener(this);
        errorView.setVisibility(View.GONE);
        initClassifyList();

        refresh();
    }

    private void initClassifyList() {//分类列表的初始化，以及点击绑定
        classifyAdapter = new FoodClassifyAdapter(getContext());
        classifyAdapter.setClassifies(presenter.getClassifyList());
        classifyList.setAdapter(classifyAdapter);
        classifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                Logger.info(tag, "mhc---onItemClick()---mActivityIotMenuSearchClassifyContent.setSelection(0)");
                // After the redraw, the content list is scrolled to its first group with zero
                // offset, so a new category does not open at the old scroll position.
                refreshContent();
                ((LinearLayoutManager) contentRecycler.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });

        refreshContent();
    }

    private void refreshContent() {
        classifyAdapter.setSelectedIndex(selectedIndex);
        // Groups are handed over only when the list has an entry at selectedIndex; with an empty
        // list the content pane keeps what it had, while the highlight still moves.
        if (presenter.getClassifyList().size() > selectedIndex) {
            detailAdapter.setGroups(presenter.getClassifyList().get(selectedIndex).getChilds());
        }

    }

    private void initContentList() {//分类内容列表的初始化方法
        detailAdapter = new ClassifyGroupAdapter(getContext());
        // Each tapped food name goes to the outer listener; names tapped before setListener is
        // called are dropped.
        detailAdapter.setOnFoodSelectListener(new ClassifyDetailAdapter.OnContentSelectListener() {
            @Override
            public void onContentSelected(String content) {
                if (listener != null) {//把选中的菜名传给外部
                    listener.onResult(content);
                }
            }
        });
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecycler.setAdapter(detailAdapter);
    }

    @Override
    public void finishEdit() {
        // A finished load hides any earlier error and redraws the content pane for the current
        // selection.
        errorView.setVisibility(View.GONE);
        refreshContent();
    }

    @Override
    public void showTitle(String title) {
        showToast(title);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Tapping the error view repeats the same request as refresh.
        if (vId == R.id.ll_error) {
            refresh();
        }
    }
}
