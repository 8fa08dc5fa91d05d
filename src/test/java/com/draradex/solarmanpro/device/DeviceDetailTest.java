/*
 * Robolectric tests that drive the device detail screen against the test backend. Each test logs
 * in through DeviceListTest.loggedIn and opens the screen from a start intent built by
 * DeviceMainNewActivity.startFrom, in either its plant-list form or its library form. It then
 * waits through loaded until the device detail and its system text have arrived. Helpers tap a
 * "more" menu entry by its label, switch the ViewPager tab, or read the device back from the
 * device service with a blocking call to check what the backend kept. Tests that rename a device
 * or take it out of its plant put it back through the plant service before they end.
 */
package com.draradex.solarmanpro.device;

import static com.draradex.solarmanpro.device.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.WebPageTest;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.DeviceControlActivity;
import com.draradex.solarmanpro.activity.DeviceEditMainActivity;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.DeviceAlertFragment;
import com.draradex.solarmanpro.fragment.DeviceHistoryFragment;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.EditPlantDeviceReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.user.Users;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sunbeatsolar.business.R;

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

import java.util.Collections;

/**
 * A device's screen: its history and alerts tabs, and the "more" menu — rename and delete
 * from its plant, open its plant, remote control.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    /**
     * The logged-in main screen, replaced in setUp for every test; it is the context that each
     * startFrom call launches from.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = DeviceListTest.loggedIn();
    }

    @After
    public void tearDown() {
        // Runs after every test so that no answer still in flight reaches the next test.
        Backend.settle();
    }

    /** The device screen as a plant's device list opens it. */
    private DeviceMainNewActivity fromPlant(String deviceId, String sn) {
        // Plant-list form of startFrom, with plant 7001 and device 9001 passed as a COLLECTOR; the
        // library form below passes no plant.
        DeviceMainNewActivity.startFrom(main, "7001", "7101", deviceId, sn, "", DeviceType.INVERTER, "9001", DeviceType.COLLECTOR, null, null);
        // startFrom only queues an intent, so the screen is built from the intent taken off the
        // queue.
        return loaded(Backend.nextStartedActivity());
    }

    /** The device screen as the device library opens it. */
    private DeviceMainNewActivity fromLibrary(String deviceId, String sn, DeviceType type) {
        DeviceMainNewActivity.startFrom(main, deviceId, null, sn, type, null, null);
        return loaded(Backend.nextStartedActivity());
    }

    private static DeviceMainNewActivity loaded(Intent intent) {
        // setup() takes the activity through create, start and resume, which sends the detail
        // request.
        final DeviceMainNewActivity d = Robolectric.buildActivity(DeviceMainNewActivity.class, intent).setup().get();
        // The screen counts as loaded only when the detail bean is set and the tvSystem view shows
        // some text, because several assertions read those views straight away.
        Backend.waitFor(() -> d.getDeviceDetailInfo() != null && !texts(d.findViewById(R.id.tvSystem)).isEmpty());
        return d;
    }

    /** Taps the entry of the "more" menu with that text. */
    private static void more(DeviceMainNewActivity d, int text) {
        // Runs pending main-thread work first, so the button is tapped on a fully laid-out screen.
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.btnMore).performClick();
        // The menu is a PopupWindow, so it is found through the application shadow's latest popup
        // rather than in the activity's views.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = Backend.views(pop.getContentView(), ListView.class).get(0);
        // Each adapter row is inflated with getView and its TextViews are compared with the wanted
        // label, so this works with whatever entries the device type offers and in any order.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            for (TextView t : Backend.views(lv.getAdapter().getView(i, null, lv), TextView.class)) {
                if (d.getString(text).equals(t.getText().toString())) {
                    // The tap goes to the row's position; the view argument is null because the
                    // click handler is reached through the position.
                    lv.performItemClick(null, i, 0);
                    return;
                }
            }
        }
        // Thrown when no row carries the label, so a device type without that entry fails the test
        // at this point.
        throw new AssertionError("no entry " + d.getString(text));
    }

    private static DeviceDetailRetBean stored(String deviceId) {
        // Asks the backend itself for the device, in English, so the assertion checks what was
        // stored and not what the screen shows; toBlocking().first() waits for the single answer.
        return ServiceFactory.instanceDeviceService().getDeviceDetail(new GetDeviceDetailReqBean("en", Long.parseLong(deviceId)))
                .toBlocking().first();
    }

    /**
     * Switches tabs by setting the ViewPager page index, which depends on the tab order of the
     * device type.
     */
    private static void tab(final DeviceMainNewActivity d, int index) {
        ((ViewPager) d.findViewById(R.id.customViewPager)).setCurrentItem(index);
    }

    @Test
    public void theHistoryTabChartsTheDaysPowerAndASecondParameterAndTheMonthsEnergyOfTheDevice() {
        final DeviceMainNewActivity d = fromLibrary("9002", "2107000101", DeviceType.INVERTER);
        tab(d, 1);
        DeviceHistoryFragment history = null;
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            // Keeps the last DeviceHistoryFragment among the attached fragments, because the
            // manager also holds the other tabs' fragments.
            history = f instanceof DeviceHistoryFragment ? (DeviceHistoryFragment) f : history;
        }
        final MultipleDataLineChart chart = history.getView().findViewById(R.id.myLineChartView);
        // The chart fills in once the day's answer arrives, so the test waits for at least one
        // data set.
        Backend.waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() > 0);
        assertTrue(chart.getData().getDataSets().get(0).getEntryCount() > 0);
        assertTrue(texts(history.getView()).contains("AC output power"));
        // a second parameter picked from the legend draws its own line: the inverter's grid voltage
        ShadowLooper.idleMainLooper();
        // Opens the parameter legend dialog; the loop below taps the "Grid voltage" tag and
        // confirms with tvOk in whichever shown dialog holds it.
        history.getView().findViewById(R.id.tvChooseParameter).performClick();
        for (Dialog legends : ShadowDialog.getShownDialogs()) {
            for (TextView tag : Backend.views(legends.getWindow().getDecorView(), TextView.class)) {
                if ("Grid voltage".equals(tag.getText().toString())) {
                    tag.performClick();
                    legends.findViewById(R.id.tvOk).performClick();
                }
            }
        }
        // Once the second parameter is applied, the chart shows two data sets: power first,
        // voltage second.
        Backend.waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        // two days back (a whole day at any hour): wherever the inverter puts out power its voltage reads above the night's
        dayBefore(history, chart);
        // Stepped back twice so the chart shows a day that is complete at whatever hour the test
        // runs.
        dayBefore(history, chart);
        ILineDataSet power = chart.getData().getDataSets().get(0);
        ILineDataSet volts = chart.getData().getDataSets().get(1);
        // A complete day has 96 points, and both parameters share the same x positions.
        assertEquals(96, power.getEntryCount());
        assertEquals(power.getEntryCount(), volts.getEntryCount());
        // Point 48 is halfway through the day, counted from the 00:00 point that dayBefore waits
        // for, so a producing inverter must show power there.
        assertTrue(reading(power, 48) > 0);
        for (int i = 0; i < volts.getEntryCount(); i++) {
            // Point 0 at midnight is the night voltage. Each point must read above it exactly when
            // power is above zero, so a point with power 0 must read no higher than midnight.
            assertEquals(reading(power, i) > 0, reading(volts, i) > reading(volts, 0));
        }
        // last month (whole days of data): a bar a day of the energy
        ShadowLooper.idleMainLooper();
        // rBtn2 switches the history to the month view, and btnLeft then steps back to the
        // previous, complete month.
        history.getView().findViewById(R.id.rBtn2).performClick();
        ShadowLooper.idleMainLooper();
        history.getView().findViewById(R.id.btnLeft).performClick();
        final MultipleDataBarChart bars = history.getView().findViewById(R.id.myBarChartView);
        // energy is 0 until the bar data arrives, so this waits for last month's daily bars with
        // some production.
        Backend.waitFor(() -> energy(bars) > 0);
        assertTrue(texts(history.getView()).contains("Daily production"));
    }

    /** Steps the day chart back a day, and waits for that day's answer (its points start at its 00:00). */
    private static void dayBefore(DeviceHistoryFragment history, MultipleDataLineChart chart) {
        // Remembers the chart's current data object, so that the wait can tell the new day's
        // answer from the one already shown.
        final Object shown = chart.getData();
        ShadowLooper.idleMainLooper();
        history.getView().findViewById(R.id.btnLeft).performClick();
        // Three conditions must all hold: a different data object, both parameters present, and a
        // first point at x index 0. A partial or stale answer satisfies only some of them.
        Backend.waitFor(() -> chart.getData() != null && chart.getData() != shown && chart.getData().getDataSetCount() == 2
                && chart.getData().getDataSets().get(0).getEntryCount() > 0 && chart.getData().getDataSets().get(0).getEntryForIndex(0).getXIndex() == 0);
    }

    /** The value (in the parameter's unit) of a day chart's point. */
    private static float reading(ILineDataSet set, int i) {
        // The chart entry carries a ChartBarDataEntity with the raw reading, so the value comes
        // from it and not from the entry's plotted y.
        return ((ChartBarDataEntity) set.getEntryForIndex(i).getData()).getValue();
    }

    private static float energy(MultipleDataBarChart bars) {
        float sum = 0;
        // Tests bars.getData() on every pass, so the method returns 0 rather than failing while
        // the chart is still empty.
        for (int i = 0; bars.getData() != null && i < bars.getData().getDataSets().get(0).getEntryCount(); i++) {
            sum += bars.getData().getDataSets().get(0).getEntryForIndex(i).getVal();
        }
        return sum;
    }

    /** The seed's one alert of inverter 0112: grid overvoltage at Nanjing Factory B, still open. */
    @Test
    public void theAlertsTabOfAnAlertingDeviceListsItsOpenAlertWhichOpensItsDetail() {
        // Device 9013, serial number 2107000112, opened from the library; tab index 2 is its
        // alerts tab.
        final DeviceMainNewActivity d = fromLibrary("9013", "2107000112", DeviceType.INVERTER);
        tab(d, 2);
        Backend.waitFor(() -> texts(d.getWindow().getDecorView()).contains("Grid overvoltage"));
        ListView alerts = null;
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            // Keeps lvAlert from the last DeviceAlertFragment found among the screen's fragments.
            alerts = f instanceof DeviceAlertFragment ? (ListView) f.getView().findViewById(R.id.lvAlert) : alerts;
        }
        // Exactly one row is expected: the device's single open alert.
        assertEquals(1, alerts.getAdapter().getCount());
        alerts.performItemClick(null, 0, 0);
        // A tapped alert row only queues an intent, so the alert screen is built from that intent
        // to check its content.
        Intent next = Backend.nextStartedActivity();
        assertEquals(AlertMainNewNewActivity.class.getName(), next.getComponent().getClassName());
        AlertMainNewNewActivity detail = Robolectric.buildActivity(AlertMainNewNewActivity.class, next).setup().get();
        // Both the plant name and the alert description come from the alert detail request, so
        // each is waited for separately.
        Backend.waitFor(() -> "Nanjing Factory B".equals(((TextView) detail.findViewById(R.id.tvPlant)).getText().toString()));
        Backend.waitFor(() -> texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Grid voltage too high at the connection point")));
    }

    @Test
    public void theEmptyNextPageOfTheAlertsTabArrivingAfterTheDeviceScreenIsLeftShowsNoError() {
        // Started by hand rather than through fromLibrary, so the ActivityController stays
        // available for pullNextPageAndLeave to take the screen down.
        DeviceMainNewActivity.startFrom(main, "9013", null, "2107000112", DeviceType.INVERTER, null, null);
        ActivityController<DeviceMainNewActivity> screen = Robolectric.buildActivity(DeviceMainNewActivity.class, Backend.nextStartedActivity()).setup();
        final DeviceMainNewActivity d = screen.get();
        // Waits only for the detail bean, not the system text, because this test looks at the
        // alerts tab alone.
        Backend.waitFor(() -> d.getDeviceDetailInfo() != null);
        tab(d, 2);
        Backend.waitFor(() -> texts(d.getWindow().getDecorView()).contains("Grid overvoltage"));
        Backend.settle();
        // a pull for the next page (its one alert is on the first); the screen is left once the pull's turn has sent
        // the request, before the answer is in
        Backend.pullNextPageAndLeave(screen, d.findViewById(R.id.mSvAlert), 1);
        // Any toast, such as an error shown for the answer that arrives after the screen is gone,
        // fails the test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamingADeviceOfAPlantRetitlesItsScreenAndTheBackendKeepsTheName() {
        // Opened from the plant list because the rename entry edits the device within plant 7001.
        DeviceMainNewActivity d = fromPlant("9003", "2107000102");
        more(d, R.string.device_main_more_pop_text1);
        final DeviceEditMainActivity edit = Robolectric.buildActivity(DeviceEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.etName)).setText("Inverter east");
        edit.findViewById(R.id.tvSave).performClick();
        Backend.waitFor(edit::isFinishing);
        // tvTitle belongs to the rxwidget module, so it is looked up with that module's R class.
        assertEquals("Inverter east", ((TextView) d.findViewById(com.draradex.rxwidget.R.id.tvTitle)).getText().toString());
        // Read back from the backend, to show that the new name was stored and not only shown.
        assertEquals("Inverter east", stored("9003").getName());
        // Puts back the seed name "Inverter 0102" and parent "7101" for device 9003 in plant 7001,
        // so the rename does not last beyond this test.
        ServiceFactory.instancePlantService().editPlantDevice("7001", "9003", new EditPlantDeviceReqBean("Inverter 0102", "7101")).toBlocking().first();
    }

    @Test
    public void deletingADeviceFromItsPlantClosesItsScreenAndTakesItOut() {
        final DeviceMainNewActivity d = fromPlant("9003", "2107000102");
        more(d, R.string.device_main_more_pop_text2);
        // The delete entry first asks for confirmation in a dialog; btnPositive agrees to it.
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(d::isFinishing);
        // Once the device is out of the plant, the backend returns it with no site id.
        assertNull(stored("9003").getSiteId());
        // Attaches device 9003 again to plant 7001, under 9001, the collector that fromPlant
        // passes, so later tests find the plant as seeded.
        ServiceFactory.instancePlantService().addChildDevice2Plant("7001",
                Collections.singletonList(new AddCollectorReqBean.SubDeviceIdsBean(9003, 9001))).toBlocking().first();
    }

    @Test
    public void aDeviceFromTheLibraryOpensItsPlant() {
        DeviceMainNewActivity d = fromLibrary("9002", "2107000101", DeviceType.INVERTER);
        more(d, R.string.device_main_more_pop_text3);
        Intent plant = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        // The plant screen receives the plant of device 9002, 7001, in the "plantId" extra.
        assertEquals("7001", plant.getStringExtra("plantId"));
    }

    @Test
    public void aDeviceOfAPlantOfAnotherBusinessAsksForAuthorizationUnlessThePlantIsSharedWithTheUsers() {
        // the screens of the login before have their answers before the logout (a late one would ask to log in again)
        Backend.settle();
        UserDao.getInStance().doLogout();
        // Logs in as another seed user and opens the main screen with the intent that login
        // returns.
        main = Users.open(MainActivity.class, Users.logIn(Users.KIM, Backend.PASSWORD));
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // leaves only intents started by this test.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        DeviceMainNewActivity d = fromLibrary("9002", "2107000101", DeviceType.INVERTER);
        more(d, R.string.device_main_more_pop_text3);
        // The plant of device 9002 belongs to another business, so the authorization dialog names
        // that plant.
        DeviceListTest.showing(d.getString(R.string.device_system_authorize_dialog_text3, "Hangzhou Rooftop A"));
        // No plant screen is started while the authorization question is open.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Nanjing Factory B, which Sunrise shared with Kim's business, opens at once
        more(fromLibrary("9013", "2107000112", DeviceType.INVERTER), R.string.device_main_more_pop_text3);
        Intent plant = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        // Device 9013 leads to plant 7002, which opens with no authorization dialog.
        assertEquals("7002", plant.getStringExtra("plantId"));
    }

    @Test
    public void remoteControlOpensTheControlPageForAnInverterOnlineOnly() {
        DeviceMainNewActivity inverter = fromLibrary("9002", "2107000101", DeviceType.INVERTER);
        // Entry text4 is remote control; for an inverter it opens DeviceControlActivity.
        more(inverter, R.string.device_main_more_pop_text4);
        DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class, Backend.nextStartedActivity()).setup().get();
        WebView page = Backend.views(control.getWindow().getDecorView(), WebView.class).get(0);
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        // The page URL must carry the device id and the current access token; the URL is the
        // failure message so a mismatch shows what was loaded.
        assertTrue(url, url.contains("deviceId=9002") && url.contains("token=" + UserDao.getInStance().getAccessToken()));

        // Device 9001, a COLLECTOR: the same menu entry has to refuse.
        DeviceMainNewActivity logger = fromLibrary("9001", "2306000001", DeviceType.COLLECTOR);
        more(logger, R.string.device_main_more_pop_text4);
        // The refusal is a shown dialog holding the device_main_activity_tips8 text, and no
        // control page is opened.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(logger.getString(R.string.device_main_activity_tips8)));
    }

    @Test
    public void theControlPageOpensTheAppOfALinkThatIsNoWebPageAndFollowsItsOwnWebLinks() {
        more(fromLibrary("9002", "2107000101", DeviceType.INVERTER), R.string.device_main_more_pop_text4);
        DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class, Backend.nextStartedActivity()).setup().get();
        // The shared WebPageTest check runs against the control page's WebView.
        WebPageTest.opensTheAppOfALinkThatIsNoWebPage(Backend.views(control.getWindow().getDecorView(), WebView.class).get(0));
    }

    @Test
    public void theConnectionTabOfALoggerListsItsDevicesAndARowOpensOne() {
        final DeviceMainNewActivity d = fromLibrary("9001", "2306000001", DeviceType.COLLECTOR);
        // a logger has no history tab: real-time, alerts, connection
        tab(d, 2);
        final ListView children = d.findViewById(R.id.lvChildList);
        // The connection list has finished loading when its adapter holds the logger's 3 child
        // devices.
        Backend.waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() == 3);
        // Assumes each row shows four texts, so the text index of the meter's serial number
        // divided by 4 gives its row; for example, text 5 gives row 1.
        int meter = texts(children).indexOf("2208000201") / 4;
        children.performItemClick(children.getChildAt(meter), meter, 0);
        Intent opened = Backend.nextStartedActivity();
        assertEquals(DeviceMainNewActivity.class.getName(), opened.getComponent().getClassName());
        // The opened screen is for device 9004, with its parent logger 9001 passed in the
        // "parDeviceId" extra.
        assertEquals("9004", opened.getStringExtra("deviceId"));
        assertEquals("9001", opened.getStringExtra("parDeviceId"));
    }
}
