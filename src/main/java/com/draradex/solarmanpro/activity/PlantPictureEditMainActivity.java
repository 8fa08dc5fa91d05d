/*
 * Lets the user add a new plant picture or edit an existing one by entering a title and
 * description and choosing an image, then saves it to the server. One of three static starters
 * picks the mode; initView reads the extras, and updateUI shows either the server image or a
 * compressed local preview while a single-thread executor writes a re-encoded copy of the chosen
 * image to a fixed cache file. Choosing an image again goes through a permission check, a popup,
 * then the album or camera, and onActivityResult switches the mode and reruns updateUI. Saving
 * uploads the cached copy when the image is new, then calls the add or edit service, posts an
 * EditPlantPictureEvent and returns the request bean to the caller.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.cropimage.CropViewUtils;
import com.draradex.solarmanpro.event.EditPlantPictureEvent;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.UploadPlantPictureReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPictureListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UploadFileRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class PlantPictureEditMainActivity extends AbstractActivity {

    /**
     * JPEG quality passed to BitmapUtil.saveBitmap when the chosen image is re-encoded into
     * imageOriginalPath before upload.
     */
    private static final int IMAGE_QUALITY = 70;

    private CommonServiceImpl commonService;

    private PlantServiceImpl plantService;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvReLoad)
    SubTextView tvReLoad;
    @BindView(R.id.dividerDescribeLine)
    View dividerDescribeLine;
    @BindView(R.id.etDescribe)
    SubEditText etDescribe;
    @BindView(R.id.dividerTitleLine)
    View dividerTitleLine;
    @BindView(R.id.etTitle)
    SubEditText etTitle;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.ivPlant)
    CustomRoundAngleImageView ivPlant;
    @BindView(R.id.flPicture)
    FrameLayout flPicture;
    @BindView(R.id.tvSave)
    SubTextView tvSave;

    /**
     * The server record being edited; it is only supplied by startFromEdit, and its id and url are
     * what editPlantPicture sends back when no new image was uploaded.
     */
    private PlantPictureListRetBean.DataBean picInfoBean;

    private AddImagePop addImagePop;

    /**
     * Drives both the updateUI branch and toLoadImagePre; onActivityResult overwrites it with 1 or
     * 2, so an edit that picks a new image uploads a new file instead of keeping the old URL.
     */
    private int curAddImageType;//1相册 2拍照 0编辑

    private Uri curImageUri;//相册选择返回的Uri

    private String curImagePath;//拍照后的照片本地路径

    /**
     * The code this screen was started with, not a result code; onActivityResult's parameter of
     * the same name shadows it, and toUpLoadPicture uses it to choose edit over add.
     */
    private int requestCode;//76拍照 77相册 78编辑

    private String plantId;//所属电站id

    /**
     * Stays empty when the first external cache directory is unavailable, and the paths below are
     * built from it either way.
     */
    private String basePath = "";//缓存根目录

    private String imageBasePath = "";//缓存目录

    /**
     * Camera output target; the same file is reused for every capture, deleted before each capture
     * and after a successful save.
     */
    private String imagePath = "";//图片本地路径

    /**
     * One thread means save jobs run strictly in submit order, so a later delete-and-rewrite of
     * imageOriginalPath never overlaps an earlier one.
     */
    private ExecutorService executorService;//线程池

    /**
     * toLoadImage refuses to upload until this is done, so a half-written file is never sent.
     */
    private Future<?> saveFuture;//最近一次原图保存任务

    /**
     * Latest album result or camera target; reset before each new pick or capture.
     */
    private Uri imageUri = null;//图片Uri

    /**
     * The re-encoded copy that is actually uploaded; deleted after a successful add or edit.
     */
    private String imageOriginalPath = "";//原图本地路径

    /**
     * Camera entry: imagePath is the already captured file, which updateUI previews and copies.
     */
    public static void startFromAddByTake(Activity activity, String plantId, String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_PLANT_PICTURE_ADD_TAKE);
        bundle.putInt("addImageType", 2);
        bundle.putString("plantId", plantId);
        bundle.putString("imagePath", imagePath);
        AppUtil.startActivityForResult_(activity, PlantPictureEditMainActivity.class, bundle, RequestCode.REQUEST_CODE_PLANT_PICTURE_ADD_TAKE);
    }

    /**
     * Album entry: the picked Uri travels as the intent data and comes back through getData in
     * initView.
     */
    public static void startFromAddByAlbum(Activity activity, String plantId, Uri uri) {
        Intent intent = new Intent(activity, PlantPictureEditMainActivity.class);
        intent.setDataAndType(uri, "image/*");
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_PLANT_PICTURE_ADD_SELECT);
        bundle.putInt("addImageType", 1);
        bundle.putString("plantId", plantId);
        intent.putExtras(bundle);
        AppUtil.startActivityForResult_(activity, intent, RequestCode.REQUEST_CODE_PLANT_PICTURE_ADD_SELECT);
    }

    /**
     * Edit entry: the record is passed as a Parcelable, and addImageType 0 makes updateUI load its
     * server URL.
     */
    public static void startFromEdit(Activity activity, String plantId, PlantPictureListRetBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_PLANT_PICTURE_EDIT);
        bundle.putInt("addImageType", 0);
        bundle.putString("plantId", plantId);
        bundle.putParcelable("picInfoBean", bean);
        AppUtil.startActivityForResult_(activity, PlantPictureEditMainActivity.class, bundle, RequestCode.REQUEST_CODE_PLANT_PICTURE_EDIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_picture_edit_main_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        curImageUri = intent.getData();
        plantId = intent.getStringExtra("plantId");
        requestCode = intent.getIntExtra("requestCode", 0);
        curAddImageType = intent.getIntExtra("addImageType", 0);
        curImagePath = intent.getStringExtra("imagePath");
        picInfoBean = intent.getParcelableExtra("picInfoBean");
        // getExternalCacheDirs can contain null entries when a storage volume is unavailable,
        // hence the null check on the first entry.
        File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(mAppContext);
        if (externalCacheDirs.length > 0 && externalCacheDirs[0] != null) {
            basePath = externalCacheDirs[0].getAbsolutePath();
        }
        imageBasePath = basePath + "/sunbeatsolarbusiness";
        imagePath = imageBasePath + "/plant_picture.jpg";
        imageOriginalPath = imageBasePath + "/plant_picture_original.jpg";
        commonService = new CommonServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        executorService = Executors.newFixedThreadPool(1);
        // Tints the title divider with the title colour while the title field has focus and with
        // the divider colour otherwise.
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dividerTitleLine.setBackgroundColor(hasFocus ? ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) : ContextCompat.getColor(mPActivity, R.color.divider_line_color));
            }
        });
        updateUI();
    }

    /**
     * Renders the current mode; the edit branch needs both the edit request code and type 0, so
     * after a new image is picked in edit mode the local preview branch runs instead.
     */
    private void updateUI() {
        float plantPictureSize = getResources().getDimension(R.dimen.plant_picture_size);
        if (requestCode == RequestCode.REQUEST_CODE_PLANT_PICTURE_EDIT && curAddImageType == 0) {//图片编辑
            if (picInfoBean != null) {
                int titleMax = getResources().getInteger(R.integer.edit_text_pic_title_input_max_length);
                if (picInfoBean.getName() != null) {
                    // Text longer than the input limit is cut, e.g. a 40-character name with a
                    // limit of 30 keeps characters 0 to 29.
                    etTitle.setText(StringUtil.formatStr(picInfoBean.getName().length() > titleMax ? picInfoBean.getName().substring(0, titleMax) : picInfoBean.getName(), ""));
                }
                int describeMax = getResources().getInteger(R.integer.edit_text_pic_describe_input_max_length);
                if (picInfoBean.getDescription() != null) {
                    etDescribe.setText(StringUtil.formatStr(picInfoBean.getDescription().length() > describeMax ? picInfoBean.getDescription().substring(0, describeMax) : picInfoBean.getDescription(), ""));
                }
                // The same failure icon serves as placeholder and error image.
                Glide.with(mPActivity).load(picInfoBean.getUrl()).placeholder(R.mipmap.ic_img_load_fail).error(R.mipmap.ic_img_load_fail).centerCrop().into(ivPlant);
            }
        } else {//添加
            Bitmap tempBitmap = null;
            if (curAddImageType == 1) {//相册
                if (curImageUri != null) {
                    ContentResolver cr = getContentResolver();
                    // The preview is decoded down to plant_picture_size, while saveOriginalImage
                    // below starts the separate upload copy in the background.
                    tempBitmap = CropViewUtils.compressBitmapForSize(curImageUri, cr, null, (int) plantPictureSize);
                    saveOriginalImage(curImageUri);
                }
            } else if (curAddImageType == 2) {//相机
                if (curImagePath != null && !curImagePath.equals("")) {
                    tempBitmap = CropViewUtils.compressBitmapForSize(curImagePath, (int) plantPictureSize);
                    saveOriginalImage(curImagePath);
                }
            }
            if (tempBitmap != null) {
                ivPlant.setImageBitmap(tempBitmap);
            } else {
                // Both a missing source and a failed decode fall through to the failure icon.
                ivPlant.setImageResource(R.mipmap.ic_img_load_fail);
            }
        }
    }

    /**
     * Queues a background re-encode of an album image into imageOriginalPath; the resolver is
     * fetched on the calling thread and captured by the job.
     */
    private void saveOriginalImage(final Uri uri) {
        if (uri != null && imageOriginalPath != null && !imageOriginalPath.equals("")) {
            final ContentResolver resolver = getContentResolver();
            saveFuture = executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // Deleting first means a failed or null decode leaves no stale copy from an
                    // earlier pick, so toLoadImage then finds no file and uploads nothing.
                    FileUtil.deleteFile(imageOriginalPath);
                    try {
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(uri, resolver);
                        if (bitmap != null) {
                            BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                            // Frees the pixel memory right after the write, since this bitmap is
                            // never shown.
                            bitmap.recycle();
                        }
                    } catch (FileNotFoundException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            });
        }
    }

    /**
     * File-path counterpart of the Uri version, used for camera captures; it follows the same
     * delete, decode, save and recycle order.
     */
    private void saveOriginalImage(final String path) {
        if (path != null && !path.equals("") && imageOriginalPath != null && !imageOriginalPath.equals("")) {
            saveFuture = executorService.submit(new Runnable() {
                @Override
                public void run() {
                    FileUtil.deleteFile(imageOriginalPath);
                    try {
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path);
                        if (bitmap != null) {
                            BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                            bitmap.recycle();
                        }
                    } catch (FileNotFoundException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            });
        }
    }

    /**
     * Storage permissions are requested before the source popup appears; a denial only shows a
     * toast.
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

    /**
     * Shows a bottom popup with album (type 1) and camera (type 2) entries; the tapped position
     * indexes into the same list, so order decides which type is dispatched.
     */
    private void showListPop() {
        // Any popup still on screen is dismissed before a new one replaces the reference.
        if (addImagePop != null) {
            if (addImagePop.isShowing()) {
                addImagePop.dismiss();
            }
        }
        final List<SingleListEntity> entities = new ArrayList<>();
        entities.add(new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1)));
        entities.add(new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2)));
        if (entities.isEmpty()) {
            return;
        }
        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    SingleListEntity entity = entities.get(position);
                    if (entity != null) {
                        addImagePre(entity.getType());
                    }
                }
                if (addImagePop != null) {
                    if (addImagePop.isShowing()) {
                        addImagePop.dismiss();
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImagePop != null) {
                    if (addImagePop.isShowing()) {
                        addImagePop.dismiss();
                    }
                }
            }
        });
        addImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Types match the popup entries: 1 opens the album and 2 goes through the camera permission
     * request.
     */
    private void addImagePre(int type) {
        switch (type) {
            case 1: {
                startPickImage();
                break;
            }
            case 2: {
                startTakePhoto();
                break;
            }
        }
    }

    /**
     * Album results come back under RequestCode.SELECT_IMAGE; on API 19 and later ACTION_PICK is
     * limited to the supported MIME types, and older versions use ACTION_GET_CONTENT.
     */
    private void startPickImage() {
        File folder = new File(imageBasePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        imageUri = null;
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, Constant.SUPPORTED_IMAGE_MIME_TYPES);
            intent.setAction(Intent.ACTION_PICK);
        } else {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        //针对于Android 7.0以上的文件读取权限适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Devices with no app to handle the intent get a toast instead of a crash.
        try {
            startActivityForResult(intent, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }

    /**
     * The camera permission is asked for only when the camera entry is chosen, separate from the
     * storage permissions asked earlier.
     */
    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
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
     * Prepares imagePath as the capture target; deleting it first stops a photo from an earlier
     * capture being mistaken for the new one.
     */
    private void requestCameraPermissionsSuccess() {
        File folder = new File(imageBasePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileUtil.deleteFile(imagePath);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mPActivity, "com.sunbeatsolar.business.provider", new File(imagePath));
        } else {
            imageUri = Uri.fromFile(new File(imagePath));
        }
        //针对于Android 7.0以上的文件权限适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the camera writes the full image to imagePath, which is why the
        // TAKE_PHOTO result ignores the returned intent and reads that path.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // set the video image quality to high
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(cameraIntent, RequestCode.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips3));
        }
    }

    private void requestCameraPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips2), -1);
    }

    /**
     * Non-OK results are ignored, so cancelling the album or camera keeps the current image and
     * mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The mode changes only when a Uri actually came back, and updateUI then re-previews
            // and restarts the background copy.
            if (requestCode == RequestCode.SELECT_IMAGE) {//相册
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        curAddImageType = 1;
                        curImageUri = imageUri;
                    }
                    updateUI();
                }
            } else if (requestCode == RequestCode.TAKE_PHOTO) {//拍照
                curAddImageType = 2;
                curImagePath = imagePath;
                updateUI();
            }
        }
    }

    @OnClick(R.id.tvReLoad)
    void onReload() {
        showListPopPre();
    }

    /**
     * The title is required and the description may be empty; the trimmed text is checked, so a
     * blank title is rejected.
     */
    private void onSavePre() {
        String plantName = etTitle.getText().toString().trim();
        if (plantName == null || plantName.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_edit_main_tips1));
            return;
        }
        toLoadImagePre();
    }

    /**
     * Type 0 skips upload and passes an empty URL, which editPlantPicture replaces with the
     * record's existing URL.
     */
    private void toLoadImagePre() {
        if (curAddImageType == 0) {//使用原有图片
            editPlantPicture("");
        } else if (curAddImageType == 1) {//先上传图片,在重新添加
            toLoadImage();
        } else if (curAddImageType == 2) {//先上传图片,在重新添加
            toLoadImage();
        }
    }

    /**
     * Runs only when no copy job is pending and the copy exists; otherwise it returns without
     * feedback and the user must tap save again.
     */
    private void toLoadImage() {
        if ((saveFuture == null || saveFuture.isDone()) && imageOriginalPath != null && !imageOriginalPath.equals("") && FileUtil.isExistsFile(imageOriginalPath)) {
            if (commonService == null) {
                commonService = new CommonServiceImpl(mPActivity);
            }
            File file = new File(imageOriginalPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The copy is sent as multipart field "file" under its own file name, and the returned
            // URL feeds toUpLoadPicture.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            commonService.uploadFile(body, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(UploadFileRetBean retBean) {
                    if (retBean != null) {
                        toUpLoadPicture(retBean.getUrl());
                    }
                }

                @Override
                protected void onErrorReturn(int errorCode, UploadFileRetBean retBean) {
                    super.onErrorReturn(errorCode, retBean);
                }
            });
        }
    }

    /**
     * Chooses by the starting request code, not by curAddImageType, so an edit with a new image
     * still updates the same record.
     */
    private void toUpLoadPicture(String picture) {
        if (requestCode == RequestCode.REQUEST_CODE_PLANT_PICTURE_EDIT) {
            editPlantPicture(picture);
        } else {
            addPlantPicture(picture);
        }
    }

    /**
     * Needs both a plant id and an uploaded URL and silently does nothing otherwise; on success
     * both cache files are removed and listeners are notified before the screen closes.
     */
    private void addPlantPicture(String picture) {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (picture == null || picture.equals("")) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        String name = etTitle.getText().toString().trim();
        String description = etDescribe.getText().toString().trim();
        final UploadPlantPictureReqBean reqBean = new UploadPlantPictureReqBean(plantId, name, description, picture);
        plantService.addPlantPicture(reqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                FileUtil.deleteFile(imagePath);
                FileUtil.deleteFile(imageOriginalPath);
                //上报事件
                EventBus.getDefault().post(new EditPlantPictureEvent(plantId, ""));
                // The returned common string is treated as the new picture id; a null response
                // passes an empty id.
                handleOkResult(retBean != null ? retBean.getCommon() : "", reqBean);
            }

            @Override
            protected void onErrorReturn(int errorCode, CommonStringRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }
        });
    }

    /**
     * Needs the plant id and the record id; an empty picture means keep the current server URL.
     */
    private void editPlantPicture(String picture) {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (picInfoBean == null || picInfoBean.getId() == null) {
            return;
        }
        String name = etTitle.getText().toString().trim();
        String description = etDescribe.getText().toString().trim();
        String id = picInfoBean.getId();
        if (picture == null || picture.equals("")) {
            picture = picInfoBean.getUrl();
        }
        final UploadPlantPictureReqBean reqBean = new UploadPlantPictureReqBean(id, plantId, name, description, picture);
        plantService.editPlantPicture(id, reqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CommonStringRetBean retBean) {
                FileUtil.deleteFile(imagePath);
                FileUtil.deleteFile(imageOriginalPath);
                //上报事件
                EventBus.getDefault().post(new EditPlantPictureEvent(plantId, ""));
                handleOkResult(retBean != null ? retBean.getCommon() : "", reqBean);
            }

            @Override
            protected void onErrorReturn(int errorCode, CommonStringRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }
        });
    }

    /**
     * The returned id is copied into the request only when it has none, which only an add request
     * lacks; for example, an add returning "123" sets id "123", while an edit keeps its own id.
     */
    private void handleOkResult(String pictureId, UploadPlantPictureReqBean reqBean) {
        if (pictureId != null && !pictureId.equals("")) {
            if (reqBean != null && (reqBean.getId() == null || reqBean.getId().equals(""))) {
                reqBean.setId(pictureId);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("pictureId", pictureId);
        intent.putExtra("pictureInfo", reqBean);
        // The caller receives the id and the full request bean, so it can update its list without
        // reloading.
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * The keyboard is hidden whether or not validation passed.
     */
    @OnClick(R.id.tvSave)
    void onSave() {
        onSavePre();
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
    }

    @OnClick(R.id.tvBack)
    void onBack() {
        onBackKey();
    }

    /**
     * The cancel result is set before the base class handles the back key, so the caller sees a
     * cancel when the user leaves without saving.
     */
    @Override
    public void onBackKey() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * shutdown lets a queued copy job finish but accepts no new ones; it does not interrupt a
     * running save.
     */
    @Override
    protected void onDestroy() {
        if (executorService != null) {
            executorService.shutdown();
        }
        super.onDestroy();
    }
}
