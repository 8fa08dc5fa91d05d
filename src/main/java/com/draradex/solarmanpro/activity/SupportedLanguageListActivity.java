/*
 * Shows the supported languages in a list and acts on a pick according to how the screen was
 * opened, which the requestCode extra records. Opened from login, it saves the choice, applies the
 * locale to the application resources and restarts at the login screen. Opened from the mine
 * fragment, it also asks the server to change the user's language, applies it and returns
 * RESULT_OK. Opened from the business flow, it only returns the picked language, and only if
 * LanguageHelper allows adding it to the given name list. onCreate reads the extras, initView
 * builds the adapter and click handling, and updateList fills the rows and checks the current
 * language.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.RequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupportedLanguageListActivity extends AbstractActivity {

  @BindView(com.draradex.rxwidget.R.id.tvTitle) SubTextView tvTitle;
  @BindView(R.id.btnBack) SubImageButton btnBack;
  @BindView(R.id.lvList) ListView lvList;

  /**
   * 0 means no known entry point; each static starter sets one of the RequestCode values.
   */
  private int requestCode = 0;

  /**
   * Names already present, consulted only in the business flow; becomes null when the extras lack
   * this key.
   */
  private List<UserOrgNameListBean> nameListBeanList = new ArrayList<>();
  /**
   * Language shown as checked; initView replaces it when it is missing or when no request code was
   * given.
   */
  private SupportedLanguageType curLanguage = SupportedLanguageType.EN;

  private Adapter mAdapter;
  private UserServiceImpl userService;

  /**
   * Started without asking for a result, since a pick in the login flow restarts at the login
   * screen instead of returning.
   */
  public static void startFromLogin(Activity activity) {
    Bundle bundle = new Bundle();
    bundle.putInt("requestCode", RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_LOGIN);
    AppUtil.startActivity_(activity, SupportedLanguageListActivity.class, bundle);
  }

  /**
   * Passes the fragment so the RESULT_OK set in refreshLanguage, or RESULT_CANCELED on back, can
   * reach it.
   */
  public static void startFromMine(
      Activity activity, AbstractFragment fragment) {
    Bundle bundle = new Bundle();
    bundle.putInt("requestCode", RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_MIME);
    AppUtil.startActivityForResult_(
        activity, fragment, SupportedLanguageListActivity.class, bundle, 0x36);
  }

  public static void startFromBusiness(
      Activity activity,
      List<UserOrgNameListBean> nameListBeanList,
      SupportedLanguageType curLanguage) {
    Bundle bundle = new Bundle();
    bundle.putInt("requestCode", RequestCode.REQUEST_CODE_BUSINESS_NAME_SWITCH_LANG);
  	// The cast requires the caller's list to be an ArrayList; any other List type throws
  	// ClassCastException here.
  	bundle.putParcelableArrayList("nameListBeanList", (ArrayList<UserOrgNameListBean>) nameListBeanList);
    bundle.putSerializable("curLanguage", curLanguage);
    AppUtil.startActivityForResult_(
        activity, SupportedLanguageListActivity.class, bundle, 0x33);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.supported_language_list_activity);
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
    	// getParcelableArrayList and getSerializable return null for a missing key, so a login or
    	// mine start leaves nameListBeanList and curLanguage null; initView repairs curLanguage.
    	requestCode = bundle.getInt("requestCode", 0);
    	nameListBeanList = bundle.getParcelableArrayList("nameListBeanList");
				curLanguage =
						(SupportedLanguageType) bundle.getSerializable("curLanguage");
    }
    initView();
  }

  private void initView() {
    // Falls back to the language in use both when none was passed and when requestCode is 0, even
    // if a language came with the extras.
    if (curLanguage == null || requestCode == 0) {
      curLanguage = LanguageHelper.getCurrentLanguageType(mPActivity);
    }

    userService = new UserServiceImpl(mPActivity);

    lvList.setEnabled(true);
    mAdapter = new Adapter(mPActivity);
    lvList.setAdapter(mAdapter);
    lvList.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            // Ignores clicks whose position is outside the current data, e.g. position 5 when
            // there are five items.
            if (mAdapter != null
                && mAdapter.getDatas() != null
                && mAdapter.getDatas().size() > position) {
              SupportedLanguageType item = mAdapter.getDatas().get(position);
              // Business flow: picking the language already shown does nothing; otherwise the pick
              // is returned only if LanguageHelper accepts it for the existing names.
              if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_NAME_SWITCH_LANG) {
                if (item == curLanguage) {
                  return;
                }
                if (LanguageHelper.checkIsCanAddLanguageType(nameListBeanList, item)) {
                  Intent intent = new Intent();
                  intent.putExtra("curLanguage", item);
                  setResult(Activity.RESULT_OK, intent);
                  AppUtil.finish_(mPActivity);
                } else {
                	// Rebuilding the list puts the check back on curLanguage, undoing the rejected
                	// row's check, before the toast explains why.
                	updateList();
                	ToastUtil.showShort(mAppContext,getResources().getString(R.string.supported_language_list_activity_tips1));
                }
              } else {
                // The server update runs before the same-language check, so outside the login flow
                // even re-picking the current language sends a request.
                if (requestCode != RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_LOGIN) {
                  modifyUserLanguage(item.getCode());
                }
                if (item == curLanguage) {
                  return;
                }
                // Disabling the list blocks further picks while the locale is applied and the
                // screen finishes or restarts.
                lvList.setEnabled(false);
                refreshLanguage(item.getType());
              }
            }
          }
        });

    updateList();
  }

	private void updateList() {
		// Checks the first row whose language is identical to curLanguage; if no row matches,
		// nothing is checked.
		mAdapter.setDatas(LanguageHelper.getSupportedLanguageTypes());
		List<SupportedLanguageType> items = mAdapter.getDatas();
		if (items != null && !items.isEmpty()) {
			if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_NAME_SWITCH_LANG) {
				for (int i = 0; i < items.size(); i++) {
					if (curLanguage == items.get(i)) {
						lvList.setItemChecked(i, true);
						break;
					}
				}
			} else {
				for (int i = 0; i < items.size(); i++) {
					if (curLanguage == items.get(i)) {
						lvList.setItemChecked(i, true);
						break;
					}
				}
			}
		}
	}

  private void refreshLanguage(int type) {
    SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, type);
    setApplicationLanguage(type);
    // Login flow clears every activity and reopens login so it loads in the new locale; mine flow
    // returns RESULT_OK; any other code applies the language and leaves this screen open.
    if (requestCode == RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_LOGIN) {
      ActivityManager.getStackManager().popAllActivitys();
      startToLogin();
    } else if (requestCode == RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_MIME) {
      setResult(Activity.RESULT_OK, new Intent());
      AppUtil.finish_(mPActivity);
    }
  }

  /*语言设置*/

  public void setApplicationLanguage(int type) {
    // Maps type codes to locales: 0 follows the system preference from Android N on and the
    // default locale before it, 1 simplified Chinese, 2 English, 6 Spanish, 10 Portuguese, 12
    // Dutch; any other value keeps Locale.getDefault().
    Resources resources = mPActivity.getApplicationContext().getResources();
    DisplayMetrics dm = resources.getDisplayMetrics();
    Configuration config = resources.getConfiguration();
    Locale locale = Locale.getDefault();
    if (type == 0) {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        locale = LanguageUtil.getSystemPreferredLanguage(mAppContext);
      } else {
        locale = Locale.getDefault();
      }
    } else if (type == 1) {
      locale = Locale.SIMPLIFIED_CHINESE;
    } else if (type == 10) {
      locale = new Locale("pt");
    } else if (type == 6) {
      locale = new Locale("es");
    } else if (type == 12) {
      locale = new Locale("nl");
    } else if (type == 2) {
      locale = Locale.ENGLISH;
    }
    // The older locale field is set first, then setLocale and, from API 24, a one-entry
    // LocaleList, so resource lookup offers only the chosen language.
    config.locale = locale;

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      config.setLocale(locale);
    }

    if (android.os.Build.VERSION.SDK_INT >= 24) {
      LocaleList localeList = new LocaleList(locale);
      LocaleList.setDefault(localeList);
      config.setLocales(localeList);
      mPActivity.getApplicationContext().createConfigurationContext(config);
      Locale.setDefault(locale);
    }

    // Applies the changed configuration to the application-wide resources, the ones later string
    // lookups through the application context read.
    resources.updateConfiguration(config, dm);
    MyApplication.refreshAppContext();
  }

  private void modifyUserLanguage(String langValue) {
    // A null code falls back to AppUtil.getLan; the request's success handler is empty, so its
    // result is not used here.
    if (langValue == null) {
      langValue = AppUtil.getLan(mPActivity);
    }

    if (userService == null) {
      userService = new UserServiceImpl(mPActivity);
    }

    userService
        .modifyUserLanguage(langValue, false)
        .subscribe(
            new CommonSubscriber<BaseRetBean>(mPActivity) {

              @Override
              protected void onRightReturn(BaseRetBean baseRetBean) {}
            });
  }

  /**
   * Clears the task and starts LoginActivity as a new task with isSwitchLanguage set, then
   * finishes this screen.
   */
  private void startToLogin() {
    ActivityManager.getStackManager().popAllActivitys();
    Intent intent = new Intent(mPActivity, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("isSwitchLanguage", true);
    startActivity(intent);
    AppUtil.finish_(mPActivity);
  }

  @OnClick({R.id.btnBack})
  void onBack() {
    onBackKey();
  }

	/**
	 * Business and mine callers get RESULT_CANCELED on back; other entry points set no result
	 * before the base handling runs.
	 */
	@Override
	public void onBackKey() {
		if (requestCode == RequestCode.REQUEST_CODE_BUSINESS_NAME_SWITCH_LANG) {
			setResult(Activity.RESULT_CANCELED);
		} else if (requestCode == RequestCode.REQUEST_CODE_SWITCH_LANG_FROM_MIME) {
			setResult(Activity.RESULT_CANCELED);
		}
		super.onBackKey();
	}

  /**
   * List row that shows one language and implements Checkable, so a checked state set by the
   * ListView is shown by the checked text view.
   */
  static class LvItem
      extends AbsLvItemView<SupportedLanguageType, SupportedLanguageListActivity>
      implements Checkable {

    @BindView(R.id.tvChecked) SubCheckedTextView tvChecked;
    @BindView(R.id.dividerLine) View dividerLine;

    public LvItem(Context context, int itemLayoutId) {
      super(context, itemLayoutId);
    }

    /**
     * Sets the row text from the language's display value and hides the divider on the last row,
     * e.g. at index 4 of five items.
     */
    @Override
    public void updateUi(int i, List<? extends SupportedLanguageType> eventBeen) {
      super.updateUi(i, eventBeen);
      tvChecked.setText(StringUtil.formatStr(entity.getTypeValue()));

      if (i == eventBeen.size() - 1) {
        dividerLine.setVisibility(View.GONE);
      } else {
        dividerLine.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void setChecked(boolean checked) {
      tvChecked.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
      return tvChecked.isChecked();
    }

    @Override
    public void toggle() {
      tvChecked.toggle();
    }
  }

  /**
   * Builds one LvItem per language from the single checked item layout.
   */
  static class Adapter
      extends AbsSingleTypeLvAdapter<SupportedLanguageType, SupportedLanguageListActivity> {

    public Adapter(Activity activity) {
      super(activity, LvItem.class, R.layout.single_checked_list_lv_item);
    }
  }
}
