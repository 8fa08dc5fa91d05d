/*
 * Shows one group member's profile (name, portrait, status dot, last-login time and a phone
 * action) above a ViewPager2 that holds a single member-information tab. Callers launch it through
 * startFrom, which puts memberId and memberName into the extras; onCreate reads them, and then
 * initView wires the collapsing header and builds the tab. getMemberInfo fetches the member
 * record, stores it in memberInfoRetBean and calls updateUI, and its onFinish passes the end of
 * the request on to informationFragment.onRefreshComplete. updateUI builds the phone string that
 * onPhone dials once the CALL_PHONE permission is granted.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.constant.CollapsingToolbarLayoutState;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.fragment.GroupMemberInfoFragment;
import com.draradex.solarmanpro.help.UserHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.GroupMemberInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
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
import java.util.TimeZone;

import rx.functions.Action1;

public class GroupMemberMainActivity extends AbstractAppCompatActivity {


	@BindView(R.id.ivPortrait)
	CircleImageView ivPortrait;
	@BindView(R.id.tvMemberName)
	SubTextView tvMemberName;
	@BindView(R.id.ivStatus)
	ImageView ivStatus;
	@BindView(R.id.tvLastLogin)
	SubTextView tvLastLogin;
	@BindView(R.id.ivTabs)
	ImageView ivTabs;
	@BindView(R.id.lyTabPoint)
	LinearLayout lyTabPoint;
	@BindView(R.id.lyTabs)
	LinearLayout lyTabs;
	@BindView(R.id.horizontalScrollView)
	HorizontalScrollView horizontalScrollView;
	@BindView(R.id.customViewPager)
	ViewPager2 customViewPager;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btnBack)
	SubImageButton btnBack;
	@BindView(com.draradex.rxwidget.R.id.tvTitle)
	SubTextView tvTitle;
	@BindView(R.id.appBar)
	AppBarLayout appBar;
	@BindView(R.id.ivMember)
	ImageView ivMember;
	@BindView(com.draradex.configlib.R.id.lyMore)
	LinearLayout lyMore;
	@BindView(R.id.rlTitle)
	RelativeLayout rlTitle;
	@BindView(R.id.lyRoot)
	CoordinatorLayout lyRoot;
	@BindView(R.id.lyPhone)
	LinearLayout lyPhone;
	@BindView(R.id.toolbarLayout)
	CollapsingToolbarLayout toolbarLayout;
	/**
	 * Last header state seen by the offset listener, so views are swapped only when the state
	 * actually changes, not on every scroll pixel.
	 */
	private CollapsingToolbarLayoutState toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
	private TextSizeChangeView[] tabViews;
	/**
	 * Read from the extras and defaults to 0 when the caller used the overload without a request
	 * code.
	 */
	private int requestCode = 0;
	private int currentIndex = 0;
	private GroupMemberInfoFragment informationFragment;
	private CustomViewPagerAdapter customViewPagerAdapter;
	private int mScreenWidth;
	private String memberId;
	private String memberName;
	private GroupMemberInfoRetBean memberInfoRetBean;
	/**
	 * Stays -1 until a member record supplies a status, and is passed as-is to
	 * UserHelper.parseMemberStatusDotDrawableRes.
	 */
	private int memberStatus = -1;
	/**
	 * Null until updateUI finds a phone number; onPhone refuses to dial while it is null or empty.
	 */
	private String phone;

	static public void startFrom(Activity activity, String memberId, String memberName) {
		Bundle bundle = new Bundle();
		bundle.putString("memberId", memberId);
		bundle.putString("memberName", memberName);
		AppUtil.startActivity_(activity, GroupMemberMainActivity.class, bundle);
	}

	/**
	 * Differs from the other overload only by adding requestCode to the extras; both launch
	 * through the same AppUtil.startActivity_ call.
	 */
	static public void startFrom(Activity activity, String memberId, String memberName, int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putString("memberId", memberId);
		bundle.putString("memberName", memberName);
		bundle.putInt("requestCode", requestCode);
		AppUtil.startActivity_(activity, GroupMemberMainActivity.class, bundle);
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_member_main_activity);

		// Must follow setContentView because the bindings look views up in the inflated layout;
		// every @BindView field is null before this call.
		ButterKnife.bind(this);

		ActivityManager.getStackManager().pushActivity(this);
		setSupportActionBar(toolbar);
		//设置黑色字体
		if (Build.VERSION.SDK_INT >= 23) {
			// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, hence the guard; LAYOUT_FULLSCREEN
			// lets the header draw under the status bar.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// With no extras, memberId and memberName stay null, and getMemberInfo then returns
		// without sending a request.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			memberId = bundle.getString("memberId", "");
			memberName = bundle.getString("memberName", "");
			requestCode = bundle.getInt("requestCode", 0);
		}
		initView();
	}

	private void initView() {
		// Shows the name passed in right away; updateUI overwrites it once the server record
		// arrives.
		if (StringUtil.isStringValueValid(memberName)) {
			tvMemberName.setText(StringUtil.formatStr(memberName));
			tvTitle.setText(StringUtil.formatStr(memberName));
		}
		//滑动监测
		appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
				// The offset is 0 when fully expanded and grows negative while collapsing. For
				// example, with a scroll range of 300, an offset of -300 selects COLLAPSED and an
				// offset of -120 selects INTERMEDIATE.
				if (i == 0) {
					if (toolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
						toolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
						tvTitle.setVisibility(View.GONE);
						ivPortrait.setVisibility(View.VISIBLE);
						btnBack.setImageResource(R.mipmap.btn_back_white);
					}
				} else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
					if (toolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
						toolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
						tvTitle.setVisibility(View.VISIBLE);
						ivPortrait.setVisibility(View.GONE);
						btnBack.setImageResource(R.mipmap.btn_back_gray);
					}
				} else {
					if (toolbarLayoutState != CollapsingToolbarLayoutState.INTERMEDIATE) {
						if ((toolbarLayoutState == CollapsingToolbarLayoutState.EXPANDED)) {
							// INVISIBLE keeps the portrait's space while the header moves; coming
							// from COLLAPSED the portrait is already GONE and stays so.
							ivPortrait.setVisibility(View.INVISIBLE);
						}
						toolbarLayoutState = CollapsingToolbarLayoutState.INTERMEDIATE;
					}
				}
			}
		});
		initTab();
	}

	private void initTab() {
		currentIndex = 0;
		lyTabs.removeAllViews();
		informationFragment = null;
		mScreenWidth = MeasureUtil.getScreenWidth(mAppContext);
		TextSizeChangeView textSizeChangeView;
		// Only one tab is built, so viewCount is 1 and the pager keeps one page offscreen on each
		// side.
		this.tabViews = new TextSizeChangeView[1];
		customViewPagerAdapter = new CustomViewPagerAdapter(mPActivity);
		int viewCount = this.tabViews.length;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.member_main_tab_height));
		layoutParams.leftMargin = MeasureUtil.dip2px(mAppContext, 16);
		layoutParams.rightMargin = MeasureUtil.dip2px(mAppContext, 16);
		int textContentGapH = MeasureUtil.dip2px(mAppContext, 8);
		int textContentGapV = MeasureUtil.dip2px(mAppContext, 8);
		//信息tab
		textSizeChangeView = new TextSizeChangeView(mPActivity);
		textSizeChangeView.setText(getResources().getString(R.string.group_member_main_page_type_1));
		textSizeChangeView.setTextSize(14F);
		textSizeChangeView.setTextSelectedSize(14F);
		textSizeChangeView.setTextPadding(0, textContentGapV, 0, textContentGapV);
		textSizeChangeView.setTextColor(ContextCompat.getColor(mAppContext, R.color.text_content_color));
		textSizeChangeView.setTextSelectedColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
		textSizeChangeView.setBottomLineColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color));
		// The first tab starts selected here, because the page-change callback is registered only
		// after the pager is set to page 0.
		textSizeChangeView.setSelected(true);
		tabViews[0] = textSizeChangeView;

		this.tabViews[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finds the clicked view's position among lyTabs' children and moves the pager
				// there; onPageSelected then updates the tab highlight.
				for (int index = 0; index < lyTabs.getChildCount(); index++) {
					TextSizeChangeView currentView = (TextSizeChangeView) lyTabs.getChildAt(index);
					if (currentView == view) {
						customViewPager.setCurrentItem(index);
					}
				}
			}
		});

		// The tab must be a child of lyTabs before selectTab runs, since selectTab looks tabs up
		// by pager index.
		lyTabs.addView(textSizeChangeView, layoutParams);
		//信息页面
		informationFragment = reuseRestoredFragment(0, new GroupMemberInfoFragment());
		customViewPagerAdapter.addFragment(informationFragment);
		// The adapter is attached only after the fragment is added, so getItemCount already
		// returns 1.
		customViewPager.setAdapter(customViewPagerAdapter);
		customViewPager.setCurrentItem(this.currentIndex);
		customViewPager.setOffscreenPageLimit(viewCount);
		customViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				//滚动tab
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
		// Assumes index is a valid child position; lyTabs and the adapter are filled in the same
		// order, so pager positions match tab positions.
		TextSizeChangeView currentView = (TextSizeChangeView) lyTabs.getChildAt(index);
		for (int i = 0; i < lyTabs.getChildCount(); i++) {
			TextSizeChangeView selectView = (TextSizeChangeView) lyTabs.getChildAt(i);
			if (selectView != currentView) {
				selectView.setSelected(false);
			} else {
				selectView.setSelected(true);
			}
		}
		// 滚动图标到中间位置
		int scrollX = currentView.getLeft() + currentView.getMeasuredWidth() / 2 - mScreenWidth / 2;
		horizontalScrollView.smoothScrollTo(scrollX, 0);
		if (customViewPagerAdapter != null && customViewPagerAdapter.getItemCount() > index) {
			// createFragment here returns the instance already stored in the adapter's list, so
			// onUpdate reaches the fragment the pager is showing.
			AbstractAppCompatFragment fragmentBase = customViewPagerAdapter.createFragment(index);
			fragmentBase.onUpdate();
		}
	}

	public void getMemberInfo() {
		// Without a member id there is nothing to ask for, and onFinish never runs, so the info
		// fragment's refresh is not ended from here.
		if (memberId == null || memberId.equals("")) return;
		UserServiceImpl.getGroupMemberInfo(mPActivity, memberId, AppUtil.getLan(mPActivity), false)
				.subscribe(new CommonSubscriber<GroupMemberInfoRetBean>(mPActivity) {
					@Override
					protected void onRightReturn(GroupMemberInfoRetBean groupMemberInfoRetBean) {
						// Stored before updateUI because updateUI reads the field rather than the
						// callback argument.
						memberInfoRetBean = groupMemberInfoRetBean;
						updateUI();
					}

					@Override
					protected void onFinish() {
						super.onFinish();
						onRefreshComplete();
					}
				});
	}

	private void updateUI() {
		long lastLoginTime = 0;
		// Each level of the nested record is checked; if any is missing, the name from the extras,
		// status -1 and "--" for last login are shown.
		if (memberInfoRetBean != null && memberInfoRetBean.getOrgUserDto() != null && memberInfoRetBean.getOrgUserDto().getUserInfo() != null) {
			UserInfoBean userInfoBean = memberInfoRetBean.getOrgUserDto().getUserInfo();
			if (!TextUtils.isEmpty(userInfoBean.getPhoneNumber())) {
				phone = userInfoBean.getPhoneNumber();
				if (!TextUtils.isEmpty(userInfoBean.getCountryCode())) {
					// With country code "44" and number "7000000" this gives "+44-7000000";
					// without a country code the bare number is kept.
					phone = "+" + userInfoBean.getCountryCode() + "-" + userInfoBean.getPhoneNumber();
				}
			}
			// Glide falls back to the default portrait while loading and when the photo fails or
			// is missing.
			Glide.with(mPActivity).load(userInfoBean.getPhoto())
					.placeholder(R.mipmap.ic_c_user_portrait)
					.error(R.mipmap.ic_c_user_portrait)
					.centerCrop()
					.into(ivPortrait);
			// The server name replaces the launch name only when it is non-empty.
			if (userInfoBean.getName() != null && !userInfoBean.getName().equals("")) {
				memberName = userInfoBean.getName();
			}
			memberStatus = StringUtil.getIntValue(userInfoBean.getStatus());
			lastLoginTime = userInfoBean.getLastLoginTime();
		}
		tvMemberName.setText(StringUtil.formatStr(memberName));
		tvTitle.setText(StringUtil.formatStr(memberName));
		int drawableRes = UserHelper.parseMemberStatusDotDrawableRes(memberStatus);
		// -1 from the helper means no dot; INVISIBLE rather than GONE keeps the name row's layout
		// from shifting.
		if (drawableRes != -1) {
			ivStatus.setImageResource(drawableRes);
			ivStatus.setVisibility(View.VISIBLE);
		} else {
			ivStatus.setVisibility(View.INVISIBLE);
		}
		// Uses the stored business time zone id when present, otherwise the device zone, so the
		// last-login time is shown in the business zone.
		String tz = SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
		TimeZone timeZone;
		if (StringUtil.isStringValueValid(tz)) {
			timeZone = TimeZone.getTimeZone(tz);
		} else {
			timeZone = TimeZone.getDefault();
		}
		if (null == timeZone) {
			timeZone = TimeZone.getDefault();
		}
		// A time of zero, either left from the default above or sent by the server, is shown as
		// "--".
		if (lastLoginTime > 0) {
			tvLastLogin.setText(String.format(getResources().getString(R.string.group_member_main_text5), StringUtil.formatStr(DateTimeUtil.parseSecond2DateStrWithUTCStr(lastLoginTime, "yyyy/MM/dd HH:mm", timeZone))));
		} else {
			tvLastLogin.setText(String.format(getResources().getString(R.string.group_member_main_text5), "--"));
		}
	}

	private void onRefreshComplete() {
		if (informationFragment != null) {
			informationFragment.onRefreshComplete();
		}
	}

	private void requestPermissionsSuccess() {
		//检查是否有拨打电话的软件
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ExceptionUtil.handleException(e);
			ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_software_call_phone));
		}
	}

	private void requestPermissionsFailure() {
		ToastUtil.showShort(mAppContext, getResources().getString(R.string.group_member_main_text3));
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	/**
	 * Null until the first successful getMemberInfo response.
	 */
	public GroupMemberInfoRetBean getMemberInfoRetBean() {
		return memberInfoRetBean;
	}

	@OnClick(R.id.lyPhone)
	void onPhone() {
		// With no number there is no permission prompt, only a toast.
		if (phone == null || phone.equals("")) {
			ToastUtil.showShort(mAppContext, getResources().getString(R.string.group_member_main_text4));
			return;
		}
		RxPermissions rxPermissions = new RxPermissions(mPActivity);
		// RxPermissions emits true only when CALL_PHONE is granted; a denial shows the
		// group_member_main_text3 toast.
		rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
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
	 * Holds fragment instances in a list and hands back the same instance for each position rather
	 * than creating a new one; a position at or beyond the list size makes get throw
	 * IndexOutOfBoundsException.
	 */
	static class CustomViewPagerAdapter extends FragmentStateAdapter {
		private final List<AbstractAppCompatFragment> mFragments = new ArrayList<>();

		public CustomViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
			super(fragmentActivity);
		}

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

}
