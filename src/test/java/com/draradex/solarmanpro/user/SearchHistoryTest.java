/*
 * Checks the work-order search screen's history: keys searched on one screen are listed once each
 * when a new search screen opens. The rows helper lays out the list and reads row texts by view
 * id. The search helper types a key, fires the keyboard search action and waits for an expected
 * result row. The same rows helper reads result rows or history rows depending on the id passed.
 */
package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.OrderSearchActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search history a search screen keeps (here the work-order search, SearchOrderHistoryDao):
 * each key searched is stored once and listed when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    /**
     * Setting the toWhat extra to ORDER_LIST makes the screen search work orders.
     */
    private final Intent toSearch = new Intent().putExtra("toWhat", OrderSearchActivity.ToWhat.ORDER_LIST);

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        Users.logIn(Users.KIM, Backend.PASSWORD);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The texts of the rows with the id that the list shows. */
    private static List<String> rows(OrderSearchActivity search, int id) {
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // No layout pass runs by itself in the test, so the list is measured and laid out at 1080
        // x 1920 to create the row views that getChildCount counts.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped, so the same list can be read for either
            // kind of row.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void search(final OrderSearchActivity search, String key, final String found) {
        EditText field = search.findViewById(R.id.etSearch);
        field.setText(key);
        // Sending IME_ACTION_SEARCH stands in for pressing the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> rows(search, R.id.tvName).contains(found));
    }

    @Test
    public void searchedKeysAreListedOnceWhenTheSearchOpensAgain() {
        // The history outlives the screen, and other tests search orders too: only these keys count.
        OrderSearchActivity search = Users.open(OrderSearchActivity.class, toSearch);
        search(search, "fan", "Replace inverter fan");
        search(search, "panels", "Clean panels at Hangzhou Rooftop A");
        // Searching "fan" a second time must not add a second history row.
        search(search, "fan", "Replace inverter fan");

        OrderSearchActivity again = Users.open(OrderSearchActivity.class, toSearch);
        List<String> history = rows(again, R.id.tvHistory);
        assertEquals(1, Collections.frequency(history, "fan"));
        assertEquals(1, Collections.frequency(history, "panels"));
    }
}
