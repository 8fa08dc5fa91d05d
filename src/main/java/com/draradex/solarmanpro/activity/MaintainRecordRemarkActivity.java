/*
 * Edits a maintenance-record remark as rich text and hands it back as HTML. startFrom puts the
 * existing remark and a request code into the launch bundle. onCreate reads them, and initView
 * parses the HTML into the RichEditText with the cursor at the end. Adding an image runs through a
 * storage permission check, a picker-or-camera choice and a local re-save to imageOriginalPath,
 * then an upload whose returned URL is inserted into the editor. Save returns the editor content
 * converted to HTML with RESULT_OK, and back returns RESULT_CANCELED. The font panel callbacks
 * forward styling to the editor, and the editor reports image counts that gate further inserts.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.richtextlib.bean.FontStyle;
import com.draradex.richtextlib.handle.CustomHtml;
import com.draradex.richtextlib.handle.RichEditImageGetter;
import com.draradex.richtextlib.view.FontStylePanel;
import com.draradex.richtextlib.view.RichEditText;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.UploadFileRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 维护记录备注
 *
 */

public class MaintainRecordRemarkActivity extends AbstractActivity implements FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {


    /**
     * Both limits are handed to the editor in initView; MAX_IMAGE_LENGTH is also checked in
     * insertImg before any image flow starts.
     */
    private static final int MAX_CONTENT_LENGTH = 2500;
    private static final int MAX_IMAGE_LENGTH = 25;
    /**
     * Passed to BitmapUtil.saveBitmap as its quality argument when a picked or captured image is
     * re-saved before upload.
     */
    private static final int IMAGE_QUALITY = 70;


    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.richEditText)
    RichEditText richEditText;
    @BindView(R.id.fontStylePanel)
    FontStylePanel fontStylePanel;
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;

    /**
     * Rebuilt on every showListPop call; an earlier instance that is still showing is dismissed
     * first.
     */
    private AddImagePop addImagePop;
    private CommonServiceImpl commonService;
    /**
     * Read from the launch bundle, and 0 when the bundle lacks the key.
     */
    private int requestCode;


    /**
     * Holds the incoming HTML remark; it stays empty when the intent has no extras.
     */
    private String remark = "";
    private int contentLength = 0;
    /**
     * Updated only through onContentImageChange. For example, once the editor reports 25 images,
     * insertImg shows the limit toast and opens nothing.
     */
    private int imageLength = 0;

    /**
     * Filled from the first external cache directory in initView; the three image paths below are
     * built from it.
     */
    private String basePath = "";
    private String imageBasePath = "";
    /**
     * imagePath is the camera's output target, and imageOriginalPath is the re-saved copy that
     * gets uploaded. Both are deleted before each pick or capture and again after a successful
     * upload.
     */
    private String imagePath = "";
    private String imageOriginalPath = "";

    /**
     * The remark is passed as HTML, the form that initView parses and that onSave returns under
     * the same "remark" key.
     */
    public static void startFrom(Activity activity, String remark) {
        final Bundle bundle = new Bundle();
        bundle.putString("remark", remark);
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MAINTAIN_RECORD_REMARK);
        AppUtil.startActivityForResult_(activity, MaintainRecordRemarkActivity.class, com.draradex.protocol.R.anim.activity_open_in_from_bottom, R.anim.anim_alpha_down, bundle, RequestCode.REQUEST_CODE_MAINTAIN_RECORD_REMARK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_remark_activity);
        // Views must be bound before initView runs, because initView configures the bound editor
        // and panel.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            remark = bundle.getString("remark", "");
            requestCode = bundle.getInt("requestCode", 0);
        }
        initView();
    }


    private void initView() {
        commonService = new CommonServiceImpl(mPActivity);
        File file[] = ContextCompat.getExternalCacheDirs(mAppContext);
        // getExternalCacheDirs can return null entries when storage is unavailable, so basePath
        // keeps its empty default in that case.
        if (file.length > 0 && file[0] != null) {
            basePath = file[0].getAbsolutePath();
        }
        imageBasePath = basePath + "/sunbeatsolarbusiness";
        imagePath = imageBasePath + "/maintain_remark_picture.jpg";
        imageOriginalPath = imageBasePath + "/maintain_remark_picture_original.jpg";
        fontStylePanel.setOnFontPanelListener(this);
        fontStylePanel.setImagePanelEnabled(true);
        // The panel starts hidden, and image insertion is enabled so the panel can call insertImg.
        fontStylePanel.setFontStylePanelVisibility(View.INVISIBLE);
        richEditText.setOnSelectChangeListener(this);

        richEditText.setContentMaxLength(MAX_CONTENT_LENGTH);
        richEditText.setImageMaxLength(MAX_IMAGE_LENGTH);
        if (!TextUtils.isEmpty(remark)) {
            // The image getter is given the editor so that images referenced in the stored HTML
            // can be loaded into it.
            Spanned fromHtml = CustomHtml.fromHtml(remark, 0, new RichEditImageGetter(this, richEditText), null);
            richEditText.setText(fromHtml);
        } else {
            richEditText.setText("");
        }
        if (richEditText.getText() != null) {
            // Moves the cursor to the end so that typing continues after the existing remark.
            richEditText.setSelection(richEditText.getText().length());
        }
    }


    @OnClick(R.id.tvSave)
    void onSave() {
        // The editable text with its style spans and images is turned back into HTML; the caller
        // receives it under the same "remark" extra that startFrom uses for input.
        String contentStr = CustomHtml.toHtml(richEditText.getEditableText(), 0);

        Intent intent = new Intent();
        intent.putExtra("remark", contentStr);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity, R.anim.anim_alpha_up, com.draradex.protocol.R.anim.activity_close_out_to_botttom);
    }


    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // No result intent is set, so none of the edits made on this screen are returned.
        setResult(Activity.RESULT_CANCELED);
        AppUtil.finish_(mPActivity, R.anim.anim_alpha_up, com.draradex.protocol.R.anim.activity_close_out_to_botttom);
    }


    /**
     * 选择添加图片的方式
     */
    private void showListPopPre() {
        // The keyboard is hidden before the permission dialog and the choice pop appear, so it
        // does not cover them.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        RxPermissions rxPermission = new RxPermissions(mPActivity);
        // RxPermissions emits a single true only when both storage permissions are granted;
        // otherwise a toast is shown and no pop appears.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    showListPop();
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.crop_image_activity_tips1));
                }

            }
        });

    }

    /**
     * 选择添加图片的方式
     */
    private void showListPop() {
        if (addImagePop != null) {
            if (addImagePop.isShowing()) {
                addImagePop.dismiss();
            }
        }
        // The entry ids are the types that addImagePre switches on: 1 opens the image picker and 2
        // the camera.
        final List<SingleListEntity> entities = new ArrayList<>();

        entities.add(new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1)));
        entities.add(new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2)));
        if (entities.isEmpty()) {
            return;
        }
        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the list size before use, and the pop is
                // dismissed whether or not an entry was handled.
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
        // Shown at the bottom of the root layout.
        addImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }


    private void addImagePre(int type) {
        // Any type other than 1 or 2 does nothing.
        switch (type) {
            case 1:
                startPickImage();
                break;
            case 2:
                startTakePhoto();
                break;
        }

    }

    /**
     * 打开照片选取器
     */
    private void startPickImage() {
        // Creates the cache directory so that the later re-save to imageOriginalPath has a parent
        // folder.
        File file = new File(imageBasePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //先删除老的缓存
        FileUtil.deleteFile(imagePath);
        FileUtil.deleteFile(imageOriginalPath);
        Intent intent = new Intent();
        // On KitKat and above, ACTION_PICK is used with an explicit MIME list; older versions fall
        // back to GET_CONTENT with only the wildcard type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("image/*");
            //单独指定可用的类型
            intent.putExtra(Intent.EXTRA_MIME_TYPES, Constant.SUPPORTED_IMAGE_MIME_TYPES);
            intent.setAction(Intent.ACTION_PICK);
        } else {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // If no app can handle the intent, the exception is reported and a toast replaces the
        // picker.
        try {
            startActivityForResult(intent, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }


    /**
     * 打开照相机
     */
    private void startTakePhoto() {
        RxPermissions rxPermission = new RxPermissions(mPActivity);
        // Only the camera permission is requested here; the storage permissions were already
        // granted in showListPopPre.
        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    requestCameraPermissionsSuccess();
                } else {
                    requestCameraPermissionsFailure();
                }

            }
        });
    }

    /**
     * 允许了启动相机的权限
     */
    private void requestCameraPermissionsSuccess() {
        File file = new File(imageBasePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //先删除老的缓存
        FileUtil.deleteFile(imagePath);
        FileUtil.deleteFile(imageOriginalPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(mPActivity, "com.sunbeatsolar.business.provider", new File(imagePath));
        } else {
            uri = Uri.fromFile(new File(imagePath));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The camera app writes the full image to imagePath, which the TAKE_PHOTO branch of
        // onActivityResult then reads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intent, RequestCode.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips3));
        }
    }

    /**
     * 未允许了启动相机的权限
     */
    private void requestCameraPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips2), -1);
    }


    /**
     * 保存原始图片
     */
    private void saveOriginalImage(Uri uri) {
        // Decodes the picked content through the content resolver, re-saves it to
        // imageOriginalPath and recycles the bitmap. If decoding yields null or the file is not
        // found, nothing is written, so uploadOriginalImage shows its toast.
        if (uri != null) {
            if ((imageOriginalPath != null) && (!imageOriginalPath.equals(""))) {
                ContentResolver cr = getContentResolver();
                try {
                    Bitmap bitmapOriginal = BitmapUtil.decodeSampledBitmapFromUri(uri, cr);
                    if (bitmapOriginal != null) {
                        //原始图片
                        BitmapUtil.saveBitmap(imageOriginalPath, bitmapOriginal, IMAGE_QUALITY);
                        //使用后释放原始bitmap
                        bitmapOriginal.recycle();
                    }
                } catch (FileNotFoundException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        }
    }

    /**
     * 保存原始图片
     */
    private void saveOriginalImage(String path) {
        // Does the same as the Uri overload for a file on disk; it is used for the camera output
        // at imagePath.
        if (path != null && !path.equals("")) {
            if (imageOriginalPath != null && !imageOriginalPath.equals("")) {
                try {
                    Bitmap bitmapOriginal = BitmapUtil.decodeSampledBitmapFromFile(path);
                    if (bitmapOriginal != null) {
                        //原始图片
                        BitmapUtil.saveBitmap(imageOriginalPath, bitmapOriginal, IMAGE_QUALITY);
                        //使用后释放原始bitmap
                        bitmapOriginal.recycle();
                    }
                } catch (FileNotFoundException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        }
    }

    /**
     * 上传原始图片
     */
    private void uploadOriginalImage() {
        // Uploads only when the re-saved file exists, sending it as a multipart part named "file"
        // with its own file name.
        if (imageOriginalPath != null && !imageOriginalPath.equals("") && FileUtil.isExistsFile(imageOriginalPath)) {
            if (commonService == null) {
                commonService = new CommonServiceImpl(mPActivity);
            }
            File fileOriginal = new File(imageOriginalPath);
            RequestBody requestOriginal = RequestBody.create(MediaType.parse("multipart/form-data"), fileOriginal);
            MultipartBody.Part bodyOriginal = MultipartBody.Part.createFormData("file", fileOriginal.getName(), requestOriginal);

            // On a non-empty URL, both local images are deleted and the URL goes into the editor;
            // errors fall through to the default CommonSubscriber handling.
            commonService.uploadFile(bodyOriginal, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(UploadFileRetBean bean) {
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            FileUtil.deleteFile(imagePath);
                            FileUtil.deleteFile(imageOriginalPath);
                            toAddImage4RichText(bean.getUrl());
                        }
                    }
                }

                @Override
                protected void onErrorReturn(int result, UploadFileRetBean bean) {
                    super.onErrorReturn(result, bean);
                }
            });
        } else {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips4));
        }
    }


    private void toAddImage4RichText(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (richEditText != null) {
                // The image is inserted by its uploaded URL, so the HTML from onSave refers to the
                // remote image rather than the local cache file.
                richEditText.setImgByUrl(imageUrl);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user cancelling, is ignored, and the cache
        // files deleted beforehand stay gone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCode.SELECT_IMAGE:
                    if (data != null && data.getData() != null) {
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            saveOriginalImage(imageUri);
                            uploadOriginalImage();
                        }
                    }
                    break;
                case RequestCode.TAKE_PHOTO:
                    // The camera result carries no URI here, so the photo is read from imagePath,
                    // which was passed as EXTRA_OUTPUT.
                    saveOriginalImage(imagePath);
                    uploadOriginalImage();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setBold(boolean b) {
        // The styling callbacks from FontStylePanel are forwarded to the editor; the null check
        // covers calls made after unbind has cleared the field.
        if (richEditText != null) {
            richEditText.setBold(b);
        }
    }

    @Override
    public void setItalic(boolean b) {
        if (richEditText != null) {
            richEditText.setItalic(b);
        }
    }

    @Override
    public void setUnderline(boolean b) {

        if (richEditText != null) {
            richEditText.setUnderline(b);
        }
    }

    @Override
    public void setStreak(boolean b) {
        if (richEditText != null) {
            richEditText.setStreak(b);
        }
    }

    @Override
    public void insertImg() {
        // The limit is checked against the last count the editor reported, before the keyboard is
        // hidden or any permission is asked for.
        if (imageLength >= MAX_IMAGE_LENGTH) {
            ToastUtil.showShort(mPActivity, String.format(getResources().getString(R.string.maintain_record_remark_text4), MAX_IMAGE_LENGTH));
            return;
        }
        showListPopPre();
    }

    @Override
    public void setFontSize(int size) {
        if (richEditText != null) {
            richEditText.setFontSize(size);
        }
    }

    @Override
    public void setFontColor(int color) {
        if (richEditText != null) {
            richEditText.setFontColor(color);
        }
    }

    @Override
    public void setFontBgColor(int bakColor) {
        if (richEditText != null) {
            richEditText.setFontBgColor(bakColor);
        }
    }

    @Override
    public void onFontStyleChange(FontStyle fontStyle) {
        // The editor reports the style at the cursor, and the panel is updated so that its
        // controls match that style.
        if (fontStylePanel != null) {
            fontStylePanel.initFontStyle(fontStyle);
        }
    }

    @Override
    public void onSelect(int selectStart, int selectEnd) {

    }

    @Override
    public void onContentImageChange(int contentLength, int imageLength) {
        // These counts come from the editor; imageLength feeds the limit check in insertImg.
        this.contentLength = contentLength;
        this.imageLength = imageLength;
    }
}
