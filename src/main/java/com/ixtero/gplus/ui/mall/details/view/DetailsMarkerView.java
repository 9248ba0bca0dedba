/*
 * Empty view contract that adds nothing to what BaseView declares.
 */
package com.ixtero.gplus.ui.mall.details.view;

import com.ixtero.gplus.mvp.BaseView;

public interface DetailsMarkerView extends BaseView {
}
