package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.SubsystemMainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantChildDeviceFragment;
import com.draradex.solarmanpro.view.PlantDetailConsumeView;
import com.draradex.solarmanpro.view.PlantSubsystemHeadItemView;
import com.draradex.solarmanpro.view.SubsystemDetailConsumptionHistoryView;
import com.draradex.solarmanpro.view.SubsystemDetailProductionHistoryView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A subsystem picked on the plant's device page opens its own page, with its devices and alerts. */
@RunWith(RobolectricTestRunner.class)
public class PlantSubsystemTest {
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

    @Test
    public void aSubsystemPickedOnTheDevicePageOpensItsPage() {
        Activity sub = subsystem("7001", "Hangzhou Rooftop A").get();
        Backend.waitFor(() -> PlantDetailTest.shown(sub, R.id.tvSubsystemCapacity).contains("120 kWp"));
        assertEquals("Hangzhou Rooftop A", PlantDetailTest.shown(sub, R.id.tvSubsystemName).get(0));
        assertEquals(sub.getString(R.string.subsystem_type_text1), PlantDetailTest.shown(sub, R.id.tvSubsystemType).get(0));
        // its production card by month: the month's production, then its full-load hours
        View card = Backend.views(sub.getWindow().getDecorView(), SubsystemDetailProductionHistoryView.class).get(0);
        card.findViewById(R.id.rBtn2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sub.getString(R.string.subsystem_detail_production_history_view_10), PlantDetailTest.shown(sub, R.id.tvItemLabel2).get(0));
        // the second tab: its devices
        ((LinearLayout) sub.findViewById(R.id.lyTabs)).getChildAt(1).performClick();
        Backend.waitFor(() -> PlantDetailTest.shown(sub, R.id.tvName).contains("Inverter 0102"));
        // the third: its alerts, of the last three days the one that ended a day ago
        ((LinearLayout) sub.findViewById(R.id.lyTabs)).getChildAt(2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // its first list (of the default range) is in before another range is picked: it could land after that one's
        SubScrollView alerts = sub.findViewById(R.id.mSvAlert);
        Backend.waitFor(() -> !alerts.isRefreshing());
        sub.findViewById(R.id.lyTimeRange).performClick();
        PlantListTest.choose(sub.getString(R.string.alert_time_range_text3));
        Backend.waitFor(() -> PlantDetailTest.shown(sub, R.id.tvAlertName).contains("String 2 low current"));
        assertEquals("Hangzhou Rooftop A", PlantDetailTest.shown(sub, R.id.tvPlant).get(0));
    }

    @Test
    public void aConsumptionSubsystemGivesTheSeedsConsumptionOfADayAndAMonth() {
        Activity sub = subsystem("7002", "Nanjing Factory B loads").get();
        Backend.waitFor(() -> PlantDetailTest.shown(sub, R.id.tvSubsystemType).contains(sub.getString(R.string.subsystem_type_text2)));
        // its consumption card: the plant's last whole day, then the month before the present one
        View card = Backend.views(sub.getWindow().getDecorView(), SubsystemDetailConsumptionHistoryView.class).get(0);
        TextView date = card.findViewById(R.id.tvDate);
        PlantTabsTest.back(card, 1);
        LocalDate day = PlantTabsTest.day(date);
        PlantTabsTest.assertKWh(PlantTabsTest.seed("consumption", "value", day, day, 9014), PlantTabsTest.kWh(card, R.id.tvItem1));
        PlantTabsTest.click(card, R.id.rBtn2);
        PlantTabsTest.back(card, 1);
        LocalDate month = LocalDate.parse(date.getText().toString().replace('/', '-') + "-01");
        PlantTabsTest.assertKWh(PlantTabsTest.seed("consumption", "value", month, month.plusMonths(1).minusDays(1), 9014), PlantTabsTest.kWh(card, R.id.tvItem1));
        // its consumption now: this month's so far, from its days before today to today's whole
        View consumption = Backend.views(sub.getWindow().getDecorView(), PlantDetailConsumeView.class).get(0);
        Backend.waitFor(() -> ((TextView) consumption.findViewById(R.id.tvConsume)).length() > 0);
        assertEquals(sub.getString(R.string.plant_detail_consume_view_2), ((TextView) consumption.findViewById(R.id.tvConsume)).getText().toString());
        LocalDate present = month.plusMonths(1);
        PlantTabsTest.assertBetween(PlantTabsTest.seed("consumption", "value", present, day, 9014),
                PlantTabsTest.seed("consumption", "value", present, present.plusMonths(1), 9014), PlantTabsTest.kWh(consumption, R.id.tvMonthConsume));
    }

    @Test
    public void theEmptyNextPageOfItsDevicesArrivingAfterThePageIsLeftShowsNoError() {
        ActivityController<SubsystemMainActivity> page = subsystem("7001", "Hangzhou Rooftop A");
        SubsystemMainActivity sub = page.get();
        Backend.waitFor(() -> ((LinearLayout) sub.findViewById(R.id.lyTabs)).getChildCount() > 1);
        ((LinearLayout) sub.findViewById(R.id.lyTabs)).getChildAt(1).performClick();
        Backend.waitFor(() -> PlantDetailTest.shown(sub, R.id.tvName).contains("Inverter 0102"));
        Backend.settle();
        // a pull for the next page (its two inverters are all on the first); the page is left once the pull's turn
        // and the request's subscription have run, before the answer is in
        Backend.pullNextPageAndLeave(page, sub.findViewById(R.id.mSvDevice), 2);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The page of the plant's subsystem of that name, picked on the plant's device page, set up (its controller). */
    private static ActivityController<SubsystemMainActivity> subsystem(String plantId, String name) {
        PlantMainNewActivity page = PlantDetailTest.open(plantId);
        Backend.waitFor(() -> PlantTabsTest.texts(page, PlantChildDeviceFragment.class, R.id.tvSubsystemName).contains(name));
        // the page's later loads in (each rebuilds the header) before its row is tapped
        Backend.settle();
        for (PlantSubsystemHeadItemView item : Backend.views(page.getWindow().getDecorView(), PlantSubsystemHeadItemView.class)) {
            if (name.contentEquals(((TextView) item.findViewById(R.id.tvSubsystemName)).getText())) {
                item.findViewById(R.id.lyItem).performClick();
            }
        }
        Backend.waitFor(() -> page.findViewById(R.id.lySub).isShown());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.lySub).performClick();
        return Robolectric.buildActivity(SubsystemMainActivity.class, Backend.nextStartedActivity()).setup();
    }
}
