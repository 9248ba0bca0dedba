/*
 * Lets the user pick images from the device gallery, or take a new photo, and returns the chosen
 * file paths to the caller. Once READ_EXTERNAL_STORAGE is granted, loadImages queries MediaStore
 * on an io thread and groups the images by bucket. It hands the folders to showFolders on the main
 * thread, which fills the grid from the first folder and restores the caller's preselection.
 * ImageAdapter holds the selection, and the toolbar button, the preview button and preview results
 * all read it from there. A camera shot bypasses the selection and is returned as the only path.
 */
package com.ixtero.gplus.ui.piccrop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.FolderAdapter;
import com.ixtero.gplus.adapter.ImageAdapter;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.FolderBean;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.rx.permissions.RxPermissions;
import com.ixtero.res.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 从相册(MediaStore)选择图片, 选中的路径以 "select_result" 返回(RESULT_OK)
 */
public class ImageSelectorActivity extends ToolBarActivity {

    /**
     * Request code for the capture intent; only a RESULT_OK reply with this code returns
     * photoPath.
     */
    private static final int REQUEST_CAMERA = 16;
    /**
     * PreviewActivity 的请求码
     */
    private static final int REQUEST_PREVIEW = 18;

    /**
     * Inverted from the "multi_select" extra, so without that extra the picker selects a single
     * image.
     */
    private boolean singleSelect;
    private boolean showCamera;
    private int maxCount;

    private RecyclerView rvFolder;
    private TextView tvFolderName;
    private ImageAdapter imageAdapter;
    private ArrayList<FolderBean> folders = new ArrayList<>();
    /**
     * File the camera app is told to write; onActivityResult returns it as the result.
     */
    private String photoPath;
    /**
     * disposable holds the permission request and loadDisposable the gallery query; onDestroy
     * disposes both.
     */
    private Disposable disposable;
    private Disposable loadDisposable;

    /**
     * 打开图片选择
     *
     * @param multiSelect   是否多选
     * @param showCamera    第一格是否为拍照
     * @param maxCount      最多选择的张数, 0为不限
     * @param selectedPaths 已选中的图片路径, 可为null
     */
    public static void start(Activity activity, int requestCode, boolean multiSelect, boolean showCamera,
                             int maxCount, ArrayList<String> selectedPaths) {
        // initData and showFolders read back the extras "multi_select", "show_camera", "max_count"
        // and "selected". The picker's reply reaches the caller's onActivityResult under
        // requestCode.
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("multi_select", multiSelect);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_count", maxCount);
        intent.putStringArrayListExtra("selected", selectedPaths);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restored before anything else, so a camera result that arrives after the activity was
        // recreated still has its file path; onSaveInstanceState stores it.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
        singleSelect = !getIntent().getBooleanExtra("multi_select", false);
        showCamera = getIntent().getBooleanExtra("show_camera", false);
        maxCount = getIntent().getIntExtra("max_count", 0);

        toolBar.setTitle("图片");
        toolBar.setRightText("确定");
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        RecyclerView rvImage = (RecyclerView) findViewById(R.id.rv_image);
        rvFolder = (RecyclerView) findViewById(R.id.rv_folder);
        tvFolderName = (TextView) findViewById(R.id.tv_folder_name);

        // The adapter receives maxCount and singleSelect and keeps the selection itself; the
        // listeners below only refresh the count or open the preview or the camera.
        imageAdapter = new ImageAdapter(this, maxCount, singleSelect);
        imageAdapter.setOnSelectChangeListener(new ImageAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(ImageBean image, boolean selected, int selectedCount) {
                updateCount();
            }
        });
        imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(ImageBean image, int position) {
                // Previews the whole visible folder from the tapped position; the selected list
                // passed is the adapter's own.
                PreviewActivity.startPreviewForResult(ImageSelectorActivity.this, imageAdapter.getImages(),
                        imageAdapter.getSelectedImages(), singleSelect, maxCount, position, true);
            }

            @Override
            public void onCameraClick() {
                openCamera();
            }
        });
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(imageAdapter);

        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        tvFolderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvFolder.setVisibility(rvFolder.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.tv_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageBean> selected = imageAdapter.getSelectedImages();
                // Previews only the selected images, starting at the first. The copy serves as the
                // image list, and the original list is passed as the selection. Nothing happens
                // when no image is selected.
                if (!selected.isEmpty()) {
                    PreviewActivity.startPreviewForResult(ImageSelectorActivity.this, new ArrayList<>(selected),
                            selected, singleSelect, maxCount, 0, true);
                }
            }
        });

        // Loading starts only after the permission result. A refusal shows a message and closes
        // the picker without setting a result, so the caller gets RESULT_CANCELED.
        disposable = new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            loadImages();
                        } else {
                            showToast("没有读取相册的权限");
                            finish();
                        }
                    }
                });
    }

    /**
     * 在后台读取相册, 按文件夹分组; 第一个文件夹为"全部图片"
     */
    private void loadImages() {
        loadDisposable = Observable.create(new ObservableOnSubscribe<ArrayList<FolderBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<FolderBean>> emitter) {
                ArrayList<ImageBean> all = new ArrayList<>();
                LinkedHashMap<String, ArrayList<ImageBean>> buckets = new LinkedHashMap<>();
                // Newest first by DATE_ADDED; only the file path and the bucket name columns are
                // read.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        String bucket = cursor.getString(1);
                        // Rows with no path, or whose file no longer exists, are skipped, so those
                        // images appear in no folder.
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        // The same ImageBean object goes into both the all-images list and its
                        // bucket's list.
                        ImageBean image = new ImageBean(path);
                        all.add(image);
                        // Images without a bucket name are grouped under a folder with an empty
                        // name.
                        if (bucket == null) {
                            bucket = "";
                        }
                        // LinkedHashMap keeps buckets in order of first appearance; with the
                        // newest-first query, that orders folders by their most recent image.
                        if (!buckets.containsKey(bucket)) {
                            buckets.put(bucket, new ArrayList<ImageBean>());
                        }
                        buckets.get(bucket).add(image);
                    }
                    cursor.close();
                }
                ArrayList<FolderBean> result = new ArrayList<>();
                // The all-images folder is always added first, even when it holds no images, so
                // showFolders can always take index 0.
                FolderBean allFolder = new FolderBean();
                allFolder.setName("全部图片");
                allFolder.setImageBeans(all);
                result.add(allFolder);
                for (String name : buckets.keySet()) {
                    FolderBean folder = new FolderBean();
                    folder.setName(name);
                    folder.setImageBeans(buckets.get(name));
                    result.add(folder);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<FolderBean>>() {
                    @Override
                    public void accept(ArrayList<FolderBean> result) {
                        showFolders(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A query error only shows a message; the grid stays empty.
                        showToast("读取相册失败");
                    }
                });
    }

    private void showFolders(ArrayList<FolderBean> result) {
        folders.clear();
        folders.addAll(result);
        // A new FolderAdapter is built on each load, around the shared folders list.
        FolderAdapter folderAdapter = new FolderAdapter(this, folders);
        folderAdapter.setFolderListener(new FolderAdapter.OnFolderSelectListener() {
            @Override
            public void onFolderSelected(FolderBean folder) {
                rvFolder.setVisibility(View.GONE);
                tvFolderName.setText(folder.getName());
                imageAdapter.setImages(folder.getImageBeans(), showCamera);
            }
        });
        rvFolder.setAdapter(folderAdapter);
        imageAdapter.setImages(folders.get(0).getImageBeans(), showCamera);
        // The preselection from the "selected" extra is applied after the images are set; the
        // extra may be null when the caller passed none.
        imageAdapter.restoreSelection(getIntent().getStringArrayListExtra("selected"));
        updateCount();
    }

    /**
     * 标题栏按钮显示已选张数, 如 "确定(2/9)"
     */
    private void updateCount() {
        int count = imageAdapter.getSelectedImages().size();
        // When maxCount is 0 or less, the limit is left out: 3 selected images show 确定(3).
        if (count == 0) {
            toolBar.setRightText("确定");
        } else if (maxCount > 0) {
            toolBar.setRightText("确定(" + count + "/" + maxCount + ")");
        } else {
            toolBar.setRightText("确定(" + count + ")");
        }
    }

    /**
     * 返回选中的图片路径
     */
    private void confirm() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageBean image : imageAdapter.getSelectedImages()) {
            paths.add(image.getPath());
        }
        // With nothing selected, the picker stays open and no result is set.
        if (paths.isEmpty()) {
            showToast("请选择图片");
            return;
        }
        returnPaths(paths);
    }

    private void returnPaths(ArrayList<String> paths) {
        Intent data = new Intent();
        // The caller reads the paths from "select_result"; this always finishes the picker.
        data.putStringArrayListExtra("select_result", paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 拍照, 照片作为选择结果返回
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        File dir = new File(StorageUtil.getStoragePath() + AppConstants.picDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds plus .jpg, so each shot gets a new file.
        File photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        photoPath = photoFile.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled whatever the resultCode is; a reply without data counts as not confirmed.
        if (requestCode == REQUEST_PREVIEW) {
            // 预览中点了确定则直接返回, 否则刷新选中状态
            if (data != null && data.getBooleanExtra("is_confirm", false)) {
                confirm();
            } else {
                imageAdapter.notifyDataSetChanged();
                updateCount();
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The new photo's path is returned as the only result; the gallery selection is
            // ignored.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photoPath);
            returnPaths(paths);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onDestroy() {
        // Disposing both keeps a late permission or gallery result from reaching a destroyed
        // activity.
        if (disposable != null) {
            disposable.dispose();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }
}
