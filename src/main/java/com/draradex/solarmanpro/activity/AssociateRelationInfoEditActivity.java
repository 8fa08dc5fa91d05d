/*
 * Edits the role of an association between one named entity and one or more plants, in either of
 * the two modes of RelationType. The start helpers put the name, plant ids, relation id, entity id
 * and mode into extras, which onCreate reads before it fills the labels. It then fetches the first
 * role of the mode's role list as the default. Confirm first saves the relation, modifying it when
 * relationId is non-empty and adding it otherwise, then links the plants to the resulting relation
 * id and opens the matching list screen. A role picked in AssociateRoleActivity returns through
 * onActivityResult, and the role row is redrawn by updateUI.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.event.EditPlantRelationEvent;
import com.draradex.solarmanpro.help.RoleHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToBusinessReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.AssociatePlantToCUserReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.BuildRelationshipReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.retBean.RolesRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.LoginServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电站与用户/商家关系 - 信息编辑界面
 *
 * <p>修改电站与用户关系，电站与用户已有关系</p>
 * <ol>
 *     <li>不能修改用户(用户名),可以修改角色</li>
 *     <li>选择角色(已有角色)，修改关系</li>
 * </ol>
 */

public class AssociateRelationInfoEditActivity extends AbstractActivity {


    /**
     * Chooses which titles, role list, relation service call and plant-link call the screen uses;
     * it travels in extras under "relationType".
     */
    public enum RelationType {
        USER,
        BUSINESS
    }


    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.tvNameTitle)
    SubTextView tvNameTitle;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvName)
    SubTextView tvName;

    @BindView(R.id.lyRole)
    LinearLayout lyRole;

    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.tvRoleDesc)
    SubTextView tvRoleDesc;

    @BindView(R.id.btnConfirm)
    SubButton btnConfirm;


    /**
     * Parsed to a long and passed as the second argument of BuildRelationshipReqBean, and only
     * when a new relation is added.
     */
    private String entityId;
    private String entityName;
    /**
     * Plants linked once the relation is saved; null when the extra is absent, in which case the
     * linking step returns without a request.
     */
    private List<String> plantIdList;
    /**
     * Non-empty selects the modify path and becomes the id the plants are linked to; null or ""
     * selects the add path, where the id comes from the server reply.
     */
    private String relationId;
    /**
     * Also reset to USER by getIntentData when the extra is missing, so the branches below always
     * match one of the two values.
     */
    private RelationType curRelationType = RelationType.USER;
    private UserServiceImpl userService;
    private PlantServiceImpl plantService;
    private LoginServiceImpl loginService;

    /**
     * Empty means no role is chosen, which disables confirm in updateUI and is re-checked on
     * click; set by the default-role fetch or the role picker.
     */
    private String roleId;
    private String roleName;
    private String roleDesc;


    /**
     * Wraps one plant id in a one-element ArrayList, so every start helper writes the same extras
     * layout; the cast holds because the list is created as an ArrayList.
     */
    public static void startFromByUser(final Activity from, String entityName, String plantId, String relationId, String entityId) {
        List<String> plantIdList = new ArrayList<>();
        plantIdList.add(plantId);
        Bundle bundle = new Bundle();
        bundle.putString("entityName", entityName);
        bundle.putStringArrayList("plantIdList", (ArrayList<String>) plantIdList);
        bundle.putString("relationId", relationId);
        bundle.putString("entityId", entityId);
        bundle.putSerializable("relationType", RelationType.USER);
        AppUtil.startActivity_(from, AssociateRelationInfoEditActivity.class, bundle);
    }

    /**
     * Takes an existing list for a batch of plants; the list is put into the bundle as given.
     */
    public static void startFromByUser(final Activity from, String entityName, ArrayList<String> plantIdList, String relationId, String entityId) {
        Bundle bundle = new Bundle();
        bundle.putString("entityName", entityName);
        bundle.putStringArrayList("plantIdList", plantIdList);
        bundle.putString("relationId", relationId);
        bundle.putString("entityId", entityId);
        bundle.putSerializable("relationType", RelationType.USER);
        AppUtil.startActivity_(from, AssociateRelationInfoEditActivity.class, bundle);
    }


    /**
     * Same extras as startFromByUser, but the BUSINESS mode switches titles, roles and service
     * calls.
     */
    public static void startFromByBusiness(final Activity from, String entityName, String plantId, String relationId, String entityId) {
        List<String> plantIdList = new ArrayList<>();
        plantIdList.add(plantId);
        Bundle bundle = new Bundle();
        bundle.putString("entityName", entityName);
        bundle.putStringArrayList("plantIdList", (ArrayList<String>) plantIdList);
        bundle.putString("relationId", relationId);
        bundle.putString("entityId", entityId);
        bundle.putSerializable("relationType", RelationType.BUSINESS);
        AppUtil.startActivity_(from, AssociateRelationInfoEditActivity.class, bundle);
    }

    public static void startFromByBusiness(final Activity from, String entityName, ArrayList<String> plantIdList, String relationId, String entityId) {
        Bundle bundle = new Bundle();
        bundle.putString("entityName", entityName);
        bundle.putStringArrayList("plantIdList", plantIdList);
        bundle.putString("relationId", relationId);
        bundle.putString("entityId", entityId);
        bundle.putSerializable("relationType", RelationType.BUSINESS);
        AppUtil.startActivity_(from, AssociateRelationInfoEditActivity.class, bundle);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before getIntentData and initView, because initView writes to the
        // bound views and reads the fields that getIntentData fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.associate_relation_info_edit_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        getIntentData();
        initView();
    }


    /**
     * A null intent leaves every field null except the mode, which falls back to USER; a missing
     * plant list later makes the link step a no-op.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if(intent != null) {
            entityName = intent.getStringExtra("entityName");
            plantIdList = intent.getStringArrayListExtra("plantIdList");
            relationId = intent.getStringExtra("relationId");
            entityId = intent.getStringExtra("entityId");
            curRelationType = (RelationType) intent.getSerializableExtra("relationType");
        }
        if(curRelationType == null) {
            curRelationType = RelationType.USER;
        }
    }

    /**
     * The services are created here, and each later caller recreates one if it is still null.
     */
    private void initView() {
        userService = new UserServiceImpl(mPActivity);
        plantService = new PlantServiceImpl(mPActivity);
        loginService = new LoginServiceImpl(mPActivity);
        // The name row is disabled, so the entity stays fixed for this screen; only the role can
        // change.
        lyName.setEnabled(false);
        tvName.setText(StringUtil.formatStr(entityName));
        if(RelationType.USER == curRelationType) {
            tvTitle.setText(getResources().getString(R.string.associate_relation_info_edit_text1));
            tvNameTitle.setText(getResources().getString(R.string.associate_relation_info_edit_text3));
        } else if(RelationType.BUSINESS == curRelationType) {
            tvTitle.setText(getResources().getString(R.string.associate_relation_info_edit_text6));
            tvNameTitle.setText(getResources().getString(R.string.associate_relation_info_edit_text7));
        }

        // The fetch is asynchronous, so updateUI first runs when the reply arrives.
        doGetDefaultRole();
    }


    private void doGetDefaultRole() {
        if(RelationType.USER == curRelationType) {
            doGetUserOutRoles();
        } else if(RelationType.BUSINESS == curRelationType) {
            doGetBusinessOutRoles();
        }
    }


    /**
     * Uses only the first entry of the role list as the default; if the reply, the list or that
     * entry is null, or the list is empty, the role fields keep their previous values, initially
     * null.
     */
    private void doGetUserOutRoles() {
        if(loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        loginService.getOutUserRoles().subscribe(new CommonSubscriber<RolesRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(RolesRetBean result) {
                if(result != null && result.getRoleList() != null && !result.getRoleList().isEmpty()) {
                    if(result.getRoleList().get(0) != null) {
                        RolesRetBean.RoleListEntity role = result.getRoleList().get(0);
                        roleId = role.getRoleId();
                        roleName = role.getRoleName();
                        roleDesc = role.getDescription();
                    }
                }
                // Runs even when no role was taken, so confirm ends up disabled for an empty
                // roleId.
                updateUI();
            }
        });
    }

    /**
     * Mirrors doGetUserOutRoles but asks for the business role list.
     */
    private void doGetBusinessOutRoles() {
        if(loginService == null) {
            loginService = new LoginServiceImpl(mPActivity);
        }
        loginService.getOutBusinessRoles().subscribe(new CommonSubscriber<RolesRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(RolesRetBean result) {
                if(result != null && result.getRoleList() != null && !result.getRoleList().isEmpty()) {
                    if(result.getRoleList().get(0) != null) {
                        RolesRetBean.RoleListEntity role = result.getRoleList().get(0);
                        roleId = role.getRoleId();
                        roleName = role.getRoleName();
                        roleDesc = role.getDescription();
                    }
                }
                updateUI();
            }
        });
    }


    /**
     * Wired by the generated binding, which routes debounced clicks here.
     */
    @OnClick({R.id.btnBack, R.id.lyRole, R.id.btnConfirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.lyRole:
                // Passes the current roleId and mode; the choice comes back to onActivityResult
                // under the same request code.
                AssociateRoleActivity.startFrom(mPActivity, roleId, RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE, curRelationType);
                break;
            case R.id.btnConfirm:
                // Guards the request even though updateUI already disables the button for an empty
                // roleId.
                if(TextUtils.isEmpty(roleId)) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.associate_relation_info_edit_tips1));
                } else {
                    bindingRelationship();
                }
                break;
            default:
                break;
        }
    }

    private void bindingRelationship() {
        if(RelationType.USER == curRelationType) {
            bindingRelationshipUser();
        } else if(RelationType.BUSINESS == curRelationType) {
            bindingRelationshipBusiness();
        }
    }

    /**
     * Two chained requests: the relation is saved first, and only its success triggers the plant
     * link, so a failure stops before any plant is linked.
     */
    private void bindingRelationshipUser() {
        if(userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // For example, relationId "17" calls modifyTargetPerson("17", roleId) and then
        // bindingPlant2User("17"); null or "" takes the add branch instead.
        if(relationId != null && !relationId.equals("")) {          //modify user
            userService.modifyTargetPerson(relationId, roleId, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CommonStringRetBean result) {
                    bindingPlant2User(relationId);
                }

                @Override
                protected void onErrorReturn(int err, CommonStringRetBean result) {
                    super.onErrorReturn(err, result);
                }
            });
        } else {                                                    //add user
            // roleId and entityId are parsed with StringUtil.getLongValue, and the last argument
            // is 2 here where the business path passes 1.
            BuildRelationshipReqBean req = new BuildRelationshipReqBean(StringUtil.getLongValue(roleId), StringUtil.getLongValue(entityId), 2);
            userService.addTargetPerson(req, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CommonStringRetBean result) {
                    // The reply's common string is used as the new relation id; if it is null or
                    // empty, bindingPlant2User returns and the screen stays open.
                    bindingPlant2User(result.getCommon());
                }

                @Override
                protected void onErrorReturn(int err, CommonStringRetBean result) {
                    super.onErrorReturn(err, result);
                }
            });
        }
    }

    /**
     * The parameter shadows the field, so in the add path the server's new id is used and the
     * field keeps its old value.
     */
    private void bindingPlant2User(String relationId) {
        if(plantIdList == null || plantIdList.isEmpty() || relationId == null || relationId.equals("")) {
            return;
        }
        if(plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        List<Long> cUserIdList = new ArrayList<>();
        cUserIdList.add(StringUtil.getLongValue(relationId));
        // Plant ids go in as strings here, while the business path converts them to longs.
        AssociatePlantToCUserReqBean req = new AssociatePlantToCUserReqBean(cUserIdList, plantIdList);
        plantService.associatePlant2CUser(req, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean result) {
                // The event is posted only when exactly one plant was linked, and it carries that
                // plant id and an empty string; batch links post nothing.
                if(plantIdList != null && plantIdList.size() == 1) {
                    EventBus.getDefault().post(new EditPlantRelationEvent(plantIdList.get(0), ""));
                }
                // Opens the associated user list only after the link succeeds.
                PlantAssociatedUserListActivity.startFrom(mPActivity);
            }

            @Override
            protected void onErrorReturn(int err, BaseRetBean result) {
                super.onErrorReturn(err, result);
            }
        });
    }

    /**
     * Same two-step flow as bindingRelationshipUser, using the business modify and add calls.
     */
    private void bindingRelationshipBusiness() {
        if(userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        if(relationId != null && !relationId.equals("")) {           //modify business
            userService.modifyTargetBusiness(relationId, roleId, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CommonStringRetBean result) {
                    bindingPlant2Business(relationId);
                }

                @Override
                protected void onErrorReturn(int err, CommonStringRetBean result) {
                    super.onErrorReturn(err, result);
                }
            });
        } else {                                                     //add business
            // The last argument is 1 here, against 2 in the user path.
            BuildRelationshipReqBean req = new BuildRelationshipReqBean(StringUtil.getLongValue(roleId), StringUtil.getLongValue(entityId), 1);
            userService.addTargetBusiness(req, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CommonStringRetBean result) {
                    bindingPlant2Business(result.getCommon());
                }

                @Override
                protected void onErrorReturn(int err, CommonStringRetBean result) {
                    super.onErrorReturn(err, result);
                }
            });
        }
    }

    /**
     * Same guard and follow-up as bindingPlant2User, but each plant id is parsed to a long before
     * the request.
     */
    private void bindingPlant2Business(String relationId) {
        if(plantIdList == null || plantIdList.isEmpty() || relationId == null || relationId.equals("")) {
            return;
        }
        if(plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        List<Long> cUserIdList = new ArrayList<>();
        cUserIdList.add(StringUtil.getLongValue(relationId));
        List<Long> plantIdL = new ArrayList<>();
        for (String it : plantIdList) {
            plantIdL.add(StringUtil.getLongValue(it));
        }
        AssociatePlantToBusinessReqBean req = new AssociatePlantToBusinessReqBean(cUserIdList, plantIdL);
        plantService.associatePlant2Business(req, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean result) {
                if(plantIdList != null && plantIdList.size() == 1) {
                    EventBus.getDefault().post(new EditPlantRelationEvent(plantIdList.get(0), ""));
                }
                PlantAssociatedBusinessListActivity.startFrom(mPActivity);
            }

            @Override
            protected void onErrorReturn(int err, BaseRetBean result) {
                super.onErrorReturn(err, result);
            }
        });
    }

    /**
     * Confirm is enabled exactly when roleId is non-empty. The role text and description are
     * resolved by RoleHelper from roleId parsed as an int, with the stored name and description
     * passed along, and the description row is hidden when the result is empty.
     */
    private void updateUI() {
        btnConfirm.setEnabled(!TextUtils.isEmpty(roleId));
        tvRole.setText(StringUtil.formatStr(RoleHelper.parsDefaultRoleValueTypeByRole(mPActivity, StringUtil.getIntValue(roleId), roleName)));
        String desc = RoleHelper.parsDefaultRoleDescTypeByRole(mPActivity, StringUtil.getIntValue(roleId), roleDesc);
        tvRoleDesc.setText(StringUtil.formatStr(desc));
        if(TextUtils.isEmpty(desc)) {
            tvRoleDesc.setVisibility(View.GONE);
        } else {
            tvRoleDesc.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only an OK result with the role request code and non-null data replaces the role; a
     * cancelled picker keeps the previous choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_CHOOSE_ASSOCIATE_ROLE) {
                if (data != null) {
                    // The keys "roleID", "roleTitle" and "roleDesc" must match what the picker
                    // puts in its result intent.
                    roleId = data.getStringExtra("roleID");
                    roleName = data.getStringExtra("roleTitle");
                    roleDesc = data.getStringExtra("roleDesc");
                    updateUI();
                }
            }
        }
    }

}
