/*
 * Shows a business's home screen: a collapsing header with the business name and logo, a tab strip
 * above a ViewPager2 that holds one information page, and a phone row that opens the dialer for
 * the business admin. onCreate reads the extras that startFrom writes. initView then wires the
 * header listener, builds the tab and pager in initTab, and lets updateUI replace the extras with
 * any values in the BusinessRelationBean. A tab click only moves the pager; the pager's
 * page-selected callback calls selectTab, which restyles the tabs and scrolls the strip. The
 * getters return the ids and name after these replacements.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.fragment.BusinessInfoFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 *
 * 描述：企业主页面
 *
 */

public class BusinessMainActivity extends AbstractAppCompatActivity {
    //被点击的view
    @BindView(R.id.btnBack)                         SubImageButton btnBack;


    /**
     * Bound from a different module's R class; shown only while the app bar is fully collapsed.
     */
    @BindView(com.draradex.rxwidget.R.id.tvTitle)       SubTextView tvTitle;
    @BindView(R.id.ivBusiness)                      ImageView ivBusiness;

    @BindView(R.id.toolbar)                         Toolbar toolbar;                    //标题

    @BindView(R.id.tvBusinessName)                  SubTextView tvBusinessName;          //企业名称
    @BindView(R.id.ivLogo)                          CircleImageView ivLogo;      //企业logo
    @BindView(R.id.divideLine)                      View divideLine;             //分割线

    @BindView(R.id.ivTabs)                          ImageView ivTabs;

    //tab
    @BindView(R.id.lyTabPoint)                      LinearLayout lyTabPoint;
    @BindView(R.id.lyTabs)                          LinearLayout lyTabs;
    @BindView(R.id.horizontalScrollView)            HorizontalScrollView horizontalScrollView;
    /**
     * Holds one entry per tab; its length also sets the pager's offscreen page limit.
     */
    private TextSizeChangeView[] tabViews;
    /**
     * Screen width in pixels, used by selectTab as the reference for centring the selected tab.
     */
    private int mScreenWidth;

    //Fragment
    @BindView(R.id.customViewPager)                 ViewPager2 customViewPager;
    private CustomViewPagerAdapter customViewPagerAdapter;

    @BindView(R.id.toolbarLayout)                   CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)                          AppBarLayout appBar;

    /**
     * Remembers the last header state so the offset listener changes views only on a transition,
     * not on every scroll pixel.
     */
    private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

    /**
     * relationId, businessId and businessName start from the launch extras and may be replaced by
     * updateUI with values from businessRelationBean.
     */
    private String relationId;
    private BusinessRelationBean businessRelationBean;
    private String phone;
    private String businessId, businessName;
    /**
     * Read from the extras, 0 when the key is absent.
     */
    private int requestCode = 0;
    private int currentIndex = 0;
    @BindView(R.id.lyPhone)                         LinearLayout lyPhone;//电话

    @BindView(R.id.lyRoot)                          CoordinatorLayout  lyRoot;

    private BusinessInfoFragment informationFragment;

    /**
     * Packs the values under the keys that onCreate reads back, so the key strings in both places
     * must stay identical.
     */
    public static void startFrom(Activity activity,String relationId,String businessId,String businessName, BusinessRelationBean  businessRelationBean) {
        Bundle bundle = new Bundle();
        bundle.putString("relationId", relationId);
        bundle.putString("businessId", businessId);
        bundle.putString("businessName", businessName);
        bundle.putParcelable("businessRelationBean",businessRelationBean);
        AppUtil.startActivity_(activity, BusinessMainActivity.class, bundle);
    }

    /**
     * Same as the other overload, but also stores requestCode; the organization id and name go
     * under the business keys.
     */
    public static void startFrom(Activity activity,String relationId,String organizationId,String organizationName, BusinessRelationBean businessRelatonBean,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("relationId", relationId);
        bundle.putString("businessId", organizationId);
        bundle.putString("businessName", organizationName);
        bundle.putParcelable("businessRelationBean",businessRelatonBean);
        bundle.putInt("requestCode",requestCode);
        AppUtil.startActivity_(activity, BusinessMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_main_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        setSupportActionBar(toolbar);

        // The light status bar flag needs API 23, hence the version check; LAYOUT_FULLSCREEN lets
        // the header draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Bundle intentParams = getIntent().getExtras();

        // With no extras the fields stay null, requestCode stays 0 and the early name check in
        // initView is skipped.
        if (intentParams != null) {
            relationId = intentParams.getString("relationId", "");
            businessId = intentParams.getString("businessId", "");
            businessName = intentParams.getString("businessName", "");
            businessRelationBean = intentParams.getParcelable("businessRelationBean");
            requestCode = intentParams.getInt("requestCode",0);
        }

        initView();
    }

    private void initView() {
        // Sets the name from the extras up front; updateUI sets both views again afterwards.
        if(StringUtil.isStringValueValid(businessName)){
            tvBusinessName.setText(StringUtil.formatStr(businessName));
            tvTitle.setText(StringUtil.formatStr(businessName));
        }
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded: hide the toolbar title, show
                // the logo, use the white back icon.
                if (verticalOffset == 0) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                        tvTitle.setVisibility(View.GONE);
                        ivLogo.setVisibility(View.VISIBLE);
                        btnBack.setImageResource(R.mipmap.btn_back_white);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                        tvTitle.setVisibility(View.VISIBLE);
                        ivLogo.setVisibility(View.GONE);
                        btnBack.setImageResource(R.mipmap.btn_back_gray);
                    }
                } else {
                    // Between the extremes, the logo becomes INVISIBLE only when leaving the
                    // expanded state, so it keeps its layout space.
                    if (toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                        if ((toolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED)) {

                        }
                        if (toolbarLayoutState == CollapsingToolbarLayoutState.EXPANDED) {
                            ivLogo.setVisibility(View.INVISIBLE);
                        }
                        toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
                    }
                }
            }
        });

        // initTab must run before updateUI; updateUI only sets header data.
        initTab();
        updateUI();
    }

    private void initTab() {
        currentIndex = 0;
        // Cleared first so that calling initTab again does not add duplicate tabs; a tab's child
        // index must equal its pager position.
        lyTabs.removeAllViews();
        informationFragment = null;

        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);
        // Sized for a single tab; adding a tab means growing this array and adding the view and
        // the fragment in the same order.
        tabViews = new TextSizeChangeView[1];
        customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
        int tabCount = tabViews.length;

        // Every tab uses the same layout: wrap-content width, a fixed height from resources, and
        // 16dp side margins.
        LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.business_main_tab_height));
        lyParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
        lyParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
        int margin = MeasureUtil.dip2px(mAppContext, 8);
        int padding = MeasureUtil.dip2px(mAppContext, 8);

        TextSizeChangeView tab;
        tab = new TextSizeChangeView(mPActivity);
        tab.setText(getResources().getString(R.string.business_main_page_type_1));
        tab.setTextSize(14);
        tab.setTextSelectedSize(14);
        tab.setTextPadding(0, padding, 0, padding);
        tab.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
        tab.setTextSelectedColor(ContextCompat.getColor(  mAppContext,R.color.text_theme_color));
        tab.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
        // Pre-selected to match currentIndex 0, where the pager starts.
        tab.setSelected(true);
        tabViews[0] = tab;
        tabViews[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the clicked tab's position by identity among lyTabs' children and moves
                // the pager there; selection styling then follows from onPageSelected.
                for (int i = 0; i < lyTabs.getChildCount(); i++) {
                    TextSizeChangeView selectButton = (TextSizeChangeView) lyTabs.getChildAt(i);
                    if (selectButton == v) {
                        customViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        lyTabs.addView(tab, lyParams);


        // Position 0 is the information page; the fragment returned here is kept in
        // informationFragment and is the one the adapter serves.
        informationFragment = reuseRestoredFragment(0, new BusinessInfoFragment());
        customViewPagerAdapter.addFragment(informationFragment);  // 添加Fragment

        customViewPager.setAdapter(customViewPagerAdapter);  // 设置适配器
        customViewPager.setCurrentItem(currentIndex);
        // Uses the tab count as the limit, so every page beside the current one stays alive.
        customViewPager.setOffscreenPageLimit(tabCount);

        // Only onPageSelected does work here: it routes every page change, whether from a swipe or
        // a tab click, to selectTab.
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
    }

    private void selectTab(int index) {
        currentIndex = index;
        // index must be a valid child index of lyTabs, since the selected tab is dereferenced
        // below.
        TextSizeChangeView selectButton = (TextSizeChangeView) lyTabs.getChildAt(index);
        TextSizeChangeView tabView;
        for (int i = 0; i < lyTabs.getChildCount(); i++) {
            tabView = (TextSizeChangeView) lyTabs.getChildAt(i);
            if (tabView != selectButton) {
                tabView.setSelected(false);
            } else {
                tabView.setSelected(true);
            }
        }

        // Scrolls so the tab's centre sits at the screen centre; e.g. left 400 and width 200 give
        // a centre of 500, and on a 1080px screen the offset is 500 - 540 = -40.
        int selectButtonPos = selectButton.getLeft() + selectButton.getMeasuredWidth() / 2;
        int middle = mScreenWidth / 2;
        int offset = selectButtonPos - middle;
        horizontalScrollView.smoothScrollTo(offset, 0);
        // createFragment returns the stored instance rather than a new one, so onUpdate reaches
        // the fragment already in the pager.
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > index) {
            customViewPagerAdapter.createFragment(index).onUpdate();
        }
    }

    private void updateUI() {
        if(businessRelationBean!=null){
            // Each bean value replaces the extras only when it is present and non-empty.
            if(businessRelationBean.getEntityRel()!=null&&!TextUtils.isEmpty(businessRelationBean.getEntityRel().getId())){
                relationId = businessRelationBean.getEntityRel().getId();
            }
            if(businessRelationBean.getOrgDto()!=null){
                // With a country code the number becomes "+code-number", e.g. code "44" and number
                // "555" give "+44-555"; without one the bare number is used.
                if(!TextUtils.isEmpty(businessRelationBean.getOrgDto().getAdminPhoneNumber())){
                    phone = businessRelationBean.getOrgDto().getAdminPhoneNumber();
                    if(!TextUtils.isEmpty(businessRelationBean.getOrgDto().getAdminCountryCode())){
                        phone = "+"+businessRelationBean.getOrgDto().getAdminCountryCode()+"-"+businessRelationBean.getOrgDto().getAdminPhoneNumber();
                    }
                }
                if(businessRelationBean.getOrgDto().getOrg()!=null){
                    if(!TextUtils.isEmpty(businessRelationBean.getOrgDto().getOrg().getId())){
                        businessId = businessRelationBean.getOrgDto().getOrg().getId();
                    }

                    if(!TextUtils.isEmpty(businessRelationBean.getOrgDto().getOrg().getName())){
                        businessName = businessRelationBean.getOrgDto().getOrg().getName();
                    }
                    // Glide shows the default logo while loading and again if the load fails,
                    // centre-cropped into the circular view.
                    Glide.with(mPActivity)
                            .load(businessRelationBean.getOrgDto().getOrg().getLogo())
                            .placeholder(R.mipmap.ic_org_logo_default)
                            .error(R.mipmap.ic_org_logo_default)
                            .centerCrop()
                            .into(ivLogo);
                }
            }
        }
        // Runs every time, so the header shows the bean's name when it supplied one, otherwise the
        // name from the extras.
        tvBusinessName.setText(StringUtil.formatStr(businessName));
        tvTitle.setText(StringUtil.formatStr(businessName));
    }

    //拨打电话
    @OnClick(R.id.lyPhone)
    void onPhone() {
        // With no phone number, a toast is shown and no permission is requested.
        if (phone != null && !phone.equals("")) {
            RxPermissions rxPermission = new RxPermissions(mPActivity);
            // RxPermissions asks for CALL_PHONE and emits true or false once the user answers.
            rxPermission
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                requestPermissionsSuccess();
                            } else {
                                requestPermissionsFailure();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.business_main_text3));
        }
    }

    @OnClick(R.id.btnBack)
    void onBack(){
        onBackKey();
    }

    private void requestPermissionsSuccess() {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user still
        // has to place the call.
        String telIntent = "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telIntent));//调用打电话的界面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_software_call_phone));
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.business_main_text2));
    }


    /**
     * Serves fragments from a list filled before the pager is given the adapter; each position
     * always maps to the same instance, which selectTab relies on.
     */
    static class CustomViewPagerAdapter extends FragmentStateAdapter {
        private final List<AbstractAppCompatFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);

        }

        /**
         * Order of calls sets page order, and it must match the order of tabs in lyTabs.
         */
        public void addFragment(AbstractAppCompatFragment fragment) {
            mFragments.add(fragment);
        }

        @NonNull
        @Override
        public AbstractAppCompatFragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    /**
     * Returns the id after updateUI, which may differ from the one passed to startFrom.
     */
    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getRelationId() {
        return relationId;
    }

    public BusinessRelationBean getBusinessRelationBean() {
        return businessRelationBean;
    }

}
