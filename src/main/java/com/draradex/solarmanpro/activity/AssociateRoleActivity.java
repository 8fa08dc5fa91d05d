/*
 * Lets the user pick a role for an association. startFrom packs the current role id and a relation
 * type through formatBundle, and onCreate reads both back. initView then builds the list and
 * fetches the roles for that type from the server. Each row gets its texts from RoleHelper and
 * checks its id against getRoleId to decide whether it is marked. A tap ends with RESULT_OK and
 * the back button with RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

import rx.Observable;

/**
 * 选择角色
 * <p>
 * Lists the roles an outer user or an outer business can be given. A tap returns the role with
 * RESULT_OK in the extras "roleID", "roleTitle" and "roleDesc"; the role passed in is marked.
 */
public class AssociateRoleActivity extends AbstractActivity {

    @BindView(R.id.lvRole)
    ListView lvRole;

    private Adapter mAdapter;
    private LoginServiceImpl loginService;
    private String roleId = "";
    /**
     * Stays USER unless the caller passes a RelationType; only BUSINESS switches the request to
     * business roles.
     */
    private AssociateRelationInfoEditActivity.RelationType relationType = AssociateRelationInfoEditActivity.RelationType.USER;

    /**
     * Both overloads go through formatBundle, so the keys "roleId" and "relationType" must match
     * the ones onCreate reads.
     */
    public static void startFrom(Activity activity, String roleId, int requestCode, AssociateRelationInfoEditActivity.RelationType relationType) {
        AppUtil.startActivityForResult_(activity, AssociateRoleActivity.class, formatBundle(roleId, relationType), requestCode);
    }

    public static void startFrom(Activity activity, Fragment fragment, String roleId, int requestCode, AssociateRelationInfoEditActivity.RelationType relationType) {
        AppUtil.startActivityForResult_(activity, fragment, AssociateRoleActivity.class, formatBundle(roleId, relationType), requestCode);
    }

    private static Bundle formatBundle(String roleId, AssociateRelationInfoEditActivity.RelationType relationType) {
        Bundle bundle = new Bundle();
        bundle.putString("roleId", roleId);
        bundle.putSerializable("relationType", relationType);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_role_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id becomes "", so no row is marked unless a role's own id is the empty
            // string.
            roleId = bundle.getString("roleId", "");
            // getSerializable gives null for a missing key, which fails the instanceof, so a
            // missing or wrongly typed extra keeps the USER default.
            if (bundle.getSerializable("relationType") instanceof AssociateRelationInfoEditActivity.RelationType) {
                relationType = (AssociateRelationInfoEditActivity.RelationType) bundle.getSerializable("relationType");
            }
        }
        initView();
    }

    private void initView() {
        // The adapter exists before doGetRoles starts, so the result callback always has a list to
        // fill.
        mAdapter = new Adapter(mPActivity);
        // The empty view shows while the adapter has no rows, which includes the time before the
        // request answers.
        lvRole.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvRole.setAdapter(mAdapter);
        lvRole.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the loaded rows is ignored. For example, with 3 roles a position
                // of 3 returns without setting a result.
                if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().size() <= position) {
                    return;
                }
                RolesRetBean.RoleListEntity role = mAdapter.getItem(position);
                if (role == null) {
                    return;
                }
                Intent intent = new Intent();
                // The result keys ("roleID", "roleTitle", "roleDesc") differ from the starting key
                // "roleId", so callers must read these exact names.
                intent.putExtra("roleID", role.getRoleId());
                intent.putExtra("roleTitle", role.getRoleName());
                intent.putExtra("roleDesc", role.getDescription());
                setResult(RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
        doGetRoles();
    }

    private void doGetRoles() {
        if (loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        // Only BUSINESS asks for outer business roles; USER and every other value ask for outer
        // user roles.
        Observable<RolesRetBean> observable = AssociateRelationInfoEditActivity.RelationType.BUSINESS == relationType
                ? loginService.getOutBusinessRoles() : loginService.getOutUserRoles();
        observable.subscribe(new CommonSubscriber<RolesRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(RolesRetBean result) {
                // A null result leaves the current rows in place.
                if (result != null) {
                    mAdapter.setDatas(result.getRoleList());
                }
            }
        });
    }

    /**
     * Package-private so each LvItem can compare its row's id with the id passed in.
     */
    String getRoleId() {
        return roleId;
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The result is set before the base back handling finishes the screen, so the caller
        // receives a cancel with no extras.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    /**
     * One list row. Its fields are filled by AssociateRoleActivity$LvItem_ViewBinding, and
     * updateUi reads entity only after super.updateUi has run.
     */
    static class LvItem extends AbsLvItemView<RolesRetBean.RoleListEntity, AssociateRoleActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvDesc)
        SubTextView tvDesc;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends RolesRetBean.RoleListEntity> datas) {
            super.updateUi(position, datas);
            // The id is handed to RoleHelper as an int together with the server's name, and the
            // text RoleHelper returns is what the row shows.
            int id = StringUtil.getIntValue(entity.getRoleId());
            tvName.setText(StringUtil.formatStr(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, id, entity.getRoleName())));
            String desc = RoleHelper.parsDefaultRoleDescTypeByRole(mPActivity, id, entity.getDescription());
            tvDesc.setText(StringUtil.formatStr(desc));
            // An empty description is GONE, so it takes no room. The check mark is only INVISIBLE,
            // so every row keeps its space for it.
            tvDesc.setVisibility(StringUtil.isStringValueValid(desc) ? View.VISIBLE : View.GONE);
            // A role with a null id is never marked, even when the id passed in is empty.
            ivChecked.setVisibility(entity.getRoleId() != null && entity.getRoleId().equals(mPActivity.getRoleId()) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Gives the base adapter the row class and the associate_role_lv_item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<RolesRetBean.RoleListEntity, AssociateRoleActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.associate_role_lv_item);
        }
    }
}
