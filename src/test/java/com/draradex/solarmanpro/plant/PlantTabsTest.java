package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.PlantInformationActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantAlertFragment;
import com.draradex.solarmanpro.fragment.PlantChildDeviceFragment;
import com.draradex.solarmanpro.fragment.PlantDetailFragment;
import com.draradex.solarmanpro.fragment.PlantInformationFragment;
import com.draradex.solarmanpro.fragment.PlantMaintainFragment;
import com.draradex.solarmanpro.fragment.PlantPlanFragment;
import com.draradex.solarmanpro.fragment.PlantRelationFragment;
import com.draradex.solarmanpro.fragment.PlantSystemLayoutFragment;
import com.draradex.solarmanpro.view.PlantDetailPlanProductionHistoryView;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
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

import java.util.ArrayList;
import java.util.List;

/** The pages of a plant: its figures and chart, its devices, its information and its people. */
@RunWith(RobolectricTestRunner.class)
public class PlantTabsTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        Backend.logIn(Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** Taps the tab of the page and gives the texts it shows under that id. */
    static List<String> texts(PlantMainNewActivity page, Class<? extends Fragment> type, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : Backend.views(tab(page, type), TextView.class)) {
            if (t.getId() == id && t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Taps the tab of the page and gives the page, once the pager holds it. */
    static View tab(PlantMainNewActivity page, Class<? extends Fragment> type) {
        Backend.waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        LinearLayout tabs = page.findViewById(R.id.lyTabs);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                tabs.getChildAt(page.getSupportFragmentManager().getFragments().indexOf(f)).performClick();
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void thePagesShowThePlantsFiguresDevicesInformationAndPeople() {
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        assertEquals(9, ((LinearLayout) page.findViewById(R.id.lyTabs)).getChildCount());

        // the power now (none at night in the plant's zone) is the share of the 120 kWp that the
        // progress shows
        Backend.waitFor(() -> texts(page, PlantDetailFragment.class, R.id.tvProductionPower).get(0).matches("[0-9.]+ k?W"));
        String power = texts(page, PlantDetailFragment.class, R.id.tvProductionPower).get(0);
        double kw = Double.parseDouble(power.replaceAll(" k?W", "")) / (power.endsWith(" kW") ? 1 : 1000);
        String progress = texts(page, PlantDetailFragment.class, R.id.tvProductionProgress).get(0);
        assertEquals(Math.round(kw / 120 * 100), Long.parseLong(progress.replace("%", "")), 1);
        assertTrue(texts(page, PlantDetailFragment.class, R.id.tvTotalProduction).get(0).endsWith("MWh"));
        // the weather card gives the sunrise at the plant
        Backend.waitFor(() -> texts(page, PlantDetailFragment.class, R.id.tvSunrise).contains("06:48"));
        // and today's weather by name
        assertNotEquals(page.getString(R.string.weather_helper_text1), texts(page, PlantDetailFragment.class, R.id.tvWeather).get(0));
        MultipleDataLineChart today = page.findViewById(R.id.myLineChartView);
        Backend.waitFor(() -> today.getData() != null);
        // the plan card's rate line gives each month's production over its plan, in percent
        CombinedLineBarChart plan = Backend.views(Backend.views(page.getWindow().getDecorView(),
                PlantDetailPlanProductionHistoryView.class).get(0), CombinedLineBarChart.class).get(0);
        Backend.waitFor(() -> plan.getData() != null && plan.getData().getLineData().getDataSetCount() > 0);
        List<IBarDataSet> bars = plan.getData().getBarData().getDataSets();
        ILineDataSet rates = plan.getData().getLineData().getDataSets().get(0);
        for (int i = 0; i < rates.getEntryCount(); i++) {
            Entry rate = rates.getEntryForIndex(i);
            float made = bars.get(0).getEntryForXIndex(rate.getXIndex()).getVal();
            assertEquals(100 * made / bars.get(1).getEntryForXIndex(rate.getXIndex()).getVal(), rate.getVal(), 1);
        }

        Backend.waitFor(() -> texts(page, PlantChildDeviceFragment.class, R.id.tvName).size() == 2);
        assertEquals("[Inverter 0101, Inverter 0102]", texts(page, PlantChildDeviceFragment.class, R.id.tvName).toString());
        assertTrue(texts(page, PlantChildDeviceFragment.class, R.id.tvPower).get(0).matches("[0-9.]+ k?W"));

        // the layout page draws the inverters, its scale in W
        Backend.waitFor(() -> texts(page, PlantSystemLayoutFragment.class, R.id.tvMax).stream().anyMatch(t -> t.matches("\\d+ W")));

        Backend.waitFor(() -> texts(page, PlantInformationFragment.class, R.id.tvAddr).contains("88 Wensan Road, Hangzhou"));
        // run by the business that made it
        assertEquals(page.getString(R.string.plant_manager_information_text1, "Sunrise Solar Services"),
                texts(page, PlantInformationFragment.class, R.id.tvCreator).get(0));
        assertEquals(page.getString(R.string.plant_production_status_1),
                texts(page, PlantInformationFragment.class, R.id.tvStartStatus).get(0));
        // its details give the day it was made, 9120 hours ago at the plant
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlantInformationFragment) {
                f.getView().findViewById(R.id.tvBasicInfo).performClick();
            }
        }
        PlantInformationActivity info = Robolectric.buildActivity(PlantInformationActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView created = info.findViewById(R.id.tvCreateDate);
        Backend.waitFor(() -> created.getText().length() > 2);
        double hours = Backend.hoursAgo(created.getText(), "yyyy/MM/dd", java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        assertTrue(String.valueOf(hours), hours >= 9120 && hours < 9144);

        Backend.waitFor(() -> texts(page, PlantRelationFragment.class, R.id.tvTitle).containsAll(List.of("Alex Morgan", "Lin Wei", "Maria Keller")));
    }

    @Test
    public void theAlertPageShowsTheAlertsOpenNow() {
        // "Current", the page's first range: the alert raised hours ago and not yet over
        PlantMainNewActivity page = PlantDetailTest.open("7002");
        Backend.waitFor(() -> texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("Grid overvoltage"));
    }

    @Test
    public void theAlertPageTakesATimeRangeAndALevelFilter() {
        // the alert that ended a day ago is among the last three days', a warning and no fault
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        View alerts = tab(page, PlantAlertFragment.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        alerts.findViewById(R.id.lyTimeRange).performClick();
        PlantListTest.choose(page.getString(R.string.alert_time_range_text3));
        Backend.waitFor(() -> texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("String 2 low current"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        alerts.findViewById(R.id.lyFilter).performClick();
        View filters = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PlantListTest.filter(filters, 2, page.getString(R.string.plant_alert_list_filter_level_text4));
        filters.findViewById(R.id.tvConfirm).performClick();
        Backend.waitFor(() -> !texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("String 2 low current"));
    }

    @Test
    public void theDevicePageShowsTheTypeAndStatusPicked() {
        // Munich's data logger and inverter are offline
        PlantMainNewActivity page = PlantDetailTest.open("7003");
        Backend.waitFor(() -> texts(page, PlantChildDeviceFragment.class, R.id.tvName).contains("Inverter 0121"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (TextSizeChangeView type : Backend.views(tab(page, PlantChildDeviceFragment.class), TextSizeChangeView.class)) {
            if (Backend.views(type, TextView.class).get(0).getText().toString().equals(page.getString(R.string.device_type_text18))) {
                type.performClick();
            }
        }
        Backend.waitFor(() -> texts(page, PlantChildDeviceFragment.class, R.id.tvName).contains("Data logger 0021"));
        assertFalse(texts(page, PlantChildDeviceFragment.class, R.id.tvName).contains("Inverter 0121"));
        for (String status : List.of(page.getString(R.string.device_status_2), page.getString(R.string.device_status_4))) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            tab(page, PlantChildDeviceFragment.class).findViewById(R.id.tvStatusChange).performClick();
            PlantListTest.choose(status);
            Backend.waitFor(() -> texts(page, PlantChildDeviceFragment.class, R.id.tvName).contains("Data logger 0021") == status.equals(page.getString(R.string.device_status_4)));
        }
    }

    @Test
    public void thePlanAndMaintenancePagesListThePlantsPlanAndRecord() {
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        Backend.waitFor(() -> texts(page, PlantPlanFragment.class, R.id.tvName).contains("Quarterly inspection"));
        Backend.waitFor(() -> texts(page, PlantMaintainFragment.class, R.id.tvName).contains("Inverter firmware update"));
        assertTrue(texts(page, PlantMaintainFragment.class, R.id.tvObject).stream().anyMatch(t -> t.contains("2107000101")));
    }
}
