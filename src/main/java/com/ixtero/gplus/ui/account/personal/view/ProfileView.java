/*
 * Contract for a profile screen that gives phone and email, refreshes, and sets a status text with
 * a check flag.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.mvp.BaseView;

public interface ProfileView extends BaseView {
    String getPhone();

    String getEmail();

    void refresh();

    void setStatus(String status, boolean check);

}
