/*
 * Drives the app's work-order screens under Robolectric against a backend that setUp starts fresh
 * and logs into before each test. Each test builds a list, search, plant or alert activity and
 * waits for the asynchronous answer to fill its ListView. It then clicks a row, sort, filter or
 * tab, and builds the activity the app started next from the intent Backend.nextStartedActivity
 * returns. The React order screen is checked through the events its context emitted:
 * sentToOrderScreen reads the first one, a "Solarman_Resp" map, and lastInfo reads the latest, a
 * "Solarman_Info" map sent after a plant or device is picked. Row lookup, menu picks and taps come
 * from MaintainRecordTest, and the alert screen and navigation module come from AlertTest.
 */
package com.draradex.solarmanpro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.RNOrderMainActivity;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.GroupMemberSelectActivity;
import com.draradex.solarmanpro.activity.OrderListActivity;
import com.draradex.solarmanpro.activity.OrderSearchActivity;
import com.draradex.solarmanpro.activity.PlantInsideSearchActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantSearchActivity;
import com.draradex.solarmanpro.alert.AlertTest;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.PlantMainPageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantOrderFragment;
import com.draradex.solarmanpro.help.OrderHelper;
import com.draradex.solarmanpro.module.navication.NavigationModule;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.retBean.OrderListRetBean;
import com.draradex.solarmanpro.view.ListConditionFilterTabView;
import com.draradex.solarmanpro.widget.FilterTabItemView;
import com.facebook.react.bridge.ReactContext;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

/**
 * Work orders: the list (sorted, filtered, searched, a plant's), and the order screen (React Native)
 * opened on an order or to add one from an alert, with the plant and device it picks.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Before
    public void setUp() {
        Backend.start();
        // Logging out before logging in means the session does not depend on whatever user state
        // an earlier test left behind.
        UserDao.getInStance().doLogout();
        Backend.logIn(Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        // Paired with Backend.start in setUp and run after every test, pass or fail.
        Backend.settle();
    }

    @Test
    public void anOrderOfTheListOpensOnTheOrderScreen() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvOrder)).getRefreshableView();
        // More than four items means the seed orders have arrived; position 0 is not always an
        // order, which is why the other lookups start at 1 or filter by type.
        Backend.waitFor(() -> lv.getAdapter().getCount() > 4);
        // the row tells when the order was made: 80 hours before the backend started
        android.view.View row = lv.getAdapter().getView(MaintainRecordTest.row(lv, "Replace inverter fan"), null, lv);
        // The third argument is a tolerance, so any reading from 79 to 81 hours passes; the row
        // shows minutes only, and the time the test itself takes widens the gap.
        assertEquals(80, Backend.hoursAgo(((android.widget.TextView) row.findViewById(R.id.tvCreator)).getText(), "yyyy/MM/dd HH:mm", java.util.TimeZone.getDefault()), 1);
        // The view is null and the id 0, so only the position drives the list's click handler.
        lv.performItemClick(null, MaintainRecordTest.row(lv, "Replace inverter fan"), 0);
        Map<String, Object> sent = sentToOrderScreen();
        // The key is spelled as the app sends it; in these tests "1" is sent when an existing
        // order is opened and "3" when one is added from an alert.
        assertEquals("1", sent.get("orderTyple"));
        assertEquals("11002", sent.get("workOrderId"));
        assertEquals("IN_HANDLE", sent.get("status"));
        // The token must be the one held after the login in setUp, or the screen could not load
        // the order.
        assertEquals(UserDao.getInStance().getWholeAccessToken(), sent.get("token"));
    }

    @Test
    public void anOrderFoundByItsTitleOpensOnTheOrderScreen() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        list.findViewById(R.id.tvSearch).performClick();
        // Clicking search in the list starts the search screen, so its intent is the next one
        // started.
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("fan");
        search.findViewById(R.id.tvSearch).performClick();
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // Two items means item 0 plus the single order matching "fan"; requiring position 1 to be
        // an order keeps the wait from ending on a list whose second item is not a result.
        Backend.waitFor(() -> lv.getAdapter().getCount() == 2 && lv.getAdapter().getItem(1) instanceof OrderListRetBean.DataBean);
        lv.performItemClick(null, 1, 0);
        assertEquals("11002", sentToOrderScreen().get("workOrderId"));
    }

    @Test
    public void theListSortsOldestFirstOnRequest() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvOrder)).getRefreshableView();
        Backend.waitFor(() -> lv.getAdapter().getCount() > 4);
        // Before any sort is chosen, the first order row is this one; after asking for ascending
        // creation date it must become "Quarterly inspection".
        assertEquals("Check offline data logger", ((OrderListRetBean.DataBean) lv.getAdapter().getItem(1)).getName());
        list.findViewById(R.id.lySort).performClick();
        // The helper yields the menu text for ascending creation date, and pick taps the entry
        // with that text.
        MaintainRecordTest.pick(OrderHelper.parseOrderListSortText(list, "ASC", "createdDate"));
        Backend.waitFor(() -> "Quarterly inspection".equals(((OrderListRetBean.DataBean) lv.getAdapter().getItem(1)).getName()));
    }

    @Test
    public void theListOfFinishedOrdersShowsThemAloneUntilTheFilterIsCleared() {
        GetOrderListReqBean finished = new GetOrderListReqBean();
        finished.setStatus("FINISH");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The request bean carries status FINISH, so the list opens already filtered to finished
        // orders.
        OrderListActivity.startFrom(from, finished);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, Backend.nextStartedActivity()).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvOrder)).getRefreshableView();
        Backend.waitFor(() -> lv.getAdapter().getCount() > 1);
        // Comparing as a set checks that every order row is finished while ignoring how many there
        // are.
        assertEquals(java.util.Collections.singleton("FINISH"), new java.util.HashSet<>(statuses(lv)));
        list.findViewById(R.id.tvClear).performClick();
        // Running the main looper lets the cleared filter's UI updates land before the confirm
        // click reloads the list.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
        // An in-handle order showing up proves the status filter was dropped.
        Backend.waitFor(() -> statuses(lv).contains("IN_HANDLE"));
    }

    /**
     * Of org 1001's four seed orders, "Replace inverter fan" alone is open past its planned end (ten
     * hours); Lin Wei (field team) handles it and "Quarterly inspection".
     */
    @Test
    public void theOverdueAndHandlerFiltersKeepTheOrdersTheyName() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvOrder)).getRefreshableView();
        Backend.waitFor(() -> names(lv).size() > 1);
        list.findViewById(R.id.lyFilter).performClick();
        String overdue = list.getString(R.string.order_list_filter_timeout_text2);
        Backend.views(list.findViewById(R.id.lyFilterList), TagFlowLayout.class).stream().flatMap(tags -> Backend.views(tags, android.widget.TextView.class).stream())
                .filter(t -> overdue.equals(t.getText().toString())).findFirst().get().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
        // Equality with a one-name set also proves the other three seed orders were filtered out.
        Backend.waitFor(() -> names(lv).equals(java.util.Collections.singleton("Replace inverter fan")));

        list.findViewById(R.id.tvClear).performClick();
        for (ListConditionFilterTabView card : Backend.views(list.findViewById(R.id.lyFilterList), ListConditionFilterTabView.class)) {
            // The first item of every filter card is clicked; one of these clicks must open the
            // member picker, since the next started activity is taken as that picker.
            Backend.views(card, FilterTabItemView.class).get(0).performClick();
        }
        Intent pick = Backend.nextStartedActivity();
        Activity members = Robolectric.buildActivity(GroupMemberSelectActivity.class, pick).setup().get();
        MaintainRecordTest.tap(members, "Field team");
        MaintainRecordTest.tap(members, "Lin Wei");
        // The picker's result intent is delivered to the list as if the picker had finished with
        // RESULT_OK, under the same intent that started it.
        Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(members).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tvConfirm).performClick();
        // After the handler filter, exactly the two orders handled by the picked member must
        // remain.
        Backend.waitFor(() -> names(lv).equals(new java.util.HashSet<>(java.util.Arrays.asList("Replace inverter fan", "Quarterly inspection"))));
    }

    /**
     * Collects only items that are orders, so non-order rows are skipped and duplicate names
     * collapse; callers compare the result as a set.
     */
    private static java.util.Set<String> names(ListView lv) {
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof OrderListRetBean.DataBean) {
                names.add(((OrderListRetBean.DataBean) lv.getAdapter().getItem(i)).getName());
            }
        }
        return names;
    }

    /**
     * Starts at position 1 and casts every later item, so it assumes each of them is an order;
     * duplicates are kept.
     */
    private static List<String> statuses(ListView lv) {
        List<String> statuses = new java.util.ArrayList<>();
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            statuses.add(((OrderListRetBean.DataBean) lv.getAdapter().getItem(i)).getStatus());
        }
        return statuses;
    }

    @Test
    public void aPlantsOrderTabListsItsOrders() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlantMainNewActivity.startFrom(from, "7001", "Hangzhou Rooftop A");
        PlantMainNewActivity plant = Robolectric.buildActivity(PlantMainNewActivity.class, Backend.nextStartedActivity()).setup().get();
        // the tabs are built once the plant's answer is in
        Backend.waitFor(() -> tab(plant) != null);
        android.view.ViewGroup tabs = plant.findViewById(R.id.lyTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // A tab matches when its first TextView shows the order page's title; the loop does
            // not stop, so every matching tab is clicked.
            if (Backend.views(tabs.getChildAt(i), android.widget.TextView.class).get(0).getText().toString().equals(plant.getString(PlantMainPageType.ORDER.getTypeValueRes()))) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The fragment may exist before its view has been created, so both are awaited.
        Backend.waitFor(() -> tab(plant) != null && tab(plant).getView() != null);
        ListView lv = tab(plant).getView().findViewById(R.id.lvOrder);
        // Here the list is a plain ListView whose adapter is null until set; both of its items are
        // orders, starting at position 0.
        Backend.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((OrderListRetBean.DataBean) lv.getAdapter().getItem(i)).getName());
        }
        // Compared as sets, so the order of the two rows does not matter.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Clean panels at Hangzhou Rooftop A", "Quarterly inspection")), names);
        lv.performItemClick(null, 0, 0);
        assertEquals("1", sentToOrderScreen().get("orderTyple"));
    }

    /**
     * Returns the first PlantOrderFragment the activity's fragment manager holds, or null while
     * none has been added.
     */
    private static PlantOrderFragment tab(PlantMainNewActivity plant) {
        for (androidx.fragment.app.Fragment f : plant.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlantOrderFragment) {
                return (PlantOrderFragment) f;
            }
        }
        return null;
    }

    @Test
    public void anOrderAddedFromAnAlertTakesItsPlantDeviceAndAlert() {
        AlertMainNewNewActivity alert = AlertTest.overvoltage();
        alert.findViewById(R.id.btnAdd).performClick();
        // Picks the add-menu entry whose text is the alert_main_add_type_2 string.
        MaintainRecordTest.pick(alert.getString(R.string.alert_main_add_type_2));
        Map<String, Object> sent = sentToOrderScreen();
        assertEquals("3", sent.get("orderTyple"));
        @SuppressWarnings("unchecked")
        Map<String, Object> param = (Map<String, Object>) sent.get("param");
        // Plant, device and alert ids arrive as strings taken from the overvoltage alert.
        assertEquals("7002", param.get("plantId"));
        assertEquals("Nanjing Factory B", param.get("plantName"));
        assertEquals("9013", param.get("deviceId"));
        assertEquals("10001", param.get("alertId"));
        assertEquals("Grid overvoltage", param.get("alertName"));
    }

    @Test
    public void theOrderScreenOfAnOrderPicksItsPlantAndADeviceOfIt() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvOrder)).getRefreshableView();
        Backend.waitFor(() -> lv.getAdapter().getCount() > 4);
        // Opening an order first creates the screen's React context, which sentToOrderScreen
        // confirms is also the application's.
        lv.performItemClick(null, MaintainRecordTest.row(lv, "Replace inverter fan"), 0);
        assertEquals("11002", sentToOrderScreen().get("workOrderId"));
        // the module the screen's JS calls, found by its name in the screen's runtime
        ReactContext react = MyApplication.getReactContext();
        NavigationModule navigation = AlertTest.navigation(react);
        navigation.naviToPlantList();
        // naviToPlantList starts the plant search screen, which is built from that intent.
        PlantSearchActivity plants = Robolectric.buildActivity(PlantSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        ListView plantList = ((PullToRefreshListView) plants.findViewById(R.id.lvList)).getRefreshableView();
        Backend.waitFor(() -> plantList.getAdapter().getCount() > 3);
        plantList.performItemClick(null, MaintainRecordTest.row(plantList, "Munich Home C"), 0);
        // Picking a plant emits a new event, so the latest one describes it.
        Map<String, Object> plant = lastInfo(react);
        assertEquals("STATION", plant.get("type"));
        assertEquals("7003", plant.get("identifier"));

        // The device list is asked for the plant picked above, 7003.
        navigation.naviToDeviceList("7003");
        PlantInsideSearchActivity devices = Robolectric.buildActivity(PlantInsideSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        // The device list may not exist until the screen has loaded, so the wait checks for null
        // before reading its adapter.
        Backend.waitFor(() -> MaintainRecordTest.deviceList(devices) != null && MaintainRecordTest.deviceList(devices).getAdapter().getCount() > 1);
        ListView deviceList = MaintainRecordTest.deviceList(devices);
        deviceList.performItemClick(null, MaintainRecordTest.row(deviceList, "Inverter 0121"), 0);
        Map<String, Object> device = lastInfo(react);
        assertEquals("DEVICE", device.get("type"));
        assertEquals("9022", device.get("identifier"));
        // Only the serial at the end of the name is checked; any prefix is allowed.
        assertTrue(String.valueOf(device.get("name")).endsWith("2107000121"));
    }

    private static Map<String, Object> lastInfo(ReactContext react) {
        // Takes the newest event; with no events emitted, get throws and the test fails.
        ReactContext.EmittedEvent event = react.getEmittedEvents().get(react.getEmittedEvents().size() - 1);
        assertEquals("Solarman_Info", event.name);
        return ((com.facebook.react.bridge.ReadableMap) event.data).toHashMap();
    }

    /** Starts the order screen the app navigated to, and gives what it sent to the React component. */
    static Map<String, Object> sentToOrderScreen() {
        Intent next = Backend.nextStartedActivity();
        // Checks that the started intent targets the order screen before building it.
        assertEquals(RNOrderMainActivity.class.getName(), next.getComponent().getClassName());
        RNOrderMainActivity screen = Robolectric.buildActivity(RNOrderMainActivity.class, next).setup().get();
        ReactContext react = screen.getReactInstanceManager().getCurrentReactContext();
        // The screen emits its data asynchronously, so the wait ends once at least one event
        // exists.
        Backend.waitFor(() -> !react.getEmittedEvents().isEmpty());
        // Later steps reach this screen through the application's context, so the two must be the
        // same.
        assertEquals(react, MyApplication.getReactContext());
        // The first event is the one carrying the opening data; later events come from picks made
        // on the screen.
        ReactContext.EmittedEvent event = react.getEmittedEvents().get(0);
        assertEquals("Solarman_Resp", event.name);
        return ((com.facebook.react.bridge.ReadableMap) event.data).toHashMap();
    }
}
