/*
 * Extends AppUpdateView; checkVersionForHome passes setDefault the server version and whether it
 * differs from the installed one.
 */
package com.ixtero.gplus.ui.account.personal.view;

public interface VersionView extends AppUpdateView {

    void setDefault(String def, boolean debug);

    void setAddress(String contact_name, String address);

    void showWarning(String message);

    void showError(String message);

    void showEmpty();

    void showHint(String message);

    void clearInput();

    void setTitle(String contact_name, String address);
}
