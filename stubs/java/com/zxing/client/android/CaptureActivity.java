/*
 * Stand-in for the scanner screen com.zxing.client.android.CaptureActivity (a zxing Android
 * scanner module that no registry serves). The camera scanner is a device and is not rebuilt:
 * this is a plain Activity that shows the subclass's layout (an empty preview) and never decodes
 * the camera. A result is handed back only when code asks for it: a picture chosen with the image
 * picker (its "select_result" paths) is decoded with zxing core and the text is returned to the
 * caller under "scan". The camera itself is reachable for the torch through getCameraManager().
 */
package com.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.client.android.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public abstract class CaptureActivity extends Activity {

    /** 图片选择页返回的图片路径列表 */
    private static final String SELECT_RESULT = "select_result";
    /** 返回给启动方的扫描结果 */
    private static final String SCAN_RESULT = "scan";

    private CameraManager cameraManager;

    /** 扫描页的布局 */
    protected abstract int getLayoutId();

    /** setContentView 之后初始化控件 */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        cameraManager = new CameraManager();
        initView();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onPause() {
        cameraManager.close();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(SELECT_RESULT);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        String text = decodePicture(paths.get(0));
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(SCAN_RESULT, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Decodes the code in the picture at path with zxing core; null when there is none. */
    private static String decodePicture(String path) {
        // 先读出文件内容再解码（不经 decodeFile 的文件流）
        byte[] data;
        try {
            data = readFile(path);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // 大图先缩小，边长不超过约 1024 像素
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static byte[] readFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
