package com.draradex.solarmanpro.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MessageAlertDetailListActivity;
import com.draradex.solarmanpro.activity.MessageAlertListActivity;
import com.draradex.solarmanpro.activity.MessageOrderListActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.MessageFragment;
import com.draradex.solarmanpro.user.Users;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The message tab's categories with their unread counts, and reading a category's messages. Kim
 * (seed) has two unread messages of alert 10001 and one of work order 11002.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private MainActivity main;
    private ListView categories;

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        main = Users.open(MainActivity.class, Users.logIn(Users.KIM, Backend.PASSWORD));
        // Kim's role has no management tab: the message tab comes before Mine, the last
        List<TabView> tabs = Backend.views(main.getWindow().getDecorView(), TabView.class);
        tabs.get(tabs.size() - 2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                categories = f.getView().findViewById(R.id.lvMessage);
            }
        }
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The row of the category named so, once the list shows it. */
    private static View row(final ListView list, final String name) {
        return row(list, R.id.tvType, name);
    }

    private static View row(final ListView list, final int id, final String name) {
        final View[] found = new View[1];
        Backend.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView type = list.getChildAt(i).findViewById(id);
                if (type != null && name.contentEquals(type.getText())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The unread count a row shows, "" for none. */
    private static String unread(View row) {
        TextView num = row.findViewById(R.id.tvNum);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    private void waitForUnread(final String category, final String count) {
        Backend.waitFor(() -> count.equals(unread(row(categories, category))));
    }

    private Intent open(String category) {
        View row = row(categories, category);
        categories.performItemClick(row, categories.indexOfChild(row), 0);
        return Backend.nextStartedActivity();
    }

    @Test
    public void openingAnAlertsMessagesReadsThemAndClearsItsCount() {
        String alerts = main.getString(R.string.message_type_alert);
        waitForUnread(alerts, "2");
        final MessageAlertListActivity list = Users.open(MessageAlertListActivity.class, open(alerts));
        final ListView capsules = ((PullToRefreshListView) list.findViewById(R.id.lvMessage)).getRefreshableView();
        Backend.waitFor(() -> capsules.getAdapter().getCount() > 1);
        final String alert = list.getString(R.string.message_alert_list_text3, "Grid overvoltage", "10001");
        View capsule = row(capsules, alert);
        assertEquals("2", unread(capsule));
        // the day of the alert's latest message, 3 hours ago
        double hours = Backend.hoursAgo(((TextView) capsule.findViewById(R.id.tvDate)).getText(), "yyyy/MM/dd", java.util.TimeZone.getDefault());
        assertTrue(String.valueOf(hours), hours >= 3 && hours < 27);
        capsules.performItemClick(capsule, capsules.getPositionForView(capsule), 0);
        Users.open(MessageAlertDetailListActivity.class, Backend.nextStartedActivity());
        // reading the alert's messages empties its count in the list and in the category
        Backend.waitFor(() -> "".equals(unread(row(capsules, alert))));
        waitForUnread(alerts, "");
    }

    @Test
    public void theWorkOrderMessagesAreListedAndRead() {
        String orders = main.getString(R.string.message_type_order);
        waitForUnread(orders, "1");
        MessageOrderListActivity list = Users.open(MessageOrderListActivity.class, open(orders));
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvMessage)).getRefreshableView();
        row(rows, R.id.tvTitle, "Replace inverter fan");
        waitForUnread(orders, "");
    }

    @Test
    public void anOrderMessageSaysWhatHappenedToTheOrder() {
        // kim's main screen has its answers before she is logged out: one asked later fails, and the task
        // tab without its plant counts (the last it asks for) asks for the location, a screen that the
        // login below would take for the one it starts
        Backend.waitFor(() -> ((TextView) main.findViewById(R.id.tvAlertPlant)).length() > 0);
        Backend.settle();
        UserDao.getInStance().doLogout();
        MessageOrderListActivity.startFrom(Users.open(MainActivity.class, Users.logIn(Backend.ACCOUNT, Backend.PASSWORD)));
        MessageOrderListActivity list = Users.open(MessageOrderListActivity.class, Backend.nextStartedActivity());
        View row = row(((PullToRefreshListView) list.findViewById(R.id.lvMessage)).getRefreshableView(), R.id.tvTitle, "Clean panels at Hangzhou Rooftop A");
        assertEquals(list.getString(R.string.message_order_title_approve_passed, "Alex Morgan"), ((TextView) row.findViewById(R.id.tvDescribe)).getText().toString());
        // the overdue reminder shows the order's plan times in place of its priority
        View overdue = row(((PullToRefreshListView) list.findViewById(R.id.lvMessage)).getRefreshableView(), R.id.tvTitle, "Replace inverter fan");
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.lyPlanTime).getVisibility());
        assertEquals(View.GONE, overdue.findViewById(R.id.lyPriority).getVisibility());
    }
}
