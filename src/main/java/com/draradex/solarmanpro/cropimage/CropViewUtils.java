/*
 * Two entry points, one reading a Uri through a ContentResolver and one reading a file path, share
 * the same steps. A bounds-only decode learns the size, calculateInSampleSize picks the sampling,
 * a full decode uses it, and scaleForSize reaches the exact size. The bounds pass must come first
 * because inSampleSize depends on the outWidth and outHeight it fills.
 */
package com.draradex.solarmanpro.cropimage;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.draradex.solarmanpro.util.ExceptionUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按尺寸压缩图片
 * <p>
 * Decodes an image so that its shorter side is about the given size (never below it when the image
 * is big enough): a power-of-two sample size while decoding, then an exact scale down. A source
 * that can't be read gives null.
 */
public class CropViewUtils {

    public static Bitmap compressBitmapForSize(Uri uri, ContentResolver cr, Rect outPadding, int size) {
        if (uri == null || cr == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A fresh stream is opened for each pass, because decode closes the stream it is
            // given.
            decode(cr.openInputStream(uri), outPadding, options);
            options.inSampleSize = calculateInSampleSize(options, size);
            options.inJustDecodeBounds = false;
            return scaleForSize(decode(cr.openInputStream(uri), outPadding, options), size);
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    public static Bitmap compressBitmapForSize(String path, int size) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, size);
        options.inJustDecodeBounds = false;
        return scaleForSize(BitmapFactory.decodeFile(path, options), size);
    }

    private static Bitmap decode(InputStream in, Rect outPadding, BitmapFactory.Options options) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, outPadding, options);
        } finally {
            in.close();
        }
    }

    //采样率: 保证短边不小于size
    private static int calculateInSampleSize(BitmapFactory.Options options, int size) {
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        if (size > 0) {
            // Example: a 4000x3000 image with size 720 has a short side of 3000. 3000/2=1500 and
            // 3000/4=750 pass and 3000/8=375 fails, so 4 is used. A failed bounds read leaves a
            // non-positive side and keeps 1.
            while (shortSide / (inSampleSize * 2) >= size) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap scaleForSize(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        int shortSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (shortSide <= size) {
            return bitmap;
        }
        // Continuing the example, the 1000x750 decode gives a scale of 0.96 and a 960x720 result.
        float scale = (float) size / shortSide;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // The original is recycled only when a different bitmap came back, so the bitmap returned
        // is never a recycled one.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
