/*
 * Robolectric tests that switch the app's language, once from the Mine tab and once from the login
 * screen, and check the announcement dialog that follows. Every test starts the backend in setUp
 * and settles it in tearDown. In between, screens are opened one by one from the intents the app
 * starts, through Users.open and Backend.nextStartedActivity, so the steps must follow the order
 * in which the app launches them. Two helpers are shared: pickSpanish clicks the Spanish row at
 * its index in the helper's language list, and announcement waits until the newest dialog is an
 * AnnouncementTipsDialog.
 */
package com.draradex.solarmanpro.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.SupportedLanguageListActivity;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.AnnouncementTipsDialog;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.user.Users;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The announcement the app asks for after the language is switched: seed 19001, in Spanish, shown
 * once per announcement and language, its button opening the page it links to.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    @Before
    public void setUp() {
        // Each test talks to the backend, so it is started before every test and not once for the
        // class.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Paired with Backend.start in setUp and called after every test, whether it passed or
        // failed.
        Backend.settle();
    }

    /** Picks Spanish on the language list. */
    private static void pickSpanish(SupportedLanguageListActivity list) {
        ListView languages = list.findViewById(R.id.lvList);
        // The position comes from LanguageHelper's list, so it follows that list's order rather
        // than a fixed number; the same value is passed as position and id.
        int es = LanguageHelper.getSupportedLanguageTypes().indexOf(SupportedLanguageType.ES);
        // getChildAt only returns rows the list has already created, so Spanish's row has to be
        // among the list's children for this click to work.
        languages.performItemClick(languages.getChildAt(es), es, es);
    }

    /** The announcement dialog, once the screen shows it. */
    private static Dialog announcement() {
        // The announcement appears only after the backend answers, so the newest dialog is polled;
        // reading it at once could return an earlier dialog or null.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementTipsDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // Throws NullPointerException if the dialog has no view with that id, and
        // ClassCastException if the view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void switchingTheLanguageOnMineShowsTheAnnouncementWhoseButtonOpensItsPage() {
        // Logging out first means logIn starts with no stored session.
        UserDao.getInStance().doLogout();
        MainActivity main = Users.open(MainActivity.class, Users.logIn(Users.KIM, Backend.PASSWORD));
        // Kim's role has no management tab: Mine is the last
        List<TabView> tabs = Backend.views(main.getWindow().getDecorView(), TabView.class);
        tabs.get(tabs.size() - 1).performClick();
        // Runs the tasks the tab click queued, so the Mine fragment is attached and has a view
        // before the loop below looks for it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(R.id.lyLanguage).performClick();
            }
        }
        // The language row starts the language list; its intent is kept because returnResult needs
        // it to pair the result with the request.
        Intent started = Backend.nextStartedActivity();
        SupportedLanguageListActivity list = Users.open(SupportedLanguageListActivity.class, started);
        pickSpanish(list);
        // Hands the list's choice back to main as the answer to started; the app then starts
        // MainActivity again, and the next line opens that new screen, which is the one that shows
        // the announcement.
        Users.returnResult(main, started, list);
        Users.open(MainActivity.class, Backend.nextStartedActivity());

        Dialog dialog = announcement();
        assertEquals("Mantenimiento programado", text(dialog, com.draradex.rxwidget.R.id.tvTitle));
        assertEquals("La plataforma no estará disponible el sábado de 02:00 a 04:00.", text(dialog, com.draradex.rxwidget.R.id.tvMessage));
        assertEquals("Más información", text(dialog, com.draradex.rxwidget.R.id.btnPositive));
        // The positive button opens a web page with the announcement's link and title, and it
        // closes the dialog, which the last assert checks.
        dialog.findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Intent web = Backend.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://sunrise.example/avisos/mantenimiento", web.getStringExtra("url"));
        assertEquals("Mantenimiento programado", web.getStringExtra("title"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAnnouncementClosedOnLoginIsNotShownAgainInTheSameLanguage() {
        LoginActivity login = Users.open(LoginActivity.class, null);
        Users.tap(login, R.id.tvLanguage);
        pickSpanish(Users.open(SupportedLanguageListActivity.class, Backend.nextStartedActivity()));
        // Picking the language restarts the login screen; the intent is kept so the same screen
        // can be opened a second time below.
        Intent restart = Backend.nextStartedActivity();
        Users.open(LoginActivity.class, restart);
        Dialog dialog = announcement();
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());

        // Clears Robolectric's record of dialogs, so getLatestDialog below sees only what the
        // second login screen shows.
        ShadowDialog.reset();
        Users.open(LoginActivity.class, restart);
        // the request's progress indicator goes only after the answer was handled
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnnouncementTipsDialog
                || ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Whichever condition ended the wait, the newest dialog must not be the announcement.
        // Closing it once in Spanish keeps it from showing again in that language.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AnnouncementTipsDialog);
    }
}
