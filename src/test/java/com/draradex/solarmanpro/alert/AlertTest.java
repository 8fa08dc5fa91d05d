/*
 * Robolectric tests of the alert screens, each run with a fresh login of the seed account against
 * the test backend. They cover the alert list and its level filter; the alert detail with its
 * plant, phone, map navigation and chart; and the React order screen's native navigation module,
 * which opens alert search and alert detail. Each test builds a screen from an intent and waits
 * with Backend.waitFor until backend data reaches the views. It then checks the views, the next
 * started intent, or the event sent to JS. overvoltage, orderScreen and navigation are public so
 * other tests can reuse them. shows looks for a substring in every TextView that is shown in a
 * window.
 */
package com.draradex.solarmanpro.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.RNOrderMainActivity;
import com.draradex.solarmanpro.activity.AlertMainNewActivity;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.AlertSearchActivity;
import com.draradex.solarmanpro.activity.PlantAlertListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.AlertHelper;
import com.draradex.solarmanpro.module.navication.NavigationModule;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.plant.PlantDetailTest;
import com.draradex.solarmanpro.widget.DistributionHorizontalChartView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alerts: the list of all plants' alerts (filtered by level) and an alert's detail with its chart,
 * plant and contact; and the order screen's alert pick and alert detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        // Each test logs in again, which replaces whatever user and token an earlier test in the
        // sandbox stored.
        Backend.logIn(Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void theAlertListOpensAnAlertsDetail() {
        Intent intent = new Intent().putExtra("alertTimeRange", 3);
        PlantAlertListActivity list = Robolectric.buildActivity(PlantAlertListActivity.class, intent).setup().get();
        // The pull-to-refresh wrapper holds the actual ListView, whose adapter the test reads.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvAlert)).getRefreshableView();
        // More than one item is required because this test's reads start at position 1 and never
        // treat position 0 as an alert.
        Backend.waitFor(() -> lv.getAdapter().getCount() > 1);
        assertTrue(shows(list, "Grid overvoltage"));
        // Scans from position 1 for the first bean whose show name matches, and clicks that row.
        int row = 1;
        while (!"Grid overvoltage".equals(((PlantAlertListRetBean.DataBean) lv.getAdapter().getItem(row)).getShowName())) {
            row++;
        }
        // A null view with id 0 is enough to reach the list's item listener for that position.
        lv.performItemClick(null, row, 0);
        Intent next = Backend.nextStartedActivity();
        assertEquals(AlertMainNewNewActivity.class.getName(), next.getComponent().getClassName());
        AlertMainNewNewActivity detail = Robolectric.buildActivity(AlertMainNewNewActivity.class, next).setup().get();
        TextView plant = detail.findViewById(R.id.tvPlant);
        // The plant name arrives from the backend after setup, so it is awaited rather than read
        // once.
        Backend.waitFor(() -> "Nanjing Factory B".equals(plant.getText().toString()));
        Backend.waitFor(() -> shows(detail, "Grid voltage too high at the connection point"));
        assertTrue(shows(detail, "Check the grid voltage; ask the grid operator if it stays high."));
    }

    @Test
    public void aDevicesAlertLeadsToItsPlantAndThePlantsContact() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened the way a device screen opens it; the last argument is null here.
        AlertMainNewNewActivity.startFromDevice(from, "9013", "INV-3P-250K", "10001", "Grid overvoltage", null);
        AlertMainNewNewActivity detail = Robolectric.buildActivity(AlertMainNewNewActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView device = detail.findViewById(R.id.tvDevice);
        // The device field ends with the serial once the device's data has arrived.
        Backend.waitFor(() -> device.getText().toString().endsWith(" 2107000112"));
        // CALL_PHONE is granted so that a tap on the phone row can lead to a started intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The number comes with the plant's information, after the alert: until then a tap only
        // says there is none.
        Backend.waitFor(() -> {
            // Each poll taps again, so a tap made before the number arrived is simply repeated.
            detail.findViewById(R.id.lyPhone).performClick();
            // Idling also gives any click debounce its looper turn, so the next poll's tap is let
            // through.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent dial = Backend.nextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+86 571 8800 0000", dial.getDataString());
        // One more looper turn, so the phone tap cannot block the plant tap that follows.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.lyPlant).performClick();
        Intent plant = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        // The plant screen receives the alert's plant id as the plantId extra.
        assertEquals("7002", plant.getStringExtra("plantId"));
    }

    @Test
    public void theAlertsPlantIsNavigatedToWithTheOneMapApp() {
        AlertMainNewNewActivity detail = overvoltage();
        // The plant's place comes with the plant's information, after the alert: until then a
        // tap does nothing.
        Backend.waitFor(() -> ReflectionHelpers.getField(detail, "plantLocationBean") != null);
        PlantDetailTest.allowLocating();
        // The PlantDetailTest helpers allow locating and install a single map package, so
        // navigation has exactly one app to hand off to.
        PlantDetailTest.installMapApp("com.autonavi.minimap");
        detail.findViewById(R.id.lyNav).performClick();
        // The map intent can be started a few looper turns after the tap, so it is awaited.
        Backend.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent map = Backend.nextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The map URI carries the plant's latitude, longitude and URL-encoded address as dlat,
        // dlon and dname.
        assertTrue(map.getDataString(), map.getDataString().contains("&dlat=32.04&dlon=118.73&dname=6%20Jiangdong%20Road%2C%20Nanjing&"));
    }

    @Test
    public void filteringByLevelLeavesTheAlertsOfThatLevel() {
        Intent intent = new Intent().putExtra("alertTimeRange", 3);
        PlantAlertListActivity list = Robolectric.buildActivity(PlantAlertListActivity.class, intent).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvAlert)).getRefreshableView();
        // Waits until a level-2 alert is listed, so its later absence shows the filter took
        // effect.
        Backend.waitFor(() -> levels(lv).contains("2"));
        list.findViewById(R.id.lyFilter).performClick();
        // The label for level 1, taken from AlertHelper, is matched against the text of the filter
        // tags.
        String warning = AlertHelper.parseAlertLevelStr(list, 1);
        // Taps every TextView in the filter panel whose text equals that label.
        for (TextView tag : Backend.views(list.findViewById(R.id.lyFilterList), TextView.class)) {
            if (warning.equals(tag.getText().toString())) {
                tag.performClick();
            }
        }
        // Lets the work posted by the tag clicks run before confirm is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
        Backend.waitFor(() -> !levels(lv).contains("2"));
        // The set only checks that every remaining row is level 1, not how many rows there are.
        assertEquals(java.util.Collections.singleton("1"), new java.util.HashSet<>(levels(lv)));
    }

    /**
     * Collects getLevel of each adapter item from position 1 to the end, skipping position 0 as
     * the other reads do.
     */
    private static java.util.List<String> levels(ListView lv) {
        java.util.List<String> levels = new java.util.ArrayList<>();
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            levels.add(((PlantAlertListRetBean.DataBean) lv.getAdapter().getItem(i)).getLevel());
        }
        return levels;
    }

    @Test
    public void theOrderScreenPicksAnAlertOfItsPlantOrOfADeviceBySearching() {
        ReactContext react = orderScreen();
        // Picked from the plant's alerts with no device given: the event must still name the
        // device the alert belongs to.
        java.util.Map<String, Object> ofPlant = pickedAlert(react, "7002", null, "overvoltage");
        assertEquals("ALERT", ofPlant.get("type"));
        assertEquals("10001", ofPlant.get("identifier"));
        assertEquals("9013", ofPlant.get("deviceId"));
        // Picked from the device's alerts: the same alert, and the event must also carry its name.
        java.util.Map<String, Object> ofDevice = pickedAlert(react, null, "9013", "overvoltage");
        assertEquals("ALERT", ofDevice.get("type"));
        assertEquals("10001", ofDevice.get("identifier"));
        assertEquals("9013", ofDevice.get("deviceId"));
        assertEquals("Grid overvoltage", ofDevice.get("name"));
        // the offline logger's alert, raised when its data stopped: the search ends a minute after its last data
        assertEquals("10003", pickedAlert(react, null, "9021", "offline").get("identifier"));
    }

    /** The one alert the search for the text finds, picked from the alert search the order screen opens; what reached JS. */
    private static java.util.Map<String, Object> pickedAlert(ReactContext react, String plantId, String deviceId, String text) {
        // Calls the bridge method the JS would call; the next started screen is built as the alert
        // search.
        navigation(react).naviToAlertList(plantId, deviceId);
        AlertSearchActivity search = Robolectric.buildActivity(AlertSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        search.findViewById(R.id.tvSearch).performClick();
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // Exactly two items, position 0 plus one alert bean, so the search matched a single alert.
        Backend.waitFor(() -> lv.getAdapter().getCount() == 2 && lv.getAdapter().getItem(1) instanceof PlantAlertListRetBean.DataBean);
        // The event count before the click, so the single new event sits at index sent.
        int sent = react.getEmittedEvents().size();
        lv.performItemClick(null, 1, 0);
        // A pick emits exactly one event, named Solarman_Info, and finishes the search screen.
        assertEquals(sent + 1, react.getEmittedEvents().size());
        assertEquals("Solarman_Info", react.getEmittedEvents().get(sent).name);
        assertTrue(search.isFinishing());
        // The event data is a ReadableMap, converted with toHashMap into a plain map for the
        // assertions.
        return ((ReadableMap) react.getEmittedEvents().get(sent).data).toHashMap();
    }

    @Test
    public void theOrderScreenOpensAnAlertsDetail() {
        // Opens the detail through the bridge with a device id, alert id and name, as the JS side
        // does.
        navigation(orderScreen()).naviToAlarmDetail("9002", "10002", "String 2 low current");
        Intent next = Backend.nextStartedActivity();
        assertEquals(AlertMainNewNewActivity.class.getName(), next.getComponent().getClassName());
        AlertMainNewNewActivity detail = Robolectric.buildActivity(AlertMainNewNewActivity.class, next).setup().get();
        TextView plant = detail.findViewById(R.id.tvPlant);
        // The plant name is loaded after setup, so it is awaited.
        Backend.waitFor(() -> "Hangzhou Rooftop A".equals(plant.getText().toString()));
        assertTrue(shows(detail, "Clean the modules and check for shading."));
    }

    @Test
    public void theChartMarksTheAlertFromTheTimeItWasRaised() {
        AlertMainNewNewActivity detail = overvoltage();
        DistributionHorizontalChartView chart = Backend.views(detail.getWindow().getDecorView(), DistributionHorizontalChartView.class).get(0);
        // The chart's times are awaited before they are read.
        Backend.waitFor(() -> chart.getOriginalTimes() != null);
        // The alert time on screen, in seconds of its day: the marks are the quarter hours from
        // the next one on, within that day (none when it was raised in the day's last quarter hour).
        Matcher shown = Pattern.compile("\\d{2}:\\d{2}:\\d{2}").matcher(((TextView) detail.findViewById(R.id.tvDate)).getText());
        assertTrue(shown.find());
        // Rounds up to a multiple of 900 seconds. For 10:07:30 = 36450 s, (36450+899)/900 = 41 in
        // integer division, and 41×900 = 36900, which is 10:15:00. A time already on a quarter
        // hour, such as 10:15:00, stays 36900.
        long first = (LocalTime.parse(shown.group()).toSecondOfDay() + 899) / 900 * 900;
        long[] marks = chart.getOriginalTimes();
        // Marks exist exactly when that first value is below 86400. For example, 23:45:01 = 85501
        // rounds to 86400 and must give none, while 23:45:00 stays 85500 and gives marks.
        assertEquals(first < 86400, marks.length > 0);
        for (int i = 0; i < marks.length; i++) {
            // The marks must be consecutive, 900 s apart, starting from the first one.
            assertEquals(first + 900 * i, marks[i]);
        }
        // Above it, the device's first parameter through that day, with its unit.
        TextView unit = detail.findViewById(R.id.tvUnit1);
        // The test ends once the unit text appears; the wait fails it after ten seconds.
        Backend.waitFor(() -> unit.getText().length() > 0);
    }

    /** A pull's answer that comes after the detail screen was left still ends the pull. */
    @Test
    public void aDetailAnsweredAfterTheScreenWasLeftEndsThePull() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AlertMainNewActivity.startFromPlant(from, "9013", "INV-3P-250K", "10001", "Grid overvoltage", TimeZone.getTimeZone("Asia/Shanghai"));
        ActivityController<AlertMainNewActivity> screen = Robolectric.buildActivity(AlertMainNewActivity.class, Backend.nextStartedActivity()).setup();
        // Settling first lets the screen's opening requests finish, so the pull's request is the
        // only one in flight.
        Backend.settle();
        PullToRefreshBase<?> pull = screen.get().findViewById(R.id.mSvDetail);
        // Starts a refresh, then destroys the screen before its answer arrives.
        pull.setRefreshing();
        screen.pause().stop().destroy();
        // Passes only if the answer, arriving after destroy, still turns refreshing off within ten
        // seconds.
        Backend.waitFor(() -> !pull.isRefreshing());
    }

    /** The detail of the seed's grid overvoltage alert, opened from its plant's alerts, once loaded. */
    public static AlertMainNewNewActivity overvoltage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the detail the way a plant's alert list does, with the plant's time zone.
        AlertMainNewNewActivity.startFromPlant(from, "9013", "INV-3P-250K", "10001", "Grid overvoltage", TimeZone.getTimeZone("Asia/Shanghai"));
        AlertMainNewNewActivity detail = Robolectric.buildActivity(AlertMainNewNewActivity.class, Backend.nextStartedActivity()).setup().get();
        // Returns only once the plant name has loaded, so callers get a screen whose alert data
        // has arrived.
        Backend.waitFor(() -> "Nanjing Factory B".equals(((TextView) detail.findViewById(R.id.tvPlant)).getText().toString()));
        return detail;
    }

    /** The order screen, open to add an order, with its React runtime up. */
    public static ReactContext orderScreen() {
        RNOrderMainActivity screen = Robolectric.buildActivity(RNOrderMainActivity.class, new Intent().putExtra("orderTyple", 0)).setup().get();
        ReactContext react = screen.getReactInstanceManager().getCurrentReactContext();
        // Waits until the React context has emitted at least one event before handing it back.
        Backend.waitFor(() -> !react.getEmittedEvents().isEmpty());
        return react;
    }

    /** The bridge module the order screen's JS calls, found by its JS name as the runtime finds it. */
    public static NavigationModule navigation(ReactContext react) {
        // Looks up the module by the name string NativeNavigateMoudle, exactly as written, and
        // casts it to NavigationModule.
        return (NavigationModule) react.getNativeModule("NativeNavigateMoudle");
    }

    static boolean shows(Activity activity, String text) {
        for (TextView v : Backend.views(activity.getWindow().getDecorView(), TextView.class)) {
            // Only views that are shown count, and a substring match is enough, so a hidden view
            // holding the text does not make this true.
            if (v.isShown() && v.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
