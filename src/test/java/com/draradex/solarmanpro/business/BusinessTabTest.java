package com.draradex.solarmanpro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.RNOrderMainActivity;
import com.draradex.solarmanpro.activity.DeviceListActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;
import com.draradex.solarmanpro.activity.PlantAlertListActivity;
import com.draradex.solarmanpro.activity.PlantCreateMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.view.BusinessOperaMyFocusView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.constant.DeviceStatus;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.BusinessDeviceFragment;
import com.draradex.solarmanpro.fragment.BusinessFragment;
import com.draradex.solarmanpro.fragment.BusinessOperationFragment;
import com.draradex.solarmanpro.fragment.BusinessSystemFragment;
import com.draradex.solarmanpro.view.BusinessOperaFullHoursView;
import com.draradex.solarmanpro.view.BusinessOperaPlanProductionHistoryView;
import com.draradex.solarmanpro.view.BusinessOperaPowerNormalizedView;
import com.draradex.solarmanpro.view.BusinessOperaProductionHistoryView;
import com.draradex.solarmanpro.view.BusinessOperaProductionOverView;
import com.draradex.solarmanpro.view.BusinessSystemOrderTrendView;
import com.draradex.solarmanpro.view.BusinessSystemUndoneOrderTimeoutView;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.widget.CustomClickableRoundProgressBar;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetOrderListReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantAlertListReqBean;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The business tab: its three pages' cards from the backend's data, following plants from them, and
 * the quick-add menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        main = Robolectric.buildActivity(MainActivity.class, Backend.logIn(Backend.PASSWORD)).setup().visible().get();
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int number(String text) {
        return Integer.parseInt(text);
    }

    private static int sum(View root, int... ids) {
        int sum = 0;
        for (int id : ids) {
            sum += number(textAfterLoad(root, id));
        }
        return sum;
    }

    private static String textAfterLoad(View root, int id) {
        Backend.waitFor(() -> !"--".equals(text(root, id)) && text(root, id).length() > 0);
        return text(root, id);
    }

    @Test
    public void thePagesShowPlantsWorkOrdersAndDevicesCountedByTheBackend() {
        View operation = page(BusinessOperationFragment.class).getView();
        // every plant in one communication state (Munich's devices all offline), and with alerts or not
        int plants = number(textAfterLoad(operation, R.id.tvAll));
        assertTrue(plants >= seed().getJSONArray("plants").size());
        assertEquals(plants, sum(operation, R.id.tvNormal, R.id.tvPartOffline, R.id.tvAllOffline, R.id.tvNoDevice));
        assertTrue(number(text(operation, R.id.tvAllOffline)) >= 1);
        textAfterLoad(operation, R.id.tvAlertPlant);
        assertEquals(plants, sum(operation, R.id.tvAlertPlant, R.id.tvNormalPlant));
        // the ring's share of the capacity producing now is the plants' shares (the normalized-power
        // card) weighted by their capacities; at night both are none
        CustomClickableRoundProgressBar ring = card(page(BusinessOperationFragment.class), BusinessOperaProductionOverView.class).findViewById(R.id.customRoundProgressBar);
        BusinessOperaPowerNormalizedView normalized = card(page(BusinessOperationFragment.class), BusinessOperaPowerNormalizedView.class);
        Backend.waitFor(() -> String.valueOf(ring.getValueBottom()).endsWith("Wp") && AssociationTest.showsStart(normalized, "Hangzhou Rooftop A"));
        double kwp = Double.parseDouble(ring.getValueBottom().split(" ")[0]) * (ring.getValueBottom().endsWith("MWp") ? 1000 : 1);
        ListView rows = Backend.views(normalized, ListView.class).get(0);
        double producing = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (Object p : seed().getJSONArray("plants")) {
                if (text(rows.getChildAt(i), R.id.tvName).equals(((JSONObject) p).getString("name"))) {
                    producing += Double.parseDouble(text(rows.getChildAt(i), R.id.tvProgress).replace("%", "")) * ((JSONObject) p).getDoubleValue("installedCapacity");
                }
            }
        }
        assertEquals(producing / kwp, ring.getProgress(), 1.5);
        // the plan card's rate line: each month's production as a share of its plan, in percent
        CombinedLineBarChart plan = card(page(BusinessOperationFragment.class), BusinessOperaPlanProductionHistoryView.class).findViewById(R.id.myCombinedLineBarChart);
        Backend.waitFor(() -> plan.getData() != null && plan.getData().getLineData() != null && plan.getData().getLineData().getDataSetCount() > 0);
        for (int m = 0; m < 12; m++) {
            assertEquals(100 * plan.getData().getBarData().getDataSets().get(0).getEntryForXIndex(m).getVal() / plan.getData().getBarData().getDataSets().get(1).getEntryForXIndex(m).getVal(),
                    plan.getData().getLineData().getDataSets().get(0).getEntryForXIndex(m).getVal(), 1);
        }
        // a tap on the faults opens the alert list of faults
        // today's alerts are those active today (each count reads 0 until the answer is in): the
        // seed's one fault, and the warning raised yesterday and still open too
        Backend.waitFor(() -> "1".equals(text(operation, R.id.tvLevelFault)));
        assertEquals("1", text(operation, R.id.tvLevelWarn));
        operation.findViewById(R.id.lyLevelFault).performClick();
        Intent alerts = Backend.nextStartedActivity();
        assertEquals(PlantAlertListActivity.class.getName(), alerts.getComponent().getClassName());
        assertEquals(Arrays.asList(2), alerts.<GetPlantAlertListReqBean>getParcelableExtra("alertListReqBean").getLevelList());
        // the seed's one fault: the grid overvoltage at Nanjing Factory B, raised five hours ago
        PlantAlertListActivity faults = Robolectric.buildActivity(PlantAlertListActivity.class, alerts).setup().get();
        ListView faultRows = ((PullToRefreshListView) faults.findViewById(R.id.lvAlert)).getRefreshableView();
        Backend.waitFor(() -> faultRows.getAdapter().getCount() > 1);
        assertEquals(2, faultRows.getAdapter().getCount());
        PlantAlertListRetBean.DataBean fault = (PlantAlertListRetBean.DataBean) faultRows.getAdapter().getItem(1);
        assertEquals("Grid overvoltage", fault.getShowName());
        assertEquals("Nanjing Factory B", fault.getStationName());

        View system = page(BusinessSystemFragment.class).getView();
        // org 1001's four seed orders: one waiting to be picked, one to be handled, one in handling, one finished
        assertEquals("4", textAfterLoad(system, R.id.tvTotal));
        int[] states = {R.id.tvWaitPick, R.id.tvReject, R.id.tvWaitHandle, R.id.tvInHandle, R.id.tvWaitApprove, R.id.tvWaitEvaluate, R.id.tvFinish, R.id.tvCancel};
        String[] counts = {"1", "0", "1", "1", "0", "0", "1", "0"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(counts[i], text(system, states[i]));
        }
        // the open order past its deadline (ten hours before the backend started) by the hours
        // since the deadline its row shows; the done one ten hours early on a sixty-hour plan, in
        // percent (each list has its own answer)
        BusinessSystemUndoneOrderTimeoutView undone = card(page(BusinessSystemFragment.class), BusinessSystemUndoneOrderTimeoutView.class);
        Backend.waitFor(() -> AssociationTest.shows(undone, "Replace inverter fan"));
        String deadline = text(row(undone, "Replace inverter fan"), R.id.tvTime).split("–")[1];
        double overdue = Backend.hoursAgo(deadline, "yyyy/MM/dd HH:mm", java.util.TimeZone.getDefault());
        assertTrue(overdue > 10);
        assertEquals(overdue, Double.parseDouble(text(row(undone, "Replace inverter fan"), R.id.tvRightItem)), 0.03);
        Backend.waitFor(() -> AssociationTest.shows(system, "-16.67"));
        // and each order's planned period
        String time = "\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d";
        assertTrue(Backend.views(system, TextView.class).stream().anyMatch(t -> t.getText().toString().matches(time + " – " + time)));

        // the device page loads when its tab is chosen; a tap on its offline row opens the offline devices
        Backend.views(page(BusinessFragment.class).getView(), TextSizeChangeView.class).get(2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View device = page(BusinessDeviceFragment.class).getView();
        // every device linked to a plant or not
        assertEquals(number(textAfterLoad(device, R.id.tvDeviceAll)), sum(device, R.id.tvSystemLinked, R.id.tvSystemNone));
        assertTrue(number(text(device, R.id.tvDeviceAll)) > 0);
        device.findViewById(R.id.rlDeviceOffline).performClick();
        Intent list = Backend.nextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(String.valueOf(DeviceStatus.OFFLINE.getStatus()), list.<GetDeviceListReqBean>getParcelableExtra("deviceListReqBean").getDeviceState());
    }

    /**
     * A work-order count opens the order list under the order-list right (F/B/A1), held or not
     * with the plant-list right (A/B/A1).
     */
    @Test
    public void anOrderCountOpensTheOrderListUnderTheOrderListRight() {
        View system = page(BusinessSystemFragment.class).getView();
        textAfterLoad(system, R.id.tvTotal);
        List<RoleCodeItemEntity> all = JSON.parseArray(UserDao.getInStance().getPermissionStr(), RoleCodeItemEntity.class);
        try {
            holdAllBut(all, "A/B/A1");
            system.findViewById(R.id.lyWaitPick).performClick();
            assertEquals("WAIT_PICK", Backend.nextStartedActivity().<GetOrderListReqBean>getParcelableExtra("orderListReqBean").getStatus());
            holdAllBut(all, "F/B/A1");
            system.findViewById(R.id.lyWaitPick).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            PermissionHelper.getInstance().insert2PermissionList(all);
        }
    }

    private static void holdAllBut(List<RoleCodeItemEntity> all, String code) {
        List<RoleCodeItemEntity> held = new ArrayList<>(all);
        held.removeIf(c -> code.equals(c.getCode()));
        PermissionHelper.getInstance().insert2PermissionList(held);
    }

    @Test
    public void aRankedPlantOpensItsPageAndARankedOrderItsDetail() {
        View operation = page(BusinessOperationFragment.class).getView();
        Backend.waitFor(() -> AssociationTest.showsStart(operation, "Munich Home C"));
        AssociationTest.tap(operation, "Munich Home C");
        Intent plant = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        assertEquals("7003", plant.getStringExtra("plantId"));

        View system = page(BusinessSystemFragment.class).getView();
        Backend.waitFor(() -> AssociationTest.showsStart(system, "Replace inverter fan"));
        AssociationTest.tap(system, "Replace inverter fan");
        Intent order = Backend.nextStartedActivity();
        assertEquals(RNOrderMainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("orderTyple", -1));
        assertEquals("11002", order.getStringExtra("orderId"));
    }

    /**
     * The followed-plants card: of the seed's plants alex follows Hangzhou Rooftop A alone. A row
     * opens its plant, the title the plant list of the followed plants, and a row's star unfollows it.
     */
    @Test
    public void theFollowedPlantsCardOpensItsPlantsAndUnfollowsOne() {
        BusinessOperaMyFocusView focus = card(page(BusinessOperationFragment.class), BusinessOperaMyFocusView.class);
        ListView rows = Backend.views(focus, ListView.class).get(0);
        Backend.waitFor(() -> names(rows).equals(Arrays.asList("Hangzhou Rooftop A")));
        rows.performItemClick(null, 0, 0);
        Intent plant = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), plant.getComponent().getClassName());
        assertEquals("7001", plant.getStringExtra("plantId"));
        focus.findViewById(R.id.lyFocus).performClick();
        PlantListActivity followed = Robolectric.buildActivity(PlantListActivity.class, Backend.nextStartedActivity()).setup().get();
        ListView plants = ((PullToRefreshListView) followed.findViewById(R.id.lvPlant)).getRefreshableView();
        Backend.waitFor(() -> names(plants).equals(Arrays.asList("Hangzhou Rooftop A")));

        // the page's answers are in before the star asks again (a late one would land over it)
        Backend.settle();
        rows.getChildAt(0).findViewById(R.id.ivAttention).performClick();
        Backend.waitFor(() -> names(rows).isEmpty());
        ServiceFactory.instancePlantService().addAttentionPlant(Arrays.asList(7001L)).toBlocking().first();
    }

    /**
     * A ranking row's star follows its plant (Munich Home C, which alex does not follow in the seed):
     * the followed-plants card lists it and the star turns on; tapped again, it unfollows it.
     */
    @Test
    public void aRankingRowsStarFollowsAndUnfollowsItsPlant() {
        BusinessOperationFragment operation = page(BusinessOperationFragment.class);
        BusinessOperaFullHoursView hours = card(operation, BusinessOperaFullHoursView.class);
        ListView focus = Backend.views(card(operation, BusinessOperaMyFocusView.class), ListView.class).get(0);
        Backend.waitFor(() -> AssociationTest.showsStart(hours, "Munich Home C") && names(focus).size() == 1);
        // each tap once the answers before it are in (a late one would land over the new)
        Backend.settle();
        assertEquals(R.mipmap.btn_attention_gray, star(hours, "Munich Home C"));
        row(hours, "Munich Home C").findViewById(R.id.ivAttention).performClick();
        Backend.waitFor(() -> names(focus).equals(Arrays.asList("Hangzhou Rooftop A", "Munich Home C")));
        Backend.waitFor(() -> star(hours, "Munich Home C") == R.mipmap.btn_attention_selected);
        Backend.settle();
        row(hours, "Munich Home C").findViewById(R.id.ivAttention).performClick();
        Backend.waitFor(() -> names(focus).equals(Arrays.asList("Hangzhou Rooftop A")));
        Backend.waitFor(() -> star(hours, "Munich Home C") == R.mipmap.btn_attention_gray);
    }

    /** The names of the plants a list holds, in its order. */
    private static java.util.List<String> names(ListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof PlantListRetBean.DataBean) {
                names.add(((PlantListRetBean.DataBean) list.getAdapter().getItem(i)).getName());
            }
        }
        return names;
    }

    private static View row(View card, String name) {
        ListView list = Backend.views(card, ListView.class).get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tvName))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The image the star of the plant's row shows. */
    private static int star(View card, String name) {
        return Shadows.shadowOf(((ImageView) row(card, name).findViewById(R.id.ivAttention)).getDrawable()).getCreatedFromResId();
    }

    private static <V extends View> V card(Fragment page, Class<V> type) {
        return Backend.views(page.getView(), type).get(0);
    }

    @Test
    public void theCardsSwitchesAskTheBackendAgain() {
        BusinessOperationFragment operation = page(BusinessOperationFragment.class);
        // the page's first answers are in before a switch asks again (a late one would land over it)
        Backend.settle();
        // the full-hours ranking of the day before yesterday (over in every zone; today's hours are
        // none at night), lowest first, then highest first
        BusinessOperaFullHoursView hours = card(operation, BusinessOperaFullHoursView.class);
        for (int day = 0; day < 2; day++) {
            hours.findViewById(R.id.btnLeft).performClick();
            Backend.settle();
        }
        List<Double> shown = fullHours(hours);
        List<Double> highestFirst = new ArrayList<>(shown);
        highestFirst.sort(Collections.reverseOrder());
        List<Double> lowestFirst = new ArrayList<>(highestFirst);
        Collections.reverse(lowestFirst);
        assertEquals(lowestFirst, shown);
        assertFalse(lowestFirst.equals(highestFirst));
        hours.findViewById(R.id.rBtn2).performClick();
        Backend.waitFor(() -> fullHours(hours).equals(highestFirst));

        // the production of the year is the overview's, both asked at once: to the shown precision
        // and what the plants (at most their capacity) make in the minute the answers may straddle
        BusinessOperaProductionHistoryView history = card(operation, BusinessOperaProductionHistoryView.class);
        history.findViewById(R.id.rBtn2).performClick();
        operation.gotoRefresh();
        Backend.settle();
        double[] year = kwh(text(operation.getView(), R.id.tvYearProduction));
        double[] ofHistory = kwh(text(history, R.id.tvTotal));
        double capacity = 0;
        for (Object p : seed().getJSONArray("plants")) {
            capacity += ((JSONObject) p).getDoubleValue("installedCapacity");
        }
        assertEquals(year[0], ofHistory[0], Math.max(year[1], ofHistory[1]) + capacity / 60);

        // the new work orders of the year, in the business's zone: all but the seed's made before it
        ZoneId zone = ZoneId.of(seed().getJSONArray("orgs").getJSONObject(0).getString("timezone"));
        JSONArray orders = seed().getJSONArray("orders");
        int thisYear = number(textAfterLoad(page(BusinessSystemFragment.class).getView(), R.id.tvTotal));
        for (int i = 0; i < orders.size(); i++) {
            thisYear -= ZonedDateTime.now(zone).minusHours(orders.getJSONObject(i).getLongValue("hoursAgo")).getYear() < ZonedDateTime.now(zone).getYear() ? 1 : 0;
        }
        BusinessSystemOrderTrendView trend = card(page(BusinessSystemFragment.class), BusinessSystemOrderTrendView.class);
        trend.findViewById(R.id.rBtn2).performClick();
        String total = trend.getResources().getString(R.string.business_system_order_trend_view_text5) + thisYear;
        Backend.waitFor(() -> text(trend, R.id.tvTotal).equals(total));
    }

    /** The full-power hours of a ranking card's rows, in their order. */
    private static List<Double> fullHours(View card) {
        ListView list = Backend.views(card, ListView.class).get(0);
        List<Double> hours = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            hours.add(Double.valueOf(((PlantRankRetBean.CommonBean) list.getAdapter().getItem(i)).getFullPowerHours()));
        }
        return hours;
    }

    /** An energy as the cards show it ("12.34 MWh"): {kWh, the precision shown (in kWh)}. */
    private static double[] kwh(String shown) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\d.]+) ?([kMGT])Wh").matcher(shown);
        assertTrue(shown, m.find());
        double unit = Math.pow(1000, "kMGT".indexOf(m.group(2)));
        return new double[]{Double.parseDouble(m.group(1)) * unit, unit / 100};
    }

    static JSONObject seed() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(Paths.get(BackendServer.SEED)), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ListView openAddMenu() {
        page(BusinessFragment.class).getView().findViewById(R.id.btnAdd).performClick();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) pop.getContentView().findViewById(R.id.lvList);
    }

    @Test
    public void theQuickAddMenuOpensANewPlantAWorkOrderAndAMaintenanceRecord() {
        ListView menu = openAddMenu();
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        assertEquals(PlantCreateMainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        openAddMenu().performItemClick(null, 2, 2);
        assertEquals(MaintainRecordEditMainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        // a work order needs a template, which the backend has: then the order screen opens
        openAddMenu().performItemClick(null, 1, 1);
        Intent order = Backend.nextStartedActivity();
        assertEquals(RNOrderMainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(0, order.getIntExtra("orderTyple", -1));
    }
}
