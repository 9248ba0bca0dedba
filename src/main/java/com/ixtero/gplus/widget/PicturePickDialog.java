/*
 * Shows a bottom sheet that gets images from an album picker or the camera, optionally passes them
 * through a crop screen, and hands the resulting paths to an ImageSelectListener. Each button
 * starts an activity on the host and closes the dialog at once, so the host must keep this
 * instance and forward onActivityResult here, where request codes 21, 16 and 19 are routed. The
 * camera step remembers its output file in photoPath. setPickLimit and setPickListener must be
 * called before the user taps a button or a result arrives.
 */
package com.ixtero.gplus.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.mvp.ImageSelectListener;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.gplus.ui.piccrop.CropImageActivity;
import com.ixtero.res.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PicturePickDialog extends BaseDialog {

    private TextView cameraView;
    private TextView albumView;
    private TextView cancelView;
    private FragmentActivity activity;
    private boolean cropAfterPick;
    /**
     * When null, results are dropped without notice.
     */
    private ImageSelectListener pickListener;
    private String photoPath;
    /**
     * Maximum number of images. 1 keeps the album picker in single mode and is the only value that
     * lets an album pick be cropped.
     */
    private int pickLimit = 1;
    private Disposable permissionDisposable;

    public PicturePickDialog(FragmentActivity activity, boolean cropAfterPick) {
        super(activity);
        this.activity = activity;
        this.cropAfterPick = cropAfterPick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_album_bottom;
    }

    @Override
    protected void initViews() {
        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);

        albumView = (TextView) findViewById(R.id.tv_album);
        cameraView = (TextView) findViewById(R.id.tv_camera);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-select is turned on only when pickLimit exceeds 1, so a limit of 9 allows
                // nine images while the default 1 returns a single path. The picker's own camera
                // tile is hidden.
                ImagePicker.newBuilder()
                        .setCrop(cropAfterPick)
                        .setMultiSelect(pickLimit > 1)
                        .setMaxCount(pickLimit)
                        .setShowCamera(false)
                        .start(activity, 21);
                // Closing right after the launch does not lose the result, because it comes back
                // through onActivityResult on this instance.
                dismiss();
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(activity);
                permissionDisposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The emitted value is cast to Boolean, and only true opens the camera; a
                        // refusal ends with nothing shown.
                        onResult((Boolean) o);
                    }
                    public void onResult(Boolean isOk) {
                        if(isOk) {
                            openCamera();
                        }
                    }
                });
                // The dialog closes before the permission answer arrives; the subscriber still
                // reaches openCamera through the activity field.
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setPickLimit(int pickLimit) {
        this.pickLimit = pickLimit;
    }

    //进入相机
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing is launched and the user gets no feedback.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            // The path is kept before launching so the camera result knows which file was written.
            photoPath = photoFile.getAbsolutePath();
            Uri uri = null;
            // From Android N, file URIs cannot be shared with other apps. A FileProvider content
            // URI is used instead and the camera is granted write access. Its authority must match
            // the provider declared for the package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 16);
        }
    }

    private File createPhotoFile() {
        // Every capture goes to the same photo.jpg, so a new photo overwrites the last one. That
        // fixed name is what lets onActivityResult rebuild the path.
        File dir = new File(StorageUtil.getStoragePath() + AppConstants.picDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //在这里指定下拍照图片生成的路径
        return new File(dir, "photo.jpg");
    }

    // 21: album picker, 16: camera, 19: crop
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // Cropping applies only to single picks and uses the first path. With a higher
                // limit the whole list goes to the listener uncropped, even when cropAfterPick is
                // set.
                if (cropAfterPick && pickLimit == 1) {
                    Intent intent = new Intent(activity, CropImageActivity.class);
                    intent.setData(Uri.parse(images.get(0)));
                    activity.startActivityForResult(intent, 19);
                } else {
                    if (pickListener != null) {
                        pickListener.onImagesSelected(images);
                    }
                }
            }
        } else if (requestCode == 16) {
            // photoPath is held in a field, lost if the activity was recreated while the camera
            // was open; the camera always writes the same file, so the path is made again.
            if (photoPath == null) {
                photoPath = createPhotoFile().getAbsolutePath();
            }
            // A non-OK result, such as a cancelled capture, delivers nothing to the listener.
            if (resultCode == Activity.RESULT_OK) {
                if (cropAfterPick) {
                    Intent intent = new Intent(activity, CropImageActivity.class);
                    intent.setData(Uri.parse(photoPath));
                    activity.startActivityForResult(intent, 19);
                } else {
                    // The single photo is wrapped in a list so the listener gets the same shape as
                    // an album pick.
                    List<String> results = new ArrayList<>();
                    results.add(photoPath);
                    if (pickListener != null) {
                        pickListener.onImagesSelected(results);
                    }
                }
            }
        } else if (requestCode == 19) {
            // Only result code 20 from the crop screen counts. The cropped path arrives in the
            // file extra and is passed on as a one-item list.
            if (resultCode == 20) {
                List<String> results = new ArrayList<>();
                results.add(data.getStringExtra("file"));
                if (pickListener != null) {
                    pickListener.onImagesSelected(results);
                }
            }
        }
    }

    public void setPickListener(ImageSelectListener pickListener) {
        this.pickListener = pickListener;
    }

}
