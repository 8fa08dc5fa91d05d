/*
 * Shows the signed-in user's organization name and logo, and lets the user replace the logo. On
 * create it fetches the organization info and renders it. A logo tap passes an inner-permission
 * check and a storage-permission check, then offers an album or a camera source. The chosen image
 * is re-encoded into an "original" file and handed to CropImageActivity, which writes a crop file.
 * When the crop result comes back, the original and then the crop are uploaded in sequence, and
 * the two returned URLs are sent as the new logo. Every step shares fixed file paths built in
 * initView, which must run before any picker or upload.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.event.EditBusinessEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UploadFileRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserOrgLogoInfoReqBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class BusinessInformationActivity extends AbstractActivity {

    private UserServiceImpl userService;

    private CommonServiceImpl commonService;

    /**
     * Latest result of getUserOrgInfo; null until the first fetch succeeds, and handed unchanged,
     * possibly null, to the register and contact screens.
     */
    private UserOrgInfoRetBean orgInfoRetBean;

    private String logoUrl = "";

    private int curAddImageType = 0;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyRegisterInfo)
    LinearLayout lyRegisterInfo;
    @BindView(R.id.lyContactInfo)
    LinearLayout lyContactInfo;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyLogo)
    LinearLayout lyLogo;
    @BindView(R.id.ivBusiness)
    CircleImageView ivBusiness;

    private AddImagePop addImagePop;

    /**
     * Stays empty unless the first external cache dir exists; initView derives every image path
     * below from it.
     */
    private String basePath = "";

    private String imageBasePath = "";

    private String imagePath = "";

    /**
     * Source of the current album pick or target of the camera output; cleared before each new
     * pick or capture.
     */
    private Uri imageUri = null;

    private String imageCropPath = "";

    private String imageOriginalPath = "";

    /**
     * Set only by cropImage; a CROP_IMAGE_SYSTEM result is acted on only while this is non-null.
     */
    private Uri imageCropUri = null;

    /**
     * JPEG quality used both when re-encoding the original and when asking the crop screen for its
     * output.
     */
    private static final int IMAGE_QUALITY = 70;

    public static void startFrom(Activity activity) {
        // Passes an empty Bundle because the screen loads everything it shows itself.
        AppUtil.startActivity_(activity, BusinessInformationActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_information_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Registration must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);

        // Entries can be null when external storage is unavailable, so only a non-null first entry
        // is used.
        File[] files = ContextCompat.getExternalCacheDirs(mAppContext);
        if (files.length > 0 && files[0] != null) {
            basePath = files[0].getAbsolutePath();
        }
        // Example: with basePath "/a/cache", imagePath becomes
        // "/a/cache/sunbeatsolarbusiness/business_logo.jpg", and the crop and original files sit
        // beside it.
        imageBasePath = basePath + "/sunbeatsolarbusiness";
        imagePath = imageBasePath + "/business_logo.jpg";
        imageCropPath = imageBasePath + "/business_logo_crop.jpg";
        imageOriginalPath = imageBasePath + "/business_logo_original.jpg";
        doGet();
    }

    /**
     * Fetches the organization info, stores it in orgInfoRetBean and redraws. It runs on create,
     * after a successful logo update and on every EditBusinessEvent.
     */
    private void doGet() {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        String language = AppUtil.getLan(mPActivity);
        userService.getUserOrgInfo(language, false).subscribe(new CommonSubscriber<UserOrgInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UserOrgInfoRetBean bean) {
                orgInfoRetBean = bean;
                updateUI();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    private void updateUI() {

        // Resets to the default first so an earlier logo does not linger when the org or its logo
        // is missing.
        ivBusiness.setImageResource(R.mipmap.ic_org_logo_default);

        if (orgInfoRetBean != null) {
            if (orgInfoRetBean.getOrg() != null) {
                tvTitle.setText(StringUtil.formatStr(orgInfoRetBean.getOrg().getName()));

                if (orgInfoRetBean.getOrg().getLogo() != null && !orgInfoRetBean.getOrg().getLogo().equals("")) {
                    // The placeholder and error image keep the default logo visible while loading
                    // and if the load fails.
                    Glide.with(mAppContext).load(orgInfoRetBean.getOrg().getLogo()).placeholder(R.mipmap.ic_org_logo_default).error(R.mipmap.ic_org_logo_default).into(ivBusiness);
                } else {
                    ivBusiness.setImageResource(R.mipmap.ic_org_logo_default);
                }
            }

            // A name in the current language overrides the default organization name
            String lan = AppUtil.getLan(mPActivity);
            // The break makes the first matching entry win; null entries and entries with a null
            // language are skipped, and with no match the org name set above stays.
            if (orgInfoRetBean.getNameList() != null && !orgInfoRetBean.getNameList().isEmpty()) {
                for (UserOrgNameListBean obj : orgInfoRetBean.getNameList()) {
                    if (obj != null && obj.getLanguage() != null && obj.getLanguage().equals(lan)) {
                        tvTitle.setText(StringUtil.formatStr(obj.getName()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Asks for both storage permissions at once; RxPermissions emits true only if all are granted,
     * otherwise a toast is shown and no popup opens.
     */
    private void showListPopPre() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    showListPop();
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.crop_image_activity_tips1));
                }
            }
        });
    }

    private void showListPop() {

        // Dismisses any popup still showing so only one is on screen.
        if (addImagePop != null && addImagePop.isShowing()) {
            addImagePop.dismiss();
        }

        List<SingleListEntity> entities = new ArrayList<>();

        // Types 1 and 2 match the cases in addImagePre; list position 0 gives type 1, position 1
        // gives type 2.
        SingleListEntity entity1 = new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1));
        entities.add(entity1);

        SingleListEntity entity2 = new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2));
        entities.add(entity2);

        if (entities.isEmpty()) {
            return;
        }

        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the clicked position against the list size; the popup is dismissed
                // whether or not an item was handled.
                if (entities != null && entities.size() > position) {
                    SingleListEntity itemEntity = entities.get(position);
                    if (itemEntity != null) {
                        addImagePre(itemEntity.getType());
                    }
                }
                if (addImagePop != null && addImagePop.isShowing()) {
                    addImagePop.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImagePop != null && addImagePop.isShowing()) {
                    addImagePop.dismiss();
                }
            }
        });
        addImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    // 1 picks from the album, 2 takes a photo
    private void addImagePre(int type) {
        // Any other type is ignored and leaves curAddImageType as it was.
        switch (type) {
            case 1:
                curAddImageType = 1;
                startPickImage();
                break;
            case 2:
                curAddImageType = 2;
                startTakePhoto();
                break;
        }
    }

    /**
     * Deletes the old crop and original so a file from an earlier attempt cannot be uploaded;
     * imagePath is not needed by the album flow.
     */
    private void startPickImage() {
        File path = new File(imageBasePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        FileUtil.deleteFile(imageCropPath);
        FileUtil.deleteFile(imageOriginalPath);

        imageUri = null;
        Intent intent = new Intent();
        // From KITKAT on, ACTION_PICK is used with a MIME filter; older versions fall back to
        // ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, Constant.SUPPORTED_IMAGE_MIME_TYPES);
            intent.setAction(Intent.ACTION_PICK);
        } else {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With no app to handle the intent, a toast replaces the crash.
        try {
            startActivityForResult(intent, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }

    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // Camera permission is requested separately from the storage permissions granted before
        // the popup.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    requestCameraPermissionsSuccess();
                } else {
                    requestCameraPermissionsFailure();
                }
            }
        });
    }

    /**
     * Clears all three files so the camera writes to a fresh imagePath and no stale crop or
     * original remains.
     */
    private void requestCameraPermissionsSuccess() {
        File path = new File(imageBasePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        FileUtil.deleteFile(imagePath);
        FileUtil.deleteFile(imageCropPath);
        FileUtil.deleteFile(imageOriginalPath);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mPActivity, "com.sunbeatsolar.business.provider", new File(imagePath));
        } else {
            imageUri = Uri.fromFile(new File(imagePath));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The camera writes the full image to imageUri instead of returning a thumbnail, which is
        // why the TAKE_PHOTO result reads imagePath rather than the data intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intent, RequestCode.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips3));
        }
    }

    private void requestCameraPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips2), -1);
    }

    /**
     * First step of a three-step chain: upload the original, then the crop, then update the logo.
     * It returns silently when the original file is missing, so nothing further happens.
     */
    private void uploadOriginalImage() {
        if (imageOriginalPath == null || imageOriginalPath.equals("") || !FileUtil.isExistsFile(imageOriginalPath)) {
            return;
        }
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        File file = new File(imageOriginalPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the file as multipart form field "file", using the file's own name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        commonService.uploadFile(image, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UploadFileRetBean bean) {
                if (bean != null) {
                    // Passes the URL of the uploaded original on to the crop upload.
                    uploadCropImage(bean.getUrl());
                }
            }

            @Override
            protected void onErrorReturn(int status, UploadFileRetBean bean) {
                super.onErrorReturn(status, bean);
            }

        });
    }

    private void uploadCropImage(final String orgPhoto) {
        // orgPhoto is the URL of the original from the first upload; the chain stops if it or the
        // crop file is missing.
        if (imageCropPath == null || imageCropPath.equals("") || orgPhoto == null || orgPhoto.equals("") || !FileUtil.isExistsFile(imageCropPath)) {
            return;
        }
        if (commonService == null) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        File file = new File(imageCropPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        commonService.uploadFile(image, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UploadFileRetBean bean) {
                if (bean != null) {
                    updateBusinessLogo(orgPhoto, bean.getUrl());
                }
            }

            @Override
            protected void onErrorReturn(int status, UploadFileRetBean bean) {
                super.onErrorReturn(status, bean);
            }

        });
    }

    /**
     * Receives the original's URL as orgPhoto and the crop's URL as customerPhoto; note that the
     * request bean takes the crop URL first.
     */
    private void updateBusinessLogo(final String orgPhoto, final String customerPhoto) {

        if (orgPhoto == null || orgPhoto.equals("") || customerPhoto == null || customerPhoto.equals("")) {
            return;
        }

        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }

        UserOrgLogoInfoReqBean userOrgLogoInfoReqBean = new UserOrgLogoInfoReqBean(customerPhoto, orgPhoto);
        userService.modifyUserOrgLogoInfo(userOrgLogoInfoReqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean result) {
                // Removes the local files after a successful update so the next attempt starts
                // clean.
                FileUtil.deleteFile(imagePath);
                FileUtil.deleteFile(imageCropPath);
                FileUtil.deleteFile(imageOriginalPath);

                // Because this activity is itself registered, the post also reaches
                // onEditBusinessEvent, which calls doGet as well.
                EventBus.getDefault().post(new EditBusinessEvent("", customerPhoto));

                doGet();
            }

            @Override
            protected void onErrorReturn(int status, BaseRetBean bean) {
                super.onErrorReturn(status, bean);

                // Redraws from orgInfoRetBean, replacing the local crop preview shown in
                // onActivityResult with the logo from the last fetch.
                updateUI();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; any files already written stay until the next attempt
        // deletes them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.SELECT_IMAGE) {
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // The original is saved before cropping so uploadOriginalImage can find it
                        // later; an album source is a content URI, so it is decoded through the
                        // ContentResolver.
                        saveOriginalImage(imageUri);
                        CropImageActivity.startFromAlbum(mPActivity, imageUri, imageCropPath, IMAGE_QUALITY);
                    }
                }
            } else if (requestCode == RequestCode.TAKE_PHOTO) {
                saveOriginalImage(imagePath);
                CropImageActivity.startFromTakePhoto(mPActivity, imagePath, imageCropPath, IMAGE_QUALITY);
            } else if (requestCode == RequestCode.CROP_IMAGE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The crop screen reports its output path in the "imageCropPath" extra.
                        // The preview skips Glide's caches because the same file name is reused on
                        // every attempt, so a cached earlier crop could show instead.
                        String path = bundle.getString("imageCropPath");
                        if (path != null && FileUtil.isExistsFile(path)) {
                            Glide.with(mPActivity).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(ivBusiness);
                            uploadOriginalImage();
                        }
                    }
                }
            } else if (requestCode == RequestCode.CROP_IMAGE_SYSTEM) {
                // Handles the system crop started by cropImage, which writes to imageCropPath, so
                // the preview and the upload read that path.
                if (data != null && imageCropUri != null) {
                    if (imageCropPath != null && FileUtil.isExistsFile(imageCropPath)) {
                        Glide.with(mPActivity).load(imageCropPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(ivBusiness);
                        uploadOriginalImage();
                    }
                }
            }
        }
    }

    /**
     * Decodes a sampled bitmap, re-encodes it as JPEG at IMAGE_QUALITY into imageOriginalPath and
     * recycles it. If the source is missing, the error is logged, nothing is saved, and the upload
     * chain later stops at its first check.
     */
    private void saveOriginalImage(Uri orgImageUri) {
        if (orgImageUri == null) {
            return;
        }
        if (imageOriginalPath == null || imageOriginalPath.equals("")) {
            return;
        }
        ContentResolver resolver = this.getContentResolver();
        try {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(orgImageUri, resolver);
            if (bitmap != null) {
                BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * File-path variant used for the camera capture; it saves to the same imageOriginalPath at the
     * same quality.
     */
    private void saveOriginalImage(String orgImagePath) {
        if (orgImagePath == null || orgImagePath.equals("")) {
            return;
        }
        if (imageOriginalPath == null || imageOriginalPath.equals("")) {
            return;
        }
        try {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(orgImagePath);
            if (bitmap != null) {
                BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Starts a system crop for a square 500 by 500 output written to imageCropUri rather than
     * returned inline; the result arrives as CROP_IMAGE_SYSTEM.
     */
    private void cropImage(Uri sourceImageUri) {
        imageCropUri = formatCropImageUri();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(sourceImageUri, "image/*");

        //设置宽高比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //设置裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        //是否返回uri
        intent.putExtra("return-data", false);
        intent.putExtra("output", imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);

        try {
            startActivityForResult(intent, RequestCode.CROP_IMAGE_SYSTEM);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
    }

    private Uri formatCropImageUri() {
        return Uri.fromFile(new File(imageCropPath));
    }

    @OnClick(R.id.lyRegisterInfo)
    void onRegisterInfo() {
        // Passes the cached org info, which is null if the first fetch has not succeeded.
        BusinessRegisterInformationActivity.startFrom(mPActivity, orgInfoRetBean);
    }

    @OnClick(R.id.lyContactInfo)
    void onContactInfo() {
        BusinessContactInformationActivity.startFrom(mPActivity, orgInfoRetBean);
    }

    @OnClick(R.id.lyLogo)
    void toModifyLogo() {

        // Without this inner permission, only a toast is shown and no image source is offered.
        boolean permission = PermissionHelper.getInstance().checkIsHasInnerPermission("D/C/A2");
        if (!permission) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        showListPopPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops events from being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditBusinessEvent(EditBusinessEvent editBusinessEvent) {
        if (editBusinessEvent == null) {
            return;
        }
        doGet();
    }


}
