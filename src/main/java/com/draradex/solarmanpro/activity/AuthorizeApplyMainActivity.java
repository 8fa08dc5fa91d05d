/*
 * Shows one authorization request and lets the user approve it. onCreate reads an applyId extra
 * and then calls initView, which sets tag margins and a pull-to-refresh listener and starts the
 * first refresh. Each refresh goes through doGet, which schedules the spinner to stop after 800 ms
 * and calls updateUI to fill the status, manager, station count and station tags. The
 * approve/reject bar is visible only for a request in APPLY status whose organization passes the
 * login check. Approving opens the relation-edit screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.retBean.ApplyMessageListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TagItemView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AuthorizeApplyMainActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(com.draradex.configlib.R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    SubTextView tvStatus;
    @BindView(R.id.tvBusinessName)
    SubTextView tvBusinessName;
    @BindView(R.id.tvStationManager)
    SubTextView tvStationManager;
    @BindView(R.id.tvReason)
    SubTextView tvReason;
    @BindView(R.id.tvStationCount)
    SubTextView tvStationCount;
    @BindView(R.id.flPlant)
    TagFlowLayout flPlant;
    @BindView(R.id.srApply)
    SwipeRefreshLayout srApply;
    @BindView(R.id.tvReject)
    SubTextView tvReject;
    @BindView(R.id.tvApprove)
    SubTextView tvApprove;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;

    /**
     * Set from the "applyId" extra. It stays null when the intent has no extras and becomes ""
     * when extras exist but lack the key.
     */
    private String applyId;
    /**
     * One margins object, 6 dp left and right and 4 dp top and bottom, shared by every tag view
     * the adapter creates.
     */
    private ViewGroup.MarginLayoutParams marginLayoutParams;
    private TagAdapter planTagAdapter;

    /**
     * Puts the id under the same "applyId" key that onCreate reads back.
     */
    public static void startFrom(Activity activity, String applyId) {
        Bundle bundle = new Bundle();
        bundle.putString("applyId", applyId);
        AppUtil.startActivity_(activity, AuthorizeApplyMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorize_apply_main_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            applyId = bundle.getString("applyId", "");
        }
        initView();
    }

    private void initView() {
        // Shows a count of 0 until the first refresh supplies the drawn count.
        tvStationCount.setText(String.format(getResources().getString(R.string.authorize_apply_main_text6), 0));

        marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 6);
        marginLayoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 6);
        marginLayoutParams.topMargin = MeasureUtil.dip2px(mAppContext, 4);
        marginLayoutParams.bottomMargin = MeasureUtil.dip2px(mAppContext, 4);

        srApply.setColorSchemeResources(com.draradex.configlib.R.color.title_bg_color);
        // Pulling down reruns doGet, the same path that gotoRefresh uses.
        srApply.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGet();
            }
        });

        flPlant.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag taps have no action here; the listener only returns false.
                return false;
            }
        });
        // Starts the first load immediately, so the screen is filled without a pull.
        gotoRefresh();
    }

    private void doGet() {
        // updateUI below runs at once, so data appears before the spinner stops. srApply is
        // null-checked because the delayed task can run after the field is cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srApply != null) {
                    srApply.setRefreshing(false);
                }
            }
        }, 800);
        updateUI();
    }

    // Fills the screen with randomly generated sample data
    private void updateUI() {
        new ApplyMessageListRetBean.DataBean();

        String statuses[] = new String[]{
                "APPLY",
                "REJECT",
                "AGREE",
        };
        int roles[] = new int[]{
                1, 2
        };

        Random rand = new Random();
        String orgId = "";
        // nextInt(3) yields 0, 1 or 2, so about one refresh in three uses the logged-in
        // organization id. Otherwise orgId stays "".
        if (rand.nextInt(3) == 1) {
            orgId = UserDao.getInStance().getOrgId();
        }

        // Each of the three statuses is equally likely, and nextInt(2) picks role 1 or 2.
        String status = statuses[rand.nextInt(3)];
        int role = roles[rand.nextInt(2)];

        // nextInt(15) gives 0 to 14, and 0 is raised to 1, so the list holds 1 to 14 stations. For
        // example, a draw of 0 gives a single tag ending in 0.
        int plantCount = rand.nextInt(15);
        if (plantCount <= 0) {
            plantCount = 1;
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < plantCount; i++) {
            list.add("测试电站" + i);
        }

        // -1 means the status has no drawable; in that case the previous image stays.
        if (MessageHelper.parseApplyMessageStatusDrawableRes(status) != -1) {
            ivStatus.setImageResource(MessageHelper.parseApplyMessageStatusDrawableRes(status));
        }
        tvStatus.setText(StringUtil.formatStr(MessageHelper.parseApplyMessageStatusStr(mPActivity, status)));
        // Both conditions must hold. For example, a REJECT status hides the bar even when orgId
        // matches the login.
        if (PermissionHelper.getInstance().checkIsCurrentLoginOrg(orgId) && "APPLY".equals(status)) {
            lyBottom.setVisibility(View.VISIBLE);
        } else {
            lyBottom.setVisibility(View.GONE);
        }

        tvBusinessName.setText("Sample Org Inc.");
        tvStationManager.setText(StringUtil.formatStr(PlantHelper.formatPlantManagerInfoText(mPActivity, role, "Sample Org")));
        // Uses the same format string as initView, now with the drawn count.
        tvStationCount.setText(String.format(getResources().getString(R.string.authorize_apply_main_text6), plantCount));

        // A new adapter replaces the old one on each refresh, so the tags always match the current
        // list.
        planTagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                if (item != null) {
                    TagItemView itemView = new TagItemView(mAppContext);
                    // Every tag reuses the single marginLayoutParams instance built in initView.
                    itemView.setLayoutParams(marginLayoutParams);
                    itemView.updateTag(TagItemView.TagStyle.NORMAL, item);
                    return itemView;
                } else {
                    return null;
                }
            }
        };
        flPlant.setAdapter(planTagAdapter);
    }

    private void gotoRefresh() {
        // Returns early when the views are not bound.
        if (srApply == null) {
            return;
        }
        if (srApply.isRefreshing()) {
            // An indicator that is already spinning is switched off and then on again before
            // reloading.
            srApply.setRefreshing(false);
        }
        srApply.setRefreshing(true);

        doGet();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.tvReject)
    void onReject() {
    }

    @OnClick(R.id.tvApprove)
    void onApprove() {
        ArrayList<String> devList = new ArrayList<>();
        // Opens the relation-edit screen with an empty device list and fixed organization and flag
        // values.
        AssociateRelationInfoEditActivity.startFromByBusiness(mPActivity, "Sample Org", devList, "", "1");
    }
}
