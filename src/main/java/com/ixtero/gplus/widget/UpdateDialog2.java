/*
 * Modal progress dialog for an app update run by an IAppUpdate service obtained from
 * AppUpdatePresenter2. After the views are bound, a Handler polls the service every second and
 * updates the progress bar and percentage text. When progress reaches its maximum, the dialog
 * closes and, 200 ms later, the downloaded package is handed to the system installer and the
 * service is unbound. Back presses are swallowed, so the dialog leaves only through its buttons or
 * on completion.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtero.gplus.IAppUpdate;
import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.ui.account.personal.update.AppUpdatePresenter2;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.res.util.Logger;

import java.io.File;

public class UpdateDialog2 extends BaseDialog {
    private Context context;
    private IAppUpdate updater;
    private Handler handler;
    private ProgressBar progressBar;
    private TextView processText;
    private Button cancelButton;
    private Button hideButton;
    private LinearLayout buttonLayout;
    private View hideLine;
    private TextView versionText;
    private String versionLabel;
    private AppUpdatePresenter2 host;

    /**
     * Empty override keeps the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() { }

    /**
     * The service handle is read once here and reused by every later call in this class.
     */
    public UpdateDialog2(Context context, AppUpdatePresenter2 host, String version) {
        super(context);
        updater = host.getUpdateService();
        this.context = context;
        this.host = host;
        versionLabel = version;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_app_update;
    }

    /**
     * Hides or shows the button row and its divider together.
     */
    public void setControlsHidden(boolean hide) {
        buttonLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        hideLine.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_process);
        processText = (TextView) findViewById(R.id.tv_process);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        hideButton = (Button) findViewById(R.id.btn_hide);
        versionText = (TextView) findViewById(R.id.tv_version);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
        hideLine = findViewById(R.id.line_hide);
        // Calls startUpdate, unbinds the service and closes; a RemoteException leaves the dialog
        // open.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    updater.startUpdate();
                    host.unbindUpdateService();
                    UpdateDialog2.this.dismiss();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        hideButton.setOnClickListener(new View.OnClickListener() {//隐藏dialog
            public void onClick(View v) {
                // Dismisses without unbinding, so the polling runnable below keeps rescheduling
                // itself.
                UpdateDialog2.this.dismiss();
            }
        });
        // Created on first use and shared by the poll and the delayed install.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {//显示后台同步信息
            public void run() {
                try {
                    // getVersionCode serves as the progress maximum and getUpdateType as the
                    // current progress.
                    progressBar.setMax(updater.getVersionCode());//设置进度条最大值
                    progressBar.setProgress(updater.getUpdateType());
                    if (updater.getVersionCode()!=0){
                        if (updater.getUpdateType()>0){
                            // Integer arithmetic: a maximum of 5000 and progress of 2500 give 2500
                            // / (5000 / 100) = 50%; while progress is 0 the text is left
                            // unchanged.
                            processText.setText(updater.getUpdateType()/(updater.getVersionCode()/100)+"%");
                        }
                    }else{
                        processText.setText("0%");
                    }
                    // Completion means progress equals a nonzero maximum; otherwise the runnable
                    // posts itself again after 1000 ms.
                    if (updater.getUpdateType()==updater.getVersionCode()&&updater.getVersionCode()!=0){
                        //下载完成
                        dismiss();
                        //安装apk
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                installApk();
                                try {
                                    updater.startUpdate();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                host.unbindUpdateService();
                            }
                        },200);
                    }else{
                        // Re-posts this same runnable, so polling continues until completion or
                        // until a RemoteException stops it.
                        handler.postDelayed(this, 1000);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1l);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionText.setText(versionLabel);
    }

    /**
     * Treats the service's download URL as a local file path; nothing happens if it is null.
     */
    private void installApk() {
        try {
            String downloadUrl = updater.getDownloadUrl();
            if (downloadUrl!=null){
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File file = new File(downloadUrl);
                    // The authority is the package name plus .fileprovider, which has to match the
                    // provider declared for the app.
                    Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(),context.getApplicationContext().getPackageName()+".fileprovider", file);
                    i.setDataAndType(contentUri,"application/vnd.android.package-archive");
                }else{
                    i.setDataAndType(Uri.parse("file://"+downloadUrl), "application/vnd.android.package-archive");
                }
                 context.startActivity(i);
                // When the dialog was created on MallActivity, that activity is finished once the
                // installer has been started.
                if(context instanceof MallActivity){
                    MallActivity mallActivity = (MallActivity) context;
                    mallActivity.finish();
                }
            }
        } catch (Exception e) {
            Logger.e("安装apk Exception","==========="+e.toString());
            e.printStackTrace();
        }
    }
}
