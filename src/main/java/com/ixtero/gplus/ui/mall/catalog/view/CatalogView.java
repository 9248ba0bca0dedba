/*
 * Callback the catalog presenter uses to tell its screen the shared category list changed.
 */
package com.ixtero.gplus.ui.mall.catalog.view;

import com.ixtero.gplus.mvp.BaseView;

public interface CatalogView extends BaseView {

  void refreshList();
}
