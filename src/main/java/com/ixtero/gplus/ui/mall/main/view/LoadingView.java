/*
 * A single callback that shows or hides a loading indicator.
 */
package com.ixtero.gplus.ui.mall.main.view;

import com.ixtero.gplus.mvp.BaseView;

public interface LoadingView extends BaseView  {
    void setLoadingVisible(boolean visible);
}
