/*
 * Displays a swipeable gallery of a plant's pictures, opened at a chosen index, and labels the
 * current picture with its position, name and description. startFrom packs the picture list and
 * permission data into extras, and onCreate reads them back. updatePictureView builds the pager
 * adapter, and updateUI refreshes the labels from the shared list and curIndex, which
 * onPageSelected keeps in step with the pager. Users with edit permission get an edit/delete menu
 * from the more button or a long press. An edit result is written back into the current entry and
 * the pager is rebuilt, while a confirmed delete calls the service and closes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.pop.GridPopEntity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantPictureEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.UploadPlantPictureReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantPictureListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.photo.PhotoView;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlantPictureShowActivity extends AbstractActivity {

    @BindView(R.id.tvIndex)
    SubTextView tvIndex;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.customViewPager)
    ViewPager customViewPager;
    @BindView(R.id.tvDescribe)
    SubTextView tvDescribe;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    @BindView(com.hiflying.R.id.scrollView)
    ScrollView scrollView;

    /**
     * Pictures shown by the pager, as read from the extras. onActivityResult edits its entries in
     * place, and curIndex indexes into it.
     */
    private List<PlantPictureListRetBean.DataBean> pictureListRetBean;
    /**
     * Position of the picture whose labels are shown. initView sets it to 0 when negative, and
     * updatePictureView sets it to 0 when it is past the end.
     */
    private int curIndex = 0;
    private RelationEntity relationEntity;
    private List<RoleCodeItemEntity> roleCodeList;
    private String plantId;
    private PlantServiceImpl plantService;
    // false while the user is dragging the pager
    private boolean flag = true;

    //region 进入页面
    public static void startFrom(Activity activity,
                                 int curIndex,
                                 String plantId,
                                 List<PlantPictureListRetBean.DataBean> pictureInfoList,
                                 RelationEntity relationEntity,
                                 List<RoleCodeItemEntity> roleCodeList) {
        // The lists are cast to ArrayList, so callers must pass ArrayList instances of Parcelable
        // elements or the cast throws ClassCastException. The keys must match the ones onCreate
        // reads.
        Bundle bundle = new Bundle();
        bundle.putInt("curIndex", curIndex);
        bundle.putString("plantId", plantId);
        bundle.putParcelableArrayList("pictureInfoList", (ArrayList<? extends Parcelable>) pictureInfoList);
        bundle.putParcelable("relationEntity", relationEntity);
        bundle.putParcelableArrayList("roleCodeList", (ArrayList<? extends Parcelable>) roleCodeList);
        AppUtil.startActivity_(activity, PlantPictureShowActivity.class, bundle);
    }
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and later, the decor view's system UI flags are replaced with the visible
        // flag, which clears any flags set before.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        setContentView(R.layout.plant_picture_show_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Bundle args = getIntent().getExtras();
        // Without extras the fields keep their defaults and the list stays null, so
        // updatePictureView returns early and the labels keep the placeholder text set in
        // initView.
        if (args != null) {
            curIndex = args.getInt("curIndex", 0);
            plantId = args.getString("plantId", "");
            relationEntity = args.getParcelable("relationEntity");
            roleCodeList = args.getParcelableArrayList("roleCodeList");
            pictureListRetBean = args.getParcelableArrayList("pictureInfoList");
        }
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        // Only the lower bound is fixed here, because the upper bound can only be checked once the
        // list size is known in updatePictureView.
        if(curIndex < 0){
            curIndex = 0;
        }
        // Placeholder index text formatted with 0 and 0, kept until updateUI formats the real
        // position.
        tvIndex.setText(String.format(getResources().getString(R.string.plant_picture_show_text1), 0, 0));
        tvTitle.setText("");
        // The hidden more button keeps its layout space, because INVISIBLE is used rather than
        // GONE.
        if(checkIsCanEdit()){
            btnMore.setVisibility(View.VISIBLE);
        }else {
            btnMore.setVisibility(View.INVISIBLE);
        }
        scrollView.setVisibility(View.GONE);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curIndex only moves to positions inside the list, but the labels are refreshed
                // either way.
                if(pictureListRetBean != null && pictureListRetBean.size() > position){
                    curIndex = position;
                }
                updateUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        flag = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        flag = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:// viewPager页滑停 flag为空闲
                        // This is the wrap-around. flag is still false at IDLE only if a drag
                        // ended without a SETTLING phase, typically when the user drags against
                        // the first or last page. Example with 5 pages: a drag on index 4 jumps to
                        // index 0, and a drag on index 0 jumps to index 4, both without animation.
                        if (customViewPager != null && customViewPager.getAdapter() != null && customViewPager.getAdapter().getCount() > 0) {
                            if (customViewPager.getCurrentItem() == customViewPager.getAdapter().getCount() - 1 && !flag) {// 如果是最后一页，且是右拉，到头时，重新加载到第一页
                                customViewPager.setCurrentItem(0, false);
                            } else if (customViewPager.getCurrentItem() == 0 && !flag) {// 如果是第一页，且是左拉，到头时，重新加载到最后一页
                                customViewPager.setCurrentItem(customViewPager.getAdapter().getCount() - 1, false);
                            }
                        }
                        // Reset so the next IDLE does not wrap again without a new drag.
                        flag = true;
                        break;
                    default:
                        break;
                }
            }
        });

        updatePictureView();
    }

    //endregion

    private PhotoView[] photoViews;
    /**
     * Rebuilds the whole adapter, so it serves both the first display and the refresh after an
     * edit changes the current entry's URL.
     */
    private void updatePictureView() {
        if(pictureListRetBean == null || pictureListRetBean.isEmpty()){
            return;
        }
        int size = pictureListRetBean.size();
        // Example: a curIndex of 7 with a list of 5 pictures falls back to the first picture.
        if(curIndex >= size){
            curIndex = 0;
        }
        // Holds page views by position so destroyItem can remove the view it created. It is sized
        // to the list at the time the adapter is built.
        photoViews = new PhotoView[size];
        customViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return pictureListRetBean == null ? 0 : pictureListRetBean.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(mPActivity);
                // The failure image also serves as the placeholder until Glide finishes, and it
                // stays when no URL is set.
                photoView.setImageResource(R.mipmap.ic_img_load_fail);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on any picture closes the viewer.
                        AppUtil.finish_(mPActivity);
                    }
                });

                // The long-press menu is wired only if the permission check passes when the page
                // is created.
                if(checkIsCanEdit()){
                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            showGridPopPre();
                            return false;
                        }
                    });
                }

                if(pictureListRetBean != null && pictureListRetBean.size() > position && pictureListRetBean.get(position) != null){
                    if(pictureListRetBean.get(position).getUrl() == null || pictureListRetBean.get(position).getUrl().equals("")){
                        photoView.setImageResource(R.mipmap.ic_img_load_fail);
                    }else {
                        // Loads the URL and shows the failure image while loading and on error.
                        Glide.with(mAppContext)
                                .load(pictureListRetBean.get(position).getUrl())
                                .placeholder(R.mipmap.ic_img_load_fail)
                                .error(R.mipmap.ic_img_load_fail)
                                .into(photoView);
                    }
                }
                photoView.enable();
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                photoViews[position] = photoView;
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(photoViews[position]);
            }
        });
        customViewPager.setCurrentItem(curIndex);

        // Called directly because selecting the page the pager already holds, such as index 0,
        // does not fire onPageSelected.
        updateUI();
    }

    private void updateUI() {
        // The title is cleared first so that an empty list does not leave a stale name on screen.
        tvTitle.setText("");
        if(pictureListRetBean == null || pictureListRetBean.isEmpty()){
            return;
        }
        int size = pictureListRetBean.size();
        // The shown position is one-based: curIndex 2 of 5 pictures is formatted with 3 and 5.
        tvIndex.setText(String.format(getResources().getString(R.string.plant_picture_show_text1),
                curIndex+1,
                size));
        PlantPictureListRetBean.DataBean bean = pictureListRetBean.get(curIndex);
        if(bean != null){
            tvTitle.setText(StringUtil.formatStr(bean.getName(), ""));
            // The description area is hidden when the text is null or empty.
            if(bean.getDescription() == null || bean.getDescription().equals("")){
                scrollView.setVisibility(View.GONE);
            }else {
                scrollView.setVisibility(View.VISIBLE);
            }
            tvDescribe.setText(StringUtil.formatStr(bean.getDescription(), ""));
        }
    }

    //region 检测是否可编辑
    private boolean checkIsCanEdit() {
        // This result decides the more button's visibility, the long-press handler and each menu
        // entry. It depends on the relation and role codes passed in the extras.
        return PermissionHelper.getInstance().checkIsHasInnerAndOuterPermission("A/B/A3",
                relationEntity,
                roleCodeList,
                "OP/A1");
    }
    //endregion

    //region 菜单点击事件
    @OnClick(R.id.btnMore)
    void onMore(){
        showGridPopPre();
    }

    private GridPop mGridPop;
    private void showGridPopPre() {
        // A popup that is still open is dismissed before a new one is built, so the more button
        // and a long press never stack two menus.
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        showGridPop();
    }

    private void showGridPop() {
        List<GridPopEntity> entities = new ArrayList<>();
        // Both entries depend on the same permission check. Type 1 is edit and type 2 is delete,
        // matching the cases in toItemClick.
        if(checkIsCanEdit()){
            entities.add(new GridPopEntity(1,
                    getResources().getString(R.string.plant_picture_show_more_pop_text1),
                    R.mipmap.btn_grid_edit));
        }
        if(checkIsCanEdit()){
            entities.add(new GridPopEntity(2,
                    getResources().getString(R.string.plant_picture_show_more_pop_text2),
                    R.mipmap.btn_grid_delete));
        }
        // No popup is shown when the user may neither edit nor delete.
        if(entities.isEmpty()){
            return;
        }

        mGridPop = new GridPop(mPActivity,
                entities,
                -1,
                true,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position is mapped to its entry's type, and the popup is
                        // dismissed whether or not the position was valid.
                        if(entities != null && entities.size() > position){
                            toItemClick(entities.get(position).getType());
                        }
                        mGridPop.dismiss();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    private void toItemClick(int type) {
        switch (type){
            case 1://编辑
                // Edit needs a plant id and a non-null entry at curIndex; otherwise the click does
                // nothing.
                if(plantId == null || plantId.equals(""))
                    return;
                if(pictureListRetBean == null || pictureListRetBean.size() <= curIndex || pictureListRetBean.get(curIndex) == null)
                    return;
                PlantPictureEditMainActivity.startFromEdit(mPActivity, plantId, pictureListRetBean.get(curIndex));
                break;
            case 2://删除
                showDeleteDialog();
                break;
        }
    }
    //endregion

    //region 删除
    private void showDeleteDialog() {
        if(plantId == null || plantId.equals(""))
            return;
        // deletePlantPicture runs the same checks again, because confirmation happens later than
        // this check.
        if(pictureListRetBean == null || pictureListRetBean.size() <= curIndex || pictureListRetBean.get(curIndex) == null)
            return;
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_picture_show_delete_dialog_title))
                .setMessage(getResources().getString(R.string.plant_picture_show_delete_dialog_message))
                .setPositiveButton(getResources().getString(R.string.plant_picture_show_delete_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePlantPicture();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_picture_show_delete_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    private void deletePlantPicture() {
        if(plantId == null || plantId.equals(""))
            return;
        if(pictureListRetBean == null || pictureListRetBean.size() <= curIndex || pictureListRetBean.get(curIndex) == null)
            return;
        String pictureId = pictureListRetBean.get(curIndex).getId();
        // Without a picture id no delete request is sent.
        if(pictureId == null || pictureId.equals(""))
            return;
        // The service is normally created in initView; this recreates it if it is missing.
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.deletePlantPicture(pictureId, true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // On success an EditPlantPictureEvent for the plant is posted and the
                        // viewer closes, rather than removing the page locally.
                        EventBus.getDefault()
                                .post(new EditPlantPictureEvent(plantId,""));
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(int code, BaseRetBean retBean) {
                        // Errors are left to CommonSubscriber's default handling, and the screen
                        // stays open.
                        super.onErrorReturn(code, retBean);
                    }
                });
    }
    //endregion

    //region 编辑回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and among them only the edit request code; any
        // other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCode.REQUEST_CODE_PLANT_PICTURE_EDIT://编辑
                    if(data != null) {
                        Bundle extras = data.getExtras();
                        if(extras != null) {
                            String id = extras.getString("pictureId");
                            UploadPlantPictureReqBean reqBean = extras.getParcelable("pictureInfo");
                            // The edit is applied only when the returned data has an id and a
                            // non-empty name.
                            if(reqBean != null && reqBean.getId() != null && reqBean.getName() != null && !reqBean.getName().equals("")){
                                if(pictureListRetBean == null || pictureListRetBean.size() <= curIndex || pictureListRetBean.get(curIndex) == null)
                                    return;
                                // The entry at curIndex is overwritten field by field from the
                                // edit result.
                                pictureListRetBean.get(curIndex).setId(reqBean.getId());
                                pictureListRetBean.get(curIndex).setPowerStationId(reqBean.getPowerStationId());
                                pictureListRetBean.get(curIndex).setName(reqBean.getName());
                                pictureListRetBean.get(curIndex).setDescription(reqBean.getDescription());
                                pictureListRetBean.get(curIndex).setUrl(reqBean.getUrl());

                                // Rebuilding the adapter loads the possibly changed URL and
                                // refreshes the labels.
                                updatePictureView();
                            }
                        }
                    }
                    break;
            }
        }
    }
    //endregion
}
