/*
 * Shows the merchant's names, one row per language entry, and lets the user add, edit or delete
 * entries before handing the list back. The list arrives in the extras and feeds the adapter. It
 * is replaced by the full list each time BusinessNameEditActivity returns RESULT_OK for an add or
 * edit, while deletes go through a confirmation dialog and change the list in place. Leaving by
 * the back button or back key finishes with RESULT_OK and the current list, so the caller receives
 * every change without a separate save step.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商户命名列表
 */
public class BusinessNameListActivity extends AbstractActivity {
    //返回
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    //标题
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    //新增
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    //数据列表
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * 请求码
     * 48
     */
    private int requestCode = 0;
    //数据集合
    private List<UserOrgNameListBean> nameListBeanList = new ArrayList<>();
    //适配器
    private Adapter mAdapter;

    /**
     * The cast requires the caller's list to be an ArrayList; the request code lets the caller
     * match the reply.
     */
    public static void startFrom(Activity context, List<UserOrgNameListBean> nameListBeans){
        Bundle bundle = new Bundle();
        int requestCode = RequestCode.REQUEST_CODE_MODIFY_BUSINESS_NAME_LIST;
        bundle.putInt("requestCode", requestCode);
        bundle.putParcelableArrayList("nameListBeanList", (ArrayList<? extends Parcelable>) nameListBeans);
        AppUtil.startActivityForResult_(context, BusinessNameListActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_name_list_activity);
        ButterKnife.bind(this);
        // If there are no extras, the field keeps its empty list. If only the list key is missing,
        // the result is covered by the null check in initView.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
        }
        initView();
    }

    private void initView(){
        // A null list is replaced by an empty one so the adapter and the later size checks always
        // have a list to work on.
        if (nameListBeanList == null){
            nameListBeanList = new ArrayList<>();
        }
        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);
        mAdapter.setDatas(nameListBeanList);
    }

    /**
     * The null guard ensures the result always carries a list, empty if there is nothing to
     * return.
     */
    private void handleOkResult(){
        if (nameListBeanList == null){
            nameListBeanList = new ArrayList<>();
        }
        Intent intent = new Intent();
        intent.putExtra("nameListBeanList", (ArrayList<? extends Parcelable>) nameListBeanList);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Opens the editor only for an index inside the list; the editor's reply arrives in
     * onActivityResult.
     */
    public void editNameList(int pos){
        if (nameListBeanList != null && nameListBeanList.size() > pos){
            BusinessNameEditActivity.startFromEdit(mPActivity, nameListBeanList, pos);
        }
    }

    /**
     * The dialog listener captures pos. The delete runs only if the user confirms; cancel does
     * nothing.
     */
    public void deleteNameListPre(int pos){
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.business_name_delete_dialog_title))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNameList(pos);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * Removal shifts later entries down. With 3 entries, deleting index 1 leaves 2, and the old
     * entry 2 becomes index 1, which the adapter reset then shows. An out-of-range pos removes
     * nothing but still redraws.
     */
    public void deleteNameList(int pos){
        if (nameListBeanList != null && nameListBeanList.size() > pos){
            nameListBeanList.remove(pos);
        }
        mAdapter.setDatas(nameListBeanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //新增返回
            if (requestCode == RequestCode.REQUEST_CODE_ADD_BUSINESS_NAME){
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Add and edit replies carry the editor's whole list, which replaces this
                        // screen's list rather than being merged into it. A canceled reply leaves
                        // the list as it was.
                        nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
                        mAdapter.setDatas(nameListBeanList);
                    }
                }
            //编辑返回
            }else if (requestCode == RequestCode.REQUEST_CODE_EDIT_BUSINESS_NAME){
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
                        mAdapter.setDatas(nameListBeanList);
                    }
                }
            }
        }
    }

    @OnClick(R.id.btnAdd)
    void onAdd(){
        // The helper decides whether another language entry may be added. If not, a toast explains
        // this and the editor is not opened.
        boolean status = LanguageHelper.checkIsCanAddLanguageType(nameListBeanList);
        if (status){
            BusinessNameEditActivity.startFromAdd(mPActivity, nameListBeanList);
        } else {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.business_name_list_activity_tips1));
        }
    }

    @OnClick(R.id.btnBack)
    void onBack(){
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Back reports RESULT_OK with the list and finishes, instead of running the base back
        // handling.
        handleOkResult();
    }

    /**
     * Binds each UserOrgNameListBean to a LvItem row built from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<UserOrgNameListBean, BusinessNameListActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.business_name_list_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<UserOrgNameListBean, BusinessNameListActivity>{
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvType)
        SubTextView tvType;
        @BindView(R.id.btnEdit)
        SubImageButton btnEdit;
        @BindView(R.id.btnDelete)
        SubImageButton btnDelete;
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        /**
         * Index of the entry this row last showed; the click handlers use it to address the list.
         */
        private int pos;
        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends UserOrgNameListBean> mDatas) {
            // The base call comes first. pos is then overwritten on every bind, so the row's
            // buttons always act on the position last bound to it.
            super.updateUi(position, mDatas);
            pos = position;
            //名称
            tvName.setText(StringUtil.formatStr(entity.getName()));
            //类型
            SupportedLanguageType languageType = LanguageHelper.getLanguageTypeByCode(entity.getLanguage());
            tvType.setText(languageType.getTypeValue());
        }

        @OnClick(R.id.btnEdit)
        void onEdit(){
            // If the row has no owning activity, the tap is ignored.
            if (mPActivity != null){
                mPActivity.editNameList(pos);
            }
        }

        @OnClick(R.id.btnDelete)
        void onDelete(){
            if (mPActivity != null){
                mPActivity.deleteNameListPre(pos);
            }
        }
    }
}
