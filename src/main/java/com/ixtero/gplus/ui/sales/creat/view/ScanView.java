/*
 * Lets a presenter deliver scan results with the scanned barcode and close the scan dialog.
 */
package com.ixtero.gplus.ui.sales.creat.view;

import com.ixtero.gplus.bean.SaleScanBean;
import com.ixtero.gplus.mvp.BaseView;

import java.util.List;

public interface ScanView extends BaseView{

    void showScanResult(List<SaleScanBean.DataBean> infos,String barcode);

    void hideScanDialog();

}
