/*
 * Lists language options from R.array.language_set as checkable rows, checks the row whose
 * position equals the index stored under SharedPreKey.LAN, and switches the app's locale when a
 * different row is tapped. Index 0 follows the system language, 1 selects simplified Chinese and 2
 * selects English. A switch saves the index, rewrites the application resources' configuration,
 * refreshes the app context, pops the activity stack and restarts at LoginActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.Locale;

public class LanguageSetActivity extends AbstractActivity {
	@BindView(com.draradex.rxwidget.R.id.tvTitle)
	SubTextView tvTitle;
	@BindView(R.id.btnBack)
	SubImageButton btnBack;
	@BindView(R.id.lv)
	ListView lv;
	/**
	 * Row positions double as the stored language ids, so this array's order must match the cases
	 * in setApplicationLanguage.
	 */
	private String[] languageStrs;

	/**
	 * initView calls getExtras().getString directly, so the screen needs an extras bundle like the
	 * one built here.
	 */
	public static void startFrom(Activity activity, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		AppUtil.startActivity_(activity, LanguageSetActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkable_lv_activity);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString("title", "");
		tvTitle.setText(StringUtil.formatStr(title));
		languageStrs = getResources().getStringArray(R.array.language_set);
		lv.setAdapter(new ArrayAdapter<String>(this,
				R.layout.checkable_lv_item_view, languageStrs));
		int lan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
		try {
			Configuration configuration = mAppContext.getResources().getConfiguration();
			// A missing preference reads as 0. Only 0, 1 and 2 check a row, so any other stored
			// value leaves no row checked.
			if (lan == 0) {
				lv.setItemChecked(0, true);
				SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);
				SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN_DEFAULT,AppUtil.getLanInt(mPActivity));
			} else if (lan == 1) {
				lv.setItemChecked(1, true);
				SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);
			} else if (lan == 2) {
				lv.setItemChecked(2, true);
				SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);
			}
		} catch (Exception e) {
			lv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0), true);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is read fresh on each tap, so tapping the language already in use (for
				// example row 2 while LAN holds 2) returns without a restart.
				int lan1 = SharedPrefUtil.getInt(mAppContext,SharedPreKey.LAN, 0);
				if (lv.isItemChecked(position)) {
					if (position == lan1) {
						return;
					}
					SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN,position);
					setApplicationLanguage(position);
					//-------回到登录并刷新全局变量---------------
					MyApplication.refreshAppContext();
					ActivityManager.getStackManager().popAllActivitys();
					AppUtil.finish_(mPActivity);
					startToLogin();
				}
			}
		});
	}

	/**
	 * Picks the locale by id; any id other than 0, 1 or 2 keeps Locale.getDefault(). It writes the
	 * locale into the Configuration taken from the application resources and applies it through
	 * updateConfiguration with the current display metrics.
	 */
	public void setApplicationLanguage(int languageId) {
		Resources resources = mAppContext.getApplicationContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration config = resources.getConfiguration();
		Locale locale =Locale.getDefault();
		switch (languageId) {
			case 0 :
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					locale = LanguageUtil.getSystemPreferredLanguage(mAppContext);
				}else{
					locale = Locale.getDefault();
				}
				break;
			case 1 :	locale = Locale.SIMPLIFIED_CHINESE; 	break;
			case 2 :	locale = Locale.ENGLISH;				break;
		}
		config.locale = locale;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			config.setLocale(locale);
		}
		//通知系统语言发生变化
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From API 24 the default LocaleList and the JVM default locale are replaced too, so
			// later reads of either see the chosen language.
			LocaleList localeList = new LocaleList(locale);
			LocaleList.setDefault(localeList);
			config.setLocales(localeList);
			mAppContext.getApplicationContext().createConfigurationContext(config);
			Locale.setDefault(locale);
		}

		resources.updateConfiguration(config, dm);
	}

	private void startToLogin() {
		Intent intent = new Intent(mPActivity, LoginActivity.class);
		// CLEAR_TASK with NEW_TASK makes LoginActivity the root of a fresh task and drops any
		// activities left in the old one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}


	@OnClick(R.id.btnBack)
	void onBack() {
	    AppUtil.finish_(mPActivity);
	}


}
