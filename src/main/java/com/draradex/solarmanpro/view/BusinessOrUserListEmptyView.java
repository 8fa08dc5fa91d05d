/*
 * An empty-state panel for a plant's user or business list, showing a tip and a button that opens
 * the create-user or create-business screen for the stored plant id. init supplies the plant id,
 * the mode and the tip; before init the plant id is null, so the button does nothing.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.activity.CreateNewBusinessActivity;
import com.draradex.solarmanpro.activity.CreateNewUserActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOrUserListEmptyView extends AbsFrameLayout<AbstractActivity>{
    @BindView(R.id.tvTip)
    SubTextView tvTip;
    @BindView(R.id.btnAction)
    SubButton btnAction;
    private String plantId;
    public enum ActionType{
        USER,
        BUSINESS
    }
    /**
     * Defaults to USER; if init passes null, onAction matches neither branch and opens nothing.
     */
    private ActionType curActionType=ActionType.USER;
    public BusinessOrUserListEmptyView(Context context) {
        super(context, null, R.layout.business_or_user_list_empty_layout);
    }
    public void init(String plantId,ActionType actionType,String tipStr){
        this.plantId=plantId;
        this.curActionType=actionType;
        tvTip.setText(StringUtil.formatStr(tipStr));
    }
    @OnClick(R.id.btnAction)
    void onAction(){
        // A null or empty plant id makes the click a no-op, which also covers clicks before init.
        if(plantId!=null&&!plantId.equals("")){
            if(ActionType.USER==curActionType){
                CreateNewUserActivity.startFrom(mPActivity,plantId);
            }else if(ActionType.BUSINESS==curActionType){
                CreateNewBusinessActivity.startFrom(mPActivity,plantId);
            }
        }
    }

}
