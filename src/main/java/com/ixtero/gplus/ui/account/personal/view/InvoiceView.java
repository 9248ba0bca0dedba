/*
 * Contract for an invoice screen: reports its selected and enabled state, shows a title, invoice
 * data or an empty state, and clears itself.
 */
package com.ixtero.gplus.ui.account.personal.view;

import com.ixtero.gplus.bean.InvoiceBean;
import com.ixtero.gplus.mvp.BaseView;

public interface InvoiceView extends BaseView {

    boolean isSelected();

    boolean isEnabled();

    void showTitle(String title);

    void showInvoice(InvoiceBean.DataBean data);

    void showEmptyState();

    void hideEmptyState();

    void clear();

}
