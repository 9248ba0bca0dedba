/*
 * Renders text as a QR code Bitmap with ZXing. encodeQrCode supplies defaults (UTF-8, error
 * correction "H", margin "2", black on white) and delegates to encodeQrCodeWithOptions. That
 * method adds an encoding hint only for each option that is not empty, then asks QRCodeWriter for
 * a bit matrix of the requested size. It paints set modules in the foreground color and clear ones
 * in the background color into an ARGB_8888 bitmap. The third argument, LOGO_WIDTH_AND_Height, is
 * used as the image height throughout, and the result is null for empty content, a negative size
 * or an encoding failure.
 */
package com.ixtero.gplus.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {

    public static Bitmap encodeQrCode(String content, int widthAndHeight, int LOGO_WIDTH_AND_Height){
        return encodeQrCodeWithOptions(content, widthAndHeight, LOGO_WIDTH_AND_Height,
                "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    public static Bitmap encodeQrCodeWithOptions(String content, int widthAndHeight,
                                                 int LOGO_WIDTH_AND_Height, String characterSet,
                                                 String errorCorrection, String marginSize,
                                                 int fontColor, int backColor){
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Only negative sizes are rejected here; zero is not caught by this check.
        if (widthAndHeight < 0 || LOGO_WIDTH_AND_Height < 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(marginSize)) {
                hst.put(EncodeHintType.MARGIN, marginSize);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthAndHeight, LOGO_WIDTH_AND_Height, hst);
            // Pixels are stored row by row with a stride of widthAndHeight. For a 100-pixel-wide
            // image, module (x=3, y=2) goes to index 2*100+3 = 203.
            int[] pixels = new int[widthAndHeight * LOGO_WIDTH_AND_Height];
            for (int y = 0; y < LOGO_WIDTH_AND_Height; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthAndHeight + x] = fontColor;
                    } else {
                        pixels[y * widthAndHeight + x] = backColor;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, LOGO_WIDTH_AND_Height, Bitmap.Config.ARGB_8888);
            // The stride equals the width, so each run of widthAndHeight entries in the array
            // fills exactly one bitmap row.
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, LOGO_WIDTH_AND_Height);
            return bitmap;

        } catch (WriterException e) {
            // Only WriterException is caught; the trace is printed and control falls through to
            // return null.
            e.printStackTrace();
        }
        return null;
    }
}
