/*
 * View contract that exposes a disc id and a keyword, plus a comment-success callback.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.mvp.BaseView;

public interface ProductView extends BaseView {

    String getDiscId();

    String getKeyword();

    void onCommentSuccess();
}
