/*
 * Tests the Mine tab's settings against the test backend, with the seed user logged in. setUp
 * opens the main screen, switches to its last tab and keeps that tab's MineFragment, which tapMine
 * then uses to open each settings screen. The temperature test saves a unit, reopens the
 * preference screen to read it back, checks a plant's weather in that unit, and then restores the
 * first unit. The language tests pass the chosen language back to the screen that started the list
 * and check the locale of the screen restarted after it.
 */
package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AboutActivity;
import com.draradex.solarmanpro.activity.LanguageSetActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PersonalSettingActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PreferenceSettingActivity;
import com.draradex.solarmanpro.activity.SupportedLanguageListActivity;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab's settings: the temperature unit, the app language, and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    /**
     * Kept so that the temperature test can go back to the first tab.
     */
    private java.util.List<TabView> tabs;
    private MineFragment mine;

    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        main = Users.open(MainActivity.class, Users.logIn(Users.KIM, Backend.PASSWORD));
        // Kim's role has no management tab: Mine is the fifth and last
        tabs = Backend.views(main.getWindow().getDecorView(), TabView.class);
        tabs.get(tabs.size() - 1).performClick();
        // Idles the main looper so the tab's fragment is added before the fragment list is
        // scanned.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by type. If none is a MineFragment, mine stays null and tapMine
        // fails.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private void tapMine(int id) {
        // Runs queued main-thread work first so the fragment's view is in place before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        mine.getView().findViewById(id).performClick();
    }

    /** The preference screen, once its progress indicator is gone (the backend's answer is in). */
    private static PreferenceSettingActivity preferences(Intent intent) {
        // The reset makes the latest dialog the one this screen opens, not one left by an earlier
        // screen.
        ShadowDialog.reset();
        final PreferenceSettingActivity pref = Users.open(PreferenceSettingActivity.class, intent);
        // The screen's dialog is first shown and then dismissed; the dismissal marks the backend's
        // answer as applied, so the checked row read next is the stored unit.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return pref;
    }

    /** Ticks the unit of that row on the preference screen and saves it. */
    private static void chooseUnit(PreferenceSettingActivity pref, int row) {
        ListView units = pref.findViewById(R.id.lvTemp);
        // Row 0 is the unit checked at the start; row 1 is the unit the test switches to.
        units.performItemClick(units.getChildAt(row), row, row);
        Users.tap(pref, R.id.tvComplete);
        // Saving finishes the screen; the wait makes sure the save is done before the screen is
        // reopened.
        Backend.waitFor(pref::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenTemperatureUnitIsKeptByTheBackendAndTurnsTheWeatherToFahrenheit() {
        tapMine(R.id.lySet);
        PersonalSettingActivity settings = Users.open(PersonalSettingActivity.class, Backend.nextStartedActivity());
        Users.tap(settings, R.id.lyPreference);
        Intent started = Backend.nextStartedActivity();
        final PreferenceSettingActivity pref = preferences(started);
        assertEquals(0, ((ListView) pref.findViewById(R.id.lvTemp)).getCheckedItemPosition());
        chooseUnit(pref, 1);
        // Reopening with the same intent reads the unit back from the backend, which now reports
        // row 1.
        PreferenceSettingActivity again = preferences(started);
        assertEquals(1, ((ListView) again.findViewById(R.id.lvTemp)).getCheckedItemPosition());

        // an alerting plant's weather, 13 °C today at Nanjing Factory B, shows in °F
        tabs.get(0).performClick();
        Users.tap(main, R.id.rlAlertPlant);
        View plants = Users.open(PlantListActivity.class, Backend.nextStartedActivity()).getWindow().getDecorView();
        Backend.waitFor(() -> Users.row(plants, R.id.tvName, "Nanjing Factory B") != null);
        Users.tap(Users.row(plants, R.id.tvName, "Nanjing Factory B"));
        final PlantMainNewActivity plant = Users.open(PlantMainNewActivity.class, Backend.nextStartedActivity());
        // the weather card is there once the plant's answer is in, its temperature once the weather's
        Backend.waitFor(() -> plant.findViewById(R.id.tvTemp) != null && text(plant, R.id.tvTemp).length() > 0);
        // 13 °C becomes 13 × 9 / 5 + 32 = 55.4 °F.
        assertEquals("55.4", text(plant, R.id.tvTemp));
        assertEquals(plant.getString(R.string.unit_temp_f), text(plant, R.id.tvTempUnit));
        // back to °C, as kim logs in elsewhere
        chooseUnit(again, 0);
    }

    @Test
    public void switchingToChineseRestartsTheMainScreenInChinese() {
        tapMine(R.id.lyLanguage);
        Intent started = Backend.nextStartedActivity();
        SupportedLanguageListActivity list = Users.open(SupportedLanguageListActivity.class, started);
        ListView languages = list.findViewById(R.id.lvList);
        // Row 0 of the supported-language list is the entry asserted below to be Chinese.
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        // Hands the list's result to the main screen, which answers by starting a fresh
        // MainActivity.
        Shadows.shadowOf(main).receiveResult(started, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        Intent restart = Backend.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity chinese = Users.open(MainActivity.class, restart);
        assertEquals("zh", chinese.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("zh", AppUtil.getLan(chinese));
    }

    @Test
    public void theOlderLanguageScreenFollowsTheSystemOrAFixedLanguage() {
        final LanguageSetActivity set = Users.open(LanguageSetActivity.class,
                new Intent().putExtra("title", "Language"));
        ListView rows = set.findViewById(R.id.lv);
        // Row 0 is checked at first. Picking row 1 starts the login screen, which is opened here
        // with a null intent to read its locale.
        assertEquals(0, rows.getCheckedItemPosition());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(LoginActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        LoginActivity login = Users.open(LoginActivity.class, null);
        assertEquals("zh", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        tapMine(R.id.lyAbout);
        AboutActivity about = Users.open(AboutActivity.class, Backend.nextStartedActivity());
        assertEquals(AppUtil.getVersionV(about), ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // The version must be non-empty, so that the match above is not two empty strings.
        assertFalse(AppUtil.getVersionV(about).isEmpty());
        Users.tap(about, R.id.lyPrivacy);
        Intent web = Backend.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The privacy row opens the web screen with the language-specific privacy URL in its "url"
        // extra.
        assertEquals(AppUtil.getRegisterPrivacyUrlByLan(about), web.getStringExtra("url"));
    }
}
