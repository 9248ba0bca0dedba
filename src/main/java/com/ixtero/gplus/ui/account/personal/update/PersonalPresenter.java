/*
 * Binds a TabHelper view to the base presenter and adds no behavior of its own.
 */
package com.ixtero.gplus.ui.account.personal.update;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.account.personal.view.TabHelper;

public class PersonalPresenter extends BasePresenter<TabHelper> {
}
