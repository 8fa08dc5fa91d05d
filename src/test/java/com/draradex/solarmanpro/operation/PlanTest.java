/*
 * Drives the plan list, a plan's own screen and the plan search under Robolectric against the test
 * backend. setUp starts the backend and logs into it after dropping any stored user, and tearDown
 * settles it. Each test builds a screen, waits for its list to fill from the backend and clicks a
 * row. It then builds the next screen from the intent that click started, so the screens are
 * chained through their intents.
 */
package com.draradex.solarmanpro.operation;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.PlanListActivity;
import com.draradex.solarmanpro.activity.PlanMainActivity;
import com.draradex.solarmanpro.activity.PlanSearchActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.okhttp.retBean.PlanListRetBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Work-order plans: the list, a plan with the orders it made, and one of those orders. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    @Before
    public void setUp() {
        Backend.start();
        // Any user still logged in from an earlier test is dropped first, so the login below
        // starts every test from the same session.
        UserDao.getInStance().doLogout();
        Backend.logIn(Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void aPlanOfTheListShowsItsTemplateAndTheOrdersItMade() {
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvPlan)).getRefreshableView();
        // Row 1 is the one read and clicked below, so the adapter must hold more than one entry
        // before the test goes on.
        Backend.waitFor(() -> lv.getAdapter().getCount() > 1);
        // the plan makes its next order in 480 hours
        TextView next = lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvNextTime);
        // A negative hoursAgo is a time still ahead: -480 hours is 20 days from now, allowed one
        // hour of slack, with the text parsed in the row's date format and the default time zone.
        assertEquals(-480, Backend.hoursAgo(next.getText(), "yyyy/MM/dd HH:mm", java.util.TimeZone.getDefault()), 1);
        lv.performItemClick(null, 1, 0);
        PlanMainActivity plan = Robolectric.buildActivity(PlanMainActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView template = plan.findViewById(R.id.tvTemplate);
        Backend.waitFor(() -> "Inspection".equals(template.getText().toString()));
        // The count of orders made is 1, matching the single row waited for in the order list
        // below.
        assertEquals("1", ((TextView) plan.findViewById(R.id.tvGenerated)).getText().toString());
        ListView orders = plan.findViewById(R.id.lvOrder);
        Backend.waitFor(() -> orders.getAdapter().getCount() == 1);
        // This list has no leading entry, so its only order sits at position 0.
        orders.performItemClick(null, 0, 0);
        Map<String, Object> sent = OrderTest.sentToOrderScreen();
        assertEquals("11003", sent.get("workOrderId"));
        assertEquals("FINISH", sent.get("status"));
    }

    @Test
    public void aPlanFoundByItsTitleOpens() {
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        list.findViewById(R.id.tvSearch).performClick();
        PlanSearchActivity search = Robolectric.buildActivity(PlanSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("quarterly");
        search.findViewById(R.id.tvSearch).performClick();
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // Two entries with a plan bean at position 1 mean the title search has come back with its
        // plan; the type check keeps an entry of another kind at that position from ending the
        // wait.
        Backend.waitFor(() -> lv.getAdapter().getCount() == 2 && lv.getAdapter().getItem(1) instanceof PlanListRetBean.DataBean);
        lv.performItemClick(null, 1, 0);
        PlanMainActivity plan = Robolectric.buildActivity(PlanMainActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView template = plan.findViewById(R.id.tvTemplate);
        Backend.waitFor(() -> "Inspection".equals(template.getText().toString()));
    }
}
