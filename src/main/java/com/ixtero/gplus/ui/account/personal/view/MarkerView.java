/*
 * Marker interface that adds no methods to BaseView.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.mvp.BaseView;

public interface MarkerView extends BaseView {
}
