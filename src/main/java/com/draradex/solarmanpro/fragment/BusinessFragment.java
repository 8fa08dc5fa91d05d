/*
 * Builds a tabbed business screen from whichever of three pages BusinessHelper reports as enabled,
 * creating one text tab in a horizontal strip and one child fragment per enabled page, with both
 * wired to a ViewPager2 through the nested adapter. Tab clicks move the pager, and each page
 * change runs selectTab, which restyles the tabs, centres the chosen tab and calls onUpdate on the
 * shown child. The add button opens a popup whose choice starts plant creation, order creation or
 * maintenance record entry. currentIndex is shared by initView, selectTab and setCurrentIndex, and
 * must match both the tab child index and the adapter position.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.BusinessAddType;
import com.draradex.solarmanpro.constant.BusinessPageType;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.help.OrderTemplateHelper;
import com.draradex.solarmanpro.pop.TopRightAddPop;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StatusBarUtil;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends AbstractFragment {
    @BindView(R.id.mainViewpager)
    ViewPager2 customViewPager;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lyTabs)
    LinearLayout lyTabs;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.btnAdd)
    SubImageButton btnAdd;

    /**
     * Filled only for the page types present when initView runs; otherwise they stay null.
     */
    private BusinessOperationFragment operationFragment = null;
    private BusinessSystemFragment systemFragment = null;
    private BusinessDeviceFragment deviceFragment = null;

    /**
     * One entry per tab, in the same order as businessPageTypes and the children of lyTabs; it
     * stays unset when no page is enabled.
     */
    private TextSizeChangeView tabViews[];
    /**
     * Reset to 0 on each initView, so the first enabled page is the one shown first.
     */
    private int currentIndex = 0;
    private int mScreenWidth;
    private CustomViewPagerAdapter customViewPagerAdapter;

    /**
     * Built in the fixed order SYSTEM, OPERATE, DEVICE, skipping disabled pages; this order sets
     * both tab order and adapter positions.
     */
    private List<BusinessPageType> businessPageTypes;


    @Override
    public View onCreateView(LayoutInflater
                                     inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView;
        mView = inflater.inflate(R.layout.business_fragment, container, false);
        // Binding has to happen before initView, because initView reads lyTabs, customViewPager,
        // drawerLayout and btnAdd.
        ButterKnife.bind(this, mView);
        initView();
        changeStatusBar();
        return mView;
    }

    private void initView() {
        currentIndex = 0;
        checkAddAction();
        // Keeps the drawer closed so it cannot be swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);
        businessPageTypes = new ArrayList<>();

        if (BusinessHelper.checkIsHasBusinessSystemPage()) {
            businessPageTypes.add(BusinessPageType.SYSTEM);
        }

        if (BusinessHelper.checkIsHasBusinessOperatePage()) {
            businessPageTypes.add(BusinessPageType.OPERATE);
        }

        if (BusinessHelper.checkIsHasBusinessDevicePage()) {
            businessPageTypes.add(BusinessPageType.DEVICE);
        }

        // Clears old tabs so that running initView again does not leave duplicate tabs beside the
        // new ones.
        lyTabs.removeAllViews();
        customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
        // Starts at 1 so setOffscreenPageLimit below still gets a valid value when no page is
        // enabled, because ViewPager2 rejects a limit of 0.
        int tabCount = 1;
        if (businessPageTypes != null && !businessPageTypes.isEmpty()) {
            tabCount = businessPageTypes.size();
            tabViews = new TextSizeChangeView[tabCount];
            // Each tab is as wide as its text, as tall as tab_height, and has 16dp of margin on
            // both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.tab_height));
            params.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
            params.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
            int paddingTop = MeasureUtil.dip2px(mAppContext, 8);
            int paddingBottom = MeasureUtil.dip2px(mAppContext, 5);
            for (int i = 0; i < tabCount; i++) {
                BusinessPageType businessPageType = businessPageTypes.get(i);
                TextSizeChangeView tabView = new TextSizeChangeView(mPActivity);
                // When the fragment is detached, getResources() is not used; the string resource
                // id is passed to setText instead.
                if (isDetached()) {
                    tabView.setText(businessPageType.getTypeValueRes());
                } else {
                    tabView.setText(getResources().getString(businessPageType.getTypeValueRes()));
                }
                // Both states use white text, so only the size change (15 to 18) marks the
                // selected tab.
                tabView.setTextSize(15);
                tabView.setTextSelectedSize(18);
                tabView.setTextPadding(0, 0, 0, paddingBottom);
                tabView.setTextColor(ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white));
                tabView.setTextSelectedColor(ContextCompat.getColor(mAppContext, com.draradex.rxwidget.R.color.white));
                if (i == currentIndex) {
                    tabView.setSelected(true);
                } else {
                    tabView.setSelected(false);
                }
                tabViews[i] = tabView;
                // Finds the clicked view's index among lyTabs children, which equals the adapter
                // position, and moves the pager there; the page callback then runs selectTab.
                tabViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < lyTabs.getChildCount(); j++) {
                            TextSizeChangeView view = (TextSizeChangeView) lyTabs.getChildAt(j);
                            if (view == v) {
                                customViewPager.setCurrentItem(j);
                            }
                        }
                    }
                });
                lyTabs.addView(tabView, params);
                // Adds exactly one fragment per tab, which keeps adapter positions aligned with
                // tab indices. A SYSTEM entry stores a BusinessOperationFragment and an OPERATE
                // entry stores a BusinessSystemFragment.
                if (businessPageType == BusinessPageType.SYSTEM) {
                    operationFragment = new BusinessOperationFragment();
                    customViewPagerAdapter.addFragment(operationFragment);
                } else if (businessPageType == BusinessPageType.OPERATE) {
                    systemFragment = new BusinessSystemFragment();
                    customViewPagerAdapter.addFragment(systemFragment);
                } else if (businessPageType == BusinessPageType.DEVICE) {
                    deviceFragment = new BusinessDeviceFragment();
                    customViewPagerAdapter.addFragment(deviceFragment);
                }
            }
        }

        customViewPager.setAdapter(customViewPagerAdapter);
        customViewPager.setCurrentItem(currentIndex);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate their views.
        customViewPager.setOffscreenPageLimit(tabCount);
        // Only onPageSelected does work; the other two overrides just call the base class.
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
     * Expects position to be the index of an existing tab, because currentTab is dereferenced
     * below without a null check.
     */
    private void selectTab(int position) {
        currentIndex = position;
        TextSizeChangeView currentTab = (TextSizeChangeView) lyTabs.getChildAt(currentIndex);
        for (int j = 0; j < lyTabs.getChildCount(); j++) {
            TextSizeChangeView view = (TextSizeChangeView) lyTabs.getChildAt(j);
            if (view != currentTab) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
            }

        }
        // scroll so the selected tab is centred on screen
        int left = currentTab.getLeft() + currentTab.getMeasuredWidth() / 2;
        // Example: a tab with left 300 and width 120 has its centre at 360; on a 1080 px screen
        // scrollX = 360 - 540 = -180, and the scroll view clamps this to 0.
        int scrollX = left - mScreenWidth / 2;
        horizontalScrollView.smoothScrollTo(scrollX, 0);
        // createFragment returns the stored instance, not a new one, so onUpdate reaches the page
        // actually shown. Only the operation page also records an analytics event.
        if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > currentIndex) {
            AbstractFragment abstractFragment = customViewPagerAdapter.createFragment(currentIndex);
            abstractFragment.onUpdate();
            if (abstractFragment instanceof BusinessOperationFragment) {
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A1101-显示运维-首页界面");
            } else if (abstractFragment instanceof BusinessDeviceFragment) {

            } else if (abstractFragment instanceof BusinessSystemFragment) {

            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout when there is nothing to
     * add.
     */
    private void checkAddAction() {
        List<SingleListEntity> businessAddTypeList = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);
        if (businessAddTypeList != null && !businessAddTypeList.isEmpty()) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaced on each showPop; the click handler dismisses whichever popup is current when it
     * fires.
     */
    private TopRightAddPop mAddPop;

    private void showPop() {
        if (mAddPop != null && mAddPop.isShowing()) {
            mAddPop.dismiss();
        }
        int width = MeasureUtil.getScreenWidth(mAppContext);
        float itemWidthRate = 0.3333f;
        // The popup is a third of the screen width but never below top_right_add_pop_min_width;
        // for example, 1080 px gives 359, and the minimum is used if it is larger.
        int itemWidthNew = (int) BigDecimalUtil.multiplyFloat(width, itemWidthRate);
        int min = (int) getResources().getDimension(R.dimen.top_right_add_pop_min_width);
        itemWidthNew = itemWidthNew < min ? min : itemWidthNew;
        // The list is read again each time the popup opens and captured for the click handler,
        // which checks the position against it before use.
        final List<SingleListEntity> entities = BusinessHelper.formatSupportedBusinessAddTypeList(mPActivity);
        mAddPop = new TopRightAddPop(mPActivity, entities, itemWidthNew, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    toAdd(entities.get(position).getType());
                }
                mAddPop.dismiss();
            }

        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // showAsDropDown lines up the popup's left edge with the button's left edge, so the
        // negative offset lines up the right edges instead; for example, a 359 px popup over a 48
        // px button is shifted by -311.
        mAddPop.showAsDropDown(btnAdd, -(itemWidthNew - btnAdd.getMeasuredWidth()), 0);
    }

    /**
     * Any type other than PLANT, ORDER or MAINTAIN does nothing.
     */
    private void toAdd(int actionType) {
        switch (actionType) {
            case BusinessAddType.PLANT:
                PlantCreateMainActivity.startFrom(mPActivity);
                TCAgent.onEvent(mAppContext, "A11-运维-首页", "A19-点击新建电站");
                break;
            case BusinessAddType.ORDER:
                toAddOrder();
                break;
            case BusinessAddType.MAINTAIN:
                MaintainRecordEditMainActivity.startFromByAdd(mPActivity);
                break;
        }
    }

    /**
     * The order screen opens only when the template check reports data; otherwise nothing happens
     * here.
     */
    private void toAddOrder() {
        OrderTemplateHelper.getInstance().checkIsHasOrderTemplate(mPActivity, new OrderTemplateHelper.OnOrderTemplateCheckReceiveListener() {
            @Override
            public void onReceive(boolean isHasData) {
                if (isHasData) {
                    OrderHelper.toAddOrder(mPActivity);
                }
            }
        });
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        changeStatusBar();
    }

    /**
     * Does nothing before the view exists or when the index is unchanged; otherwise the pager's
     * page callback runs selectTab for the new index.
     */
    public void setCurrentIndex(int index) {
        if (customViewPager != null) {
            if (currentIndex != index) {
                currentIndex = index;
                customViewPager.setCurrentItem(currentIndex);
            }
        }
    }

    /**
     * Does nothing without a host activity; otherwise it applies translucent status bar styling,
     * and onUpdate applies it again.
     */
    private void changeStatusBar() {
        if (mPActivity == null) {
            return;
        }
        StatusBarUtil.setTranslucentForImageView(mPActivity, 0, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        showPop();
    }

    /**
     * Holds fragments built ahead of time, in the order they were added. initView adds all of them
     * before calling setAdapter, and createFragment returns the stored instance at that position.
     */
    static class CustomViewPagerAdapter extends FragmentStateAdapter {
        private final List<AbstractFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(AbstractFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public AbstractFragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}
