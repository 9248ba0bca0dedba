/*
 * Reports the selected NavTabView and its position.
 */
package com.ixtero.gplus.mvp;

import com.ixtero.gplus.widget.NavTabView;

/**
 * TabSelectListener
 */
public interface TabSelectListener {
    void onTabSelected(NavTabView v, int position);
}
