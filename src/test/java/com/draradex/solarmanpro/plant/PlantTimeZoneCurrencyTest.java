package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.CurrencyListActivity;
import com.draradex.solarmanpro.activity.PlantEditMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.TimeZoneListActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.user.Users;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A plant's time zone and currency, each picked from its list in the plant's editor and saved:
 * the editor opened again shows them. Hangzhou Rooftop A (seed) is in Asia/Shanghai and counts in
 * CNY; the test puts both back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantTimeZoneCurrencyTest {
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

    /** The plant's editor from the page's menu, once it shows the plant. */
    private static PlantEditMainActivity editor(PlantMainNewActivity page) {
        PlantListTest.more(page, page.getString(R.string.plant_main_more_pop_text2));
        final PlantEditMainActivity edit = Users.open(PlantEditMainActivity.class, Backend.nextStartedActivity());
        Backend.waitFor(() -> text(edit, R.id.tvTimezone).length() > 0 && text(edit, R.id.tvCurrency).length() > 0);
        return edit;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row, picks the entry at that position of the list the row opens, and hands it back. */
    private static <T extends Activity> void pick(PlantEditMainActivity edit, int row, Class<T> type, int listId, int position) {
        Users.tap(edit, row);
        Intent started = Backend.nextStartedActivity();
        T picker = Users.open(type, started);
        final ListView list = picker.findViewById(listId);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        Users.returnResult(edit, started, picker);
    }

    /** Picks the seed's time zone and currency at those positions and saves. */
    private static void save(PlantEditMainActivity edit, int timezone, int currency) {
        pick(edit, R.id.lyTimezone, TimeZoneListActivity.class, R.id.lvTimezone, timezone);
        pick(edit, R.id.lyCurrency, CurrencyListActivity.class, R.id.lvCurrency, currency);
        Users.tap(edit, R.id.tvSave);
        Backend.waitFor(edit::isFinishing);
    }

    @Test
    public void aPickedTimeZoneAndCurrencyAreSavedWithThePlant() {
        PlantMainNewActivity page = PlantDetailTest.open("7001");
        PlantEditMainActivity edit = editor(page);
        assertEquals("(UTC+08:00) Beijing, Shanghai", text(edit, R.id.tvTimezone));
        // the seed's second entries: Berlin and the euro
        save(edit, 1, 1);
        edit = editor(page);
        assertEquals("(UTC+01:00) Berlin, Munich", text(edit, R.id.tvTimezone));
        assertEquals("Euro", text(edit, R.id.tvCurrency));
        save(edit, 0, 0);
    }
}
