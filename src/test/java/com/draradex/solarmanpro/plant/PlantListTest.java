/*
 * Robolectric tests that drive the plant list screens against a backend that Backend starts and
 * logs into before each test. Each test opens the list through openList, which waits until a
 * seeded plant shows, then taps through the screens the app starts. Each started screen is taken
 * from Backend.nextStartedActivity, built separately with Robolectric, and its result is handed
 * back through receiveResult. rows turns a list's adapter into a map from row text to row view,
 * and most checks read that map. The helpers choose, more, filter and pick are shared, and choose
 * is also called by PlantPictureTest.
 */
package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.lib.WheelView;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AdministrativeAreaSelectActivity;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedUserActivity;
import com.draradex.solarmanpro.activity.CurrencyListActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.activity.PlantCreateSuccessActivity;
import com.draradex.solarmanpro.activity.PlantEditMainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantListMapModeActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantSearchActivity;
import com.draradex.solarmanpro.activity.TagListSelectActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantSystemLayoutFragment;
import com.draradex.solarmanpro.okhttp.retBean.AreaInfoByLatLonRetBean;
import com.draradex.solarmanpro.view.ListConditionFilterTabView;
import com.draradex.solarmanpro.view.ListConditionFilterView;
import com.draradex.solarmanpro.widget.FilterTabItemView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The plant list, a plant created from it, edited and deleted from its page, and the region, tag and user filters, the map and the search from it. */
@RunWith(RobolectricTestRunner.class)
public class PlantListTest {
    @Before
    public void setUp() {
        // Logging out before logging in means no user left over from an earlier test carries into
        // this one.
        Backend.start();
        UserDao.getInStance().doLogout();
        // Set in setUp so every test starts from the same position; the create test waits for the
        // time zone that follows from it.
        System.setProperty("amap.location", "30.27,120.16,Hangzhou");
        // Robolectric grants these directly, so no screen stops at a permission prompt while
        // reading the position or storage.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.logIn(Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, because JUnit calls @After methods either way.
        Backend.settle();
    }

    /**
     * Shorthand for the plant list, keyed by each row's name text.
     */
    static Map<String, View> rows(Activity list) {
        return rows(list, R.id.lvPlant, R.id.tvName);
    }

    /** The rows the list shows, by the text of the row's view with that id. */
    static Map<String, View> rows(Activity screen, int listId, int textId) {
        // The pull-to-refresh widget wraps a ListView, and the rows live in that inner view's
        // adapter.
        ListView lv = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Header and footer positions report a negative view type, so skipping them leaves
            // only the data rows.
            if (adapter.getItemViewType(i) >= 0) {
                // A null convertView makes the adapter inflate and bind a fresh row on each call,
                // so clicks on the returned view run the listeners the adapter set.
                View row = adapter.getView(i, null, lv);
                // Rows without a view of that id are left out rather than failing.
                if (row.findViewById(textId) != null) {
                    // The LinkedHashMap keeps adapter order, which the sort checks rely on; when
                    // two rows share a text, the later row replaces the earlier one.
                    rows.put(((TextView) row.findViewById(textId)).getText().toString(), row);
                }
            }
        }
        return rows;
    }

    /** The plant list as the tabs open it, once it shows the seed's plants. */
    static Activity openList() {
        // setup() runs create, start and resume, so the list begins loading straight away.
        Activity list = Robolectric.buildActivity(PlantListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlantListActivity.class)).setup().get();
        Backend.waitFor(() -> rows(list).containsKey("Hangzhou Rooftop A"));
        // Flushes work posted while loading, so callers tap a settled screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void openFilters(Activity list) {
        // Idling afterwards lets the drawer's views exist before callers look them up.
        list.findViewById(R.id.lyFilter).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlantCreatedFromTheListShowsThereEditedAndIsGoneAfterDeletingIt() {
        Activity list = openList();
        // Kept so the final check can show that deleting removed exactly the plant added here.
        int before = rows(list).size();

        list.findViewById(R.id.btnAdd).performClick();
        // The add tap only records an intent, so the create screen is built from it by hand.
        PlantCreateMainActivity create = Robolectric.buildActivity(PlantCreateMainActivity.class, Backend.nextStartedActivity()).setup().get();
        // the phone's position gives the region and its time zone
        Backend.waitFor(() -> !((TextView) create.findViewById(R.id.tvTimezone)).getText().toString().isEmpty());
        ((EditText) create.findViewById(R.id.etName)).setText("Test Plant West");
        ((EditText) create.findViewById(R.id.etAddr)).setText("1 West Lake Road");
        ((EditText) create.findViewById(R.id.etCapacity)).setText("50");
        // Longitude and latitude are picked as whole degrees: 120 and 30.
        pick(create, R.id.lyLongitude, 120);
        pick(create, R.id.lyLatitude, 30);
        // the summary keeps the longitude picked first
        assertEquals(create.getString(R.string.plant_create_main_activity_text8, com.draradex.solarmanpro.util.PlantGeoUtil.convertToSexagesimalNew(120),
                com.draradex.solarmanpro.util.PlantGeoUtil.convertToSexagesimalNew(30)), ((TextView) create.findViewById(R.id.tvLocation)).getText().toString());
        // The currency picker's choice reaches the form only through the result passed back below.
        create.findViewById(R.id.lyCurrency).performClick();
        Intent toCurrency = Backend.nextStartedActivity();
        CurrencyListActivity currency = Robolectric.buildActivity(CurrencyListActivity.class, toCurrency).setup().get();
        ListView lvCurrency = currency.findViewById(R.id.lvCurrency);
        Backend.waitFor(() -> lvCurrency.getAdapter() != null && lvCurrency.getAdapter().getCount() > 0);
        // Picks the entry at position 1 of the currency list.
        lvCurrency.performItemClick(null, 1, 1);
        // Hands the picker's result intent to the form, paired with the intent that started the
        // picker.
        Shadows.shadowOf(create).receiveResult(toCurrency, Activity.RESULT_OK, Shadows.shadowOf(currency).getResultIntent());
        create.findViewById(R.id.tvSave).performClick();
        // Saving opens the success screen, and the list picks up the new plant without a manual
        // refresh.
        Intent success = Backend.nextStartedActivity();
        assertEquals(PlantCreateSuccessActivity.class.getName(), success.getComponent().getClassName());
        Backend.waitFor(() -> rows(list).containsKey("Test Plant West"));
        assertEquals("1 West Lake Road", ((TextView) rows(list).get("Test Plant West").findViewById(R.id.tvAddr)).getText().toString());

        // The tap goes to the row's item layout, and the listener bound by getView opens the plant
        // page.
        rows(list).get("Test Plant West").findViewById(R.id.lyItem).performClick();
        PlantMainNewActivity plant = Robolectric.buildActivity(PlantMainNewActivity.class, Backend.nextStartedActivity()).setup().get();
        // The More button only shows once the plant's page has loaded.
        Backend.waitFor(() -> plant.findViewById(R.id.btnMore).getVisibility() == View.VISIBLE);
        // no devices yet: its layout page says so
        Backend.waitFor(() -> PlantTabsTest.texts(plant, PlantSystemLayoutFragment.class, R.id.tvTips).contains(plant.getString(R.string.plant_system_layout_tips2)));
        // This More entry opens the edit screen.
        more(plant, plant.getString(R.string.plant_main_more_pop_text2));
        Activity edit = Robolectric.buildActivity(PlantEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.etName);
        Backend.waitFor(() -> name.getText().toString().equals("Test Plant West"));
        name.setText("Test Plant East");
        edit.findViewById(R.id.tvSave).performClick();
        // The edit screen closes after a successful save, and both the plant page and the list
        // then show the new name.
        Backend.waitFor(() -> edit.isFinishing());
        Backend.waitFor(() -> ((TextView) plant.findViewById(R.id.tvPlantName)).getText().toString().equals("Test Plant East"));
        Backend.waitFor(() -> rows(list).containsKey("Test Plant East"));

        // This More entry deletes the plant after a confirmation dialog.
        more(plant, plant.getString(R.string.plant_main_more_pop_text3));
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(() -> !rows(list).containsKey("Test Plant East"));
        // The row count back at its starting value shows nothing else was added or left behind.
        assertEquals(before, rows(list).size());
    }

    @Test
    public void theCreateFormStopsAtTheFirstMissingFieldWithItsReason() {
        // Built with no intent, as a blank form.
        Activity create = Robolectric.buildActivity(PlantCreateMainActivity.class).setup().get();
        create.findViewById(R.id.tvSave).performClick();
        // Saving an empty form gives the first reason.
        assertEquals(create.getString(R.string.plant_create_main_activity_tip1), ShadowToast.getTextOfLatestToast());
        // Idling clears the first toast's posted work before the next check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.etName)).setText("Test Plant North");
        create.findViewById(R.id.tvSave).performClick();
        // With the name filled, the next missing field's reason shows instead.
        assertEquals(create.getString(R.string.plant_create_main_activity_tip4), ShadowToast.getTextOfLatestToast());
        // No screen started, so neither save went through.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void theRegionFilterKeepsThePlantsOfTheCountryPicked() {
        Activity list = openList();
        pickGermany(list, false);
        Backend.waitFor(() -> !rows(list).containsKey("Hangzhou Rooftop A"));
        assertTrue(rows(list).containsKey("Munich Home C"));
        assertFalse(rows(list).containsKey("Nanjing Factory B"));

        // cleared in the drawer but not confirmed: a refresh keeps the filter in force
        list.findViewById(R.id.tvClear).performClick();
        ((PullToRefreshListView) list.findViewById(R.id.lvPlant)).setRefreshing();
        // Waits for the refresh to finish before reading the rows.
        Backend.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.lvPlant)).isRefreshing());
        assertFalse(rows(list).containsKey("Hangzhou Rooftop A"));
        // back to the country tab with no country picked: every plant shows again
        pickGermany(list, true);
        Backend.waitFor(() -> rows(list).containsKey("Hangzhou Rooftop A"));
        assertTrue(rows(list).containsKey("Nanjing Factory B"));
    }

    /** Picks Germany on the area picker, or picks it and goes back to the country tab, and confirms the filters. */
    private static void pickGermany(Activity list, boolean back) {
        // Goes from the filter drawer's area item to the area picker that item starts.
        openFilters(list);
        list.findViewById(R.id.lyFilterList).findViewById(R.id.tvArea).performClick();
        Intent toArea = Backend.nextStartedActivity();
        Activity area = Robolectric.buildActivity(AdministrativeAreaSelectActivity.class, toArea).setup().get();
        ListView countries = area.findViewById(R.id.lvList);
        // The picker is expected to list exactly three countries, so the wait times out if the
        // seed offers a different number.
        Backend.waitFor(() -> countries.getAdapter().getCount() == 3);
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            // Scans every row without breaking out, so each row named Germany gets a click.
            if ("Germany".equals(((AreaInfoByLatLonRetBean.CommonBean) countries.getAdapter().getItem(i)).getName())) {
                countries.performItemClick(null, i, i);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Tapping the country tab after a pick returns to country level with no country chosen.
        if (back) {
            area.findViewById(R.id.lyCountry).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        area.findViewById(R.id.tvComplete).performClick();
        // The result is passed back by hand, then the looper is idled so the drawer shows it
        // before Confirm applies the filters.
        Shadows.shadowOf(list).receiveResult(toArea, Activity.RESULT_OK, Shadows.shadowOf(area).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void theTagFilterKeepsThePlantsWithThePickedTag() {
        Activity list = openList();
        // Nanjing Factory B lacks the tag, and the other two seeded plants keep it.
        filterBy(list, 12, TagListSelectActivity.class, R.id.lvTag, "Key account");
        Backend.waitFor(() -> !rows(list).containsKey("Nanjing Factory B"));
        assertTrue(rows(list).containsKey("Hangzhou Rooftop A"));
        assertTrue(rows(list).containsKey("Munich Home C"));
    }

    /** Maria Keller, an end user of the seed, is related to Hangzhou Rooftop A and Munich Home C. */
    @Test
    public void theUserFilterKeepsThePlantsTheUserPickedIsRelatedTo() {
        Activity list = openList();
        // Exactly two plants remain, so the filter keeps nothing beyond the user's plants.
        filterBy(list, 10, AssociateAlreadyBindedUserActivity.class, R.id.lvUser, "Maria Keller");
        Backend.waitFor(() -> !rows(list).containsKey("Nanjing Factory B"));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Hangzhou Rooftop A", "Munich Home C")), rows(list).keySet());
    }

    /** Picks the row of that name on the picker that the filter card of that type opens, and confirms the filters. */
    private static void filterBy(Activity list, int type, Class<? extends Activity> picker, int listId, String name) {
        openFilters(list);
        // Every filter card in the drawer is checked; each card of the wanted type gets its first
        // tab item tapped.
        for (ListConditionFilterTabView card : Backend.views(list.findViewById(R.id.lyFilterList), ListConditionFilterTabView.class)) {
            if (card.getCurType() == type) {
                Backend.views(card, FilterTabItemView.class).get(0).performClick();
            }
        }
        Intent toPicker = Backend.nextStartedActivity();
        Activity pickerScreen = Robolectric.buildActivity(picker, toPicker).setup().get();
        // Waits until the picker has loaded the row to pick.
        Backend.waitFor(() -> rows(pickerScreen, listId, R.id.tvName).containsKey(name));
        ListView lv = ((PullToRefreshListView) pickerScreen.findViewById(listId)).getRefreshableView();
        // Click positions count the list's header while rows skips it, so one is added to the
        // index among data rows; for example, a name second in the map is clicked at position 2.
        lv.performItemClick(null, new ArrayList<>(rows(pickerScreen, listId, R.id.tvName).keySet()).indexOf(name) + 1, 0);
        // The picker's result reaches the list only through this call, and Confirm then applies
        // it.
        Shadows.shadowOf(list).receiveResult(toPicker, Activity.RESULT_OK, Shadows.shadowOf(pickerScreen).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void theMapGetsThePlantsAndAMarkerTappedOpensItsPlant() throws Exception {
        Activity list = openList();
        // Flushes the list's posted work before the map button is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.btnMap).performClick();
        Activity map = Robolectric.buildActivity(PlantListMapModeActivity.class, Backend.nextStartedActivity()).setup().get();
        // the map page (not part of the app) asks for the plants and a marker's plant through the bridge
        ShadowWebView web = Shadows.shadowOf((WebView) map.findViewById(R.id.webview));
        // The WebView's JavaScript interface registered as "control"; its methods are found and
        // called by reflection, as the page would call them.
        Object bridge = web.getJavascriptInterface("control");
        bridge.getClass().getMethod("getPlantList").invoke(bridge);
        // Waits until the page is asked to run setData with a plant list that includes the Munich
        // plant.
        Backend.waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("javascript:setData([")
                && web.getLastEvaluatedJavascript().contains("Munich Home C"));
        // Selecting id 7003 brings up Munich Home C's name, so the marker's id reaches the right
        // plant.
        bridge.getClass().getMethod("selectPlant", String.class, String.class).invoke(bridge, "7003", "");
        TextView name = map.findViewById(R.id.tvPlantName);
        Backend.waitFor(() -> name.isShown() && name.getText().toString().equals("Munich Home C"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.lyPlantName).performClick();
        // Tapping the name opens the plant page with that same id as its plantId extra.
        assertEquals("7003", Backend.nextStartedActivity().getStringExtra("plantId"));
    }

    @Test
    public void theSearchFindsPlantsByNameAndKeepsTheKeyInItsHistory() {
        Activity list = openList();
        list.findViewById(R.id.tvSearch).performClick();
        Activity search = Robolectric.buildActivity(PlantSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        // Searching with an empty key only shows a toast.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals(search.getString(R.string.plant_search_activity_text1), ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        EditText key = search.findViewById(R.id.etSearch);
        // The lower-case key still finds Nanjing Factory B, so the name match ignores case.
        key.setText("nanjing");
        search.findViewById(R.id.tvSearch).performClick();
        Backend.waitFor(() -> rows(search, R.id.lvList, R.id.tvName).containsKey("Nanjing Factory B"));
        assertEquals(1, rows(search, R.id.lvList, R.id.tvName).size());
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // Position 1 is the first data row, past the list's header.
        lv.performItemClick(null, 1, 0);
        Intent page = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("7002", page.getStringExtra("plantId"));

        // Once the key is cleared, the same list shows history rows, whose text sits in tvHistory.
        key.setText("");
        assertTrue(rows(search, R.id.lvList, R.id.tvHistory).containsKey("nanjing"));
    }

    @Test
    public void theSortTheNormalizedModeAndTheStatusAndCapacityFiltersOrderAndNarrowTheList() {
        Activity list = openList();
        // Sort option 2 puts Nanjing, then Munich, then Hangzhou, as the joined names show.
        list.findViewById(R.id.lySort).performClick();
        choose(list.getString(R.string.plant_list_sort_text2));
        Backend.waitFor(() -> String.join(",", rows(list).keySet()).matches(".*Nanjing Factory B.*Munich Home C.*Hangzhou Rooftop A.*"));

        // the normalized rows give today's full-load hours, the fewest first; meanwhile the
        // stand-in keeps Hangzhou in Berlin's zone, so that at any hour a plant has made more today
        // than another (Munich's logger is offline, Shanghai's plants make nothing from 0 to 6 am)
        JSONObject region = PlantTabsTest.region("7001");
        // The region's zone is saved here and restored in finally, so the change cannot outlast
        // this test even if an assertion fails.
        String zone = region.getString("timezone");
        List<Double> shown = new ArrayList<>();
        try {
            region.put("timezone", "Europe/Berlin");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Switching to the normalized mode shows a tips dialog and changes the sort label.
            list.findViewById(R.id.lyMode).performClick();
            choose(list.getString(R.string.plant_list_mode_text2));
            assertEquals(list.getString(R.string.plant_list_mode_tips_dialog_title),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.tvTitle)).getText().toString());
            assertEquals(list.getString(R.string.plant_list_sort_text11), ((TextView) list.findViewById(R.id.tvSort)).getText().toString());
            // Reads the rows only once the refresh has ended and the backend has settled.
            Backend.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.lvPlant)).isRefreshing());
            Backend.settle();
            for (View row : rows(list).values()) {
                // Takes the number before the first space of each row's full-hours text; "3.2 ..."
                // gives 3.2.
                shown.add(Double.valueOf(((TextView) row.findViewById(R.id.tvFullHours)).getText().toString().split(" ")[0]));
            }
        } finally {
            region.put("timezone", zone);
        }
        // A sorted copy equal to the shown list means the rows are in ascending order.
        List<Double> fewestFirst = new ArrayList<>(shown);
        Collections.sort(fewestFirst);
        assertEquals(fewestFirst, shown);
        // First below last means the values are not all equal, so the order check actually
        // compared different hours.
        assertTrue(shown.toString(), shown.get(0) < shown.get(shown.size() - 1));

        // the plants with an open alert, of 100 to 600 kWp; a minimum over the maximum is refused
        openFilters(list);
        // Picks the alert option on the filter card of type 2.
        filter(list.findViewById(R.id.lyFilterList), 2, list.getString(R.string.plant_list_filter_alert_text2));
        ((EditText) list.findViewById(R.id.etCapacityMin)).setText("600");
        ((EditText) list.findViewById(R.id.etCapacityMax)).setText("100");
        // A minimum above the maximum is refused with a toast, and the list stays as it was.
        list.findViewById(R.id.tvConfirm).performClick();
        assertEquals(list.getString(R.string.plant_list_filter_capacity_text3), ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.etCapacityMin)).setText("100");
        ((EditText) list.findViewById(R.id.etCapacityMax)).setText("600");
        // Idling lets the toast and the edited bounds settle before the second Confirm.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
        Backend.waitFor(() -> !rows(list).containsKey("Hangzhou Rooftop A"));
        assertTrue(rows(list).containsKey("Nanjing Factory B"));
        assertFalse(rows(list).containsKey("Munich Home C"));
    }

    /** Taps the option with that name on the filter card of that type. */
    static void filter(View cards, int type, String option) {
        // The type test sits inside the inner loop, so every matching text on every matching card
        // is tapped.
        for (ListConditionFilterView card : Backend.views(cards, ListConditionFilterView.class)) {
            for (TextView tag : Backend.views(card, TextView.class)) {
                if (card.getCurType() == type && tag.getText().toString().equals(option)) {
                    tag.performClick();
                }
            }
        }
    }

    /** Taps More on the plant's page and the entry with that name. */
    static void more(Activity plant, String entry) {
        // Flushing posted work first makes the popup opened by the tap the latest one, which
        // choose then reads.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        plant.findViewById(R.id.btnMore).performClick();
        choose(entry);
    }

    /** Taps the entry with that name in the list or grid of the popup last shown. */
    static void choose(String entry) {
        // Reads the first list or grid inside the content of the popup window shown last.
        AdapterView<?> entries = Backend.views(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), AdapterView.class).get(0);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Each entry's view is built fresh, and its first TextView is compared with the wanted
            // name.
            if (Backend.views(entries.getAdapter().getView(i, null, entries), TextView.class).get(0).getText().toString().equals(entry)) {
                entries.performItemClick(null, i, i);
                return;
            }
        }
        // Fails with the missing entry's name when no entry matches.
        throw new AssertionError("no " + entry);
    }

    /** Taps the row, turns the degree wheel of the picker to the value and confirms. */
    private static void pick(Activity create, int row, int degrees) {
        create.findViewById(row).performClick();
        // The row tap opens the picker as the latest dialog.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // setCurrentItem takes an index on the second wheel, and the check on the location text
        // shows that index 120 gives 120 degrees.
        Backend.views(d.getWindow().getDecorView(), WheelView.class).get(1).setCurrentItem(degrees);
        // Confirms the picker, then idles so the form shows the value.
        d.findViewById(R.id.tv_finish).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
