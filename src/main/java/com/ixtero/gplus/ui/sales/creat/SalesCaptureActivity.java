/*
 * Scan screen built on CaptureActivity with the capture layout and four controls. The back button
 * finishes, the camera button opens an image picker, the light button toggles the torch, and the
 * flow-code button opens manual entry. A code confirmed in the entry dialog is returned to the
 * caller under the "scan" extra with RESULT_OK.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.ixtero.gplus.R;
import com.ixtero.gplus.widget.ImagePicker;
import com.zxing.client.android.CaptureActivity;
import com.zxing.client.android.InputCodeDialog;

public class SalesCaptureActivity extends CaptureActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.capture;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_flow_code).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.iv_light).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_camera:
                // Opens the picker with cropping and multi-select, up to 200 images, no camera
                // tile, and request code 0x15.
                ImagePicker
                        .newBuilder()
                        .setCrop(true)
                        .setMultiSelect(true)
                        .setMaxCount(200)
                        .setShowCamera(false)
                        .start(this, 0x15);
                break;
            case R.id.iv_light:
                // Reads the parameters of the currently open camera; the same camera object
                // receives the changed parameters below.
                Camera.Parameters parameters = getCameraManager().getOpenCamera().getCamera().getParameters();
                // Android reports a null flash mode when flash is not supported, and then the tap
                // is ignored.
                if (parameters.getFlashMode() == null) {
                    break;
                }
                // Torch goes to off; any other mode, such as auto, goes to torch.
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    getCameraManager().getOpenCamera().getCamera().setParameters(parameters);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    getCameraManager().getOpenCamera().getCamera().setParameters(parameters);
                }
                break;
            case R.id.tv_flow_code:
                final InputCodeDialog inputDialog = new InputCodeDialog(this);
                inputDialog.show();
                inputDialog.setOnButtonClickListener(new InputCodeDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // The dialog's confirm view carries the typed code in its tag; it is
                        // returned on this activity's own intent.
                        getIntent().putExtra("scan", (String) view.getTag());
                        setResult(Activity.RESULT_OK, getIntent());
                        inputDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(View view) {
                        // Cancel only closes the dialog and leaves the scanner running.
                        inputDialog.dismiss();
                    }
                });
                break;
        }
    }

}
