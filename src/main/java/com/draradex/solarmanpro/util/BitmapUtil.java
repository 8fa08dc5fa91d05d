/*
 * Decodes images from a content Uri or a file path in two passes. The first pass reads only the
 * dimensions, calculateInSampleSize picks a power-of-two reduction from them, and the second pass
 * decodes the pixels at that reduced size. saveBitmap writes a bitmap as JPEG, first creating any
 * missing parent folders.
 */
package com.draradex.solarmanpro.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Describe：图片辅助类(按采样率解码,避免大图占用过多内存)
 */

public class BitmapUtil {

    /**
     * 解码后图片的最长边不超过此值
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 从Uri按采样率解码
     */
    public static Bitmap decodeSampledBitmapFromUri(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass returns no bitmap and uses up the stream, so the Uri is opened
        // again for the real decode.
        decodeStream(resolver.openInputStream(uri), options);
        // If the bounds pass fails, outWidth and outHeight are -1, so the sample size stays 1.
        options.inSampleSize = calculateInSampleSize(options);
        options.inJustDecodeBounds = false;
        return decodeStream(resolver.openInputStream(uri), options);
    }

    /**
     * 从文件路径按采样率解码
     */
    public static Bitmap decodeSampledBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options);
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以JPEG格式保存图片
     *
     * @param quality 0-100
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws FileNotFoundException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, the FileOutputStream below throws
            // FileNotFoundException to the caller.
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // IOExceptions from flush or close go to ExceptionUtil, not to the caller, so the only
            // failure the caller sees as an exception is a file that cannot be opened.
            out.flush();
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }

    private static Bitmap decodeStream(InputStream in, BitmapFactory.Options options) {
        // openInputStream can yield null; that case is passed on as a null bitmap.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options) {
        int inSampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample size until the long side fits. For a 4000x3000 image: 4000/1 and
        // 4000/2 are above 1280, 4000/4 = 1000 is not, so the result is 4 and the bitmap is
        // 1000x750.
        while (longSide / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
