/*
 * Shows an organization's business profile: a collapsing header with logo and name above two
 * swipeable tabs, one for register information and one for contact information, built on a
 * ViewPager2. doGetInfo fetches the organization info into orgInfoRetBean, updateUI draws the
 * header from it, and the tab fragments can read the same object through getOrgInfoRetBean.
 * Changing the logo runs as a chain of steps: a permission check, a choice popup, then the gallery
 * picker or the camera. The picked image is copied to a local "original" file on a single
 * background thread and cropped by CropImageActivity. The original is then uploaded, then the
 * crop, and the server logo is updated with both returned URLs, which is followed by an
 * EditBusinessEvent and a refetch. The temp file paths are set once in initView and shared by
 * every step of that chain, and the EventBus registration made in onCreate is released in
 * onDestroy.
 */
package com.draradex.solarmanpro.activity;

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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.event.EditBusinessEvent;
import com.draradex.solarmanpro.fragment.BusinessContactInfoFragment;
import com.draradex.solarmanpro.fragment.BusinessRegisterInfoFragment;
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
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class BusinessInformationNewActivity extends AbstractAppCompatActivity {

    /**
     * JPEG quality handed to CropImageActivity and to BitmapUtil.saveBitmap when the original copy
     * is written, so both files use the same compression.
     */
    private static final int IMAGE_QUALITY = 70;
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.ivLogo)
    CircleImageView ivLogo;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    /**
     * This id comes from the R class of another module, not from this app's R.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivUpload)
    ImageView ivUpload;
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;

    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.lyTabPoint)
    LinearLayout lyTabPoint;

    @BindView(R.id.customViewPager)
    ViewPager2 customViewPager;
    /**
     * Holds the fragment instances in tab order, so a tab's index is also the position of its
     * fragment.
     */
    private CustomViewPagerAdapter customViewPagerAdapter;
    /**
     * One view per tab, sized to the tab count in initTab.
     */
    private TextSizeChangeView[] tabViews;

    /**
     * Screen width in pixels, used by selectTab to centre the chosen tab in the horizontal
     * scroller.
     */
    private int mScreenWidth;

    // header

    private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

    /**
     * Stays null until a fetch succeeds; updateUI and onEdit both allow for that.
     */
    private UserOrgInfoRetBean orgInfoRetBean;

    /**
     * Kept so onRefreshComplete can notify both fragments once a fetch ends.
     */
    private BusinessRegisterInfoFragment registerInfoFragment = null;
    private BusinessContactInfoFragment contactInfoFragment = null;

    /**
     * Index of the selected tab, shared by selectTab and updateEdit.
     */
    private int currentIndex = 0;

    /**
     * 裁剪
     */
        private AddImagePop addImagePop;

    /**
     * The paths below stay empty until initView builds them from the first external cache
     * directory.
     */
    private String basePath = "";
    private String imageBasePath = "";
    private String imagePath = "";
    /**
     * Uri of the current pick or camera target; it is cleared before each new request.
     */
    private Uri imageUri = null;
    private String imageCropPath = "";
    private String imageOriginalPath = "";
    /**
     * Only cropImage sets this, and the CROP_IMAGE_SYSTEM result branch needs it to be non-null
     * before it reads the crop file.
     */
    private Uri imageCropUri = null;

    /**
     * A single worker thread, so writes of the original copy run off the UI thread and in the
     * order they were queued.
     */
    private ExecutorService executorService;

    /**
     * Opens the screen with an empty extras bundle; it reads no arguments.
     */
    public static void startFrom(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, BusinessInformationNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.business_information_new_activity);

        // Binding has to follow setContentView and come before initView, which uses the bound
        // views.
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        // Paired with the unregister call in onDestroy; onEditBusinessEvent receives events only
        // while the activity is registered.
        EventBus.getDefault().register(this);

        setSupportActionBar(toolbar);

        int systemVersion = Build.VERSION.SDK_INT;
        // On API 23 and up, the light status bar flag gives dark status icons, and layout
        // fullscreen lets the header draw under the status bar.
        if (systemVersion >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        initView();
    }

    private void initView() {

        // 裁剪
        File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(mAppContext);
        // getExternalCacheDirs can return null entries when storage is unavailable, so basePath
        // keeps its previous value in that case.
        if (externalCacheDirs.length > 0 && externalCacheDirs[0] != null) {
            basePath = externalCacheDirs[0].getAbsolutePath();
        }
        imageBasePath = basePath+"/sunbeatsolarbusiness";
        imagePath = imageBasePath+"/business_logo.jpg";
        imageCropPath = imageBasePath+"/business_logo_crop.jpg";
        imageOriginalPath = imageBasePath+"/business_logo_original.jpg";
        // Created here and shut down in onDestroy.
        executorService = Executors.newFixedThreadPool(1);

        // Maps the app bar offset to three states and touches the views only when the state
        // changes, so repeated offset callbacks within one state do nothing.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 完全展开
                if (verticalOffset == 0) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                        tvTitle.setVisibility(View.GONE);
                        ivLogo.setVisibility(View.VISIBLE);
                        btnBack.setImageResource(R.mipmap.btn_back_white);
                    }
                }
                // 完全折叠
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                        tvTitle.setVisibility(View.VISIBLE);
                        ivLogo.setVisibility(View.GONE);
                        btnBack.setImageResource(R.mipmap.btn_back_gray);
                    }
                }
                // 中间状态
                else {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                        // The logo becomes INVISIBLE, which keeps its space, only when leaving the
                        // expanded state; coming from the collapsed state it stays GONE until the
                        // bar is fully expanded again.
                        if (toolbarLayoutState == CollapsingToolbarLayoutState.EXPANDED) {
                            ivLogo.setVisibility(View.INVISIBLE);
                        }
                        toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
                    }
                }
            }
        });

        // tab
        initTab();
    }

    /**
     * Rebuilds the tab strip and the pager from scratch, starting on the first tab.
     */
    private void initTab() {

        currentIndex = 0;

        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);

        // Cleared here so the loop below fills them again for the rebuilt adapter.
        registerInfoFragment = null;
        contactInfoFragment = null;

        List<String> tabList = new ArrayList<>();
        tabList.add(getResources().getString(R.string.business_information_activity_text1));
        tabList.add(getResources().getString(R.string.business_information_activity_text2));

        lyTabs.removeAllViews();

        // viewPager
        customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
        // Defaults to 1 because ViewPager2 rejects an offscreen limit of 0; with the two tabs here
        // it becomes 2, so both fragments stay alive.
        int offscreenPageCount = 1;
        if (!tabList.isEmpty()) {
            offscreenPageCount = tabList.size();
            tabViews = new TextSizeChangeView[offscreenPageCount];
            // Each tab wraps its text, takes its height from a dimension resource and gets 16dp
            // margins on each side; the padding below adds 8dp above and below the text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.business_main_tab_height));
            layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);

            int padding = MeasureUtil.dip2px(mAppContext, 8);
            int paddingB = MeasureUtil.dip2px(mAppContext, 8);
            for (int index = 0; index < offscreenPageCount; index++) {
                TextSizeChangeView tabView = new TextSizeChangeView(mPActivity);
                tabView.setText(tabList.get(index));
                tabView.setTextSize(14.0F);
                tabView.setTextSelectedSize(14.0F);
                tabView.setTextPadding(0, padding, 0, paddingB);
                tabView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
                tabView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
                tabView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));

                // Only the tab at currentIndex, which is 0 after the reset above, starts selected.
                if (index == currentIndex) {
                    tabView.setSelected(true);
                } else {
                    tabView.setSelected(false);
                }

                tabViews[index] = tabView;
                // A click finds the tapped view's index among the children of lyTabs by identity
                // and moves the pager there; the pager's page callback then updates the tab
                // highlight through selectTab.
                tabViews[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < lyTabs.getChildCount(); i++) {
                            TextSizeChangeView tabView = (TextSizeChangeView) lyTabs.getChildAt(i);
                            if (tabView == v) {
                                customViewPager.setCurrentItem(i);
                            }
                        }
                    }
                });

                lyTabs.addView(tabView, layoutParams);

                // fragment
                if (index == 0) {
                    // Receives whatever reuseRestoredFragment returns for this index when given a
                    // fresh fragment, and that instance is both kept and added to the adapter.
                    registerInfoFragment = reuseRestoredFragment(index, new BusinessRegisterInfoFragment());
                    customViewPagerAdapter.addFragment(registerInfoFragment);
                } else if (index == 1) {
                    contactInfoFragment = reuseRestoredFragment(index, new BusinessContactInfoFragment());
                    customViewPagerAdapter.addFragment(contactInfoFragment);
                }
            }
        }
        // The adapter is set before setCurrentItem so the initial position refers to existing
        // pages.
        customViewPager.setAdapter(customViewPagerAdapter);
        customViewPager.setCurrentItem(currentIndex);
        customViewPager.setOffscreenPageLimit(offscreenPageCount);
        // Of these callbacks, only onPageSelected does work, syncing the tab strip with swipes as
        // well as with taps.
        customViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Sets the edit icon for the first page, because no page-selected callback has run yet.
        updateEdit();
    }

    /**
     * Highlights the tab at index, scrolls it to the centre, lets its fragment refresh and updates
     * the edit icon.
     */
    private void selectTab(int index) {
        currentIndex = index;
        TextSizeChangeView tabView = (TextSizeChangeView) lyTabs.getChildAt(index);
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            TextSizeChangeView item = (TextSizeChangeView) lyTabs.getChildAt(i);
            if (item != tabView) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        }

        // Puts the tab's centre at the screen centre. For example, a tab with left 300 and width
        // 200 on a 1080px screen gives 300 + 100 - 540 = -140, which smoothScrollTo limits to the
        // scroll range, so the strip stays at its start.
        int left = (tabView.getLeft() + tabView.getMeasuredWidth() / 2) - mScreenWidth / 2;
        horizontalScrollView.smoothScrollTo(left, 0);

        // createFragment returns the stored instance here, not a new one, so onUpdate reaches the
        // live fragment; the count check guards the list lookup.
        if ((customViewPagerAdapter != null) && (customViewPagerAdapter.getItemCount() > index)) {
            AbstractAppCompatFragment appCompatFragment = customViewPagerAdapter.createFragment(index);
            appCompatFragment.onUpdate();
        }

        updateEdit();
    }

    /**
     * The edit icon is shown only while the current page is the register fragment and is kept
     * invisible on every other page.
     */
    private void updateEdit() {
        ivEdit.setVisibility(View.INVISIBLE);
        if ((customViewPagerAdapter != null) && (customViewPagerAdapter.getItemCount() > currentIndex)) {
            AbstractAppCompatFragment appCompatFragment = customViewPagerAdapter.createFragment(currentIndex);
            if (appCompatFragment instanceof BusinessRegisterInfoFragment) {
                ivEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onFinish runs after both success and failure, so the header is redrawn and the fragments'
     * refresh ends in both cases; on failure orgInfoRetBean keeps its previous value.
     */
    public void doGetInfo() {
        // 获取企业信息
        UserServiceImpl.getUserOrgInfo(mPActivity, AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<UserOrgInfoRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(UserOrgInfoRetBean userOrgInfoRetBean) {
                        orgInfoRetBean = userOrgInfoRetBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateUI();
                        onRefreshComplete();
                    }
                });
    }

    /**
     * Resets the logo to the default first, so a later null org or empty logo leaves no stale
     * image.
     */
    private void updateUI() {

        ivLogo.setImageResource(R.mipmap.ic_org_logo_default);

        if (orgInfoRetBean != null) {

            if (orgInfoRetBean.getOrg() != null) {
                // The org's name is a fallback; a nameList entry matching the app language
                // replaces it further down.
                tvTitle.setText(StringUtil.formatStr(orgInfoRetBean.getOrg().getName()));
                tvBusinessName.setText(StringUtil.formatStr(orgInfoRetBean.getOrg().getName()));

                // 头像
                if ((orgInfoRetBean.getOrg().getLogo() != null) && (!orgInfoRetBean.getOrg().getLogo().equals(""))) {
                    // Glide loads the logo URL and falls back to the default image while loading
                    // and on error.
                    Glide.with(mAppContext).load(orgInfoRetBean.getOrg().getLogo()).placeholder(R.mipmap.ic_org_logo_default).error(R.mipmap.ic_org_logo_default).into(ivLogo);
                } else {
                    ivLogo.setImageResource(R.mipmap.ic_org_logo_default);
                }
            }

            // 显示当前语言
            String language = AppUtil.getLan(mPActivity);
            // The first entry whose language equals the current app language wins, and the loop
            // stops there; if no entry matches, the org name stays.
            if (orgInfoRetBean.getNameList() != null && !orgInfoRetBean.getNameList().isEmpty()) {
                for (UserOrgNameListBean userOrgNameListBean : orgInfoRetBean.getNameList()) {
                    if (userOrgNameListBean != null
                            && userOrgNameListBean.getLanguage() != null
                            && userOrgNameListBean.getLanguage().equals(language)) {
                        tvTitle.setText(StringUtil.formatStr(userOrgNameListBean.getName()));
                        tvBusinessName.setText(StringUtil.formatStr(userOrgNameListBean.getName()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Lets both tab fragments end their refresh state; a fragment not created yet is skipped.
     */
    private void onRefreshComplete() {
        if (registerInfoFragment != null) {
            registerInfoFragment.onRefreshComplete();
        }
        if (contactInfoFragment != null) {
            contactInfoFragment.onRefreshComplete();
        }
    }

    /**
     * Read access for the hosted fragments, which share this activity's data.
     */
    public UserOrgInfoRetBean getOrgInfoRetBean() {
        return orgInfoRetBean;
    }

    /**
     * RxPermissions emits true only when both storage permissions are granted, so the popup opens
     * only in that case.
     */
    private void showListPopPre() {
        // 获取手机权限
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permission) {
                        if (permission) {
                            showListPop();
                        } else {
                            // 提示用户开启权限
                            ToastUtil.showShort(mAppContext, getResources().getString(R.string.crop_image_activity_tips1));
                        }
                    }
                });
    }

    /**
     * Any popup still showing is dismissed before a new one is built, so only one is on screen.
     */
    private void showListPop() {

        if ((addImagePop != null) && (addImagePop.isShowing())) {
            addImagePop.dismiss();
        }

        final List<SingleListEntity> entities = new ArrayList<SingleListEntity>();
        // Type 1 means pick from the gallery and type 2 means take a photo; addImagePre maps these
        // types to the two actions.
        SingleListEntity entity1 = new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1));
        entities.add(entity1);

        SingleListEntity entity2 = new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2));
        entities.add(entity2);

        if (entities.isEmpty()) {
            return;
        }

        // An item tap runs the chosen action and then closes the popup; the second listener only
        // closes it.
        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((entities != null) && (entities.size() > position)) {
                    SingleListEntity singleListEntity = entities.get(position);
                    if (singleListEntity != null) {
                        addImagePre(singleListEntity.getType());
                    }
                }

                if ((addImagePop != null) && (addImagePop.isShowing())) {
                    addImagePop.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((addImagePop != null) && (addImagePop.isShowing())) {
                    addImagePop.dismiss();
                }
            }
        });
        addImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Type values other than 1 and 2 do nothing.
     */
    private void addImagePre(int type) {
        if (type == 1) {
            startPickImage();
        } else if (type == 2) {
            startTakePhoto();
        }
    }

    /*
    选择公司头像
     */
    private void startPickImage() {
        // The cache subdirectory has to exist before the original copy and the crop output can be
        // written into it.
        File file = new File(imageBasePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Old crop and original files are removed first; the upload steps check that the files
        // exist, so a failed new save cannot upload a previous image.
        FileUtil.deleteFile(imageCropPath);
        FileUtil.deleteFile(imageOriginalPath);
        imageUri = null;

        Intent intent = new Intent();
        // On KitKat and above, ACTION_PICK is used with EXTRA_MIME_TYPES limiting the choice to
        // the supported image types; older versions fall back to GET_CONTENT for any image.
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
        // If no app can handle the intent, the error is logged and a toast is shown instead of a
        // crash.
        try {
            startActivityForResult(intent, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }

    /*
    拍照
     */
    private void startTakePhoto() {

        // 获取手机权限
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // The camera is opened only after the CAMERA permission is granted; a refusal shows a
        // toast.
        rxPermissions.request("android.permission.CAMERA")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permission) {
                        if (permission) {
                            requestCameraPermissionsSuccess();
                        } else {
                            requestCameraPermissionsFailure();
                        }
                    }
                });
    }

    private void requestCameraPermissionsSuccess() {
        File file = new File(imageBasePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The old photo is removed as well, since the camera writes its output to imagePath.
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
        // With EXTRA_OUTPUT the camera writes the full image to imagePath, which is why the
        // TAKE_PHOTO result reads that file and not the returned intent.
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
     * First step of the upload chain; its URL becomes orgPhoto for the crop upload. If the
     * original file is absent, the chain stops without any message.
     */
    private void uploadOriginalImage() {
        // 上传原图
        if ((imageOriginalPath != null) && (!imageOriginalPath.equals("")) && (FileUtil.isExistsFile(imageOriginalPath))) {
            File file = new File(imageOriginalPath);
            // The file is sent as a multipart part named "file", with its own file name.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
            CommonServiceImpl.uploadFile(mPActivity, imagePart, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {

                @Override
                protected void onRightReturn(UploadFileRetBean uploadFileRetBean) {
                    if (uploadFileRetBean != null) {
                        uploadCropImage(uploadFileRetBean.getUrl());
                    }
                }

                @Override
                protected void onErrorReturn(int status, UploadFileRetBean uploadFileRetBean) {
                    super.onErrorReturn(status, uploadFileRetBean);
                }
            });
        }
    }

    /**
     * Second step: it runs only with a non-empty orgPhoto URL and an existing crop file, then
     * passes both URLs to updateBusinessLogo.
     */
    private void uploadCropImage(String orgPhoto) {
        // 上传裁剪后的图片
        if ((imageCropPath != null) && (!imageCropPath.equals("")) && (orgPhoto != null) && (!orgPhoto.equals("")) && (FileUtil.isExistsFile(imageCropPath))) {
            File file = new File(imageCropPath);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
            CommonServiceImpl.uploadFile(mPActivity, imagePart, true).subscribe(new CommonSubscriber<UploadFileRetBean>(mPActivity) {

                @Override
                protected void onRightReturn(UploadFileRetBean uploadFileRetBean) {
                    if (uploadFileRetBean != null) {
                        updateBusinessLogo(orgPhoto, uploadFileRetBean.getUrl());
                    }
                }

                @Override
                protected void onErrorReturn(int status, UploadFileRetBean uploadFileRetBean) {
                    super.onErrorReturn(status, uploadFileRetBean);
                }
            });
        }
    }

    /**
     * The request bean takes the cropped photo URL first and the original URL second.
     */
    private void updateBusinessLogo(String orgPhoto, String photo) {
        if ((orgPhoto != null) && (!orgPhoto.equals("")) && (photo != null) && (!photo.equals(""))) {

            UserOrgLogoInfoReqBean retBean = new UserOrgLogoInfoReqBean(photo, orgPhoto);

            UserServiceImpl.modifyUserOrgLogoInfo(mPActivity, retBean, true)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

                        @Override
                        protected void onRightReturn(BaseRetBean loginResultBean) {
                            // After success the temp files are removed, so the next pick starts
                            // clean.
                            FileUtil.deleteFile(imagePath);
                            FileUtil.deleteFile(imageCropPath);
                            FileUtil.deleteFile(imageOriginalPath);

                            // This activity subscribes to this event too, so the post also reaches
                            // onEditBusinessEvent as well as any other subscribers.
                            EventBus.getDefault().post(new EditBusinessEvent("", photo));

                            doGetInfo();
                        }

                        @Override
                        protected void onErrorReturn(int status, BaseRetBean loginResultBean) {
                            super.onErrorReturn(status, loginResultBean);

                            // On failure updateUI redraws the logo from the last fetched info,
                            // replacing the local crop preview.
                            updateUI();
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker, camera or crop leaves the current
     * logo unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.SELECT_IMAGE) {
                if ((data != null) && (data.getData() != null)) {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // The original copy is queued on the worker before the cropper opens; both
                        // read the same source Uri.
                        saveOriginalImage(imageUri);

                        CropImageActivity.startFromAlbum(mPActivity, imageUri, imageCropPath, IMAGE_QUALITY);
                    }
                }
            } else if (requestCode == RequestCode.TAKE_PHOTO) {
                // The camera result carries no data to rely on, so the photo is read from the file
                // written through EXTRA_OUTPUT.
                saveOriginalImage(imagePath);

                CropImageActivity.startFromTakePhoto(mPActivity, imagePath, imageCropPath, IMAGE_QUALITY);
            } else if (requestCode == RequestCode.CROP_IMAGE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // This local shadows the field of the same name; the upload methods read
                        // the field, not this returned value.
                        String imageCropPath = bundle.getString("imageCropPath");
                        if ((imageCropPath != null) && (FileUtil.isExistsFile(imageCropPath))) {
                            // The crop file reuses the same path each time, so the memory and disk
                            // caches are skipped to avoid showing an older image.
                            Glide.with(mPActivity).load(imageCropPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(ivLogo);

                            uploadOriginalImage();
                        }
                    }
                }
            } else if (requestCode == RequestCode.CROP_IMAGE_SYSTEM) {
                if ((data != null) && (imageCropUri != null)) {
                    if ((imageCropPath != null) && (FileUtil.isExistsFile(imageCropPath))) {
                        Glide.with(mPActivity).load(imageCropPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(ivLogo);

                        uploadOriginalImage();
                    }
                }
            }
        }
    }

    /**
     * Decodes a downsampled bitmap from the Uri on the worker thread and saves it as JPEG at
     * IMAGE_QUALITY to imageOriginalPath; the resolver is taken on the calling thread before the
     * task is queued.
     */
    private void saveOriginalImage(final Uri uri) {
        if ((uri != null) && (imageOriginalPath != null) && (!imageOriginalPath.equals(""))) {
            final ContentResolver resolver = getContentResolver();

            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(uri, resolver);

                        if (bitmap != null) {
                            BitmapUtil.saveBitmap(imageOriginalPath, bitmap, IMAGE_QUALITY);

                            // The bitmap is recycled once it is saved, releasing its pixels.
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
     * Same as the Uri version, but decodes from a file path such as the camera output.
     */
    private void saveOriginalImage(final String imagePath) {
        if ((imagePath != null) && (!imagePath.equals("")) && (imageOriginalPath != null) && (!imageOriginalPath.equals(""))) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(imagePath);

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
     * Starts a generic crop intent asking for a 1:1 crop scaled to 500 by 500, written as JPEG to
     * the crop file; the result arrives as CROP_IMAGE_SYSTEM.
     */
    private void cropImage(Uri uri) {

        imageCropUri = formatCropImageUri();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        try {
            startActivityForResult(intent, RequestCode.CROP_IMAGE_SYSTEM);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
    }

    private Uri formatCropImageUri() {
        File file = new File(imageCropPath);
        return Uri.fromFile(file);
    }

    @OnClick(R.id.btnEditImage)
    void toModifyLogo() {
        // Both edit entry points require the same inner permission key from PermissionHelper and
        // stop with a toast without it.
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/C/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        showListPopPre();
    }

    @OnClick(R.id.btnEdit)
    void onEdit() {
        if (!PermissionHelper.getInstance().checkIsHasInnerPermission("D/C/A2")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
            return;
        }

        // Passes orgInfoRetBean as it is, which is null if no fetch has succeeded yet.
        BusinessInfoEditMainActivity.startFrom(mPActivity, orgInfoRetBean);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    protected void onDestroy() {
        if (null != executorService) {
            // shutdown stops new tasks but lets a queued save of the original finish.
            executorService.shutdown();
        }
        super.onDestroy();

        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because doGetInfo leads to UI updates.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditBusinessEvent(EditBusinessEvent event) {
        if (event != null) {
            doGetInfo();
        }
    }

    //分页适配器
    static class CustomViewPagerAdapter extends FragmentStateAdapter {
        /**
         * createFragment returns these stored instances, so this activity can call it to look up a
         * page's fragment without creating one.
         */
        private final List<AbstractAppCompatFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(AbstractAppCompatFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public AbstractAppCompatFragment createFragment(int position) {
            // Throws IndexOutOfBoundsException for a position past the list, which is why callers
            // compare with getItemCount first.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}
