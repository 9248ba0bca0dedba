/*
 * Lets callers supply the header a refresh layout creates when none is set.
 */
package com.ixtero.gplus.widget.refresh.api;

import android.content.Context;

/**
 * 默认刷新头部的创建器，见 SmartRefreshLayout.setDefaultRefreshHeaderCreator
 */
public interface RefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
