/*
 * Shows the maintainers of a maintenance record in an edit mode or a read-only mode, chosen by the
 * request code in the start extras. checkIsEdit drives everything mode-dependent: lyMore's
 * visibility, the per-row delete icon, whether the add action opens member selection, and whether
 * back returns a result. personInfoList is the single list shared by the activity, the adapter and
 * each row's delete action. Every add or delete mutates it in place and then resets the adapter
 * from it.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护人
 * <p>
 * The maintainers of a maintenance record. Started by edit (request code 79), members are added
 * through GroupMemberSelectActivity (83) and removed by their delete icon, and back returns the
 * list under "personInfoList"; started read-only, it only shows them.
 */
public class MaintainRecordPersonActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lvList)
    ListView lvList;

    /**
     * Built in initView from the same personInfoList that deletePerson and addPerson later change.
     */
    private Adapter mAdapter;
    /**
     * Read from the extras; it stays 0 for the read-only start, which puts no code in the bundle.
     */
    private int requestCode;
    /**
     * Never null after onCreate. The same instance feeds the adapter and the result intent.
     */
    private ArrayList<UserInfoBean> personInfoList;

    /**
     * Copies the caller's list into an ArrayList of Parcelable for the bundle, so a null list
     * throws here.
     */
    public static void startFromByEdit(Activity activity, List<UserInfoBean> personInfoList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("personInfoList", new ArrayList<Parcelable>(personInfoList));
        // The edit start puts the code into the extras, which switches on edit mode. It also
        // passes the same code as the request code for the result.
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_MAINTAIN_RECORD_PERSON);
        AppUtil.startActivityForResult_(activity, MaintainRecordPersonActivity.class, bundle, RequestCode.REQUEST_CODE_MAINTAIN_RECORD_PERSON);
    }

    public static void startFromByReadOnly(Activity activity, List<UserInfoBean> personInfoList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("personInfoList", new ArrayList<Parcelable>(personInfoList));
        // Started without a result and without a request code in the extras, so checkIsEdit is
        // false and the screen only displays the list.
        AppUtil.startActivity_(activity, MaintainRecordPersonActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_person_activity);
        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        // Extras may be absent; requestCode then keeps 0, and the list falls back to empty below.
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode", 0);
            personInfoList = bundle.getParcelableArrayList("personInfoList");
        }
        // Guarantees a non-null list, so the loops, the adapter and the result intent never see
        // null.
        if (personInfoList == null) {
            personInfoList = new ArrayList<>();
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.maintain_record_person_activity_text1));
        // lyMore is shown only in edit mode.
        lyMore.setVisibility(checkIsEdit() ? View.VISIBLE : View.GONE);
        mAdapter = new Adapter(mPActivity);
        // The empty view shows in place of the list whenever the adapter has no rows.
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        mAdapter.setDatas(personInfoList);
    }

    boolean checkIsEdit() {
        return requestCode == RequestCode.REQUEST_CODE_MAINTAIN_RECORD_PERSON;
    }

    //删除维护人
    void deletePerson(String userId) {
        // Removes only the first entry whose id matches, and skips null entries. userId must not
        // be null because equals is called on it. Example: ids A, B, A with userId A leaves B, A.
        // The adapter is reset even when nothing matched.
        for (int i = 0; i < personInfoList.size(); i++) {
            if (personInfoList.get(i) != null && userId.equals(personInfoList.get(i).getId())) {
                personInfoList.remove(i);
                break;
            }
        }
        mAdapter.setDatas(personInfoList);
    }

    /**
     * A member already in the list, or one without id, is not added again.
     */
    private void addPerson(UserInfoBean userInfoBean) {
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getId())) {
            return;
        }
        // Duplicates are found by id. Example: the list holds A and B; selecting B returns without
        // a change, while selecting C appends it to give A, B, C.
        for (UserInfoBean person : personInfoList) {
            if (person != null && userInfoBean.getId().equals(person.getId())) {
                return;
            }
        }
        personInfoList.add(userInfoBean);
        mAdapter.setDatas(personInfoList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the member-select request with data is handled. Any other result,
        // including a cancel, leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_CODE_MEMBER_SELECT_MAINTAIN_PERSON && data != null) {
            addPerson((UserInfoBean) data.getParcelableExtra("userInfoBean"));
        }
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        // Checked again here so the add action does nothing in read-only mode, even though lyMore
        // is hidden then.
        if (checkIsEdit()) {
            GroupMemberSelectActivity.startFromMaintainPerson(mPActivity);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Only edit mode returns a result; in read-only mode the caller gets none.
        if (checkIsEdit()) {
            Intent intent = new Intent();
            // Returns the whole current list, including the members passed in at start that were
            // not deleted.
            intent.putParcelableArrayListExtra("personInfoList", personInfoList);
            setResult(Activity.RESULT_OK, intent);
        }
        // setResult must run before the activity finishes for the caller to receive it, so it
        // comes ahead of the base back handling.
        super.onBackKey();
    }

    static class LvItem extends AbsLvItemView<UserInfoBean, MaintainRecordPersonActivity> {
        @BindView(R.id.ivPortrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public LvItem(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void updateUi(int position, List<? extends UserInfoBean> lst) {
            // The base call runs first; the lines below read entity afterwards.
            super.updateUi(position, lst);
            tvName.setText(StringUtil.formatStr(entity.getName()));
            // The default portrait is used both while loading and when the photo fails to load, so
            // a missing photo still shows an image.
            Glide.with(mAppContext).load(entity.getPhoto()).placeholder(R.mipmap.ic_mine_portrait).error(R.mipmap.ic_mine_portrait).centerCrop().into(ivPortrait);
            // The delete icon appears only when the owning activity is known and in edit mode.
            ivDelete.setVisibility(mPActivity != null && mPActivity.checkIsEdit() ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.ivDelete)
        void onDelete() {
            // Ignores taps when there is no activity, no entity or an empty id. This also keeps a
            // null id from reaching deletePerson's equals call.
            if (mPActivity != null && entity != null && !TextUtils.isEmpty(entity.getId())) {
                mPActivity.deletePerson(entity.getId());
            }
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<UserInfoBean, MaintainRecordPersonActivity> {
        public Adapter(Activity activity) {
            // Each row is an LvItem inflated from this layout.
            super(activity, LvItem.class, R.layout.maintain_record_person_lv_item_layout);
        }
    }
}
