/*
 * Lets the user view and change the set of tags attached to one plant, identified by the plantId
 * extra. On creation it fetches the plant's tags and shows them, at most 50, in the upper flow
 * layout, with an optional add tile at the end. Once that request ends, it fetches the
 * organization tag list and shows it below, marking tags already on the plant. Tapping a plant tag
 * deletes it, tapping an organization tag attaches it, and the clear link removes them all after
 * confirmation. Every successful add or delete posts an EditPlantTagEvent and re-runs the whole
 * fetch chain, so both lists and the counter are rebuilt from server data.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.TagBean;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.EditPlantTagEvent;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantTagListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.TagListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.TagServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TagItemView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotated view fields below are filled by the generated binding class when onCreate calls
 * ButterKnife.bind.
 */
public class PlantTagsEditMainActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvClear)
    SubTextView tvClear;
    @BindView(R.id.flPlantTag)
    TagFlowLayout flPlantTag;
    @BindView(R.id.lyPlantTags)
    LinearLayout lyPlantTags;
    @BindView(R.id.flAllTag)
    TagFlowLayout flAllTag;
    @BindView(R.id.lyAllTags)
    LinearLayout lyAllTags;
    @BindView(R.id.tvTagsNum)
    SubTextView tvTagsNum;


    /**
     * Plant whose tags are edited; when it is null or empty, every request method returns without
     * calling the server.
     */
    private String plantId;
    private PlantServiceImpl plantService;
    /**
     * Last plant-tag response passed to onRightReturn; it is only replaced on a successful reply,
     * so a failed refresh leaves the previous data in place. Read by updatePlantTags,
     * updateAllTags and clearPlantTagPre.
     */
    private PlantTagListRetBean plantTagListRetBean;
    /**
     * Backing list of the upper flow layout: a tag's position in the layout equals its index here,
     * including a trailing add placeholder when one is present.
     */
    private List<TagBean> plantTagBeans;
    private TagServiceImpl tagService;
    private TagListRetBean tagListRetBean;
    /**
     * Backing list of the organization flow layout, holding at most 50 entries.
     */
    private List<TagBean> allTagBeans;

    /**
     * The "plantId" key written here must match the one read in onCreate.
     */
    public static void startFrom(Activity activity, String plantId){
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        AppUtil.startActivity_(activity, PlantTagsEditMainActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_tags_edit_main_activity);
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing extra yields an empty id, and with no extras at all plantId stays null;
            // either way the request methods skip the network.
            plantId = bundle.getString("plantId","");
        }

        initView();
    }

    /**
     * Services and shared layout params are built before any request is sent, because the adapters
     * created later in updatePlantTags and updateAllTags read marginLayoutParams.
     */
    private void initView(){
        plantService = new PlantServiceImpl(mPActivity);
        tagService = new TagServiceImpl(mPActivity);

        // One params object is reused by every tag view in both layouts: 6dp side margins and 4dp
        // top and bottom margins, converted to pixels.
        marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = MeasureUtil.dip2px(mAppContext,6);
        marginLayoutParams.rightMargin = MeasureUtil.dip2px(mAppContext,6);
        marginLayoutParams.topMargin = MeasureUtil.dip2px(mAppContext,4);
        marginLayoutParams.bottomMargin = MeasureUtil.dip2px(mAppContext,4);

        flPlantTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes plantTagBeans directly, so it must be below the list's
                // size. The add placeholder opens the add flow; any other entry is deleted at
                // once.
                if (plantTagBeans != null && plantTagBeans.size() > position) {
                    TagBean bean = plantTagBeans.get(position);
                    if(bean != null){
                        if(bean.isAdd()){//添加标签
                            toAddTag();
                        }else {//删除已有标签
                            deletePlantTagPre(bean.getId());
                        }
                    }
                }
                return false;
            }
        });
        flAllTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (allTagBeans != null && allTagBeans.size() > position) {
                    TCAgent.onEvent(mAppContext, "A21-编辑所属标签", "A2104-选择任意标签");
                    TagBean bean = allTagBeans.get(position);
                    if(bean != null) {
                        // Read-only entries are ignored; only the others send an add request.
                        if(!bean.isReadOnly()) {
                            addPlantTag(bean.getId());
                        }
                    }
                }
                return false;
            }
        });

        //隐藏组织标签编辑列表
        if(PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A1")){
            // The same permission string gates doGetAllTags, so when this section is hidden its
            // list is never fetched either.
            lyAllTags.setVisibility(View.VISIBLE);
        }else {
            lyAllTags.setVisibility(View.GONE);
        }

        // Before any data arrives plantTagBeans is null, so this shows 0/50 and hides the clear
        // link.
        updateTagNum();
        //查询电站标签列表
        doGetPlantTags();
    }

    private void doGetPlantTags(){
        if(plantId == null || plantId.equals("")) return;

        if(plantService == null)plantService = new PlantServiceImpl(mPActivity);
        // The next request is started from onFinish rather than onRightReturn. The organization
        // list is therefore fetched only after this call ends, and updateAllTags can compare
        // against the plant response stored here.
        plantService.getPlantTagList(plantId,true)
                .subscribe(new CommonSubscriber<PlantTagListRetBean>(mPActivity){


                    @Override
                    protected void onRightReturn(PlantTagListRetBean retBean) {
                        plantTagListRetBean = retBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();

                        //更新plant标签控件
                        updatePlantTags();
                        //查询组织标签列表
                        doGetAllTags();
                    }
                });
    }

    private void updatePlantTags(){
        // The list is rebuilt from scratch on every refresh and handed to a new adapter, rather
        // than updated in place.
        plantTagBeans = new ArrayList<>();

        // One list holding type 1 is shared by every bean built here, including the add
        // placeholder.
        List<Integer> srcTypes = new ArrayList<>();
        srcTypes.add(1);

        //解析plant标签列表
        if(plantTagListRetBean != null && plantTagListRetBean.getCommon() != null && !plantTagListRetBean.getCommon().isEmpty()){
            // Only the first 50 tags are shown, e.g. 63 returned tags give 50 entries.
            // clearPlantTagPre still reads the full response.
            int maxSize = plantTagListRetBean.getCommon().size()>50?50:plantTagListRetBean.getCommon().size();

            //索引位置 0-49
            for(int i = 0;i<maxSize;i++){//默认最多50个
                PlantTagListRetBean.CommonBean bean = plantTagListRetBean.getCommon().get(i);
                plantTagBeans.add(new TagBean(bean.getId(),bean.getOrgId(), bean.getName(),
                                            bean.getAdaptObject(), bean.getDescription(), srcTypes));
            }
        }

        // The add tile is appended last, and only with this permission while fewer than 50 real
        // tags exist; at exactly 50 no tile is added. updateTagNum relies on the tile being the
        // last element.
        if(PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A2")){
            if(plantTagBeans.size()<50) {
                plantTagBeans.add(new TagBean(srcTypes, true));//添加标签
            }
        }

        planTagAdapter = new TagAdapter<TagBean>(plantTagBeans){
            @Override
            public View getView(FlowLayout parent, int position, TagBean bean) {
                if(bean == null)return null;
                TagItemView tagItemView = new TagItemView(mAppContext);
                tagItemView.setLayoutParams(marginLayoutParams);
                if(bean.isAdd()){
                    tagItemView.updateTag(TagItemView.TagStyle.ADD, "＋");
                }else {
                    tagItemView.updateTag(TagItemView.TagStyle.SELECTED, bean.getName());
                }
                return tagItemView;
            }
        };
        flPlantTag.setAdapter(planTagAdapter);

        updateTagNum();
    }

    /**
     * Counts real plant tags by subtracting a trailing add tile: 3 tags plus the tile give size 4
     * and display 3/50. INVISIBLE rather than GONE keeps the clear link's space in the layout when
     * there are no tags.
     */
    private void updateTagNum(){
        int plantTagNum = 0;
        if(plantTagBeans != null && !plantTagBeans.isEmpty()) {
            plantTagNum = plantTagBeans.size();
            TagBean bean = plantTagBeans.get(plantTagNum - 1);
            if (bean != null && bean.isAdd()) {//去掉添加标签
                plantTagNum -= 1;
            }
        }
        tvClear.setVisibility(plantTagNum>0?View.VISIBLE:View.INVISIBLE);

        // The counter is built as three spans: the current count in the theme colour, then the
        // slash and the fixed 50 limit in the title colour, all at the same font size.
        SpanUtils spanUtils = new SpanUtils(mPActivity);
        spanUtils.append(String.valueOf(plantTagNum))
                .setForegroundColor(ContextCompat.getColor(mAppContext,R.color.text_theme_color))
                .setFontSize(14,true)
                .append("/").setForegroundColor(ContextCompat.getColor(mAppContext,R.color.text_title_color))
                .setFontSize(14,true)
                .append(String.valueOf(50))
                .setForegroundColor(ContextCompat.getColor(mAppContext,R.color.text_title_color))
                .setFontSize(14,true);
        tvTagsNum.setText(spanUtils.create());
    }

    private void doGetAllTags(){
        // Without this permission, a toast is shown each time the plant list is refreshed, and the
        // organization list is left as it was.
        if(!PermissionHelper.getInstance().checkIsHasInnerPermission("D/B/A1")){
            ToastUtil.showShort(mAppContext,getResources().getString(R.string.no_permission_to_access));
            return;
        }

        if(tagService == null)tagService = new TagServiceImpl(mPActivity);

        tagService.getTagListByType(1,"DESC","id",1,1000,true)
                .subscribe(new CommonSubscriber<TagListRetBean>(mPActivity){

                    @Override
                    protected void onRightReturn(TagListRetBean retBean) {
                        // tagListRetBean is replaced only on success; updateAllTags runs from
                        // onFinish either way and uses whatever value is stored.
                        tagListRetBean = retBean;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateAllTags();
                    }
                });
    }

    private void updateAllTags(){
        allTagBeans = new ArrayList<>();

        //解析所有标签列表
        if(tagListRetBean != null && tagListRetBean.getData() != null && !tagListRetBean.getData().isEmpty()){
            int maxSize = tagListRetBean.getData().size();
            // Capped at 50 like the plant list; entries beyond the first 50 are not shown.
            if(maxSize>50){//超过最大标签个数50
                maxSize = 50;
            }

            for(int i = 0;i<maxSize;i++){
                TagListRetBean.DataBean bean =  tagListRetBean.getData().get(i);
                //判断是否已经在plant中标签列表中
                boolean isTagInPlant = false;
                // Scans the full plant response, not the capped plantTagBeans, so a tag beyond the
                // 50 shown plant tags is still recognised. Entries with null ids are skipped, and
                // matching uses equals on the ids.
                if(plantTagListRetBean != null && plantTagListRetBean.getCommon() != null && !plantTagListRetBean.getCommon().isEmpty()){
                    for(PlantTagListRetBean.CommonBean plantTag : plantTagListRetBean.getCommon()){
                        if(plantTag == null || plantTag.getId() == null)continue;
                        if(plantTag.getId().equals(bean.getId())){
                            isTagInPlant = true;
                            break;
                        }
                    }
                }

                // The last two arguments are false and the in-plant flag. The adapter below picks
                // the READ_ONLY style, and the click handler skips any entry whose isReadOnly is
                // true.
                allTagBeans.add(new TagBean(bean.getId(),bean.getOrgId(), bean.getName(),
                                            bean.getAdaptObject(), bean.getDescription(), bean.getAdaptObjectTypeList(),
                                            false, isTagInPlant));
            }
        }

        allTagAdapter = new TagAdapter<TagBean>(allTagBeans){
            @Override
            public View getView(FlowLayout parent, int position, TagBean bean) {
                if(bean == null)return null;
                TagItemView tagItemView = new TagItemView(mAppContext);
                tagItemView.setLayoutParams(marginLayoutParams);
                if(bean.isReadOnly()){
                    tagItemView.updateTag(TagItemView.TagStyle.READ_ONLY, bean.getName());
                }else {
                    tagItemView.updateTag(TagItemView.TagStyle.ADDED_NOT, bean.getName());
                }
                return tagItemView;
            }
        };
        flAllTag.setAdapter(allTagAdapter);
    }

    /**
     * Accepts only ids that parse, with -1 passed as the default, to zero or more. For example,
     * "12" becomes the list [12], while a value giving -1 returns early.
     */
    private void deletePlantTag(String tagId){
        if(plantId == null || plantId.equals("")){
            return;
        }
        if(tagId == null || tagId.equals("")){
            return;
        }

        if(StringUtil.getLongValue(tagId,-1L) < 0L)return;

        List<Long> ids = new ArrayList<>();
        ids.add(StringUtil.getLongValue(tagId));
        deletePlantTag(ids);
    }

    private void deletePlantTag( List<Long> ids){
        if(plantId == null || plantId.equals("")){
            return;
        }
        if(ids == null || ids.isEmpty())return;

        if(plantService == null)plantService = new PlantServiceImpl(mPActivity);
        // On success the event notifies other screens that this plant's tags changed, and
        // doGetPlantTags reloads both lists. Nothing is changed locally before the server
        // confirms.
        plantService.deleteTag2Plant(plantId, ids,true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity){


                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        EventBus.getDefault().post(new EditPlantTagEvent(plantId,""));
                        doGetPlantTags();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * When the organization list already holds 50 entries, the most updateAllTags keeps, a toast
     * formatted with 50 is shown instead of opening the add screen. A result sent back under
     * REQUEST_CODE_TAG_PLANT_ADD is handled in onActivityResult.
     */
    private void toAddTag(){
        TCAgent.onEvent(mAppContext, "A21-编辑所属标签", "A2102-点击+添加标签");
        if(plantId == null || plantId.equals("")){
            return;
        }
        //判断标签是否达到最大限额
        if(allTagBeans != null && allTagBeans.size()>=50){
            ToastUtil.showShort(mAppContext,String.format(getResources().getString(R.string.plant_tags_edit_main_tips9),50));
            return;
        }

        TagAddMainActivity.startFromPlant(mPActivity, plantId);
    }

    private void addPlantTag(String tagId){
        if(plantId == null || plantId.equals("")){
            return;
        }
        if(tagId == null || tagId.equals("")){
            return;
        }

        // Same id rule as deletePlantTag(String); the single id is wrapped in a list for
        // addTag2Plant.
        if(StringUtil.getLongValue(tagId,-1L) < 0L)return;

        if(plantService == null)plantService = new PlantServiceImpl(mPActivity);

        List<Long> ids = new ArrayList<>();
        ids.add(StringUtil.getLongValue(tagId));
        plantService.addTag2Plant(plantId, ids,true)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity){


                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // Same refresh path as a delete: notify, then reload both lists.
                        EventBus.getDefault().post(new EditPlantTagEvent(plantId, ""));
                        doGetPlantTags();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Passes straight to deletePlantTag, so a tapped tag is removed without a confirmation dialog.
     */
    private void deletePlantTagPre(String tagId){
        deletePlantTag(tagId);
    }

    /**
     * Collects ids above zero from the full plant response, so tags beyond the 50 displayed are
     * included. It then asks for confirmation before sending one batch delete; with no valid ids,
     * no dialog appears.
     */
    private void clearPlantTagPre(){
        //pre-check
        List<Long> tagIds = new ArrayList<>();
        if(plantTagListRetBean != null && plantTagListRetBean.getCommon() != null && !plantTagListRetBean.getCommon().isEmpty()){
            for(PlantTagListRetBean.CommonBean bean : plantTagListRetBean.getCommon()){
                if(bean == null)continue;
                if(StringUtil.getLongValue(bean.getId(),-1L)<=0L)continue;
                tagIds.add(StringUtil.getLongValue(bean.getId()));
            }
        }

        if(!tagIds.isEmpty()){
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(getResources().getString(R.string.plant_tags_edit_main_tips5))
                    .setMessage(getResources().getString(R.string.plant_tags_edit_main_tips6))
                    .setPositiveButton(getResources().getString(R.string.plant_tags_edit_main_tips7), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // tagIds is effectively final, which lets the anonymous listener
                            // capture it.
                            deletePlantTag(tagIds);
                        }
                    }).setNegativeButton(getResources().getString(R.string.plant_tags_edit_main_tips8), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The id returned under "tagId" is attached directly,
        // and addPlantTag ignores a missing or empty value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCode.REQUEST_CODE_TAG_PLANT_ADD:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            addPlantTag(bundle.getString("tagId"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.tvClear)
    void onClear(){
        clearPlantTagPre();
    }

    @OnClick(R.id.btnBack)
    void onBack(){
        onBackKey();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logged every time the screen comes to the foreground, not only on first display.
        TCAgent.onEvent(mAppContext, "A21-编辑所属标签", "A2101-显示编辑所属标签界面");
    }

    /**
     * Replaced on each refresh; these fields hold the latest adapters.
     */
    private TagAdapter planTagAdapter;
    private TagAdapter allTagAdapter;
    private ViewGroup.MarginLayoutParams marginLayoutParams;
}
