/*
 * Connects CatalogActivity's five view fields to their ids in the given source view and clears
 * them on unbind. Each lookup throws if the id is missing or the view has a different class.
 * unbind throws if called twice, because it clears target last.
 */
package com.ixtero.gplus.ui.mall.catalog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.gplus.R;

public class CatalogActivity_ViewBinding<T extends CatalogActivity> implements Unbinder {

    protected T target;

    public CatalogActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.lvCatalog = Utils.findRequiredViewAsType(source, R.id.lv_catalog, "field 'lvCatalog'", ListView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
        target.ivCatalogBanner = Utils.findRequiredViewAsType(source, R.id.iv_catalog_banner, "field 'ivCatalogBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields stops the activity from holding its list, grid, text views and
        // banner after unbind.
        target.lvCatalog = null;
        target.rvProduct = null;
        target.tvItemName = null;
        target.tvEnter = null;
        target.ivCatalogBanner = null;

        this.target = null;
    }
}
