/*
 * Robolectric tests of the device library list and of the plants' devices by type, run against the
 * test backend. The shared helpers here are also used by the other device tests: loggedIn gives a
 * fresh logged-in main screen, texts lists the shown texts under a view, and showing waits for a
 * dialog with a given text. Each test opens its screen from the intent that startFrom queued,
 * waits on the list adapter's count or shown texts, and then acts on views found by id or by text.
 */
package com.draradex.solarmanpro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.DeviceListActivity;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.DeviceSearchActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantDeviceListActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The device library: the list, its state filter, the search by SN, and a row opening the device; and the plants' devices by type. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Every test begins from a fresh login.
        main = loggedIn();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The main screen after logging in with the seed account, what it started on its own taken off. */
    public static MainActivity loggedIn() {
        // The backend is started before the logout and login, because both go through it.
        Backend.start();
        UserDao.getInStance().doLogout();
        // Backend.logIn returns the intent the main screen is built from; setup() takes that
        // screen through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.logIn(Backend.PASSWORD)).setup().get();
        // getNextStartedActivity removes each intent it returns, so this empties the queue;
        // callers' nextStartedActivity then sees only what they start themselves.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        return main;
    }

    /** The texts of the list's shown rows. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : Backend.views(root, TextView.class)) {
            // Hidden views are skipped, so texts of collapsed or off-screen parts do not count as
            // shown.
            if (t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Waits for a dialog showing that text (later dialogs, such as a finished progress, may have come after it), and gives it. */
    static Dialog showing(String text) {
        // A one-element array holds the match, because the lambda can only capture effectively
        // final locals.
        Dialog[] found = new Dialog[1];
        Backend.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Every shown dialog is checked on each poll and the last match is kept, so a
                // later dialog with the same text wins over an earlier one.
                found[0] = d.isShowing() && texts(d.getWindow().getDecorView()).contains(text) ? d : found[0];
            }
            // The wait ends as soon as some showing dialog contains the text.
            return found[0] != null;
        });
        return found[0];
    }

    private DeviceListActivity openList() {
        // startFrom only queues the intent; the list screen is built from it.
        DeviceListActivity.startFrom(main);
        return Robolectric.buildActivity(DeviceListActivity.class, Backend.nextStartedActivity()).setup().get();
    }

    private static ListView rows(View list) {
        // The list view is a PullToRefreshListView, and its inner ListView's adapter count
        // includes the pull header row.
        return ((PullToRefreshListView) list).getRefreshableView();
    }

    @Test
    public void theListShowsEveryDeviceAndARowOpensItsRealTimeData() {
        DeviceListActivity list = openList();
        final ListView lv = rows(list.findViewById(R.id.lvDevice));
        // More than one row means data beyond the header has arrived.
        Backend.waitFor(() -> lv.getAdapter().getCount() > 1);
        // the seed's sixteen devices, after the pull header
        assertEquals(17, lv.getAdapter().getCount());
        // texts indexes texts rather than rows, so this only proves the serial number is shown
        // past the first text; the click position is found below.
        int row = texts(lv).indexOf("2107000101");
        assertTrue(row > 0);
        int position = 0;
        // Starts at child 1, skipping the header child, and keeps the last child whose texts
        // contain the serial number.
        for (int i = 1; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains("2107000101")) {
                position = i;
            }
        }
        lv.performItemClick(lv.getChildAt(position), position, 0);
        final DeviceMainNewActivity detail = Robolectric.buildActivity(DeviceMainNewActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> texts(detail.findViewById(R.id.tvSystem)).contains("Hangzhou Rooftop A"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("Inverter 0101"));
        assertTrue(shown.contains("2107000101"));
        // the grid voltage at the present power: the seed's 231.4 V at the rated 60 kW, 2% less with none
        String power = shown.get(shown.indexOf("AC output power") + 1);
        // Converts the shown power to kW: "500 W" gives 500/1000 = 0.5, while "30 kW" is divided
        // by 1 and gives 30.
        double kilowatts = Double.parseDouble(power.split(" ")[0]) / (power.endsWith(" kW") ? 1 : 1000);
        String volts = shown.get(shown.indexOf("Grid voltage") + 1);
        // Expected voltage is 231.4 × (0.98 + 0.02 × kW/60). For example, at 30 kW this is 231.4 ×
        // 0.99 = 229.086 V, and at 0 kW it is 226.772 V; the tolerance is 0.01.
        assertEquals("grid voltage at " + power, 231.4 * (0.98 + 0.02 * kilowatts / 60), Double.parseDouble(volts.replace(" V", "")), 0.01);
    }

    @Test
    public void filteringByTheOfflineStateKeepsOnlyTheOfflineDevices() {
        DeviceListActivity list = openList();
        final ListView lv = rows(list.findViewById(R.id.lvDevice));
        // The filter is applied only after the full list of 17 rows has loaded, so the later drop
        // to 5 comes from the filter.
        Backend.waitFor(() -> lv.getAdapter().getCount() == 17);
        list.findViewById(R.id.lyFilter).performClick();
        ShadowLooper.idleMainLooper();
        // Opening lyFilter shows the state tags, and the first TagFlowLayout inside lyFilterList
        // holds them.
        TagFlowLayout states = Backend.views(list.findViewById(R.id.lyFilterList), TagFlowLayout.class).get(0);
        // The tag's text is taken from the app's own label for status 2, so the match follows the
        // app's wording.
        String offline = DeviceHelper.parseDeviceStatusDesc(list, 2);
        for (TextView tag : Backend.views(states, TextView.class)) {
            if (offline.equals(tag.getText().toString())) {
                tag.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // Tapping tvConfirm sends the filtered request.
        list.findViewById(R.id.tvConfirm).performClick();
        // As with the 17, this count includes the pull header.
        Backend.waitFor(() -> lv.getAdapter().getCount() == 5);
        List<String> shown = texts(lv);
        assertTrue(shown.contains("2306000021"));
        assertTrue(shown.contains("2107000121"));
    }

    @Test
    public void searchingAnSnShowsThatDeviceAndKeepsTheKeyInTheHistory() {
        DeviceListActivity list = openList();
        list.findViewById(R.id.tvSearch).performClick();
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView box = search.findViewById(R.id.etSearch);
        box.setText("2107000111");
        // Sending IME_ACTION_SEARCH runs the search, just as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView lv = rows(search.findViewById(R.id.lvList));
        Backend.waitFor(() -> texts(lv).contains("2107000111"));
        // The one matching device plus the pull header.
        assertEquals(2, lv.getAdapter().getCount());

        // A second search screen built from the same intent shows the serial number in its history
        // list, so the key was kept beyond the first screen.
        DeviceSearchActivity again = Robolectric.buildActivity(DeviceSearchActivity.class, search.getIntent()).setup().get();
        assertTrue(texts(again.findViewById(R.id.lvList)).contains("2107000111"));
    }

    @Test
    public void theBusinessTabsDevicesListThePlantsDevicesByType() {
        // TabView index 1 is the business tab.
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(1).performClick();
        ShadowLooper.idleMainLooper();
        for (TextView item : Backend.views(main.getWindow().getDecorView(), TextView.class)) {
            // Matches the entry by its label and only while it is shown, then sends the click to
            // its parent view.
            if (item.getText().toString().equals(main.getString(R.string.business_operation_fragment_text3)) && item.isShown()) {
                ((View) item.getParent()).performClick();
            }
        }
        PlantDeviceListActivity list = Robolectric.buildActivity(PlantDeviceListActivity.class, Backend.nextStartedActivity()).setup().get();
        // More than one text in tabLayout means the device-type tabs have been built from the
        // answer.
        Backend.waitFor(() -> Backend.views(list.findViewById(R.id.tabLayout), TextView.class).size() > 1);
        // each type's devices load when its tab is picked: the data loggers of the three plants, the inverters
        pickTab(list, list.getString(R.string.device_type_text18));
        // Picking a tab loads that type's devices, so each tab is picked before its names are
        // waited for.
        Backend.waitFor(() -> texts(list.findViewById(R.id.deviceViewpager)).containsAll(List.of("Data logger 0001", "Data logger 0011", "Data logger 0021")));
        pickTab(list, list.getString(R.string.device_type_text1));
        Backend.waitFor(() -> texts(list.findViewById(R.id.deviceViewpager)).contains("Inverter 0101"));
    }

    @Test
    public void theEmptyNextPageOfAPlantDeviceTypeArrivingAfterItsListIsLeftShowsNoError() {
        PlantDeviceListActivity.startFrom(main);
        ActivityController<PlantDeviceListActivity> screen = Robolectric.buildActivity(PlantDeviceListActivity.class, Backend.nextStartedActivity()).setup();
        PlantDeviceListActivity list = screen.get();
        // Waits for the tabs first, because pickTab finds nothing to click before they exist.
        Backend.waitFor(() -> Backend.views(list.findViewById(R.id.tabLayout), TextView.class).size() > 1);
        pickTab(list, list.getString(R.string.device_type_text1));
        Backend.waitFor(() -> texts(list.findViewById(R.id.deviceViewpager)).contains("Inverter 0101"));
        // Lets the first page's answers settle, so that the pull below is the only request still
        // to come.
        Backend.settle();
        // a pull for the next page (the plants' inverters are all on the first); the list is left once the pull's turn
        // has sent the request, before the answer is in
        PullToRefreshListView inverters = null;
        for (PullToRefreshListView lv : Backend.views(list.findViewById(R.id.deviceViewpager), PullToRefreshListView.class)) {
            // Keeps the list that shows "Inverter 0101", which is the inverter tab's page in the
            // ViewPager.
            inverters = texts(lv).contains("Inverter 0101") ? lv : inverters;
        }
        Backend.pullNextPageAndLeave(screen, inverters, 1);
        // Any toast, such as an error from the answer arriving after the list is gone, fails the
        // test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void pickTab(PlantDeviceListActivity list, String type) {
        // Clicks every TextView in tabLayout whose text equals the type; if none matches, no tab
        // is clicked and nothing fails here.
        for (TextView tab : Backend.views(list.findViewById(R.id.tabLayout), TextView.class)) {
            if (tab.getText().toString().equals(type)) {
                tab.performClick();
            }
        }
    }
}
