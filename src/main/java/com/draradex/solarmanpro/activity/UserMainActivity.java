/*
 * Shows one related user's profile page: a collapsing app bar with the name and portrait, a tab
 * strip over a ViewPager2, and a phone row that opens the dialer. Callers start it through
 * startFrom, which packs the ids, name and a UserRelationBean into extras. onCreate reads those
 * extras, then initView wires the app-bar listener, builds the tabs and pages in initTab, and
 * fills the header in updateUI. Values found in the bean replace the matching extras, and the
 * phone string built there is what onPhone later dials after the CALL_PHONE permission is granted.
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
import com.draradex.solarmanpro.bean.user.UserRelationBean;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.fragment.UserInfoFragment;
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

public class UserMainActivity extends AbstractAppCompatActivity {

    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvUserName)
    SubTextView tvUserName;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.divideLine)
    View divideLine;
    @BindView(R.id.ivTabs)
    ImageView ivTabs;
    @BindView(R.id.lyTabPoint)
    LinearLayout lyTabPoint;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.customViewPager)
    ViewPager2 customViewPager;
    @BindView(R.id.lyPhone)
    LinearLayout lyPhone;
    @BindView(R.id.lyRoot)
    CoordinatorLayout lyRoot;

    /**
     * Starts as EXPANDED, so the first offset callback at 0 changes nothing; the listener only
     * touches views when this state actually changes.
     */
    private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;


    private TextSizeChangeView[] tabViews;         //TAB控件
    private CustomViewPagerAdapter customViewPagerAdapter;
    private UserInfoFragment informationFragment;
    private String userId;
    private String userName;
    /**
     * Used by selectTab to centre the chosen tab horizontally.
     */
    private int mScreenWidth;     //屏幕宽度

    /**
     * Read from the extras with 0 when absent; nothing else in this class reads it.
     */
    private int requestCode = 0;

    private String relationId;
    private UserRelationBean userRelationBean;
    /**
     * Stays null until updateUI finds a non-empty phone number in the bean; onPhone treats null
     * and "" as no phone.
     */
    private String phone;


    /**
     * Puts the four values under the keys that onCreate reads back; a null bean is stored as-is
     * and updateUI then skips it.
     */
    public static void startFrom(Activity activity,
                                 String relationId,
                                 String userId,
                                 String userName,
                                 UserRelationBean userRelationBean) {
        Bundle bundle = new Bundle();
        bundle.putString("relationId", relationId);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putParcelable("userRelationBean", userRelationBean);

        AppUtil.startActivity_(activity, UserMainActivity.class, bundle);
    }

    /**
     * Same as the other startFrom but also stores requestCode under "requestCode", which onCreate
     * reads with default 0.
     */
    public static void startFrom(Activity activity,
                                 String relationId,
                                 String userId,
                                 String userName,
                                 UserRelationBean userRelationBean,
                                 int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("relationId", relationId);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putParcelable("userRelationBean", userRelationBean);
        bundle.putInt("requestCode", requestCode);

        AppUtil.startActivity_(activity, UserMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_main_activity);
        ButterKnife.bind(this);
        // Registers this activity with the app's activity stack.
        ActivityManager.getStackManager().pushActivity(this);

        setSupportActionBar(toolbar);
        // The light-status-bar and layout-fullscreen flags need API 23 (M) or later, so older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Missing string extras become "" rather than null, so later empty checks cover both
        // cases; with no extras at all the fields keep their defaults (null strings, requestCode
        // 0).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.relationId = bundle.getString("relationId", "");
            this.userId = bundle.getString("userId", "");
            this.userName = bundle.getString("userName", "");
            this.userRelationBean = bundle.getParcelable("userRelationBean");
            this.requestCode = bundle.getInt("requestCode", 0);
        }
        // Runs after the extras are read, because updateUI inside it starts from these values.
        initView();
    }

    private void initView() {
        // Fills the name early only when valid; updateUI overwrites both texts anyway, possibly
        // with a name taken from the bean.
        if (StringUtil.isStringValueValid(this.userName)) {
            tvUserName.setText(StringUtil.formatStr(this.userName));
            tvTitle.setText(StringUtil.formatStr(this.userName));
        }
        // The offset i is 0 when the bar is fully expanded and grows more negative as it
        // collapses; e.g. with a scroll range of 300, -300 counts as collapsed and -120 as
        // intermediate.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    // Fully expanded: hide the toolbar title, show the portrait, use the white
                    // back icon.
                    if (UserMainActivity.this.toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
                        UserMainActivity.this.toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
                        tvTitle.setVisibility(View.GONE);
                        ivPortrait.setVisibility(View.VISIBLE);
                        btnBack.setImageResource(R.mipmap.btn_back_white);
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    // Fully collapsed: show the title in the toolbar instead of the portrait, with
                    // the gray back icon.
                    if (UserMainActivity.this.toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
                        UserMainActivity.this.toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
                        tvTitle.setVisibility(View.VISIBLE);
                        ivPortrait.setVisibility(View.GONE);
                        btnBack.setImageResource(R.mipmap.btn_back_gray);
                    }
                } else {
                    if (UserMainActivity.this.toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
                        if (UserMainActivity.this.toolbarLayoutState == CollapsingToolbarLayoutState.COLLAPSED) {
                        }
                        // Leaving the expanded state hides the portrait with INVISIBLE, keeping
                        // its space; coming from collapsed leaves the views as they were.
                        if (UserMainActivity.this.toolbarLayoutState == CollapsingToolbarLayoutState.EXPANDED) {
                            ivPortrait.setVisibility(View.INVISIBLE);
                        }
                        UserMainActivity.this.toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
                    }
                }
            }
        });
        initTab();
        updateUI();
    }


    private int currentIndex = 0;

    /**
     * Resets the index, the tab row and the fragment before rebuilding, so calling it again does
     * not stack duplicate tabs.
     */
    private void initTab() {
        currentIndex = 0;
        lyTabs.removeAllViews();
        informationFragment = null;

        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);

        // One title per tab; tabViews is sized from this array.
        String[] names = new String[]{
                getResources().getString(R.string.user_main_page_type_1),
        };
        tabViews = new TextSizeChangeView[names.length];

        // A fresh adapter each time; pages are added to it in the loop before it is set on the
        // pager.
        customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
        int size = tabViews.length;

        // Every tab shares these params: wrap-content width, the dimen height, and 16dp margins on
        // both sides.
        LinearLayout.LayoutParams vLayerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.user_main_tab_height)
        );
        vLayerParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
        vLayerParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
        //亮点预留
        int lightP = MeasureUtil.dip2px(mAppContext, 8);

        //tab
        int tabGap = MeasureUtil.dip2px(mAppContext, 8);
        // Builds exactly one tab and one page, matching the single entry in names.
        for (int i = 0; i < 1; i++) {
            TextSizeChangeView tabView = new TextSizeChangeView(mPActivity);

            tabView.setText(names[i]);
            tabView.setTextSize(14.0f);
            // Selected and normal text sizes are both 14, so selection shows only through color
            // and the bottom line.
            tabView.setTextSelectedSize(14.0f);
            tabView.setTextPadding(0, tabGap, 0, tabGap);
            tabView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
            tabView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
            tabView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
            if (i == 0) {
                tabView.setSelected(true);
            }

            tabViews[i] = tabView;
            // Maps a click to a page by finding the clicked view's index among lyTabs' children,
            // so tab order must match page order.
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < lyTabs.getChildCount(); j++) {
                        TextSizeChangeView tab = (TextSizeChangeView) lyTabs.getChildAt(j);
                        if (tab == v) {
                            customViewPager.setCurrentItem(j);
                        }
                    }
                }
            });
            lyTabs.addView(tabView, vLayerParams);

            //fragments
            informationFragment = reuseRestoredFragment(i, new UserInfoFragment());
            customViewPagerAdapter.addFragment(informationFragment);
        }
        //设置adapter
        customViewPager.setAdapter(customViewPagerAdapter);
        //滚动至第一
        customViewPager.setCurrentItem(currentIndex);
        //左右预加载页面的个数(注), 这个数大于0即可(非懒加载)
        customViewPager.setOffscreenPageLimit(size);


        // Only onPageSelected does work; it keeps the tab highlight, scroll position and fragment
        // update in step with the pager.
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


    /**
     * Assumes lyTabs has a child at position; the pager passes page indices, which match tab
     * indices because both were added in the same loop.
     */
    private void selectTab(int position) {
        currentIndex = position;

        //tab效果
        TextSizeChangeView tabItem = (TextSizeChangeView) lyTabs.getChildAt(position);
        // Exactly one tab ends up selected: the one at position.
        for (int j = 0; j < lyTabs.getChildCount(); j++) {
            TextSizeChangeView otherTabView = (TextSizeChangeView) lyTabs.getChildAt(j);
            if (otherTabView != tabItem) {
                otherTabView.setSelected(false);
            } else {
                otherTabView.setSelected(true);
            }
        }
        // Scrolls so the tab's centre sits at the screen's centre; e.g. left 400 and width 200
        // give centre 500, and on a 1080-pixel screen gap is 500 - 540 = -40, which leaves the
        // strip at its start.
        int leftPic = tabItem.getLeft();
        int center = tabItem.getMeasuredWidth() / 2 + leftPic;
        int gap = center - (mScreenWidth / 2);

        horizontalScrollView.smoothScrollTo(gap, 0);

        // createFragment here returns the stored instance, not a new one, so onUpdate reaches the
        // same fragment the pager is showing.
        if (customViewPagerAdapter != null) {
            if (customViewPagerAdapter.getItemCount() > position) {
                AbstractAppCompatFragment fragment = customViewPagerAdapter.createFragment(position);
                fragment.onUpdate();
            }
        }
    }

    /**
     * Bean values replace the extras only when they are non-empty, so an empty id or name in the
     * bean keeps the value passed in at start.
     */
    private void updateUI() {
        if (userRelationBean != null) {
            if (userRelationBean.getEntityRel() != null && !TextUtils.isEmpty(userRelationBean.getEntityRel().getId())) {
                this.relationId = userRelationBean.getEntityRel().getId();
            }
            if (userRelationBean.getUserInfoDto() != null && userRelationBean.getUserInfoDto().getUserInfo() != null) {
                if (!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getId())) {
                    this.userId = userRelationBean.getUserInfoDto().getUserInfo().getId();
                }
                if (!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getName())) {
                    this.userName = userRelationBean.getUserInfoDto().getUserInfo().getName();
                }
                // The portrait loads from the bean's photo; while loading, and if loading fails,
                // the default portrait drawable is shown.
                Glide.with(mPActivity).load(userRelationBean.getUserInfoDto().getUserInfo().getPhoto())
                        .placeholder(R.mipmap.ic_c_user_portrait)
                        .error(R.mipmap.ic_c_user_portrait)
                        .centerCrop()
                        .into(ivPortrait);
                // With a country code the number becomes "+code-number", e.g. code 1 and number
                // 5550100 give "+1-5550100"; without one the bare number is kept.
                if (!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getPhoneNumber())) {
                    phone = userRelationBean.getUserInfoDto().getUserInfo().getPhoneNumber();
                    if (!TextUtils.isEmpty(userRelationBean.getUserInfoDto().getUserInfo().getCountryCode())) {
                        phone = "+" + userRelationBean.getUserInfoDto().getUserInfo().getCountryCode() + "-" + userRelationBean.getUserInfoDto().getUserInfo().getPhoneNumber();
                    }
                }
            }
        }

        // Runs even with no bean, so the header always shows the formatted current name.
        tvUserName.setText(StringUtil.formatStr(this.userName));
        tvTitle.setText(StringUtil.formatStr(this.userName));
    }


    /**
     * Holds the page fragments in insertion order; the item count is the list size and each
     * position returns its stored fragment.
     */
    static class CustomViewPagerAdapter extends FragmentStateAdapter {
        private final List<AbstractAppCompatFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(AbstractAppCompatFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

        @Override
        public AbstractAppCompatFragment createFragment(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * Shows a toast and stops when there is no phone; otherwise asks for CALL_PHONE and branches
     * on the permission result.
     */
    @OnClick(R.id.lyPhone)
    void onPhone() {
        if (this.phone == null || this.phone.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.user_main_text3));
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            requestPermissionsSuccess();
                        } else {
                            requestPermissionsFailure();
                        }
                    }
                });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Opens the dialer with the number filled in; ActivityNotFoundException is caught when no app
     * handles tel: URIs, and the user gets a toast instead of a crash.
     */
    private void requestPermissionsSuccess() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try { // 防止未安装电话应用
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_software_call_phone));
        }
    }

    /**
     * Permission denied: only a toast is shown, and no dial intent is sent.
     */
    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.user_main_text2));
    }

    /**
     * These getters return the values after updateUI, so ids and name may come from the bean
     * rather than the extras.
     */
    public String getUserId_2() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }


    public String getRelationId() {
        return relationId;
    }

    public UserRelationBean getUserRelationBean() {
        return userRelationBean;
    }
}
