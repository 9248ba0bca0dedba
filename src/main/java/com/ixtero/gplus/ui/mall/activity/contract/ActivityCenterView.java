/*
 * View contract for the activity-centre screen; it adds nothing to BaseView.
 */
package com.ixtero.gplus.ui.mall.activity.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface ActivityCenterView extends BaseView {
}
