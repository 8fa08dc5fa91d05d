/*
 * Checks the task tab's cards for the default seed login. setUp waits until both the alert count
 * and the followed-plant list have loaded, and each test then taps a card and checks the screen it
 * starts. plantsOpenedBy taps a card, asserts that a plant list starts, and returns the loaded
 * plant names, so each card's count can be compared with the plants it opens. The unfollow test
 * restores the follow in a finally block so that other tests keep the seeded state.
 */
package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MessageActivity;
import com.draradex.solarmanpro.activity.MessageAlertListActivity;
import com.draradex.solarmanpro.activity.MessageOrderListActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.BusinessFragment;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The task tab's cards as alex (seed) sees them: the plant status counts and the followed plants
 * open what they count, a followed plant is unfollowed from its row, and the bell opens the
 * message categories. Alex follows Hangzhou Rooftop A; Munich Home C is all offline and alerting,
 * Nanjing Factory B alerting; alex has two unread messages of alert 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCardsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        // Backend.logIn with only a password logs in the class's default seed user.
        main = Users.open(MainActivity.class, Backend.logIn(Backend.PASSWORD));
        // The tests read both the counts and the followed list, so setUp waits for both to be
        // filled.
        Backend.waitFor(() -> ((TextView) main.findViewById(R.id.tvAlertPlant)).length() > 0
                && ((ListView) main.findViewById(R.id.lvPlant)).getChildCount() > 0);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The plant names the list that the card's tap opens shows, once loaded. */
    private List<String> plantsOpenedBy(int id) {
        Users.tap(main, id);
        Intent started = Backend.nextStartedActivity();
        assertEquals(PlantListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = Users.open(PlantListActivity.class, started);
        // the list refreshes until its answer is in (an empty list until then)
        final PullToRefreshListView plants = list.findViewById(R.id.lvPlant);
        // Reading before refreshing stops would return no names.
        Backend.waitFor(() -> !plants.isRefreshing());
        Backend.settle();
        return Users.texts(plants, R.id.tvName);
    }

    @Test
    public void theCardsOpenThePlantsTheyCountThePlantAndTheBusinessTab() {
        // The three counts are 1 plant fully offline, 0 partly offline and 2 alerting. The lists
        // opened below must match them; for example, the alert card opens two names.
        assertEquals("1", text(main, R.id.tvAllOffline));
        assertEquals("0", text(main, R.id.tvPartOffline));
        assertEquals("2", text(main, R.id.tvAlertPlant));
        assertEquals(Collections.singletonList("Munich Home C"), plantsOpenedBy(R.id.rlPlantAllOffline));
        // A zero count still opens the plant list, and that list is empty.
        assertEquals(Collections.emptyList(), plantsOpenedBy(R.id.rlPlantPartOffline));
        assertEquals(Arrays.asList("Munich Home C", "Nanjing Factory B"), plantsOpenedBy(R.id.rlAlertPlant));
        assertEquals(Collections.singletonList("Hangzhou Rooftop A"), plantsOpenedBy(R.id.lyFocus));

        Users.tap(Users.row(main.findViewById(R.id.lvPlant), R.id.tvName, "Hangzhou Rooftop A"));
        Intent started = Backend.nextStartedActivity();
        assertEquals(PlantMainNewActivity.class.getName(), started.getComponent().getClassName());
        final PlantMainNewActivity plant = Users.open(PlantMainNewActivity.class, started);
        // The plant screen has loaded once its name field shows the plant that was tapped.
        Backend.waitFor(() -> "Hangzhou Rooftop A".equals(text(plant, R.id.tvPlantName)));

        // the plant status card itself, off its three counts, leads to the business tab
        Users.tap(main, R.id.lyAbnormal);
        // The business fragment is found by type among the main screen's fragments; after the tap
        // it must exist and be visible.
        BusinessFragment business = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessFragment) {
                business = (BusinessFragment) f;
            }
        }
        assertTrue(business != null && business.isVisible());
    }

    @Test
    public void aFollowedPlantIsUnfollowedFromItsRow() {
        final ListView followed = main.findViewById(R.id.lvPlant);
        // The first row of the followed list must be the seeded plant before it is unfollowed.
        assertEquals("Hangzhou Rooftop A", ((TextView) followed.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        try {
            followed.getChildAt(0).findViewById(R.id.ivAttention).performClick();
            // the card asks the backend again: no followed plant is left
            Backend.waitFor(() -> followed.getAdapter().getCount() == 0);
        } finally {
            // Runs whether or not the wait passed. It re-adds the follow through the plant service
            // and blocks until the service answers, so later tests still see a followed plant.
            ServiceFactory.instancePlantService().addAttentionPlant(Collections.singletonList(7001L)).toBlocking().first();
        }
    }

    @Test
    public void theBellOpensTheMessageCategoriesWithTheirUnreadCounts() {
        Users.tap(main, R.id.btnAlert);
        MessageActivity messages = Users.open(MessageActivity.class, Backend.nextStartedActivity());
        final View categories = messages.findViewById(R.id.lvMessage);
        final String alerts = messages.getString(R.string.message_type_alert);
        // The categories load asynchronously; the alert row is found by its localized type name.
        Backend.waitFor(() -> Users.row(categories, R.id.tvType, alerts) != null);
        TextView count = Users.row(categories, R.id.tvType, alerts).findViewById(R.id.tvNum);
        assertEquals(View.VISIBLE, count.getVisibility());
        // The alert category's unread badge must be visible and show 2.
        assertEquals("2", count.getText().toString());
        Users.tap(Users.row(categories, R.id.tvType, alerts));
        assertEquals(MessageAlertListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        // The order category's row opens the order message list.
        Users.tap(Users.row(categories, R.id.tvType, messages.getString(R.string.message_type_order)));
        assertEquals(MessageOrderListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }
}
