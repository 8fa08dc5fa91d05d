/*
 * Shows pending work items split into five status tabs, each backed by its own
 * PendingThingListFragment in a view pager. A search box and two dropdown filters, order status
 * and time-out status, sit above the tabs. An optional GetPendingListReqBean in the start bundle
 * seeds the first tab and the filter values; without one, a fresh bean and defaults are used. Tab
 * changes, searches, filter picks and EditOrderEvent posts all go through gotoSearch, which calls
 * onUpdate on the fragment at currentIndex. Public getters expose the search text and the current
 * filters to other code.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.fragment.PendingThingListFragment;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.okhttp.requestBean.GetPendingListReqBean;
import com.draradex.solarmanpro.pop.TopListPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PendingThingListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tvOrderStatus)
    SubTextView tvOrderStatus;
    @BindView(R.id.lyOrderStatus)
    LinearLayout lyOrderStatus;
    @BindView(R.id.tvTimeOutStatus)
    SubTextView tvTimeOutStatus;
    @BindView(R.id.lyTimeOutStatus)
    LinearLayout lyTimeOutStatus;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.pendingViewPager)
    CustomViewPager pendingViewPager;

    /**
     * Position in pendingThingFragments of the tab that gotoSearch refreshes. selectTab keeps it
     * in step with the pager.
     */
    private int currentIndex = 0;
    private List<String> pendingThingTypes;
    /**
     * Falls back to "WAIT_HANDLE" in initView when the bean has no status. It is read only to
     * choose the first tab.
     */
    private String curPendingStatus = "";
    /**
     * An empty or null value counts as no order-status filter, and updateConditionViewText then
     * shows the default label.
     */
    private String curOrderStatus = "";
    /**
     * A null value or -1 counts as no time-out filter.
     */
    private Integer curTimeOutStatus = null;
    private String[] tabTitleStrs;
    private GetPendingListReqBean pendingListReqBean;
    private ArrayList<Fragment> pendingThingFragments;
    private CustomViewPagerAdapter customViewPagerAdapter;
    /**
     * Shared by both dropdowns, so opening one first dismisses the other if it is showing.
     */
    private TopListPop mTopListPop;

    /**
     * Starts with an empty bundle, so initView builds a default request bean.
     */
    public static void startFrom(Activity fromActivity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(fromActivity, PendingThingListActivity.class, bundle);
    }

    public static void startFrom(Activity fromActivity, GetPendingListReqBean pendingListReqBean) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putParcelable("pendingListReqBean", pendingListReqBean);
        AppUtil.startActivity_(fromActivity, PendingThingListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_thing_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // Registered here and unregistered in onDestroy, so onEditOrderEvent is delivered only
        // between the two.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the bean stays null here.
        if (bundle != null) {
            pendingListReqBean = bundle.getParcelable("pendingListReqBean");
        }

        initView();
    }

    private void initView() {
        // Guarantees a non-null bean before its getters are called and before it is handed to
        // every fragment.
        if (pendingListReqBean == null) {
            pendingListReqBean = new GetPendingListReqBean();
        }

        curPendingStatus = pendingListReqBean.getStatus();
        curOrderStatus = pendingListReqBean.getWorkorderStatus();
        curTimeOutStatus = pendingListReqBean.getTimeoutFlag();
        // Relabels the filter row from the bean's filter values; the pending-status default below
        // does not affect these labels.
        updateConditionViewText();

        // Example: a bean with no status gives "WAIT_HANDLE", which is index 0 in updateTabView.
        if (TextUtils.isEmpty(curPendingStatus)) {
            curPendingStatus = "WAIT_HANDLE";
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and consumes the event.
                // Returning false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoSearch(true);
                    return true;
                }
                return false;
            }
        });

        // The search button is visible only while the field has focus. gotoSearch clears focus on
        // an empty search, which hides it again.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.GONE);
                }
            }
        });

        updateTabView();
    }

    private void updateTabView() {
        // Reuses the list when it exists and creates it otherwise, so repeated calls never
        // duplicate the five statuses added below.
        if (pendingThingTypes != null) {
            pendingThingTypes.clear();
        }

        if (pendingThingTypes == null) {
            pendingThingTypes = new ArrayList<>();
        }

        pendingThingTypes.add("WAIT_HANDLE");
        pendingThingTypes.add("IN_HANDLE");
        pendingThingTypes.add("HANDLED");
        pendingThingTypes.add("START_MYSELF");
        pendingThingTypes.add("COPY");

        customViewPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        pendingThingFragments = new ArrayList<>();
        // Titles come from OrderHelper per type. Example: when curPendingStatus is "HANDLED", the
        // loop sets currentIndex to 2; with no match it stays 0.
        tabTitleStrs = new String[pendingThingTypes.size()];
        currentIndex = 0;
        for (int j = 0; j < pendingThingTypes.size(); j++) {
            String tempPendingThingType = pendingThingTypes.get(j);
            tabTitleStrs[j] = OrderHelper.parseTaskPendingThingTypeStr(mPActivity, tempPendingThingType);
            if (tempPendingThingType.equals(curPendingStatus)) {
                currentIndex = j;
            }

            // Every fragment shares the same request bean object and differs only in its pending
            // status.
            PendingThingListFragment pendingThingListFragment = new PendingThingListFragment();
            pendingThingListFragment.setPendingListReqBean(pendingListReqBean);
            pendingThingListFragment.setCurPendingStatus(tempPendingThingType);

            pendingThingFragments.add(pendingThingListFragment);
        }

        pendingViewPager.setAdapter(customViewPagerAdapter);
        pendingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the fragment list before changing currentIndex.
                if (null != pendingThingFragments && 0 < pendingThingFragments.size() && position < pendingThingFragments.size()) {

                    selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The tab strip gets the titles and fragment list. The strip and the pager are then both
        // moved to currentIndex so the preselected status shows first.
        tabLayout.setViewPager(pendingViewPager, tabTitleStrs, this, pendingThingFragments);
        tabLayout.setCurrentTab(currentIndex);
        tabLayout.onPageSelected(currentIndex);
        pendingViewPager.setCurrentItem(currentIndex);

        // The first refresh is posted 200 ms later instead of running inline, so it happens after
        // this setup has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                gotoSearch(true);
            }
        }, 200L);
    }


    /**
     * Refreshes only the fragment at currentIndex and does nothing if the list is null or the
     * index is out of range. With delSearch true and blank search text, it also hides the keyboard
     * and clears focus; a non-blank search leaves both alone.
     */
    private void gotoSearch(boolean delSearch) {
        if (pendingThingFragments != null && pendingThingFragments.size() > currentIndex) {
            AbstractFragment abstractFragment = (AbstractFragment) pendingThingFragments.get(currentIndex);
            abstractFragment.onUpdate();
            if (delSearch) {
                String search_key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search_key)) {
                    KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
                    etSearch.clearFocus();
                }
            }
        }
    }

    /**
     * The index is updated before searching so that gotoSearch targets the newly shown page.
     */
    private void selectTab(int position) {
        currentIndex = position;
        gotoSearch(true);
    }

    /**
     * Serves fragments from its own list, filled only through addFragment; getCount is the size of
     * that list.
     */
    static class CustomViewPagerAdapter extends FragmentPagerAdapter {

        private final List<AbstractFragment> mFragments = new ArrayList<>();

        public CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(AbstractFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public AbstractFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    public String getSearchKey() {
        // Trimmed, so "  abc " gives "abc", and whitespace alone gives an empty key.
        return etSearch.getText().toString().trim();
    }

    public String getCurOrderStatus() {
        return curOrderStatus;
    }

    public Integer getCurTimeOutStatus() {
        return curTimeOutStatus;
    }

    /**
     * Sets the search hint from the title and shows or hides the filter row.
     */
    private void updateTitleViewText(String title, boolean showCondition) {
        etSearch.setHint(StringUtil.formatStr(title, ""));
        lyCondition.setVisibility(showCondition ? View.VISIBLE : View.GONE);
    }

    private void updateConditionViewText() {
        // Example: curOrderStatus "" shows the default text3 label; any other value is mapped
        // through OrderHelper, with text3 passed as the second argument.
        if (curOrderStatus == null || "".equals(curOrderStatus)) {
            tvOrderStatus.setText(getResources().getString(R.string.pending_thing_list_activity_text3));
        } else {
            tvOrderStatus.setText(StringUtil.formatStr(OrderHelper.parseOrderStatusStr(mPActivity, curOrderStatus), getResources().getString(R.string.pending_thing_list_activity_text3)));
        }

        // Null or -1 shows the default text4 label, matching the -1 that showTimeOutStatusPop
        // passes in place of null.
        if (curTimeOutStatus == null || -1 == curTimeOutStatus) {
            tvTimeOutStatus.setText(getResources().getString(R.string.pending_thing_list_activity_text4));
        } else {
            tvTimeOutStatus.setText(StringUtil.formatStr(OrderHelper.parseTimeOutStatusStr(mPActivity, curTimeOutStatus), getResources().getString(R.string.pending_thing_list_activity_text4)));
        }
    }

    private void showOrderStatusPop() {
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        // A null status is passed as "" so that OrderHelper always gets a string when building the
        // choices.
        final List<SingleListEntity> entities = OrderHelper.parsePendingThingOrderStatusEntities(mPActivity, curOrderStatus == null ? "" : curOrderStatus);
        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                                    long arg3) {
                // A pick updates the filter, relabels the row and refreshes the current tab. The
                // popup is dismissed even when the index is out of range.
                if (null != entities && 0 < entities.size() && index < entities.size()) {
                    SingleListEntity entity = entities.get(index);
                    if (entity != null) {
                        curOrderStatus = entity.getValue();
                        updateConditionViewText();
                        gotoSearch(true);
                    }
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dividerLine.setVisibility(View.INVISIBLE);
            }
        });
        // The divider shows while the popup is open and is hidden again by the dismiss listener.
        dividerLine.setVisibility(View.VISIBLE);
        mTopListPop.showAsDropDown(lyCondition);
    }

    private void showTimeOutStatusPop() {
        if (mTopListPop != null && mTopListPop.isShowing()) {
            mTopListPop.dismiss();
        }
        // A null time-out status is passed as -1, the same value that means no filter.
        final List<SingleListEntity> entities = OrderHelper.parsePendingThingTimeOutStatusEntities(mPActivity, curTimeOutStatus == null ? -1 : curTimeOutStatus);
        mTopListPop = new TopListPop(mPActivity, entities, false, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                                    long arg3) {
                if (null != entities && 0 < entities.size() && index < entities.size()) {
                    SingleListEntity entity = entities.get(index);
                    if (entity != null) {
                        // Unlike the order-status popup, this stores the entity's type, not its
                        // value.
                        curTimeOutStatus = entity.getType();
                        updateConditionViewText();
                        gotoSearch(true);
                    }
                }
                mTopListPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dividerLine.setVisibility(View.INVISIBLE);
            }
        });
        dividerLine.setVisibility(View.VISIBLE);
        mTopListPop.showAsDropDown(lyCondition);
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        gotoSearch(true);
    }

    @OnClick(R.id.lyOrderStatus)
    void changeMode() {
        showOrderStatusPop();
    }

    @OnClick(R.id.lyTimeOutStatus)
    void toSort() {
        showTimeOutStatusPop();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Closes the screen through AppUtil instead of calling finish directly.
        AppUtil.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handled on the main thread with priority 1. Events without an id are ignored.
     * gotoSearch(false) refreshes the current tab without touching the keyboard or focus.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        if (event != null && event.getId() != null) {
            gotoSearch(false);
        }
    }
}
