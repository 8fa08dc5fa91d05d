/*
 * Shows the signed-in user's profile (avatar, name, username, email, phone and a masked password)
 * and lets the user change each item. Tapping a text row opens a separate edit screen. When that
 * screen returns RESULT_OK, onActivityResult shows the returned text at once, then calls doGet to
 * refetch the profile and redraw it through updateUI. Changing the avatar is a longer chain:
 * storage permission, a source popup, album or camera, a background copy of the source image, a
 * crop screen, then two uploads whose URLs go into one profile update. These steps share fixed
 * file paths and the imageUri/imageCropUri fields, so each step expects the earlier one to have
 * written its file.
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
import android.text.TextUtils;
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
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.event.EditUserEvent;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.EditUserInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UploadFileRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserInfoRetBean;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends AbstractActivity {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyAvatar)
    LinearLayout lyAvatar;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.lyUserName)
    LinearLayout lyUserName;
    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;


    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvUserName)
    SubTextView tvUserName;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.tvPassword)
    SubTextView tvPassword;

    /**
     * Both services are created in initView, but doGet and the upload methods recreate them if
     * they are null, so those methods do not depend on initView having run first.
     */
    private UserServiceImpl userService;
    private CommonServiceImpl commonService;
    /**
     * Last profile returned by the server. It is null until the first successful fetch, and while
     * it is null the edit-row handlers fall back to empty strings.
     */
    private UserInfoRetBean userInfoRetBean;
    private String avatarUrl = "";
    /**
     * Kept so that a repeated tap can dismiss the previous popup before a new one is built.
     */
    private AddImagePop addImagePop;
    /**
     * Passed both to the crop screen and to BitmapUtil.saveBitmap, so the saved original and the
     * crop output use the same quality value.
     */
    private final static int IMAGE_QUALITY = 70;//图片压缩质量
    private int curAddImageType = 0;//当前图片来源 1 从相册读取  2 从相机读取

    /**
     * Set in initView from the first external cache directory; it stays empty when none is
     * available.
     */
    private String basePath = "";//图片的根目录路径
    private String imageBasePath = "";//存储图片路径: 根目录路径 + 指定文件夹
    // 图片 user_portrait.jpg, 在 imageBasePath 下, 用于保存拍照时拍摄到的图片
    private String imagePath = "";


    /**
     * 拍照或相册获取图片的 imageUri
     */
    private Uri imageUri = null;

    /**
     * 裁剪图片的路径
     */
    private String imageCropPath = "";
    /**
     * 原图路径
     */
    private String imageOriginalPath = "";
    /**
     * 裁剪图片的Uri
     */
    private Uri imageCropUri = null;

    /**
     * A single worker thread, so saves of the original image run one at a time, in the order they
     * were queued.
     */
    private ExecutorService executorService;


    /**
     * Opens this screen through AppUtil.startActivity_ with an empty Bundle.
     */
    public static void startFrom(Activity context) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(context, PersonalInformationActivity.class, bundle);
    }

    public PersonalInformationActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_activity);

        // Views must be bound before initView, because the fetch it starts ends in updateUI, which
        // writes to them.
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        initView();
    }

    private void initView() {

        userService = new UserServiceImpl(mPActivity);
        commonService = new CommonServiceImpl(mPActivity);


        // getExternalCacheDirs can hold null entries when a storage volume is not mounted, hence
        // the length and null check on the first entry.
        File[] roots = ContextCompat.getExternalCacheDirs(mAppContext);
        if (roots.length > 0 && roots[0] != null) {
            basePath = roots[0].getAbsolutePath();
        }
        // Example: with basePath "/storage/x/cache", imagePath becomes
        // "/storage/x/cache/<folder>/user_portrait.jpg". With no cache directory, basePath is
        // empty and all three image paths start at the filesystem root.
        imageBasePath = basePath + "/sunbeatsolarbusiness";
        //头像路径
        imagePath = imageBasePath + "/user_portrait.jpg";
        imageCropPath = imageBasePath + "/user_portrait_crop.jpg";
        imageOriginalPath = imageBasePath + "/user_portrait_original.jpg";
        // With one thread, the two saveOriginalImage variants never write imageOriginalPath at the
        // same time.
        executorService = Executors.newFixedThreadPool(1);

        doGet();

    }

    /**
     * 获取数据
     */
    private void doGet() {
        if (null == userService) {
            userService = new UserServiceImpl(mPActivity);
        }

        // Requests the profile in the app's current language. Errors get only the base
        // CommonSubscriber handling, and the screen keeps whatever it showed before.
        userService.getUserInfo(AppUtil.getLan(mPActivity), true)
                .subscribe(new CommonSubscriber<UserInfoRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(UserInfoRetBean retBean) {
                        // A null result keeps the previous profile, so updateUI redraws the last
                        // known data instead of clearing it.
                        if (null != retBean) {
                            userInfoRetBean = retBean;
                        }
                        updateUI();
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, UserInfoRetBean retBean) {
                        super.onErrorReturn(errorCode, retBean);
                    }

                });
    }

    private void updateUI() {

        // Nothing is drawn until a profile with user info exists, so the labels keep their layout
        // defaults after a failed first fetch.
        if (null == userInfoRetBean) {
            return;
        }
        if (null == userInfoRetBean.getUserInfo()) {
            return;
        }
        UserInfoBean userInfoBean = userInfoRetBean.getUserInfo();

        // 头像
        avatarUrl = userInfoBean.getPhoto();
        // The same portrait icon covers both the loading state and a failed or empty URL.
        Glide.with(mPActivity).load(avatarUrl).placeholder(R.mipmap.ic_mine_portrait)
                .error(R.mipmap.ic_mine_portrait).centerCrop().into(ivAvatar);

        // 姓名 , 姓名可以为null
        if (TextUtils.isEmpty(userInfoBean.getName())) {
            // Each text row uses the hint colour when its value is null or empty and the content
            // colour otherwise. The text goes through StringUtil.formatStr, with the localized
            // default text as the second argument.
            tvName.setTextColor(ContextCompat.getColor(mAppContext, R.color.edit_hint_color));
        } else {
            tvName.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
        }
        tvName.setText(StringUtil.formatStr(userInfoBean.getName(), getResources().getString(R.string.personal_information_activity_default_text)));

        // 邮箱 , 邮箱可以为null
        if (TextUtils.isEmpty(userInfoBean.getEmail())) {
            tvEmail.setTextColor(ContextCompat.getColor(mAppContext, R.color.edit_hint_color));
        } else {
            tvEmail.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
        }
        tvEmail.setText(StringUtil.formatStr(userInfoBean.getEmail(), getResources().getString(R.string.personal_information_activity_default_text)));

        // 手机号码 , 手机号码可以为null

        String temp1 = userInfoBean.getCountryCode();
        // A missing country code becomes "", so the concatenation below does not produce "+null".
        if (null == temp1) {
            temp1 = "";
        }
        // A number that passes StringUtil.isStringValueValid is shown with a plus sign and the
        // country code; for example, code "44" and number "7700900000" give "+447700900000". Any
        // other value is shown without a prefix and coloured by whether it is empty.
        if (StringUtil.isStringValueValid(userInfoBean.getPhoneNumber())) {
            tvPhone.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
            tvPhone.setText(StringUtil.formatStr("+" + temp1 + userInfoBean.getPhoneNumber(), getResources().getString(R.string.personal_information_activity_default_text)));
        } else {

            if (TextUtils.isEmpty(userInfoBean.getPhoneNumber())) {
                tvPhone.setTextColor(ContextCompat.getColor(mAppContext, R.color.edit_hint_color));
            } else {
                tvPhone.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
            }
            tvPhone.setText(StringUtil.formatStr(userInfoBean.getPhoneNumber(), getResources().getString(R.string.personal_information_activity_default_text)));
        }


        // 隐藏的密码
        tvPassword.setText("********");

        // 用户名
        if (TextUtils.isEmpty(userInfoBean.getUsername())) {
            tvUserName.setTextColor(ContextCompat.getColor(mAppContext, R.color.edit_hint_color));
        } else {
            tvUserName.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
        }
        tvUserName.setText(StringUtil.formatStr(userInfoBean.getUsername(), getResources().getString(R.string.personal_information_activity_default_text)));

    }

    /**
     * 获取图片的前置类
     */
    private void showListPopPre() {
        // RxPermissions emits true only when both storage permissions are granted; otherwise a
        // toast is shown and no popup opens.
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) { // 读写权限就绪
                    showListPop();
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.crop_image_activity_tips1));
                }
            }
        });

    }

    /**
     * 获取图片的方式的 ListPop（弹出框）
     */
    private void showListPop() {
        // Dismisses a popup that is still showing, so two are never stacked.
        if (null != addImagePop && addImagePop.isShowing()) {
            addImagePop.dismiss();
        }


        // The type values 1 and 2 are the codes addImagePre switches on: 1 for album, 2 for
        // camera.
        final List<SingleListEntity> entities = new ArrayList<SingleListEntity>();
        entities.add(new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1)));
        entities.add(new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2)));

        if (entities.isEmpty()) {
            return;
        }

        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the list size before the entry is read. The
                // popup is dismissed after any item tap, whether valid or not.
                if (null != entities && entities.size() > position) {
                    SingleListEntity singleListEntity = entities.get(position);
                    if (null != singleListEntity) {
                        addImagePre(singleListEntity.getType());
                    }
                }

                if (null != addImagePop && addImagePop.isShowing()) {
                    addImagePop.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second listener only closes the popup and starts nothing.
                if (null != addImagePop && addImagePop.isShowing()) {
                    addImagePop.dismiss();
                }
            }
        });

        // The popup is anchored to the root layout at the bottom of the window, with no offset.
        addImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 添加图片的前置类
     *
     * @param addImageType 添加图片方式 1 相册  2 拍照
     */
    private void addImagePre(int addImageType) {
        // Any type other than 1 or 2 is ignored and leaves curAddImageType unchanged.
        switch (addImageType) {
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

    private void startPickImage() {
        // 创建文件夹
        File directory = new File(imageBasePath);
        // The folder is created before any file is written into it. The earlier crop and original
        // files are then deleted, so a later upload cannot pick up files from a previous attempt.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // 删除  : 裁剪过的图片
        FileUtil.deleteFile(imageCropPath);
        // 删除 : 原图
        FileUtil.deleteFile(imageOriginalPath);


        // Cleared so that an older URI is not reused; onActivityResult stores the picked image's
        // URI again.
        imageUri = null;

        // 从相册获取
        Intent intent1 = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 及以上
            intent1.setType("image/*");
            intent1.putExtra(Intent.EXTRA_MIME_TYPES, Constant.SUPPORTED_IMAGE_MIME_TYPES);
            intent1.setAction(Intent.ACTION_PICK);
        } else {
            intent1.setType("image/*");
            intent1.setAction(Intent.ACTION_GET_CONTENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // When no app can handle the intent, a toast is shown instead of letting the exception
        // escape.
        try {
            startActivityForResult(intent1, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }

    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // Camera permission is requested only after the user chooses the camera, separately from
        // the storage permissions asked for before the popup.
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
     * 开始请求摄像头权限  获取成功
     */
    private void requestCameraPermissionsSuccess() {
        // 创建文件夹
        File directory = new File(imageBasePath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // 删除  : 拍照生成的图片
        FileUtil.deleteFile(imagePath);

        // 删除 : 裁剪过的图片
        FileUtil.deleteFile(imageCropPath);

        // 删除 : 原图
        FileUtil.deleteFile(imageOriginalPath);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(mPActivity, "com.sunbeatsolar.business.provider", new File(imagePath));
        } else {
            imageUri = Uri.fromFile(new File(imagePath));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the camera app access to the content URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The camera writes the photo to imagePath, which is why the TAKE_PHOTO result reads that
        // file instead of the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intent, RequestCode.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips3));
        }
    }

    /**
     * 开始请求摄像头权限  获取失败
     */
    private void requestCameraPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips2), -1);
    }

    /**
     * 上传文件  原图
     */
    private void uploadOriginalImage() {
        // First step of the upload chain. It returns without uploading when the original copy is
        // missing, including when the background save has not yet written it.
        if (null == imageOriginalPath || imageOriginalPath.equals("") || !FileUtil.isExistsFile(imageOriginalPath)) {
            return;
        }

        if (null == commonService) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        File file = new File(imageOriginalPath);
        // The file is sent in a multipart form field named "file", using its own name as the
        // filename, e.g. "user_portrait_original.jpg".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        commonService.uploadFile(body, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UploadFileRetBean retBean) {
                // The original's URL is handed on to the crop upload. A null result or an error
                // ends the chain with the profile unchanged.
                if (null != retBean) {
                    uploadCropImage(retBean.getUrl());
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, UploadFileRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }
        });
    }

    /**
     * 上传文件  裁剪后的图片
     *
     * @param orgPhoto 原图地址
     */
    private void uploadCropImage(final String orgPhoto) {
        // Second step. It needs both the original's URL from the first upload and the crop file on
        // disk.
        if (null == imageCropPath || imageCropPath.equals("") ||
                null == orgPhoto || orgPhoto.equals("") ||
                !FileUtil.isExistsFile(imageCropPath)) {
            return;
        }

        if (null == commonService) {
            commonService = new CommonServiceImpl(mPActivity);
        }

        File file = new File(imageCropPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        commonService.uploadFile(body, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(UploadFileRetBean retBean) {
                if (null != retBean) {
                    // Both URLs go to updateUserAvatar, original first and cropped second.
                    updateUserAvatar(orgPhoto, retBean.getUrl());
                }
            }

            @Override
            protected void onErrorReturn(int errorCode, UploadFileRetBean retBean) {
                super.onErrorReturn(errorCode, retBean);
            }
        });
    }


    /**
     * 更新个人信息   头像
     */
    private void updateUserAvatar(String orgPhoto, String photo) {
        // Last step. An empty URL from either upload stops the chain here, so the profile never
        // receives only one of the two images.
        if (null == orgPhoto || orgPhoto.equals("") || null == photo || photo.equals("")) {
            return;
        }

        if (null == userService) {
            userService = new UserServiceImpl(mPActivity);
        }
        // Built from the original URL and the cropped URL in that order, then sent through
        // userService.modifyUserName.
        EditUserInfoReqBean reqBean = new EditUserInfoReqBean(orgPhoto, photo);

        userService.modifyUserName(reqBean, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // 删除在手机本地生成的图片
                FileUtil.deleteFile(imagePath);
                // 删除裁剪后的图片
                FileUtil.deleteFile(imageCropPath);
                //删除原图
                FileUtil.deleteFile(imageOriginalPath);

                // Once the server accepts the change, the three local image files are deleted. An
                // EditUserEvent with an empty first value and the cropped URL is posted on the
                // default EventBus, and doGet reloads the profile so the avatar comes from the
                // server.
                EditUserEvent event = new EditUserEvent("", photo);
                EventBus.getDefault().post(event);

                doGet();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled edit, pick, capture or crop leaves the
        // screen and the local files as they are.
        if (resultCode == RESULT_OK) {

            if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_NAME) {
                // 修改姓名
                if (null != data) {
                    // The name editor returns its value under "userName". The value is shown at
                    // once, and doGet then replaces it with the server's copy when that fetch
                    // succeeds.
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        String text = bundle.getString("userName", "");
                        if (null != text && !text.equals("")) {
                            tvName.setText(StringUtil.formatStr(text));
                        }
                    }
                }

                // 刷新
                doGet();
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_USER_NAME) {
                // 修改用户名
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        // The username editor uses the same "userName" key as the name editor;
                        // only the request code tells the two results apart.
                        String text = bundle.getString("userName", "");
                        if (null != text && !text.equals("")) {
                            tvUserName.setText(StringUtil.formatStr(text));
                        }
                    }
                }

                // 刷新
                doGet();
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_EMAIL) {
                // 修改邮箱
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        // The email and phone editors both return their value under "emailPhone".
                        String text = bundle.getString("emailPhone", "");
                        if (null != text && !text.equals("")) {
                            tvEmail.setText(StringUtil.formatStr(text));
                        }
                    }
                }

                // 刷新
                doGet();
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PHONE) {
                // 修改手机号码
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        String text = bundle.getString("emailPhone", "");
                        String phoneAreaCode = bundle.getString("phoneAreaCode", "");
                        if (null != text && !text.equals("")) {
                            // Only the returned number is shown here, without the country code.
                            // The "+code" form returns when doGet's result passes through
                            // updateUI.
                            tvPhone.setText(StringUtil.formatStr(text));
                        }
                    }
                }

                // 刷新
                doGet();
            } else if (requestCode == RequestCode.REQUEST_CODE_MODIFY_USER_PASSWORD) {
                // 修改密码


            } else if (requestCode == RequestCode.SELECT_IMAGE) {
                // 相册
                if (null == data || null == data.getData()) {

                } else {
                    // The picked content URI is kept in imageUri. A copy is saved to
                    // imageOriginalPath on the background thread while the crop screen opens at
                    // the same time.
                    imageUri = data.getData();
                    if (null != imageUri) {
                        saveOriginalImage(imageUri);
                        CropImageActivity.startFromAlbum(mPActivity, imageUri, imageCropPath, IMAGE_QUALITY);
                    }
                }
            } else if (requestCode == RequestCode.TAKE_PHOTO) {
                // 摄像头
                saveOriginalImage(imagePath);  // 将拍摄的图片保存一份
                // The camera wrote to imagePath through EXTRA_OUTPUT, so no intent data is needed.
                // The photo is copied as the original, then cropped into imageCropPath.
                CropImageActivity.startFromTakePhoto(mPActivity, imagePath, imageCropPath, IMAGE_QUALITY);
            } else if (requestCode == RequestCode.CROP_IMAGE) {
                // 裁剪图片返回
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        // The crop screen reports its output path under "imageCropPath". The
                        // avatar is drawn from it only if that file exists, and the upload chain
                        // then starts with the original.
                        String text = bundle.getString("imageCropPath");
                        if (null != text && FileUtil.isExistsFile(text)) {
                            // 加载图片
                            Glide.with(mPActivity).load(text)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .centerCrop()
                                    .into(ivAvatar);

                            // 上传文件 (原图)
                            uploadOriginalImage();
                        }
                    }
                }

            } else if (requestCode == RequestCode.CROP_IMAGE_SYSTEM) {
                // 裁剪图片返回  系统自带的裁剪图片的方法
                if (null != data) {
                    // This branch handles the platform crop started by cropImage, which writes to
                    // imageCropUri. imageCropUri is non-null only after cropImage has run.
                    if (null != imageCropUri) {
                        if (null != imageCropPath && FileUtil.isExistsFile(imageCropPath)) {
                            Glide.with(mPActivity).load(imageCropPath)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .centerCrop()
                                    .into(ivAvatar);
                            // 上传文件 (原图)
                            uploadOriginalImage();
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存原图  从相册获取的图片格式
     *
     * @param imageUri 原图的uri
     */
    private void saveOriginalImage(final Uri imageUri) {
        // The decode and save run on executorService, so this method returns before
        // imageOriginalPath is written. The ContentResolver is fetched on the calling thread and
        // captured for the task.
        if (null == imageUri || null == imageOriginalPath || imageOriginalPath.equals("")) {
            return;
        }
        final ContentResolver resolver = getContentResolver();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A sampled bitmap is decoded and saved as the original at IMAGE_QUALITY, then
                    // recycled right away. A missing source goes to ExceptionUtil and leaves no
                    // original file.
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(imageUri, resolver);
                    if (null != bitmap) {
                        BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                        bitmap.recycle();
                    }
                } catch (FileNotFoundException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        });
    }

    /**
     * 保存原图
     *
     * @param imagePath 原图的路径
     */
    private void saveOriginalImage(final String imagePath) {

        // Works like the Uri variant but reads from a file path. The parameter shadows the
        // imagePath field, though both hold the camera path when called from onActivityResult.
        if (null == imagePath || imagePath.equals("") || null == imageOriginalPath || imageOriginalPath.equals("")) {
            return;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(imagePath);
                    if (null != bitmap) {
                        BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);
                        bitmap.recycle();
                    }
                } catch (FileNotFoundException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        });

    }


    /**
     * 裁剪图片方法实现
     *
     * @param uri 要裁剪的图片
     */
    private void cropImage(Uri uri) {

        // 裁剪后图片的地址
        imageCropUri = formatCropImageUri();

        // Uses the platform crop action with a 1:1 frame and a 500 x 500 output. Because
        // return-data is false, the image is written to imageCropUri, and the result arrives under
        // CROP_IMAGE_SYSTEM.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 这两项为裁剪框的比例。
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);// 输出图片大小
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true); //去黑边
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false); //若为false则表示不返回数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);

        // When no crop handler exists, the exception only goes to ExceptionUtil and no message is
        // shown.
        try {
            startActivityForResult(intent, RequestCode.CROP_IMAGE_SYSTEM);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
        }

    }

    /**
     * 格式化裁剪图片的uri
     */
    private Uri formatCropImageUri() {
        File temp = new File(imageCropPath);
        return Uri.fromFile(temp);
    }


    @Override
    protected void onDestroy() {
        // shutdown lets a queued save finish but accepts no new tasks. The null check covers a
        // destroy that happens before initView has run.
        if (null != executorService) {
            executorService.shutdown();
        }
        super.onDestroy();
    }


    @OnClick(R.id.lyAvatar)
    void toModifyAvatar() {
        // Tapping the avatar row first requests storage permission; the source popup opens only
        // after that is granted.
        showListPopPre();
    }

    @OnClick(R.id.lyName)
    void toModifyName() {
        // 姓名

        String userName = "";
        // Each edit row passes an empty string while the profile has not loaded. Once it has
        // loaded, a null field is passed on as null.
        if (null != userInfoRetBean && null != userInfoRetBean.getUserInfo()) {
            userName = userInfoRetBean.getUserInfo().getName();
        }

        EditUserNameActivity.startFromEditName(mPActivity, userName);
    }

    @OnClick(R.id.lyUserName)
    void toModifyUserName() {
        // 用户名

        String shortName = "";
        if (null != userInfoRetBean && null != userInfoRetBean.getUserInfo()) {
            shortName = userInfoRetBean.getUserInfo().getUsername();
        }

        EditUserNameActivity.startFromEditUserName(mPActivity, shortName);
    }

    @OnClick(R.id.lyEmail)
    void toModifyEmail() {
        // 邮箱

        String email = "";

        if (null != userInfoRetBean && null != userInfoRetBean.getUserInfo()) {
            email = userInfoRetBean.getUserInfo().getEmail();
        }

        EditUserEmailPhoneActivity.startFromEditEmail(mPActivity, email);
    }

    @OnClick(R.id.lyPhone)
    void toModifyPhone() {
        // 手机号码

        String phone = "";
        String phoneAreaCode = "";

        if (null != userInfoRetBean && null != userInfoRetBean.getUserInfo()) {
            // The country code and the number are passed separately to the phone editor.
            phoneAreaCode = userInfoRetBean.getUserInfo().getCountryCode();
            phone = userInfoRetBean.getUserInfo().getPhoneNumber();
        }

        EditUserEmailPhoneActivity.startFromEditPhone(mPActivity, phone, phoneAreaCode);
    }

    @OnClick(R.id.lyPassword)
    void toModifyPassword() {
        // 修改密码
        ChangePasswordActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Delegates to onBackKey from the base activity.
        onBackKey();
    }

}
