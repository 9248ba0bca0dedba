/*
 * Empty view contract for MaterialPresenter that adds nothing to BaseView.
 */
package com.ixtero.iot.ui.material.view;

import com.ixtero.gplus.mvp.BaseView;

public interface MaterialView extends BaseView {
}
