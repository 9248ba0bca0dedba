/*
 * Callback for a confirmed single tap, given the image view and the tap position in that view's
 * coordinates.
 */
package com.ixtero.gplus.widget.photoview;

import android.widget.ImageView;

/**
 * 单击图片所在 View 的回调，x、y 为点击位置
 */
public interface OnViewTapListener {
    void onViewTap(ImageView view, float x, float y);
}
