/*
 * View contract that supplies a single entered name string.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.mvp.BaseView;

public interface NameView extends BaseView {
    String getName();
}
