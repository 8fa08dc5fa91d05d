/*
 * Shows the plant's devices as one tab and page per supported device type, with a shared search
 * field above them. It first requests the supported type list, keeps only the types DeviceHelper
 * accepts, then builds a PlantDeviceListFragment and a tab title for each at matching indexes.
 * gotoSearch asks the fragment at currentIndex to update; it runs on page change, on the keyboard
 * search action or search button, and once shortly after the tabs are built. getSearchKey exposes
 * the trimmed search text.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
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
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.fragment.PlantDeviceListFragment;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.PlantSupportedDeviceListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class PlantDeviceListActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.deviceViewpager)
    CustomViewPager deviceViewpager;
    @BindView(R.id.lyData)
    LinearLayout lyData;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;

    /**
     * deviceFragments and tabTitleStrs are filled together, index i of each standing for the same
     * device type; both are null until the type list has loaded.
     */
    private ArrayList<Fragment> deviceFragments;
    private String[] tabTitleStrs;
    private MyPagerAdapter mAdapter;
    /**
     * Index of the page gotoSearch refreshes; it changes only on page selection and is reset to 0
     * when the tabs are built.
     */
    private int currentIndex = 0;
    private PlantServiceImpl plantService;
    private List<String> supportedDeviceTypeStrLst = new ArrayList<>();
    private List<DeviceType> supportedDeviceTypeLst = new ArrayList<>();

    public static void startFrom(Activity activity){
        AppUtil.startActivity_(activity, PlantDeviceListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_device_list_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the search and consumes the event, while other
                // actions fall through.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    gotoSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               // The search button is visible only while the field has focus; gotoSearch clears
               // focus when the text is blank, which hides it again.
               if(hasFocus){
                   tvSearch.setVisibility(View.VISIBLE);
               }else {
                   tvSearch.setVisibility(View.GONE);
               }
           }
        });
        doGetDeviceType();
    }

    private void doGetDeviceType(){
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantSupportedDeviceTypeList(true)
                .subscribe(new CommonSubscriber<PlantSupportedDeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantSupportedDeviceListRetBean data) {
                        // A null result keeps the previous list, which starts empty; a null from
                        // getCommon is also handled by updateDeviceTypeList.
                        if(data != null){
                            supportedDeviceTypeStrLst = data.getCommon();
                        }
                    }

                    @Override
                    protected void onErrorReturn(int retCode, PlantSupportedDeviceListRetBean baseRetBean) {
                        super.onErrorReturn(retCode, baseRetBean);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Tabs are built from onFinish with whatever the response stored, so an
                        // empty or unloaded list gives a screen with no pages.
                        updateDeviceTypeList();
                    }
                });
    }

    private void updateDeviceTypeList() {
        supportedDeviceTypeLst = new ArrayList<>();
        if(supportedDeviceTypeStrLst != null && !supportedDeviceTypeStrLst.isEmpty()){
            for(String deviceTypeStr : supportedDeviceTypeStrLst){
                DeviceType type = DeviceHelper.parseDeviceTypeByTypeValue(deviceTypeStr);
                // Types DeviceHelper does not accept as plant-supported are skipped, so a response
                // of three types with one rejected gives two tabs.
                if(DeviceHelper.checkIsPlantSupportedDeviceType(type)){
                    supportedDeviceTypeLst.add(type);
                }
            }
        }
        deviceFragments = new ArrayList<>();
        // With no accepted types the pager gets no adapter and the tabs stay empty, while
        // deviceFragments is an empty list, so gotoSearch does nothing.
        if(supportedDeviceTypeLst != null && !supportedDeviceTypeLst.isEmpty()){
            tabTitleStrs = new String[supportedDeviceTypeLst.size()];
            for(int i = 0; i < supportedDeviceTypeLst.size(); i++){
                PlantDeviceListFragment plantDeviceListFragment = new PlantDeviceListFragment();
                plantDeviceListFragment.setCurDeviceType(supportedDeviceTypeLst.get(i));
                deviceFragments.add(plantDeviceListFragment);
                tabTitleStrs[i] = DeviceHelper.getDeviceTypeNameByDeviceType(mPActivity, supportedDeviceTypeLst.get(i));
            }
            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            deviceViewpager.setAdapter(mAdapter);
            deviceViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Guards against a page index beyond the fragment list before that page
                    // becomes currentIndex and is refreshed.
                    if (deviceFragments != null && deviceFragments.size() > i) {
                        currentIndex = i;
                        gotoSearch();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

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
            // The tab strip gets the same titles and fragments as the pager, so tab i and page i
            // match.
            tabLayout.setViewPager(deviceViewpager, tabTitleStrs, this, deviceFragments);

            currentIndex = 0;

            // Tab strip, its selection state and pager are all set to the first page; a pager
            // already on page 0 may not report a page selection, so the first page is refreshed by
            // the delayed call below.
            tabLayout.setCurrentTab(currentIndex);
            tabLayout.onPageSelected(currentIndex);
            deviceViewpager.setCurrentItem(currentIndex);

            Handler handler = new Handler();
            // The Handler is tied to the looper of the thread running this setup, so the refresh
            // runs there 200 ms after setup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoSearch();
                }
            },200);
        }

    }

    private void gotoSearch() {
        // Does nothing before fragments exist or when currentIndex is out of range; the fragment
        // is used as an AbstractFragment so onUpdate can be called.
        if (deviceFragments != null && deviceFragments.size() > currentIndex) {
            AbstractFragment abstractFragment = (AbstractFragment) deviceFragments.get(currentIndex);
            abstractFragment.onUpdate();
            // A blank search text hides the keyboard and drops focus, which also hides the search
            // button through the focus listener; with text typed, focus and keyboard stay.
            if(TextUtils.isEmpty(etSearch.getText().toString().trim())){
                KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
                etSearch.clearFocus();
            }
        }
    }

    public String getSearchKey(){
        // Trimmed, so whitespace-only input counts as an empty key.
        return etSearch.getText().toString().trim();
    }

    @OnClick(R.id.btnBack)
    void onBack(){
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvSearch)
    void onSearch(){
        gotoSearch();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 pages while deviceFragments is null; getPageTitle and getItem likewise
            // fall back to an empty title and null.
            return deviceFragments == null ? 0 : deviceFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitleStrs == null ? "" : tabTitleStrs[position];
        }

        @Override
        public Fragment getItem(int position) {
            return deviceFragments == null ? null : deviceFragments.get(position);
        }
    }
}
