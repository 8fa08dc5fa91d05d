/*
 * Robolectric tests of where the launcher splash sends the user, run against the test backend that
 * Backend starts. Each test begins logged out, so only a login done inside the test decides the
 * route. Each test ends by letting pending backend calls settle, so a late reply does not reach
 * the next test.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.StartUpPageActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.user.Users;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's splash: to login without a stored token, to the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Backend.start();
        // Clears any token an earlier test in this sandbox left in the user store.
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void withoutATokenTheSplashLeadsToLogin() {
        Robolectric.buildActivity(StartUpPageActivity.class).setup();
        // nextStartedActivity runs the main looper until the splash starts a screen, so a delayed
        // start is still caught.
        assertEquals(LoginActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAStoredTokenTheSplashLeadsToTheMainScreen() {
        // Logging in stores the access token the splash checks; the intent the login returns is
        // not used here.
        Backend.logIn(Backend.PASSWORD);
        Robolectric.buildActivity(StartUpPageActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipTappedTwiceLeadsToTheMainScreenAndKeepsTheToken() {
        Backend.logIn(Backend.PASSWORD);
        StartUpPageActivity splash = Robolectric.buildActivity(StartUpPageActivity.class).setup().get();
        // The countdown is tapped twice, and MainActivity is expected after the second tap.
        Users.tap(splash, R.id.tvCountdown);
        Users.tap(splash, R.id.tvCountdown);
        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        // past the five seconds the splash gives the permission request
        final long end = System.currentTimeMillis() + 7000;
        // Polls for up to seven seconds and stops early if the token disappears; the next line
        // then requires that it did not.
        Backend.waitFor(() -> System.currentTimeMillis() > end || UserDao.getInStance().getWholeAccessToken() == null);
        assertNotNull(UserDao.getInStance().getWholeAccessToken());
    }
}
