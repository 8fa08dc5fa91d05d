package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.PlantInformationActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantSystemLayoutActivity;
import com.draradex.solarmanpro.activity.TabListSelectActivity;
import com.draradex.solarmanpro.bean.PlantSystemLayoutItemEntity;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.constant.PlantMainPageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantAlertFragment;
import com.draradex.solarmanpro.fragment.PlantChildDeviceFragment;
import com.draradex.solarmanpro.fragment.PlantDetailFragment;
import com.draradex.solarmanpro.fragment.PlantInformationFragment;
import com.draradex.solarmanpro.fragment.PlantMaintainFragment;
import com.draradex.solarmanpro.fragment.PlantPlanFragment;
import com.draradex.solarmanpro.fragment.PlantRelationFragment;
import com.draradex.solarmanpro.fragment.PlantSystemLayoutFragment;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.user.Users;
import com.draradex.solarmanpro.view.PlantDetailBatteryView;
import com.draradex.solarmanpro.view.PlantDetailPlanProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailProductionHistoryView;
import com.draradex.solarmanpro.view.PlantDetailSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailStorageSelfUseHistoryView;
import com.draradex.solarmanpro.view.PlantDetailWeatherView;
import com.draradex.solarmanpro.view.SystemLayoutView;
import com.draradex.solarmanpro.view.chart.ChartLegendItemView;
import com.draradex.solarmanpro.view.chart.CombinedLineBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataBarChart;
import com.draradex.solarmanpro.view.chart.MultipleDataLineChart;
import com.draradex.solarmanpro.widget.TextSizeChangeView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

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

    /** The tab picker marks the tab the page shows, and the page turns to the tab picked there. */
    @Test
    public void theTabPickerMarksTheCurrentTabAndThePageTurnsToThePickedOne() {
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        ViewPager2 pager = page.findViewById(R.id.customViewPager);
        Users.tap(page, R.id.ivTabs);
        Intent started = Backend.nextStartedActivity();
        TabListSelectActivity picker = Users.open(TabListSelectActivity.class, started);
        List<TextView> tabs = Backend.views(picker.findViewById(R.id.flowLayout), TextView.class);
        assertEquals(page.getString(PlantMainPageType.DETAIL.getTypeValueRes()), tabs.get(0).getText().toString());
        assertTrue(tabs.get(0).isSelected());
        assertEquals(1, tabs.stream().filter(View::isSelected).count());
        TextView layout = tabs.stream().filter(t -> page.getString(PlantMainPageType.LAYOUT.getTypeValueRes()).contentEquals(t.getText())).findFirst().get();
        layout.performClick();
        assertTrue(picker.isFinishing());
        Users.returnResult(page, started, picker);
        Backend.waitFor(() -> pager.getCurrentItem() == tabs.indexOf(layout));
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
        // on the plant's date and weekday, whatever the date on this machine
        View weather = Backend.views(tab(page, PlantDetailFragment.class), PlantDetailWeatherView.class).get(0);
        assertEquals(LocalDate.now(SHANGHAI).format(DateTimeFormatter.ofPattern("MM/dd EEEE", Locale.ENGLISH)),
                ((TextView) weather.findViewById(R.id.tvDate)).getText() + " " + ((TextView) weather.findViewById(R.id.tvWeek)).getText());
        assertNotEquals(weather.findViewById(R.id.tvLocation).getRight(), weather.findViewById(R.id.tvDate).getLeft());
        // updated no later than now there, and its rows forecast the three days after
        LocalDateTime now = LocalDateTime.now(SHANGHAI);
        String updated = ((TextView) weather.findViewById(R.id.tvUpdateDate)).getText().toString().replaceAll(".*(\\d\\d/\\d\\d \\d\\d:\\d\\d).*", now.getYear() + "/$1");
        assertFalse(updated + " is after " + now, LocalDateTime.parse(updated, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")).isAfter(now));
        assertEquals(IntStream.rangeClosed(1, 3).mapToObj(i -> now.plusDays(i).format(DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH))).collect(Collectors.toList()),
                IntStream.of(R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3).mapToObj(id -> ((TextView) weather.findViewById(id)).getText().toString()).collect(Collectors.toList()));
        // and today's weather by name
        assertNotEquals(page.getString(R.string.weather_helper_text1), texts(page, PlantDetailFragment.class, R.id.tvWeather).get(0));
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
        // and each of its legends in its own colour (a ring white inside)
        for (ChartLegendItemView legend : Backend.views(Backend.views(page.getWindow().getDecorView(),
                PlantDetailPlanProductionHistoryView.class).get(0), ChartLegendItemView.class)) {
            ChartLegendEntity shown = ReflectionHelpers.getField(legend, "bean");
            assertEquals(shown.getText(), page.getColor(shown.isEnableCircle() ? com.draradex.rxwidget.R.color.white : shown.getColorRes()),
                    ((GradientDrawable) legend.findViewById(R.id.ivLegend).getBackground()).getColor().getDefaultColor());
        }

        Backend.waitFor(() -> texts(page, PlantChildDeviceFragment.class, R.id.tvName).size() == 2);
        assertEquals("[Inverter 0101, Inverter 0102]", texts(page, PlantChildDeviceFragment.class, R.id.tvName).toString());
        assertTrue(texts(page, PlantChildDeviceFragment.class, R.id.tvPower).get(0).matches("[0-9.]+ k?W"));

        Backend.waitFor(() -> texts(page, PlantInformationFragment.class, R.id.tvAddr).contains("88 Wensan Road, Hangzhou"));
        // run by the business that made it
        assertEquals(page.getString(R.string.plant_manager_information_text1, "Sunrise Solar Services"),
                texts(page, PlantInformationFragment.class, R.id.tvCreator).get(0));
        assertEquals(page.getString(R.string.plant_production_status_1),
                texts(page, PlantInformationFragment.class, R.id.tvStartStatus).get(0));
        // its details give the day it was made, 9120 hours before the stand-in started, at the plant
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlantInformationFragment) {
                f.getView().findViewById(R.id.tvBasicInfo).performClick();
            }
        }
        PlantInformationActivity info = Robolectric.buildActivity(PlantInformationActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView created = info.findViewById(R.id.tvCreateDate);
        Backend.waitFor(() -> created.getText().length() > 2);
        java.text.SimpleDateFormat shanghai = new java.text.SimpleDateFormat("yyyy/MM/dd");
        shanghai.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        // (Hangzhou Rooftop A is the seed's first plant)
        assertEquals(shanghai.format(standIn().getJSONArray("plants").getJSONObject(0).getLongValue("createdDate")), created.getText().toString());

        Backend.waitFor(() -> texts(page, PlantRelationFragment.class, R.id.tvTitle).containsAll(List.of("Alex Morgan", "Lin Wei", "Maria Keller")));
    }

    /** A pull's answer on the information page that comes after the plant was left still ends the pull. */
    @Test
    public void anInformationAnswerAfterThePlantWasLeftEndsThePull() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantMainNewActivity.class).putExtra("plantId", "7001");
        ActivityController<PlantMainNewActivity> screen = Robolectric.buildActivity(PlantMainNewActivity.class, intent).setup();
        PullToRefreshBase<?> pull = tab(screen.get(), PlantInformationFragment.class).findViewById(R.id.mSvInfo);
        Backend.settle();
        pull.setRefreshing();
        screen.pause().stop().destroy();
        Backend.waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void theProductionChartGivesTheSeedsProductionOfADayAMonthAYearAndInAll() {
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        View card = Backend.views(page.getWindow().getDecorView(), PlantDetailProductionHistoryView.class).get(0);
        TextView date = card.findViewById(R.id.tvDate);
        // the plant's last whole day, the day before its today, whatever the hour here
        back(card, 1);
        LocalDate yesterday = LocalDate.now(SHANGHAI).minusDays(1);
        assertEquals(yesterday, day(date));
        assertKWh(seed("generation", "value", yesterday, yesterday, 9002, 9003), kWh(card, R.id.tvItem1));
        // the month, the year and all the days, today's up to now: from the days before to today
        // as a whole
        click(card, R.id.rBtn2);
        LocalDate month = LocalDate.parse(date.getText() + "/01", DAY);
        assertBetween(seed("generation", "value", month, yesterday, 9002, 9003),
                seed("generation", "value", month, month.plusMonths(1).minusDays(1), 9002, 9003), kWh(card, R.id.tvItem1));
        click(card, R.id.rBtn3);
        LocalDate year = LocalDate.of(Integer.parseInt(date.getText().toString()), 12, 31);
        assertBetween(seed("generation", "value", year.withDayOfYear(1), year.isBefore(yesterday) ? year : yesterday, 9002, 9003),
                seed("generation", "value", year.withDayOfYear(1), year, 9002, 9003), kWh(card, R.id.tvItem1));
        click(card, R.id.rBtn4);
        assertBetween(seed("generation", "value", LocalDate.MIN, yesterday, 9002, 9003),
                seed("generation", "value", LocalDate.MIN, LocalDate.MAX, 9002, 9003), kWh(card, R.id.tvItem1));
    }

    @Test
    public void theProductionChartsMonthGivesEachDaysTemperatureOnThatDayAtThePlant() {
        // a phone far west of the plant, where the plant's noon is the day before
        TimeZone here = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            PlantMainNewActivity page = PlantDetailTest.open("7001");
            View card = Backend.views(page.getWindow().getDecorView(), PlantDetailProductionHistoryView.class).get(0);
            click(card, R.id.rBtn2);
            card.findViewById(R.id.tvChooseParameter).performClick();
            Dialog legends = ShadowDialog.getLatestDialog();
            String temperature = ChartHelper.parseLegendTextByTypeAndDateType(page, 9, ChartDateType.MONTH);
            for (TextView tag : Backend.views(legends.findViewById(R.id.flowLayout), TextView.class)) {
                if (temperature.contentEquals(tag.getText())) {
                    tag.performClick();
                }
            }
            legends.findViewById(R.id.tvOk).performClick();
            Backend.settle();
            // the seed's weather of the plant's country in the month shown, each on its day
            LocalDate month = LocalDate.parse(((TextView) card.findViewById(R.id.tvDate)).getText() + "/01", DAY);
            Map<LocalDate, Float> seeded = new TreeMap<>();
            for (Object o : standIn().getJSONArray("weather")) {
                LocalDate day = LocalDate.parse(((JSONObject) o).getString("day"));
                if (((JSONObject) o).getIntValue("areaId") == 1 && day.withDayOfMonth(1).equals(month)) {
                    seeded.put(day, ((JSONObject) o).getFloatValue("temp"));
                }
            }
            Map<LocalDate, Float> shown = new TreeMap<>();
            for (IBarDataSet set : ((MultipleDataBarChart) card.findViewById(R.id.myBarChartView)).getData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    ChartBarDataEntity bar = (ChartBarDataEntity) set.getEntryForIndex(i).getData();
                    if (temperature.equals(bar.getTypeValue())) {
                        shown.put(LocalDate.parse(bar.getDateStr(), DAY), bar.getValue());
                    }
                }
            }
            assertFalse(seeded.isEmpty());
            assertEquals(seeded, shown);
        } finally {
            TimeZone.setDefault(here);
        }
    }

    @Test
    public void theSelfUseChartSplitsTheSeedsProductionAndConsumptionOfADay() {
        PlantMainNewActivity page = PlantDetailTest.open("7002");
        View card = Backend.views(page.getWindow().getDecorView(), PlantDetailSelfUseHistoryView.class).get(0);
        // the plant's last whole day
        back(card, 1);
        LocalDate day = day(card.findViewById(R.id.tvDate));
        // a past day's label holds for that day
        assertEquals("Production of the day", ((TextView) card.findViewById(R.id.tvPowerGenLabel)).getText().toString());
        double made = seed("generation", "value", day, day, 9012, 9013);
        double used = seed("consumption", "value", day, day, 9014);
        assertKWh(made, kWh(card, R.id.tvPowerGen));
        assertKWh(used, kWh(card, R.id.tvElectricityCon));
        // what is made is used on site or fed in; what is used comes from production or is bought
        assertKWh(made, kWh(card, R.id.tvValue1, R.id.tvValue2));
        assertKWh(used, kWh(card, R.id.tvValue3, R.id.tvValue4));
        assertKWh(kWh(card, R.id.tvValue1), kWh(card, R.id.tvValue3));
        assertTrue(kWh(card, R.id.tvValue2) > 0 && kWh(card, R.id.tvValue4) > 0);
    }

    @Test
    public void theStorageChartGivesTheSeedsBatteryChargeAndDischargeOfADay() {
        PlantMainNewActivity page = PlantDetailTest.open("7003");
        View card = Backend.views(page.getWindow().getDecorView(), PlantDetailStorageSelfUseHistoryView.class).get(0);
        // the day before that of the plant's last data (30 hours ago): a whole day at any hour
        back(card, 1);
        LocalDate day = day(card.findViewById(R.id.tvDate));
        double made = seed("generation", "value", day, day, 9022);
        double used = seed("consumption", "value", day, day, 9024);
        assertKWh(seed("battery", "charge", day, day, 9023), kWh(card, R.id.tvValue3));
        assertKWh(seed("battery", "discharge", day, day, 9023), kWh(card, R.id.tvValue6));
        assertKWh(made, kWh(card, R.id.tvPowerGen));
        assertKWh(used, kWh(card, R.id.tvElectricityCon));
        // production: used, fed in, charged; consumption: from production, bought, discharged
        assertKWh(made, kWh(card, R.id.tvValue1, R.id.tvValue2, R.id.tvValue3));
        assertKWh(used, kWh(card, R.id.tvValue4, R.id.tvValue5, R.id.tvValue6));
        assertKWh(kWh(card, R.id.tvValue1), kWh(card, R.id.tvValue4));
    }

    @Test
    public void theBatteryCardGivesTheSeedsChargeAndDischargeInAll() {
        PlantMainNewActivity page = PlantDetailTest.open("7003");
        View card = Backend.views(page.getWindow().getDecorView(), PlantDetailBatteryView.class).get(0);
        TextView status = card.findViewById(R.id.tvBattery);
        Backend.waitFor(() -> status.length() > 0);
        // its devices sent nothing today: the battery rests
        assertEquals(page.getString(R.string.plant_battery_status_text1), status.getText().toString());
        assertKWh(seed("battery", "charge", LocalDate.MIN, LocalDate.MAX, 9023), kWh(card, R.id.tvTotalCharge));
        assertKWh(seed("battery", "discharge", LocalDate.MIN, LocalDate.MAX, 9023), kWh(card, R.id.tvTotalDischarge));
    }

    @Test
    public void theLayoutPageGivesEachInvertersEnergyOfTheChosenDayAndPowerAtTheChosenTime() {
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        // the Layout tab's own map: each inverter's power at the plant's last data, on the sun
        // curve (06:00-18:00) whose area is the inverter's energy of that day at the plant;
        // meanwhile the stand-in keeps Hangzhou in a zone where it is now noon, so that at any
        // hour the power is above 0 W and tells that day from another
        JSONObject region = region("7001");
        String zone = region.getString("timezone");
        ZoneOffset noon = ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour());
        View tab;
        try {
            region.put("timezone", noon.getId());
            tab = tab(page, PlantSystemLayoutFragment.class);
            Backend.waitFor(() -> !tiles(page).isEmpty());
            Backend.settle();
            Fragment map = page.getSupportFragmentManager().getFragments().stream().filter(PlantSystemLayoutFragment.class::isInstance).findFirst().get();
            ZonedDateTime at = Instant.ofEpochSecond(ReflectionHelpers.<Long>getField(map, "lastUpdateTime")).atZone(noon);
            double hour = at.getHour() + at.getMinute() / 60.0;
            double sun = hour <= 6 || hour >= 18 ? 0 : Math.PI / 24 * Math.sin(Math.PI * (hour - 6) / 12) * 1000;
            assertEquals(seed("generation", "value", at.toLocalDate(), at.toLocalDate(), 9002) * sun, cell(page, "2107000101"), 0.01);
            assertEquals(seed("generation", "value", at.toLocalDate(), at.toLocalDate(), 9003) * sun, cell(page, "2107000102"), 0.01);
        } finally {
            region.put("timezone", zone);
        }
        // its history button
        click(tab, R.id.lyLayout);
        PlantSystemLayoutActivity layout = Robolectric.buildActivity(PlantSystemLayoutActivity.class, Backend.nextStartedActivity()).setup().get();
        View screen = layout.getWindow().getDecorView();
        // by month: the bars end with the plant's today, the last day with records, whose tiles
        // the view opens with (the inverters' energy so far, in the shares of their day's rows; a
        // minute may pass between the two answers)
        click(screen, R.id.rBtn2);
        MultipleDataBarChart bars = layout.findViewById(R.id.myBarChartView);
        Backend.waitFor(() -> bars.getData() != null && tiles(layout).stream().anyMatch(t -> t.getUnitKey() == 2));
        IBarDataSet month = bars.getData().getDataSets().get(0);
        ChartBarDataEntity last = (ChartBarDataEntity) month.getEntryForIndex(month.getEntryCount() - 1).getData();
        LocalDate today = LocalDate.now(SHANGHAI);
        assertEquals(today, LocalDate.parse(last.getDateStr(), DAY));
        double first = seed("generation", "value", today, today, 9002);
        double all = seed("generation", "value", today, today, 9002, 9003);
        assertEquals(last.getValue() * first / all, cell(layout, "2107000101"), 1);
        assertEquals(last.getValue() * (all - first) / all, cell(layout, "2107000102"), 1);
        // the month before (its bars in): a day's bar
        back(screen, 1);
        Backend.waitFor(() -> LocalDate.parse(((ChartBarDataEntity) bars.getData().getDataSets().get(0).getEntryForIndex(0).getData()).getDateStr(), DAY)
                .equals(today.withDayOfMonth(1).minusMonths(1)));
        Entry bar = bars.getData().getDataSets().get(0).getEntryForIndex(bars.getData().getDataSets().get(0).getEntryCount() / 2);
        tap(bars, bar);
        LocalDate day = LocalDate.parse(((ChartBarDataEntity) bar.getData()).getDateStr(), DAY);
        assertEquals(seed("generation", "value", day, day, 9002), cell(layout, "2107000101"), 0.01);
        assertEquals(seed("generation", "value", day, day, 9003), cell(layout, "2107000102"), 0.01);
        // by day, a day of that month: the power at the sun's peak, shared as the day's energy
        click(screen, R.id.rBtn1);
        day = day(layout.findViewById(R.id.tvDate));
        MultipleDataLineChart line = layout.findViewById(R.id.myLineChartView);
        Entry peak = line.getData().getDataSets().get(0).getEntryForIndex(0);
        for (int i = 0; i < line.getData().getDataSets().get(0).getEntryCount(); i++) {
            Entry e = line.getData().getDataSets().get(0).getEntryForIndex(i);
            peak = e.getVal() > peak.getVal() ? e : peak;
        }
        tap(line, peak);
        Backend.waitFor(() -> tiles(layout).stream().allMatch(t -> t.getValueNum() > 0));
        double power = ((ChartBarDataEntity) peak.getData()).getValue();
        first = seed("generation", "value", day, day, 9002);
        all = seed("generation", "value", day, day, 9002, 9003);
        assertTrue(power > 0);
        assertEquals(power * first / all, cell(layout, "2107000101"), 0.1);
        assertEquals(power * (all - first) / all, cell(layout, "2107000102"), 0.1);
        // its zoom box: + scales the map up by a tenth, − down by a tenth
        Matrix zoom = ReflectionHelpers.getField(Backend.views(screen, SystemLayoutView.class).get(0), "matrix");
        float scale = zoom.mapRadius(1);
        click(screen, R.id.tvZoomBig);
        assertEquals(scale * 1.1f, zoom.mapRadius(1), 1e-4);
        click(screen, R.id.tvZoomSmall);
        assertEquals(scale * 1.1f * 0.9f, zoom.mapRadius(1), 1e-4);
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /** The zone of the seed's plants in China. */
    private static final ZoneId SHANGHAI = ZoneId.of("Asia/Shanghai");

    /**
     * The stand-in's data: its seed, with the times made absolute when it started (the days of
     * daysAgo counted from that day, which a long run may have left behind).
     */
    static JSONObject standIn() {
        Object server = ReflectionHelpers.getStaticField(Backend.class, "server");
        return ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "data");
    }

    /** The region of the stand-in's plant (its time zone is the plant's day). */
    static JSONObject region(String plantId) {
        return ((JSONObject) standIn().getJSONArray("plants").stream()
                .filter(p -> plantId.equals(((JSONObject) p).getString("id"))).findFirst().get()).getJSONObject("region");
    }

    /** The sum under the key of the stand-in's daily rows of the devices in the collection over the days from..to. */
    static double seed(String collection, String key, LocalDate from, LocalDate to, int... devices) {
        double sum = 0;
        for (Object o : standIn().getJSONArray(collection)) {
            JSONObject row = (JSONObject) o;
            LocalDate day = LocalDate.parse(row.getString("day"));
            if (IntStream.of(devices).anyMatch(d -> d == row.getIntValue("deviceId")) && !day.isBefore(from) && !day.isAfter(to)) {
                sum += row.getDoubleValue(key);
            }
        }
        return sum;
    }

    /** The day a chart's date text (yyyy/MM/dd) shows. */
    static LocalDate day(TextView date) {
        return LocalDate.parse(date.getText(), DAY);
    }

    /** Taps the view's button and lets the screen take the answer. */
    static void click(View screen, int button) {
        Backend.settle();
        screen.findViewById(button).performClick();
        Backend.settle();
    }

    /** Steps the chart's date back by the days (each answer in before the next step). */
    static void back(View screen, int days) {
        Backend.settle();
        for (int i = 0; i < days; i++) {
            click(screen, R.id.btnLeft);
        }
    }

    /** The energy (kWh) the texts show in all ("12.5 kWh", "1.2 MWh"). */
    static double kWh(View card, int... texts) {
        // a view whose answer is still on its way shows "--"
        Backend.waitFor(() -> IntStream.of(texts).noneMatch(id -> "--".contentEquals(((TextView) card.findViewById(id)).getText())));
        double sum = 0;
        for (int id : texts) {
            String[] shown = ((TextView) card.findViewById(id)).getText().toString().split(" ");
            sum += Double.parseDouble(shown[0]) * ("MWh".equals(shown[1]) ? 1000 : 1);
        }
        return sum;
    }

    /** The energy shown is the one expected, to its last digit (and the shares' rounding). */
    static void assertKWh(double expected, double shown) {
        assertEquals(expected, shown, Math.max(expected >= 1000 ? 10 : 0.02, expected / 1000));
    }

    static void assertBetween(double low, double high, double shown) {
        assertTrue(low + " <= " + shown + " <= " + high, shown > low - 10 && shown < high + 10);
    }

    /** Taps the chart where it draws the entry. */
    static void tap(Chart<?> chart, Entry e) {
        List<XEntry> x = chart.getData().getXVals();
        float at = (e.getXIndex() - x.get(0).getIndex()) / (float) (x.get(x.size() - 1).getIndex() - x.get(0).getIndex()) * chart.getWidth();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at, 1, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at, 1, 0));
        Backend.settle();
    }

    /** The cells the layout shows (none before it draws). */
    static List<PlantSystemLayoutItemEntity> tiles(Activity layout) {
        List<SystemLayoutView> views = Backend.views(layout.getWindow().getDecorView(), SystemLayoutView.class);
        return views.isEmpty() ? List.of() : ReflectionHelpers.getField(views.get(0), "entities");
    }

    /** The value the layout shows on the cell of the device. */
    static double cell(Activity layout, String sn) {
        for (PlantSystemLayoutItemEntity e : tiles(layout)) {
            if (sn.equals(e.getSn())) {
                return Double.parseDouble(e.getValue());
            }
        }
        throw new AssertionError("no cell " + sn);
    }

    @Test
    public void theAlertPageShowsTheAlertsOpenNow() {
        // "Current", the page's first range: the alert raised hours ago and not yet over
        PlantMainNewActivity page = PlantDetailTest.open("7002");
        Backend.waitFor(() -> texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("Grid overvoltage"));
    }

    @Test
    public void theAlertPageTakesATimeRangeAndALevelFilter() {
        // the alert that ended a day ago is among the last three days', a warning (level 1): the
        // faults leave it out, the warnings keep it
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        View alerts = tab(page, PlantAlertFragment.class);
        // the page's first list is in before the range changes
        Backend.settle();
        alerts.findViewById(R.id.lyTimeRange).performClick();
        PlantListTest.choose(page.getString(R.string.alert_time_range_text3));
        Backend.waitFor(() -> texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("String 2 low current"));
        level(page, R.string.plant_alert_list_filter_level_text4);
        Backend.waitFor(() -> !texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("String 2 low current"));
        level(page, R.string.plant_alert_list_filter_level_text3);
        Backend.waitFor(() -> texts(page, PlantAlertFragment.class, R.id.tvAlertName).contains("String 2 low current"));
    }

    /** Picks the level on the alert page's filters and confirms. */
    private static void level(PlantMainNewActivity page, int level) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tab(page, PlantAlertFragment.class).findViewById(R.id.lyFilter).performClick();
        View filters = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PlantListTest.filter(filters, 2, page.getString(level));
        filters.findViewById(R.id.tvConfirm).performClick();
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
