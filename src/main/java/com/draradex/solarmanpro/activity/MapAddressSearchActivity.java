/*
 * Lets the user type a place name, runs a Geocoder name lookup off the main thread, and lists the
 * matches. Tapping a match that has coordinates closes the screen, returning those coordinates and
 * the joined address lines. The keyboard's search action and tvSearch both go through onSearch.
 * The text box drives what is shown: empty or blank text shows lyHistory and hides the clear icon,
 * and fully clearing it empties the result list. The adapter's data is the only state shared
 * between the search callback, the item click handler and the rows.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图地址搜索
 * <p>
 * Looks an address up by name through the platform Geocoder and returns the picked place to the
 * plant location screen (request code 87) in the extras "lon", "lat" and "addr".
 */
public class MapAddressSearchActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvSearch)
    SubTextView tvSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lvList)
    PullToRefreshListView lvList;

    private Adapter mAdapter;
    /**
     * 999 lies outside the valid range for both longitude and latitude. It is the default when the
     * extras carry no value.
     */
    private double longitude = 999;
    private double latitude = 999;
    private int local = 0;//1 amap,2 google

    /**
     * Started for a result, so the caller receives the picked place or a cancel in
     * onActivityResult.
     */
    public static void startFromPlantMap(Activity activity, double lon, double lat, int local) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("local", local);
        AppUtil.startActivityForResult_(activity, MapAddressSearchActivity.class, bundle, RequestCode.REQUEST_CODE_MAP_ADDR_SEARCH_PLANT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_address_search_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each value keeps its own default when its key is missing from the extras.
            longitude = bundle.getDouble("lon", 999);
            latitude = bundle.getDouble("lat", 999);
            local = bundle.getInt("local", 0);
        }
        initView();
    }

    private void initView() {
        // The keyboard's search key runs the same search as tvSearch. Returning true consumes the
        // action, and any other action is left to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        mAdapter = new Adapter(mPActivity);
        lvList.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvList.setAdapter(mAdapter);
        // Pull gestures are turned off, so the widget works as a plain list.
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its header row ahead of the data.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                // Ignores taps on the header or outside the data. Example: with one header row,
                // position 1 gives index 0, and position 0 gives -1, which is dropped.
                if (mAdapter.getDatas() == null || index < 0 || index >= mAdapter.getDatas().size()) {
                    return;
                }
                Address address = mAdapter.getItem(index);
                // A match without both coordinates cannot be returned, so the tap is ignored and
                // the screen stays open.
                if (address == null || !address.hasLatitude() || !address.hasLongitude()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lon", address.getLongitude());
                intent.putExtra("lat", address.getLatitude());
                // The address text is the same joined form the rows display.
                intent.putExtra("addr", formatAddressLine(address));
                setResult(RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
        updateHistoryVisibility();
    }

    private void updateHistoryVisibility() {
        // Blank text counts as empty after trim. Example: three spaces show the history and hide
        // the clear icon.
        boolean isEmpty = etSearch.getText() == null || etSearch.getText().toString().trim().isEmpty();
        lyHistory.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        updateHistoryVisibility();
        // Checks the raw length, not the trimmed one. Clearing the box empties the list, while
        // whitespace-only text keeps the last results.
        if (s.length() == 0) {
            mAdapter.setDatas(new ArrayList<Address>());
        }
    }

    @OnClick(R.id.tvSearch)
    void onSearch() {
        // The search key is trimmed, so leading and trailing spaces are never sent; blank input
        // only shows a toast.
        final String key = etSearch.getText().toString().trim();
        if (key.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.map_address_search_activity_text2));
            return;
        }
        // The keyboard is hidden before the lookup starts.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        // getFromLocationName is a blocking lookup, so it runs on the io scheduler with at most 20
        // matches. Results are delivered on the main thread, where the adapter can be updated.
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws IOException {
                return new Geocoder(mAppContext, Locale.getDefault()).getFromLocationName(key, 20);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A lookup failure, such as the IOException from Geocoder, clears the old
                        // results and shows a toast instead of leaving stale matches.
                        ExceptionUtil.handleException(e);
                        mAdapter.setDatas(new ArrayList<Address>());
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.map_address_search_activity_text3));
                    }

                    @Override
                    public void onNext(List<Address> addresses) {
                        // A null result is treated as no matches, so the empty view shows.
                        mAdapter.setDatas(addresses == null ? new ArrayList<Address>() : addresses);
                    }
                });
    }

    @OnClick(R.id.ivDelete)
    void onDelete() {
        // Setting empty text fires onTextChanged, which clears the list and shows the history
        // again.
        etSearch.setText("");
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // Sets an explicit cancel so the caller can tell that no address was picked.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    static String formatAddressLine(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }

    static class LvItem extends AbsLvItemView<Address, MapAddressSearchActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends Address> datas) {
            super.updateUi(position, datas);
            // The joined address is built once per row and used both as the second argument to
            // StringUtil.formatStr and as the address line.
            String addr = formatAddressLine(entity);
            tvName.setText(StringUtil.formatStr(entity.getFeatureName(), addr));
            tvAddr.setText(addr);
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<Address, MapAddressSearchActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.map_address_search_lv_item);
        }
    }
}
