/*
 * Lets the user crop an image and returns the saved crop to the caller. The image comes either
 * from a content Uri (album) or from a file path (camera). The two static starters put the source,
 * the output path `imageCropPath` and the JPEG-style quality into the intent. `initView` reads
 * them back and asks for storage permissions. On a grant, it sizes the crop circle and loads the
 * bitmap on a one-thread executor. Crop saves and finishes with RESULT_OK. Cancel and back return
 * 0. The executor lives from `initView` to `onDestroy`.
 */
package com.draradex.solarmanpro.cropimage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

/**
 * 裁剪图片
 */

public class CropImageActivity extends AbstractActivity {

    @BindView(R.id.likeView)
    LikeQQCropView likeView;
    @BindView(R.id.tvCancel)
    SubTextView tvCancel;
    @BindView(R.id.tvCrop)
    SubTextView tvCrop;

    private Uri imageUri;
    private String imagePath;
    private String imageCropPath;
    private int imageQuality;
    private ExecutorService executorService;

    /**
     * Album entry: the source travels as the intent's data Uri with an image MIME type, and the
     * result arrives in the caller under `RequestCode.CROP_IMAGE`.
     */
    public static void startFromAlbum(Activity mPActivity, Uri imageUri, String imageCropPath, int imageQuality) {
        Intent intent = new Intent(mPActivity, CropImageActivity.class);
        intent.setDataAndType(imageUri, "image/*");
        Bundle bundle = new Bundle();
        bundle.putString("imageCropPath", imageCropPath);
        bundle.putInt("imageQuality", imageQuality);
        intent.putExtras(bundle);
        AppUtil.startActivityForResult_(mPActivity, intent, RequestCode.CROP_IMAGE);
    }

    /**
     * Camera entry: no data Uri is set, so `getData()` is null later and `initBitmap` takes the
     * file-path branch.
     */
    public static void startFromTakePhoto(Activity mPActivity, String imagePath, String imageCropPath, int imageQuality) {
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", imagePath);
        bundle.putString("imageCropPath", imageCropPath);
        bundle.putInt("imageQuality", imageQuality);
        AppUtil.startActivityForResult_(mPActivity, CropImageActivity.class, bundle, RequestCode.CROP_IMAGE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        imageUri = intent.getData();
        imagePath = intent.getStringExtra("imagePath");
        imageCropPath = intent.getStringExtra("imageCropPath");
        // Falls back to 100 when the caller supplied no quality.
        imageQuality = intent.getIntExtra("imageQuality", 100);

        // One thread keeps bitmap decoding off the main thread and runs loads one after another.
        executorService = Executors.newFixedThreadPool(1);

        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean res) {
                        // Nothing is loaded unless the request reports success; a refusal only
                        // shows a toast and leaves the view empty.
                        if (res) {
                            requestPermissionsSuccess();
                        } else {
                            requestPermissionsFailure();
                        }
                    }
                });
    }

    private void requestPermissionsSuccess() {
        // Shorter screen side minus 40 dp in pixels. Example: a 1080-wide portrait screen where
        // the 40 dp conversion gives 120 yields 960, so the radius is 480.
        int imageSize = Math.min(MeasureUtil.getScreenWidth(mAppContext), MeasureUtil.getScreenHeight(mAppContext)) - MeasureUtil.dip2px(mAppContext, 40);
        likeView.setMaxScale(8f);
        likeView.setRadius(imageSize / 2f);
        initBitmap(imageSize);

    }

    private void initBitmap(final int imageSize) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A Uri wins over a path when both exist. With neither, or an empty path,
                    // nothing is loaded and no error is raised.
                    if (imageUri != null) {
                        ContentResolver cr = getContentResolver();
                        likeView.setBitmapForSize(imageUri, cr, null, imageSize);
                    } else if (imagePath != null && !imagePath.equals("")) {
                        likeView.setBitmapForSize(imagePath, imageSize);
                    }
                } catch (Exception e) {
                    // A failed load is only reported; the view stays without an image and the
                    // screen stays open.
                    ExceptionUtil.handleException(e);
                }
            }
        });
    }

    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.crop_image_activity_tips1));
    }

    @OnClick(R.id.tvCrop)
    void onCrop() {
        Bitmap bitmap = null;
        if (likeView != null) {
            // `clip()` may return null, which the save check below handles.
            bitmap = likeView.clip();
        }

        Intent intent = new Intent();

        // If the clip is null, there is no crop path or saving fails, nothing is saved. RESULT_OK
        // is still returned, but without the extra, so callers must check it.
        if (bitmap != null && imageCropPath != null) {
            try {
                BitmapUtil.saveBitmap(imageCropPath, bitmap, imageQuality);
                intent.putExtra("imageCropPath", imageCropPath);
            } catch (FileNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        }
        // -1 equals `Activity.RESULT_OK`.
        setResult(-1, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // 0 equals `RESULT_CANCELED`. It is set before delegating so the caller sees a cancel
        // rather than no explicit result.
        setResult(0);
        super.onBackKey();
    }

    @Override
    protected void onDestroy() {
        // Stops new loads; a load already running is not interrupted.
        executorService.shutdown();
        super.onDestroy();
    }


}
