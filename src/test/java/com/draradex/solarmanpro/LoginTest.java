package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.fragment.TaskFragment;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Logging in with the seed account, a wrong password, and logging out from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void theSeedAccountLogsInToTheMainScreenWithItsTabs() {
        Intent next = Backend.logIn(Backend.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(UserDao.getInStance().getWholeAccessToken());
        // the stored user keeps no password
        assertEquals("", UserDao.getInStance().getUserBean().getPassword());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The seed account's role holds every permission: all six tabs, the task tab first.
        assertEquals(6, Backend.views(main.getWindow().getDecorView(), TabView.class).size());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof TaskFragment);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersReason() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.etAccount)).setText(Backend.ACCOUNT);
        ((android.widget.EditText) login.findViewById(R.id.etPsw)).setText("not-the-password");
        // no progress over the login button until it is tapped
        assertFalse(login.findViewById(R.id.iv_1).isShown());
        login.findViewById(R.id.btnLogin).performClick();
        // A reply to an earlier test's screen may toast too: wait for this one's.
        String reason = login.getString(R.string.server_error_password_error);
        Backend.waitFor(() -> ShadowToast.showedToast(reason));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(UserDao.getInStance().getWholeAccessToken());
    }

    @Test
    public void anAddressWithAPlusSignIsAskedOfTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.etAccount)).setText("alex+ops@sunrise.example");
        ((android.widget.EditText) login.findViewById(R.id.etPsw)).setText(Backend.PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        // no account has it: the server says so, the screen does not call the address invalid
        String reason = login.getString(R.string.server_error_account_not_exist);
        String invalid = login.getString(R.string.login_activity_13);
        Backend.waitFor(() -> ShadowToast.showedToast(reason) || ShadowToast.showedToast(invalid));
        assertFalse(invalid, ShadowToast.showedToast(invalid));
    }

    @Test
    public void loggingOutFromTheMineTabReturnsToLoginWithoutTheToken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.logIn(Backend.PASSWORD)).setup().get();
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(5).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("5");
        mine.getView().findViewById(R.id.btnLogout).performClick();
        // the confirm that logs out reads as leaving, not as going back
        android.widget.TextView confirm = ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive);
        assertEquals("Exit", confirm.getText().toString());
        confirm.performClick();
        Intent next = Backend.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserDao.getInStance().getWholeAccessToken());
        // the login screen shows the account again, and no password
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(Backend.ACCOUNT, ((android.widget.EditText) login.findViewById(R.id.etAccount)).getText().toString());
        assertEquals("", ((android.widget.EditText) login.findViewById(R.id.etPsw)).getText().toString());
    }
}
