/*
 * Drives the app under Robolectric from login to another user's page and checks what that page
 * shows and starts. The test logs in, opens the management tab, picks Maria Keller from the
 * related users, then checks her page's fields. It then checks that tapping her phone starts a
 * dial intent and that her plant list shows the expected plants. Each step opens the next screen
 * from the intent the previous tap started, so the steps must run in this order.
 */
package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedUserActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.UserMainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

/**
 * Another user's page, from the management tab's related users: the role the user holds, the
 * phone, dialled from the page, and the plants the user is related to. Maria Keller (seed) owns
 * Hangzhou Rooftop A and Munich Home C through relation 6001.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the backend started and no user logged
        // in.
        Backend.start();
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        // Runs after each test.
        Backend.settle();
    }

    /**
     * Casts the found view to TextView, so a missing id or a view of another kind fails the test
     * with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aRelatedUsersPageShowsTheRoleAndPhoneDialsAndListsTheUsersPlants() {
        MainActivity main = Users.open(MainActivity.class, Backend.logIn(Backend.PASSWORD));
        // Picks the tab by its label text rather than by position, clicking each tab whose first
        // TextView matches; the loop does not stop at the first match.
        for (TabView tab : Backend.views(main.getWindow().getDecorView(), TabView.class)) {
            if (Backend.views(tab, TextView.class).get(0).getText().toString().equals(main.getString(R.string.main_activity_text3))) {
                tab.performClick();
            }
        }
        // Users.tap idles the main looper before clicking, so work queued by the tab switch has
        // run first.
        Users.tap(main, R.id.lyRelationUser);
        AssociateAlreadyBindedUserActivity users = Users.open(AssociateAlreadyBindedUserActivity.class, Backend.nextStartedActivity());
        // the users other tests relate to the org may stand beside her
        final View list = users.findViewById(R.id.lvUser);
        // Users.row gives null until a TextView with that id shows the name, so this waits until
        // her row is bound.
        Backend.waitFor(() -> Users.row(list, R.id.tvName, "Maria Keller") != null);
        // The row is looked up again rather than kept from the wait; a list item is clicked
        // through its AdapterView.
        Users.tap(Users.row(list, R.id.tvName, "Maria Keller"));

        UserMainActivity page = Users.open(UserMainActivity.class, Backend.nextStartedActivity());
        // The name is read from the whole window, but the other fields are read under lyBaseInfo,
        // so views with the same ids elsewhere on the page are not matched first.
        assertEquals("Maria Keller", text(page.getWindow().getDecorView(), R.id.tvUserName));
        View info = page.findViewById(R.id.lyBaseInfo);
        assertEquals("Owner", text(info, R.id.tvRole));
        assertEquals("+49-15100000101", text(info, R.id.tvPhone));
        assertEquals("maria@home.example", text(info, R.id.tvEmail));

        // The permission is granted before the tap.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Users.tap(page, R.id.lyPhone);
        Intent dial = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is the phone shown above, prefixed with tel:.
        assertEquals("tel:+49-15100000101", dial.getDataString());

        Users.tap(page, R.id.lyPlantList);
        Activity plants = Users.open(PlantListActivity.class, Backend.nextStartedActivity());
        // the list refreshes until its answer is in
        final PullToRefreshListView rows = plants.findViewById(R.id.lvPlant);
        // The wait ends only once the list's refresh is over.
        Backend.waitFor(() -> !rows.isRefreshing());
        Backend.settle();
        // The order matters: Hangzhou Rooftop A must come first.
        assertEquals(Arrays.asList("Hangzhou Rooftop A", "Munich Home C"), Users.texts(rows, R.id.tvName));
    }
}
