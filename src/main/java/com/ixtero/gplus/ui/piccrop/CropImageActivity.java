/*
 * Lets the user crop an image passed as the intent data and returns the result as a JPEG file
 * path. initData sets up the ClipViewLayout with the clip type from the "type" extra (default 0)
 * and loads the image. The toolbar's right action then clips the bitmap, writes it to avatar.jpg
 * under the picture directory at quality 100, and finishes with result code 20 and the absolute
 * path in the "file" extra.
 */
package com.ixtero.gplus.ui.piccrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixtero.res.util.StorageUtil;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.widget.ClipViewLayout;
import com.ixtero.gplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends ToolBarActivity {
    private ClipViewLayout clipLayout;
    /**
     * The file name is appended directly to this string, so it must end with a path separator.
     */
    String saveDir = StorageUtil.getStoragePath() + AppConstants.picDir;

    public void initViews() {
        toolBar.setTitle("");
        toolBar.setRightText("");
        clipLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout);
        clipLayout.setClipType(getIntent().getIntExtra("type", 0));
        bindTitleAction();
    }

    private void bindTitleAction() {
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCroppedImage();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        clipLayout.setImageSrc(getIntent().getData());
    }

    private void saveCroppedImage() {
        Bitmap bitmap = clipLayout.getClippedBitmap();
        // A null clip means there is nothing to save, so the screen stays open.
        if (bitmap == null) {
            return;
        }
        File storageDir = new File(saveDir);
        if (!(storageDir.exists())) {//判断保存目录是否存在，不存在就创建
            storageDir.mkdirs();
        }
        File f = new File(saveDir + "avatar.jpg");//创建图片, 就是所说的file对象
        //图片的绝对路径
        Uri mUri = Uri.fromFile(f);

        // Every save writes the same avatar.jpg, so only the latest crop is kept.
        if (f.exists()) {//将要保存图片的路径文件, 如果存在就删除,不存在就创建
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mUri != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
                // On a write error the activity returns without setting a result; the finally
                // block still closes the stream and recycles the bitmap first.
                return;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The bitmap is recycled whether or not the write succeeded, so it must not be
                // used after this point.
                bitmap.recycle();
            }
            Intent intent = new Intent();
            intent.putExtra("file", f.getAbsolutePath());
            // Callers read the path from the "file" extra when the result code is 20.
            setResult(20, intent);
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
