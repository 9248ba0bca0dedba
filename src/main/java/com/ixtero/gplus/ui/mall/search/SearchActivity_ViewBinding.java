/*
 * Connects the fifteen SearchActivity view fields to their views in a given view tree by resource
 * id, and unbind sets them all back to null. Each lookup goes through ButterKnife's Utils, which
 * fails with an error naming the field when the id is missing or the view has another type.
 * Because the fields are assigned directly, SearchActivity must keep them non-private and in this
 * package.
 */
package com.ixtero.gplus.ui.mall.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.FlowGroupView;
import com.ixtero.gplus.widget.KeyboardLayout;
import com.ixtero.gplus.widget.MyListView;

/**
 * The type parameter lets a subclass of SearchActivity be bound through the same binding.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mClearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'mClearHistory'", LinearLayout.class);
        target.mTvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'mTvSearchHistory'", TextView.class);
        target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
        // This id is bound as a plain View, so no type check or cast is done for it.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", MyListView.class);
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardLayout.class);
        target.fvHot = Utils.findRequiredViewAsType(source, R.id.fv_hot, "field 'fvHot'", FlowGroupView.class);
        target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", MyListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.liner_search = Utils.findRequiredViewAsType(source, R.id.liner_search, "field 'liner_search'", LinearLayout.class);
        target.tv_search_word = Utils.findRequiredViewAsType(source, R.id.tv_search_word, "field 'tv_search_word'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails at once instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here, so the activity keeps no reference
        // to the old view tree.
        target.mEtSearch = null;
        target.mTvSearch = null;
        target.mToolbar = null;
        target.mClearHistory = null;
        target.mTvSearchHistory = null;
        target.mLlHistory = null;
        target.mView = null;
        target.mIvBack = null;
        target.lvHistory = null;
        target.keyboardLayout = null;
        target.fvHot = null;
        target.lv_search = null;
        target.scrollView = null;
        target.liner_search = null;
        target.tv_search_word = null;

        // Clearing the target last is what makes a later call reach the exception above.
        this.target = null;
    }
}
