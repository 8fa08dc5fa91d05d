/*
 * Exercises the management tab under Robolectric against the local backend. Each test logs in,
 * builds the main screen and switches to the tab found by its label, then taps entries and polls
 * until the opened screens show the seeded org's data. Screens are reached through shared helpers
 * that click a view, take the next started activity and wait for expected text. Tests that remove
 * permission codes write the reduced list into the permission helper's singleton and write the
 * full list back in a finally block, so the next test starts with every right.
 */
package com.draradex.solarmanpro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedBusinessActivity;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedUserActivity;
import com.draradex.solarmanpro.activity.BusinessInformationNewActivity;
import com.draradex.solarmanpro.activity.BusinessMainActivity;
import com.draradex.solarmanpro.activity.GroupMemberMainActivity;
import com.draradex.solarmanpro.activity.GroupMemberSelectActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.TagListSelectActivity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.ManagementFragment;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.user.Users;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The management tab: its entries, each opening its screen with the org's data, under the permissions. */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    @Before
    public void setUp() {
        Backend.start();
        // Clearing any stored session means the login intent each test passes decides who is
        // signed in.
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        // Lets backend answers still in flight land before the next test starts.
        Backend.settle();
    }

    static MainActivity main(Intent loggedIn) {
        // visible() attaches the window, so views can be clicked and their text read.
        return Robolectric.buildActivity(MainActivity.class, loggedIn).setup().visible().get();
    }

    /**
     * Finds the tab by its label rather than its position, and returns null when no tab shows that
     * label or no management fragment is attached.
     */
    static View managementTab(MainActivity main) {
        for (TabView tab : Backend.views(main.getWindow().getDecorView(), TabView.class)) {
            if (AssociationTest.shows(tab, main.getString(R.string.main_activity_text3))) {
                tab.performClick();
                // Idling runs the fragment transaction the click queued, so the management
                // fragment is attached before the fragments are searched.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof ManagementFragment) {
                        return f.getView();
                    }
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T entry(View tab, int id, Class<T> screen, String shows) {
        tab.findViewById(id).performClick();
        T activity = AssociationTest.open(screen);
        // Waiting for the given text shows that the screen has loaded the backend's data, not
        // merely started.
        Backend.waitFor(() -> AssociationTest.shows(activity.getWindow().getDecorView(), shows));
        return activity;
    }

    /** "Their plants" on a member's or a business's page: the plant list, filtered to theirs. */
    private static void plantsOf(Activity page, String theirs, String notTheirs) {
        // Runs queued main-thread work on the page before its plant-list row is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.lyPlantList).performClick();
        View plants = AssociationTest.open(PlantListActivity.class).getWindow().getDecorView();
        Backend.waitFor(() -> AssociationTest.shows(plants, theirs));
        // Checked only after the plant list shows theirs, so the list has loaded and the absence
        // of notTheirs means it was filtered out rather than not yet fetched.
        assertFalse(AssociationTest.shows(plants, notTheirs));
    }

    @Test
    public void eachEntryOpensItsScreenWithTheOrgsData() {
        View tab = managementTab(main(Backend.logIn(Backend.PASSWORD)));
        Backend.waitFor(() -> AssociationTest.shows(tab, "Sunrise Solar Services"));
        entry(tab, R.id.lyBusinessInfo, BusinessInformationNewActivity.class, "Sunrise Solar Services");
        // Runs main-thread work left by the business-info screen before the next entry is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        entry(tab, R.id.lyTagList, TagListSelectActivity.class, "Under warranty");

        // members of the top group, then of its sub-group, and a member's page
        GroupMemberSelectActivity members = entry(tab, R.id.lyGroupMember, GroupMemberSelectActivity.class, "Alex Morgan (Administrator)");
        View list = members.getWindow().getDecorView();
        AssociationTest.tap(list, "Field team");
        // The sub-group's members replace the list in the same screen, so the same window is
        // polled for the engineer.
        Backend.waitFor(() -> AssociationTest.shows(list, "Lin Wei (Maintenance engineer)"));
        AssociationTest.tap(list, "Lin Wei");
        GroupMemberMainActivity member = AssociationTest.open(GroupMemberMainActivity.class);
        Backend.waitFor(() -> AssociationTest.shows(member.getWindow().getDecorView(), "Lin Wei"));
        // an activated member, with the time she last logged in
        TextView lastLogin = member.findViewById(R.id.tvLastLogin);
        Backend.waitFor(() -> lastLogin.getText().toString().matches(".*\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}.*"));
        // The status dot's drawable resource shows whether the member is activated.
        assertEquals(R.drawable.shape_bg_dot_solid_member_status_activated_color,
                Shadows.shadowOf(((ImageView) member.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
        plantsOf(member, "Hangzhou Rooftop A", "Munich Home C");

        // the businesses and owners bound to the org, and a business's page
        AssociateAlreadyBindedBusinessActivity businesses = entry(tab, R.id.lyRelationBusiness, AssociateAlreadyBindedBusinessActivity.class, "Greenfield EPC");
        AssociationTest.list(businesses, R.id.lvBusiness).performItemClick(null, 1, 1);
        BusinessMainActivity business = AssociationTest.open(BusinessMainActivity.class);
        assertTrue(AssociationTest.shows(business.getWindow().getDecorView(), "Tom Green"));
        plantsOf(business, "Nanjing Factory B", "Munich Home C");
        entry(tab, R.id.lyRelationUser, AssociateAlreadyBindedUserActivity.class, "Maria Keller");
    }

    /** Without the business-detail (D/D/A14) and owner-detail (D/D/A15) rights, a tap only says so. */
    @Test
    public void aBoundBusinessOrOwnerOpensNoPageWithoutItsRight() {
        View tab = managementTab(main(Backend.logIn(Backend.PASSWORD)));
        // The full permission list parsed from the stored string, kept so it can be restored
        // afterwards.
        List<RoleCodeItemEntity> all = JSON.parseArray(UserDao.getInStance().getPermissionStr(), RoleCodeItemEntity.class);
        try {
            List<RoleCodeItemEntity> held = new ArrayList<>(all);
            // Only the two detail rights are removed, so the lists still open and only taps on
            // their rows are refused.
            held.removeIf(c -> "D/D/A14".equals(c.getCode()) || "D/D/A15".equals(c.getCode()));
            PermissionHelper.getInstance().insert2PermissionList(held);
            AssociateAlreadyBindedBusinessActivity businesses = entry(tab, R.id.lyRelationBusiness, AssociateAlreadyBindedBusinessActivity.class, "Greenfield EPC");
            AssociationTest.tap(businesses.getWindow().getDecorView(), "Greenfield EPC");
            assertEquals(businesses.getString(R.string.no_permission_to_access), ShadowToast.getTextOfLatestToast());
            // No activity started, so the denied tap opened no page.
            assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            AssociateAlreadyBindedUserActivity owners = entry(tab, R.id.lyRelationUser, AssociateAlreadyBindedUserActivity.class, "Maria Keller");
            // Clears the business list's toast, so the owner check cannot pass on that earlier
            // toast.
            ShadowToast.reset();
            AssociationTest.tap(owners.getWindow().getDecorView(), "Maria Keller");
            assertEquals(owners.getString(R.string.no_permission_to_access), ShadowToast.getTextOfLatestToast());
            assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            PermissionHelper.getInstance().insert2PermissionList(all);
        }
    }

    @Test
    public void aMaintenanceEngineerHasNoManagementTab() {
        // her first login: the privacy policy is asked for and accepted
        MainActivity main = main(Users.logIn("lin@sunrise.example", Backend.PASSWORD, true));
        // the engineer holds none of the entries' permissions (D/A/A2, D/D/A2, D/D/A6, D/B/A1)
        assertTrue(AssociationTest.shows(main.getWindow().getDecorView(), main.getString(R.string.main_activity_text1)));
        // No tab carries the management label, so the helper finds none and returns null.
        assertEquals(null, managementTab(main));
    }
}
