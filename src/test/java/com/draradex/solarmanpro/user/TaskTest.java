package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PendingThingListActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The task tab's pending work: the counts by status and the list behind each, searched by name and
 * filtered by timeout.
 * Kim (seed) is copied on work order 11002, "Replace inverter fan", of Nanjing Factory B (a plant
 * shared with her business), and handles none; 11004, waiting to be picked, is of Munich Home C,
 * which her business does not hold, and so is not hers to handle. Alex (seed) made all four orders,
 * handles 11001 (waiting) and 11002 (in handling) and is copied on none; 11003 was handled by Lin.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The names the visible page of the pending list shows. */
    private static List<String> names(PendingThingListActivity pending) {
        return texts(pending, R.id.tvName);
    }

    /** The texts of the views of that id in the rows of the visible page of the pending list. */
    private static List<String> texts(PendingThingListActivity pending, int id) {
        List<String> names = new ArrayList<>();
        for (PullToRefreshListView lv : Backend.views(pending.getWindow().getDecorView(), PullToRefreshListView.class)) {
            if (lv.isShown()) {
                ListView list = lv.getRefreshableView();
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(id);
                    if (name != null) {
                        names.add(name.getText().toString());
                    }
                }
            }
        }
        return names;
    }

    private static void search(PendingThingListActivity pending, String name) {
        EditText key = pending.findViewById(R.id.etSearch);
        key.setText(name);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theCountsAreTheUsersOrdersByStatus() {
        MainActivity main = Users.open(MainActivity.class, Backend.logIn(Backend.PASSWORD));
        // all five counts come in one answer
        Backend.waitFor(() -> main.findViewById(R.id.tvMyStart) != null && "4".equals(text(main, R.id.tvMyStart)));
        assertEquals("2", text(main, R.id.tvWait));
        assertEquals("1", text(main, R.id.tvProcessing));
        assertEquals("0", text(main, R.id.tvProcessed));
        assertEquals("0", text(main, R.id.tvCopy2Me));
    }

    @Test
    public void onlyHerBusinesssOrdersCountAndTheCopiedOneLeadsToItsListNarrowedByNameAndTimeout() {
        MainActivity main = Users.open(MainActivity.class, Users.logIn(Users.KIM, Backend.PASSWORD));
        Backend.waitFor(() -> main.findViewById(R.id.tvCopy2Me) != null && "1".equals(text(main, R.id.tvCopy2Me)));
        // in the same answer: 11004 is not hers to handle
        assertEquals("0", text(main, R.id.tvWait));
        Users.tap(main, R.id.lyPending);
        PendingThingListActivity toHandle = Users.open(PendingThingListActivity.class, Backend.nextStartedActivity());
        // its first load starts 200 ms after it opens
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Backend.waitFor(() -> Backend.views(toHandle.getWindow().getDecorView(), PullToRefreshListView.class).stream().noneMatch(PullToRefreshListView::isRefreshing));
        assertEquals(new ArrayList<String>(), names(toHandle));
        Users.tap(main, R.id.lyCopy2Me);
        Intent started = Backend.nextStartedActivity();
        final PendingThingListActivity pending = Users.open(PendingThingListActivity.class, started);
        Backend.waitFor(() -> names(pending).contains("Replace inverter fan"));
        assertEquals(1, names(pending).size());
        search(pending, "panels");
        Backend.waitFor(() -> names(pending).isEmpty());
        search(pending, "fan");
        Backend.waitFor(() -> names(pending).contains("Replace inverter fan"));
        // 11002 is past its planned end: it is kept by "timed out" (row 1), not by "not" (row 2)
        timeout(pending, 2);
        Backend.waitFor(() -> names(pending).isEmpty());
        timeout(pending, 1);
        Backend.waitFor(() -> names(pending).contains("Replace inverter fan"));
        assertEquals(java.util.Collections.singletonList(pending.getString(R.string.order_list_activity_timeout)), texts(pending, R.id.tvTimeOut));
    }

    private static void timeout(PendingThingListActivity pending, int row) {
        Users.tap(pending, R.id.lyTimeOutStatus);
        ListView rows = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lvList);
        rows.performItemClick(rows.getChildAt(row), row, row);
    }
}
