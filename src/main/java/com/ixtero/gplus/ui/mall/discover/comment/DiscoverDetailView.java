/*
 * Screen contract for sharing, content text, a displayed count and reloading data.
 */
package com.ixtero.gplus.ui.mall.discover.comment;

import com.ixtero.gplus.mvp.BaseView;

public interface DiscoverDetailView extends BaseView {
    String getShareUrl();
    void updateCount(int count);
    void loadData();
    String getContent();
}
