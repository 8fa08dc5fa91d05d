/*
 * Shows a two-row list for choosing the temperature unit and saves the choice to the user's
 * server-side preference record. On create, the list is first filled from the locally stored unit.
 * A fetch of the preference record then runs, and the list is rebuilt from the record's value once
 * the request finishes. Unit 2 maps to row 1 and every other value to unit 1 and row 0, both when
 * loading and when saving. Tapping complete sends the checked unit with the loaded record's ids,
 * and only on success is the unit stored locally and the screen closed.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.UserPreferenceInfoReqBean;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.UserPreferenceInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.UserServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

public class PreferenceSettingActivity extends AbstractActivity {
	@BindView(R.id.btnBack)
	SubImageButton btnBack;
	@BindView(com.draradex.rxwidget.R.id.tvTitle)
	SubTextView tvTitle;
	@BindView(R.id.tvComplete)
	SubTextView tvComplete;
	@BindView(R.id.lvTemp)
	ListViewForScrollView lvTemp;
	@BindView(R.id.lyTempUnit)
	LinearLayout lyTempUnit;

	/**
	 * List row whose checked state lives in its checked text view; implementing Checkable lets the
	 * ListView's choice mode check and uncheck rows through it.
	 */
	static class LvTemp extends AbsLvItemView<SingleListEntity, PreferenceSettingActivity> implements Checkable {
		@BindView(R.id.tvChecked)
		SubCheckedTextView tvChecked;
		@BindView(R.id.dividerLine)
		View dividerLine;

		public LvTemp(Context _context, int _layoutResID) {
			super(_context, _layoutResID);
		}

		@Override
		public void updateUi(int _position, List<? extends SingleListEntity> _datas) {
			// entity, inherited from the base row, is read only after the base update for this
			// position.
			super.updateUi(_position, _datas);
			tvChecked.setText(StringUtil.formatStr(entity.getText()));

			// Only the last row hides its divider; with two items, position 1 hides it and
			// position 0 shows it.
			if (_position == _datas.size() - 1) {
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
	 * Adapter over SingleListEntity items that is given LvTemp as the row type and the list-row
	 * layout.
	 */
	static class Adapter extends AbsSingleTypeLvAdapter<SingleListEntity, PreferenceSettingActivity> {
		public Adapter(Activity _context) {
			super(_context, LvTemp.class, R.layout.preference_setting_list_lv_item);
		}
	}

	private Adapter mTempAdapter;
	private UserServiceImpl userService;
	/**
	 * Preference record from the last successful fetch. While it is null, the display stays on the
	 * stored unit and saving is blocked.
	 */
	private UserPreferenceInfoRetBean preferenceInfoRetBean;

	/**
	 * Starts this screen with an empty extras bundle.
	 */
	public static void startFrom(Activity _context) {
		AppUtil.startActivity_(_context, PreferenceSettingActivity.class, new Bundle());
	}

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.preference_setting_activity);
		ButterKnife.bind(this);
		initialize();
	}

	private void initialize() {
		// Registers this activity with the app's activity stack before building the view.
		ActivityManager.getStackManager().pushActivity(this);

		initView();
	}

	private void initView() {
		userService = new UserServiceImpl(mPActivity);
		// The fetch is asynchronous, so updateTempView runs now with the stored unit and again
		// from onFinish once the request ends.
		getPreferenceInfo();
		updateTempView();
	}

	private void getPreferenceInfo() {
		if (userService == null) {
			userService = new UserServiceImpl(mPActivity);
		}

		// The success callback only keeps the result. onFinish redraws the list, which falls back
		// to the stored unit when no record was kept.
		userService.getUserPreferenceInfo(true).subscribe(new CommonSubscriber<UserPreferenceInfoRetBean>(mPActivity) {
			@Override
			protected void onRightReturn(UserPreferenceInfoRetBean _result) {
				preferenceInfoRetBean = _result;
			}

			@Override
			protected void onErrorReturn(int _code, UserPreferenceInfoRetBean _result) {
				super.onErrorReturn(_code, _result);
			}

			@Override
			protected void onFinish() {
				super.onFinish();
				updateTempView();
			}
		});
	}

	private void updateTempView() {
		// Starts from the locally stored unit, default 1; a loaded record's unit overrides it,
		// with 1 passed as the fallback for its conversion.
		int tempUnit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 1);
		if (preferenceInfoRetBean != null) {
			tempUnit = StringUtil.getIntValue(preferenceInfoRetBean.getTempUnit(), 1);
		}

		// Normalizes to 1 or 2: for example, a stored 0 or a server value of 3 becomes 1, and only
		// 2 stays 2.
		if(tempUnit != 2) {
			tempUnit = 1;
		}

		// Writes back the normalized unit so the local value matches what is shown.
		SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, tempUnit);

		String[] arrTemp = getResources().getStringArray(R.array.temp_unit_set);
		// Each call sets a new adapter and click listener, replacing those from the earlier call.
		mTempAdapter = new Adapter(mPActivity);
		lvTemp.setAdapter(mTempAdapter);
		mTempAdapter.setDatas(formatTempListEntities(arrTemp));

		// Unit 1 checks row 0 and unit 2 checks row 1; if checking throws, row 0 is checked
		// instead.
		try {
			if(tempUnit == 1) {
				lvTemp.setItemChecked(0, true);
			} else {
				lvTemp.setItemChecked(1, true);
			}
		} catch (Exception _e) {
			lvTemp.setItemChecked(0, true);
		}

		lvTemp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only moves the check; nothing is saved until complete is tapped.
				lvTemp.setItemChecked(position, true);
			}

		});

	}

	/**
	 * Wraps each non-null string in an entity keyed by its array index, so a skipped null leaves a
	 * gap in the ids. A null or empty array gives an empty list.
	 */
	private List<SingleListEntity> formatTempListEntities(String[] _datas) {
		List<SingleListEntity> result = new ArrayList<>();

		if (_datas != null && _datas.length > 0) {
			for (int i = 0; i < _datas.length; i++) {
				if (_datas[i] != null) {
					result.add(new SingleListEntity(i, _datas[i]));
				}
			}
		}

		return result;
	}

	private void modifyPreferenceInfo() {
		// Saving needs the loaded record's id, so without a record, or with an empty id, nothing
		// is sent.
		if (preferenceInfoRetBean == null || preferenceInfoRetBean.getId() == null ||
				preferenceInfoRetBean.getId().equals("")) {
			return;
		}

		// The unit is read before the request and kept final, so the success callback stores the
		// same unit that was sent.
		final int tempUnit = parseTempUnitByPosition();

		if (userService == null) {
			userService = new UserServiceImpl(mPActivity);
		}

		UserPreferenceInfoReqBean requestData = new UserPreferenceInfoReqBean(preferenceInfoRetBean.getId(),
				preferenceInfoRetBean.getUserId(), tempUnit);

		userService.modifyUserPreferenceInfo(requestData, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
			@Override
			protected void onRightReturn(BaseRetBean result) {
				// Only a successful update stores the unit locally and closes the screen. On error
				// the screen stays open and the stored unit is not changed here.
				SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, tempUnit);
				AppUtil.finish_(mPActivity);
			}

			@Override
			protected void onErrorReturn(int _code, BaseRetBean _result) {
				super.onErrorReturn(_code, _result);
			}

			@Override
			protected void onFinish() {
				super.onFinish();
			}
		});
	}

	private int parseTempUnitByPosition() {
		int position = lvTemp.getCheckedItemPosition();
		// Row 1 gives unit 2, while row 0, or -1 when no row is checked, gives unit 1.
		return position == 1 ? 2 : 1;
	}

	private void toSet() {
		toSetTemp();
	}

	private void toSetTemp() {
		modifyPreferenceInfo();
	}

	@OnClick(R.id.tvComplete)
	void onComplete() {
		// Taps are ignored until a preference record with a non-empty id has been loaded.
		if (preferenceInfoRetBean == null || preferenceInfoRetBean.getId() == null ||
				preferenceInfoRetBean.getId().equals("")) {
			return;
		}

		toSet();
	}

	@OnClick(R.id.btnBack)
	void onBack() {
		// Delegates to the base activity's back handling.
		onBackKey();
	}

}
