/*
 * Converts bitmaps to PNG bytes, writes them as JPEG files, scales them, and builds QR code
 * bitmaps through QrCodeUtil. The methods share no state apart from the fixed QR size.
 */
package com.ixtero.res.util;

import android.graphics.Bitmap;

import com.ixtero.gplus.util.QrCodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图的压缩、保存、缩放与二维码
 */
public class BitmapUtil {

    /** 生成二维码的边长（像素），用时再按需缩放 */
    private static final int QR_CODE_SIZE = 500;

    /**
     * 位图压缩为 PNG 字节，needRecycle 为 true 时压缩后回收原图
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the bytes. Compression has
        // to finish before the recycle below, because a recycled bitmap can no longer be read.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // After this the caller must not use the bitmap again.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
            // above.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 位图以 JPEG 存到 dir 目录下的 name 文件（目录不存在则创建），成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        // mkdirs also creates missing parent directories. If the folder neither exists nor can be
        // made, nothing is written.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name));
            // The encoder's own result is returned, so a false from compress reaches the caller.
            // An existing file with the same name is overwritten.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // out is still null when opening the file threw, so only a stream that was opened gets
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把内容生成二维码位图
     */
    public static Bitmap createQrCode(String content) {
        // This always gives a 500 by 500 bitmap; callers that need another size pass it to
        // scaleBitmap.
        return QrCodeUtil.encodeQrCode(content, QR_CODE_SIZE, QR_CODE_SIZE);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Width and height are in pixels, and filter true smooths the scaled pixels.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
