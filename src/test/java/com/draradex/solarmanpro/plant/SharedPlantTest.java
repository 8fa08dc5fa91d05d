/*
 * Drives the app's screens under Robolectric against the test backend, signed in as a user whose
 * business receives a plant shared by another business. setUp starts the backend, drops any stored
 * login, grants location and storage permissions and builds a visible MainActivity from that
 * user's login intent, which every test starts from; tearDown settles the backend. The helpers
 * chain: plants() reaches the loaded plant list through the business tab, and shared() opens the
 * shared plant's page from that list after checking its relation id. Two tests then sign in as the
 * default account to see the other side, and the release test links the plant to the business
 * again before it ends.
 */
package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AssociateAlreadyExistedBusinessActivity;
import com.draradex.solarmanpro.activity.AuthorizeSystemListActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantAlertListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedBusinessListActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantOuterTipsActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.business.AssociationTest;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.BusinessOperationFragment;
import com.draradex.solarmanpro.okhttp.retBean.PlantAlertListRetBean;
import com.draradex.solarmanpro.user.Users;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A plant that Sunrise Solar Services shared with Kim's business, Greenfield EPC (relation 6002 on
 * Nanjing Factory B, role "EPC partner"), as Kim sees it: her plant list and alerts hold her business's
 * plants' only, the plant's page names who shared it, and she releases it; and a device's plant offered
 * for viewing or for an application as the caller's business holds it or not.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPlantTest {
    /**
     * Built fresh for each test; the helpers reach tabs and fragments through its window, and
     * after an account switch it serves only as a context and launcher.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        // Granted up front, so any runtime check the screens make for these permissions passes
        // without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through its lifecycle and visible() attaches its window, so
        // the tab and item views can be found and clicked.
        main = Robolectric.buildActivity(MainActivity.class, Users.logIn(Users.KIM, Backend.PASSWORD)).setup().visible().get();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The plant list from the business tab's plant entry, once loaded. */
    private Activity plants() {
        // The second TabView is the business tab; idling the main looper lets the tab switch's
        // posted work run before lyItem1 is looked up.
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lyItem1).performClick();
        Activity list = AssociationTest.open(PlantListActivity.class);
        // The list reports refreshing while its first load runs, so rows read after this wait hold
        // the loaded plants.
        Backend.waitFor(() -> !((PullToRefreshListView) list.findViewById(R.id.lvPlant)).isRefreshing());
        return list;
    }

    /** Nanjing Factory B's page, opened from its row of the list. */
    private static PlantMainNewActivity shared(Activity list) {
        // Checked first so a missing row fails with a clear assertion rather than an exception
        // from get().
        assertTrue(PlantListTest.rows(list).containsKey("Nanjing Factory B"));
        PlantListTest.rows(list).get("Nanjing Factory B").findViewById(R.id.lyItem).performClick();
        Intent toPage = Backend.nextStartedActivity();
        // The page is opened with the share relation itself, not just the plant, so its id must be
        // 6002.
        assertEquals("6002", toPage.<RelationEntity>getParcelableExtra("relationEntity").getId());
        PlantMainNewActivity page = Robolectric.buildActivity(PlantMainNewActivity.class, toPage).setup().get();
        // The outer-tips icon turns visible only once the page has loaded, which also marks the
        // plant as one held through a share.
        Backend.waitFor(() -> page.findViewById(R.id.ivOuterTips).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void kimsListHoldsTheSharedPlantWhoseTipsNameTheBusinessThatSharedIt() {
        Activity list = plants();
        // Greenfield EPC made no plant: of Sunrise's, those shared with it, not Munich Home C
        Map<String, View> rows = PlantListTest.rows(list);
        assertFalse(rows.containsKey("Munich Home C"));
        // The header total on the main screen must come to match the number of rows the list
        // shows; it may update later than the list, hence the wait.
        Backend.waitFor(() -> String.valueOf(rows.size()).contentEquals(((TextView) main.findViewById(R.id.tvAll)).getText()));
        PlantMainNewActivity page = shared(list);
        page.findViewById(R.id.ivOuterTips).performClick();
        Activity tips = AssociationTest.open(PlantOuterTipsActivity.class);
        assertEquals(tips.getString(R.string.plant_outer_tips_text2, "Sunrise Solar Services"), ((TextView) tips.findViewById(R.id.tvTips)).getText().toString());
        // what the EPC partner role grants (OP/A1, A2, A5, A6, A7): edit, set, edit and delete devices, alerts
        List<Boolean> granted = new ArrayList<>();
        // The tips screen lists every operation of the role in a fixed order, each with a
        // permission mark.
        ListView operations = tips.findViewById(R.id.lvList);
        for (int i = 0; i < operations.getAdapter().getCount(); i++) {
            // Each row view is built straight from the adapter with no recycled view, so no
            // scrolling or layout pass is needed.
            ImageView mark = operations.getAdapter().getView(i, null, operations).findViewById(R.id.ivPermission);
            // A granted operation shows the grey tick; the shadow reports which resource the
            // drawable was created from.
            granted.add(Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.ic_gou_gray);
        }
        // The list is compared position by position over all nine rows, so adding or reordering
        // operations changes this expectation.
        assertEquals(List.of(true, true, false, false, true, true, true, false, false), granted);
    }

    @Test
    public void kimsAlertCardAndAlertListHoldTheAlertsOfHerBusinesssPlantsOnly() {
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The counts live in the business tab's BusinessOperationFragment; get() fails the test if
        // the tab did not create it.
        View operation = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BusinessOperationFragment).findFirst().get().getView();
        // Nanjing Factory B's fault; Munich Home C's open warning is not Greenfield EPC's
        Backend.waitFor(() -> "1".contentEquals(((TextView) operation.findViewById(R.id.tvLevelFault)).getText()));
        // Read only after the fault count has loaded, so a zero here is a result and not an empty
        // view.
        assertEquals("0", ((TextView) operation.findViewById(R.id.tvLevelWarn)).getText().toString());
        operation.findViewById(R.id.lyItem2).performClick();
        PlantAlertListActivity list = AssociationTest.open(PlantAlertListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvAlert)).getRefreshableView();
        // The loop below reads from position 1, so at least two entries must be present before any
        // alert can be read.
        Backend.waitFor(() -> rows.getAdapter().getCount() > 1);
        List<String> shown = new ArrayList<>();
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            shown.add(((PlantAlertListRetBean.DataBean) rows.getAdapter().getItem(i)).getStationName());
        }
        assertEquals(List.of("Nanjing Factory B"), shown);
    }

    @Test
    public void releasingTheSharedPlantTakesItOffKimsList() {
        PlantMainNewActivity page = shared(plants());
        PlantListTest.more(page, page.getString(R.string.plant_main_more_pop_text3));
        // Releasing asks for confirmation first; the dialog comes from the rxwidget library's
        // layout.
        assertEquals(page.getString(R.string.plant_main_activity_text14),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.tvMessage)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        // The page closes itself once the release has gone through.
        Backend.waitFor(page::isFinishing);
        // plants() opens and loads the list again, so the released plant's absence reflects fresh
        // data.
        assertFalse(PlantListTest.rows(plants()).containsKey("Nanjing Factory B"));

        // undone as Sunrise links Greenfield EPC to the plant again (other tests hold on to that link)
        Backend.settle();
        // The backend is settled first so the release is complete before the account switch.
        UserDao.getInStance().doLogout();
        Backend.logIn(Backend.PASSWORD);
        // Opens the associated-business list of plant 7002 as the account that created it.
        PlantAssociatedBusinessListActivity.startFromByCreate(main, "7002");
        Activity businesses = AssociationTest.open(PlantAssociatedBusinessListActivity.class);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Adds through the first option, which opens the existing-business picker checked on the
        // next line.
        AssociationTest.add(businesses, 0);
        AssociateAlreadyExistedBusinessActivity existed = AssociationTest.open(AssociateAlreadyExistedBusinessActivity.class);
        AssociationTest.search(existed, "green", R.id.lvBusiness);
        // Position 1 of the list filtered by the search is taken as the business to link.
        AssociationTest.list(existed, R.id.lvBusiness).performItemClick(null, 1, 1);
        // Linking returns to the associated-business list, which confirms the link was made.
        assertEquals(PlantAssociatedBusinessListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }

    /** The systems the authorization list shows for the device after a pull, with their status. */
    private static List<String> systems(String deviceId) {
        Intent intent = new Intent().putExtra("deviceId", deviceId);
        AuthorizeSystemListActivity screen = Users.open(AuthorizeSystemListActivity.class, intent);
        // The refresh listener is taken from the layout's private field and called directly, which
        // starts the same load a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(screen.findViewById(R.id.srRefresh), "mListener").onRefresh();
        RecyclerView rows = screen.findViewById(R.id.lvSystems);
        List<String> shown = new ArrayList<>();
        Backend.waitFor(() -> {
            // A RecyclerView gets no child rows until it is measured and laid out, so each poll
            // forces a pass at a fixed 1080 by 1920 size to bind the rows loaded so far.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            // Cleared on every poll so a retry does not keep rows read by an earlier pass.
            shown.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                shown.add(((TextView) rows.getChildAt(i).findViewById(com.draradex.rxwidget.R.id.tvTitle)).getText() + ": "
                        + ((TextView) rows.getChildAt(i).findViewById(R.id.tStatus)).getText());
            }
            // Waiting ends once exactly one system row is present.
            return shown.size() == 1;
        });
        return shown;
    }

    @Test
    public void aDevicesPlantIsViewableToItsBusinessAndOpenToAnApplicationFromAnother() {
        // Munich Home C's data logger: not shared with Greenfield EPC
        assertEquals(List.of("Munich Home C: " + main.getString(R.string.device_system_apply_text2)), systems("9021"));
        // The same device is then looked up as the default account, whose business holds the
        // plant.
        Backend.settle();
        UserDao.getInStance().doLogout();
        Backend.logIn(Backend.PASSWORD);
        // Only the status differs between the two lookups: the holding business gets text1,
        // another business text2.
        assertEquals(List.of("Munich Home C: " + main.getString(R.string.device_system_apply_text1)), systems("9021"));
    }
}
