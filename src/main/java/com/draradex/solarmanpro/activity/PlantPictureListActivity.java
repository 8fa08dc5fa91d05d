/*
 * Shows a plant's pictures in a two-column grid and lets a permitted user add one from the gallery
 * or the camera. onCreate reads the plant id and permission data from the launch extras. initView
 * then sets the add controls by permission, prepares the image paths and grid, and starts
 * getPlantPicture, which loads up to 50 pictures that updatePicInfo turns into grid items. Adding
 * goes through onAdd, the storage permission, the source pop-up, and then either the picker or the
 * camera; onActivityResult hands the chosen URI or the photo path to PlantPictureEditMainActivity.
 * An EditPlantPictureEvent for the same plant reloads the list, and the EventBus registration made
 * in onCreate is removed in onDestroy.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.PlantPictureInfoRecyclerAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.event.EditPlantPictureEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantPictureListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.widget.SpacesItemDecoration;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PlantPictureListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(R.id.tvNoPic)
    SubTextView tvNoPic;
    @BindView(R.id.rcvPic)
    RecyclerView rcvPic;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * Empty when the extras carry no plantId and null when there are no extras at all; in either
     * case loading and adding do nothing.
     */
    private String plantId;
    private PlantServiceImpl plantService;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private PlantPictureInfoRecyclerAdapter recyclerAdapter;
    /**
     * Last list received from the server. Only a successful reply replaces it, and its size is
     * what onAdd checks against the 50-picture limit.
     */
    private List<PlantPictureListRetBean.DataBean> pictureListRetBean;

    private AddImagePop addImagePop;
    private String basePath = "";
    private String imageBasePath = "";
    /**
     * Fixed file the camera writes into; it is deleted before each capture and its path is passed
     * to the edit screen afterwards.
     */
    private String imagePath = "";
    /**
     * Reset before each pick or capture; it then holds either the camera's FileProvider or file
     * URI, or the URI returned by the picker.
     */
    private Uri imageUri = null;

    /**
     * roleCodeList is cast to ArrayList for the Bundle, so callers must pass an ArrayList or null.
     * The keys used here must match the ones onCreate reads.
     */
    public static void startFrom(Activity from, String plantId, RelationEntity relationEntity, List<RoleCodeItemEntity> roleCodeList) {
        Bundle bd = new Bundle();
        bd.putString("plantId", plantId);
        bd.putParcelable("relationEntity", relationEntity);
        bd.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(from, PlantPictureListActivity.class, bd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_picture_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Registered before any load, so an edit event fired while this screen is open triggers a
        // reload; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            plantId = bd.getString("plantId", "");
            relationEntity = bd.getParcelable("relationEntity");
            roleCodeList = bd.getParcelableArrayList("roleCodeList");
        }
        initView();
    }

    private void initView() {
        // Permission only sets the starting state of the controls; updatePicInfo later shows or
        // hides tvNoPic depending on whether any pictures came back.
        if (checkIsCanAdd()) {
            btnAdd.setVisibility(View.VISIBLE);
            tvNoPic.setText(getResources().getString(R.string.plant_picture_list_text2));
            tvNoPic.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.INVISIBLE);
            tvNoPic.setText(getResources().getString(R.string.plant_picture_list_text3));
            tvNoPic.setVisibility(View.INVISIBLE);
        }
        plantService = new PlantServiceImpl(mPActivity);
        File[] fileArray = ContextCompat.getExternalCacheDirs(mAppContext);
        // getExternalCacheDirs can return an empty array or a null first entry when storage is
        // unavailable, and basePath then stays empty.
        if (fileArray.length > 0 && fileArray[0] != null) {
            basePath = fileArray[0].getAbsolutePath();
        }
        // Example: a cache dir of /cache gives imageBasePath /cache/sunbeatsolarbusiness and
        // imagePath /cache/sunbeatsolarbusiness/plant_picture.jpg.
        imageBasePath = basePath + "/" + "sunbeatsolarbusiness";
        imagePath = imageBasePath + "/" + "plant_picture" + ".jpg";

        int distancePixelWidth = (int) getResources().getDimension(R.dimen.child_view_default_space_width_half);
        int distancePixelHeight = (int) getResources().getDimension(R.dimen.child_view_default_space_height_half);
        SpacesItemDecoration decoration = new SpacesItemDecoration(distancePixelWidth, distancePixelHeight);
        rcvPic.addItemDecoration(decoration);
        // Two columns scrolling vertically, not reversed; the decoration above adds half-size
        // spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mPActivity, 2, LinearLayoutManager.VERTICAL, false);
        rcvPic.setLayoutManager(gridLayoutManager);
        // The adapter is attached before loading starts, so it already exists when updatePicInfo
        // runs with the result.
        initAdapter();
        getPlantPicture();
    }

    /**
     * Adding is allowed only when PermissionHelper finds both the inner and the outer permission
     * for these codes, given this plant's relation and the user's role codes.
     */
    private boolean checkIsCanAdd() {
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        return permissionHelper.checkIsHasInnerAndOuterPermission(
                "A/B/A3",
                relationEntity,
                roleCodeList,
                "OP/A1");
    }

    public void getPlantPicture() {

        // Without a plant id no request is made, and the screen keeps its initial state.
        if (plantId == null || plantId.equals("")) return;

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        // Requests page 1 with 50 items, sorted by id in descending order. The page size equals
        // the limit in onAdd, so a full page blocks further adds.
        plantService.getPlantPictureList(plantId, 1, 50, "DESC", "id", true)
                .subscribe(new CommonSubscriber<PlantPictureListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantPictureListRetBean bean) {
                        if (bean != null) {
                            // A reply whose data is null sets the list to null, and updatePicInfo
                            // then shows the empty state.
                            pictureListRetBean = bean.getData();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int errorCode, PlantPictureListRetBean bean) {
                        super.onErrorReturn(errorCode, bean);
                    }

                    // Rebuilds the view from the list currently held. Since only onRightReturn
                    // assigns that list, a failed call leaves the earlier list in place.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updatePicInfo();
                    }
                });
    }

    private void initAdapter() {
        recyclerAdapter = new PlantPictureInfoRecyclerAdapter(mPActivity);
        recyclerAdapter.setOnItemClickListener(new PlantPictureInfoRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the viewer at the tapped position with the whole list, but only when a
                // plant id and a non-empty list are both present.
                if (plantId != null && !plantId.equals("") && pictureListRetBean != null && !pictureListRetBean.isEmpty()) {
                    PlantPictureShowActivity.startFrom(mPActivity, position, plantId, pictureListRetBean, relationEntity, roleCodeList);
                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rcvPic.setAdapter(recyclerAdapter);
    }

    /**
     * Builds one grid item per non-null picture from its index in the server list, id, name,
     * description and URL. A null or empty list instead hides the grid and shows the empty-state
     * text.
     */
    private void updatePicInfo() {
        if (pictureListRetBean != null && !pictureListRetBean.isEmpty()) {
            tvNoPic.setVisibility(View.GONE);
            rcvPic.setVisibility(View.VISIBLE);
            List<SingleGridEntity> singleGridEntityList = new ArrayList<>();
            for (int i = 0; i < pictureListRetBean.size(); i++) {
                PlantPictureListRetBean.DataBean dataBean = pictureListRetBean.get(i);
                if (dataBean != null) {
                    SingleGridEntity singleGridEntity = new SingleGridEntity(i, dataBean.getId(), dataBean.getName(), dataBean.getDescription(), dataBean.getUrl());
                    singleGridEntityList.add(singleGridEntity);
                }
            }
            // Guards against a refresh arriving before initAdapter has created the adapter.
            if (recyclerAdapter == null) {
                initAdapter();
            }
            recyclerAdapter.setDatas(singleGridEntityList);
        } else {
            tvNoPic.setVisibility(View.VISIBLE);
            rcvPic.setVisibility(View.GONE);
        }
    }


    private void showListPopPre() {
        // RxPermissions emits true only when both storage permissions are granted; otherwise a
        // toast is shown and no pop-up opens.
        new RxPermissions(mPActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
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
        // Dismisses any pop-up still showing, so only one is on screen at a time.
        if (addImagePop != null && addImagePop.isShowing()) {
            addImagePop.dismiss();
        }
        final List<SingleListEntity> entities = new ArrayList<>();
        // Type 1 is the gallery and type 2 the camera, as addImagePre maps them. The order of this
        // list fixes the row positions used in the click handler.
        entities.add(new SingleListEntity(1, getResources().getString(R.string.add_image_pop_text1)));
        entities.add(new SingleListEntity(2, getResources().getString(R.string.add_image_pop_text2)));
        if (entities.isEmpty()) return;
        addImagePop = new AddImagePop(mPActivity, entities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped row's type by position, then closes the pop-up whether or
                // not a row was matched.
                if (entities != null && entities.size() > position) {
                    SingleListEntity singleListEntity = entities.get(position);
                    if (singleListEntity != null) {
                        addImagePre(singleListEntity.getType());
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

    private void startPickImage() {
        // Creates the app's image folder before the picker opens; the result of mkdirs is not
        // checked.
        File fileBaseDirectory = new File(imageBasePath);
        if (!fileBaseDirectory.exists()) {
            fileBaseDirectory.mkdirs();
        }
        imageUri = null;
        Intent intent = new Intent();
        // From KitKat on, ACTION_PICK is used with the supported MIME types in EXTRA_MIME_TYPES.
        // Older versions fall back to ACTION_GET_CONTENT for any image.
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
        // If no app can handle the intent, the exception goes to ExceptionUtil and a toast is
        // shown in place of the picker.
        try {
            startActivityForResult(intent, RequestCode.SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.personal_information_activity_tips1));
        }
    }

    private void startTakePhoto() {
        // The camera is launched only after the CAMERA permission is granted; a denial shows a
        // toast instead.
        new RxPermissions(mPActivity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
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

    private void requestCameraPermissionsSuccess() {
        File fileBaseDirectory = new File(imageBasePath);
        if (!fileBaseDirectory.exists()) {
            fileBaseDirectory.mkdirs();
        }
        // Removes any earlier capture, so the file handed on afterwards comes from this shot.
        FileUtil.deleteFile(imagePath);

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
        // The camera writes the photo to imageUri, so the TAKE_PHOTO result intent is never read.
        // EXTRA_VIDEO_QUALITY 1 is also passed along.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and nothing opens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.SELECT_IMAGE) {
                if (data != null && data.getData() != null) {
                    // The picker returns the image URI in the result data; if there is none,
                    // nothing happens.
                    imageUri = data.getData();
                    if (null != imageUri) {
                        PlantPictureEditMainActivity.startFromAddByAlbum(mPActivity, plantId, imageUri);
                    }
                }
            } else if (requestCode == RequestCode.TAKE_PHOTO) {
                // Passes the fixed file path the camera wrote to, not a URI.
                PlantPictureEditMainActivity.startFromAddByTake(mPActivity, plantId, imagePath);
            }
        }
    }

    /**
     * Bound to both the add button and the empty-state text.
     */
    @OnClick({R.id.btnAdd, R.id.tvNoPic})
    void onAdd() {
        if (plantId != null && !plantId.equals("")) {

            // Permission is checked again here because tvNoPic can be visible and clickable even
            // when btnAdd is hidden.
            if (!checkIsCanAdd()) {
                return;
            }

            // Example: with 50 pictures loaded, the toast formats 50 into its message and no
            // pop-up opens; with 49 the flow continues.
            if (pictureListRetBean != null && pictureListRetBean.size() >= 50) {
                ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_picture_list_tips1), 50));
                return;
            }

            showListPopPre();
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Delivered on the main thread with priority 1. Only events whose id equals this plantId
     * reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEditPlantPictureEvent(EditPlantPictureEvent event) {
        if (event != null && event.getId() != null && event.getId().equals(plantId)) {
            getPlantPicture();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
