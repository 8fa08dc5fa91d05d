/*
 * Walks account flows through the login, registration and password-reset screens under Robolectric
 * against the test backend. setUp starts the backend, logs out any stored user and grants location
 * and storage permissions; no test is signed in beforehand, and tearDown settles the backend.
 * Verification codes are read back for an address through Users.code and typed in as a user would,
 * and each flow ends by checking which activity was started next and, after a login, the org id
 * UserDao keeps. Failures are checked by the toast text and by which step stays shown.
 */
package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.BusinessInformationNewActivity;
import com.draradex.solarmanpro.activity.BusinessNameListNewActivity;
import com.draradex.solarmanpro.activity.ChooseBusinessUser2LoginActivity;
import com.draradex.solarmanpro.activity.ForgetPasswordActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.RegisterActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Registration, a forgotten password, and choosing one of two businesses at login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void aNewEmailRegistersItsAccountAndBusinessAndThenLogsIn() {
        // Sets the coordinates the location lookup is expected to return; the country check
        // further down depends on it.
        System.setProperty("amap.location", "30.27,120.16");
        // Opened with no intent, the login screen starts as it would on launch.
        LoginActivity login = Users.open(LoginActivity.class, null);
        Users.tap(login, R.id.tvRegister);
        final RegisterActivity reg = Users.open(RegisterActivity.class, Backend.nextStartedActivity());
        Users.type(reg, R.id.etName, "neo@solar.example");
        Users.tap(reg, R.id.btnSend);
        // The code sent for this address by the send tap above is read back from the backend.
        Users.type(reg, R.id.etCode, Users.code("neo@solar.example"));
        ((CheckBox) reg.findViewById(R.id.cbStatement)).setChecked(true);
        // The agreement is ticked before this tap; without it the step only asks for the
        // agreement, as the last registration test shows.
        Users.tap(reg, R.id.btnNext);
        // a just-verified address has no profile yet: step two asks for the name and password
        Backend.waitFor(() -> reg.findViewById(R.id.lyAccount).isShown());
        Users.type(reg, R.id.etNickName, "Neo Park");
        Users.type(reg, R.id.etUserName, "neo");
        Users.type(reg, R.id.etPsw, "neo12345");
        Users.tap(reg, R.id.btnNext);
        Backend.waitFor(() -> reg.findViewById(R.id.lyBusiness).isShown());
        // the located country
        Backend.waitFor(() -> "China".contentEquals(((TextView) reg.findViewById(R.id.tvBusinessArea)).getText()));
        Users.tap(reg, R.id.lyBusinessName);
        // The name picker is started for a result; returnResult hands what it saved back to the
        // registration screen.
        Intent started = Backend.nextStartedActivity();
        BusinessNameListNewActivity names = Users.open(BusinessNameListNewActivity.class, started);
        // The screen's first EditText is found by type, as no id is used for it.
        Backend.views(names.getWindow().getDecorView(), EditText.class).get(0).setText("Neo Energy");
        Users.tap(names, R.id.tvSave);
        Users.returnResult(reg, started, names);
        Users.tap(reg, R.id.btnNext);
        Backend.waitFor(() -> reg.findViewById(R.id.lySuccess).isShown());
        // The success step's button leads back to the login screen.
        Users.tap(reg, R.id.btnNext);
        assertEquals(LoginActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());

        // the new account logs in straight into its one business
        UserDao.getInStance().doLogout();
        Intent loggedIn = Users.logIn("neo@solar.example", "neo12345", true);
        assertEquals(MainActivity.class.getName(), loggedIn.getComponent().getClassName());
        String org = UserDao.getInStance().getOrgId();
        // The org must be neither 1001 nor 1002, so the login landed in the business the
        // registration created; the id is the failure message.
        assertTrue(org, org != null && !org.equals("1001") && !org.equals("1002"));
        // its information shows the category it was registered with
        BusinessInformationNewActivity.startFrom(Users.open(MainActivity.class, loggedIn));
        final BusinessInformationNewActivity info = Users.open(BusinessInformationNewActivity.class, Backend.nextStartedActivity());
        final String category = info.getString(R.string.business_category_type_1);
        // Every TextView of the window is searched, as the category is matched by its text and not
        // by a view id.
        Backend.waitFor(() -> Backend.views(info.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> category.contentEquals(t.getText())));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheEmailedCode() {
        LoginActivity login = Users.open(LoginActivity.class, null);
        Users.tap(login, R.id.tvLoginProblem);
        final ForgetPasswordActivity forget = Users.open(ForgetPasswordActivity.class, Backend.nextStartedActivity());
        Users.type(forget, R.id.etName, "tom@greenfield.example");
        Users.tap(forget, R.id.btnSend);
        Users.type(forget, R.id.etCode, Users.code("tom@greenfield.example"));
        Users.tap(forget, R.id.btnNext);
        // The password fields appear only once the code has been accepted.
        Backend.waitFor(() -> forget.findViewById(R.id.etPassword).isShown());
        Users.type(forget, R.id.etPassword, "green2024");
        Users.type(forget, R.id.etAgain, "green2024");
        Users.tap(forget, R.id.btnNext);
        // They hide again when the reset succeeds, and the next tap leads back to login.
        Backend.waitFor(() -> !forget.findViewById(R.id.etPassword).isShown());
        Users.tap(forget, R.id.btnNext);
        assertEquals(LoginActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());

        UserDao.getInStance().doLogout();
        // Only the new password is used, so a successful login proves the reset took effect.
        assertEquals(MainActivity.class.getName(), Users.logIn("tom@greenfield.example", "green2024", true).getComponent().getClassName());
    }

    @Test
    public void aUserOfTwoBusinessesChoosesWhichToLogInto() {
        LoginActivity login = Users.open(LoginActivity.class, null);
        Users.type(login, R.id.etAccount, "sam@sunrise.example");
        Users.type(login, R.id.etPsw, Backend.PASSWORD);
        Users.tap(login, R.id.btnLogin);
        // a first login: the agreement is asked for; declined, it stays and nothing opens
        Users.agreement(com.draradex.rxwidget.R.id.btnNegative).performClick();
        // Declining the agreement only shows a toast, checked without a wait since it appears at
        // once.
        assertEquals(login.getString(R.string.service_privacy_agreement_text10), ShadowToast.getTextOfLatestToast());
        // Peeking does not consume the started activity, so this check leaves the queue as it was.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // accepted, the businesses are asked for
        Users.acceptAgreement();
        Intent next = Backend.nextStartedActivity();
        assertEquals(ChooseBusinessUser2LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored user keeps an empty password both while the business is chosen and after
        // logging in.
        assertEquals("", UserDao.getInStance().getUserBean().getPassword());
        final ChooseBusinessUser2LoginActivity choose = Users.open(ChooseBusinessUser2LoginActivity.class, next);
        final TextView business = choose.findViewById(R.id.tvBusiness);
        // The first business is shown before any switch.
        Backend.waitFor(() -> "Sunrise Solar Services".contentEquals(business.getText()));
        // no progress over the login button until it is tapped
        assertFalse(choose.findViewById(R.id.iv_1).isShown());
        // The right arrow switches to the other business, and the login uses whichever is shown.
        Users.tap(choose, R.id.rightView);
        assertEquals("Greenfield EPC", business.getText().toString());
        Users.tap(choose, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        // 1002 is the org of the business switched to above.
        assertEquals("1002", UserDao.getInStance().getOrgId());
        assertEquals("", UserDao.getInStance().getUserBean().getPassword());
    }

    @Test
    public void registrationRefusesAKnownAddressAndWaitsForTheAgreement() {
        final RegisterActivity reg = Users.open(RegisterActivity.class, null);
        // The send button starts with its step-one label.
        assertEquals(reg.getString(R.string.register_activity_step1_text4), ((TextView) reg.findViewById(R.id.btnSend)).getText().toString());
        Users.type(reg, R.id.etName, "not-an-address");
        Users.tap(reg, R.id.btnSend);
        // An input that is not an address is refused on the device, so the toast is checked
        // without waiting.
        assertEquals(reg.getString(R.string.login_activity_13), ShadowToast.getTextOfLatestToast());
        Users.type(reg, R.id.etName, Backend.ACCOUNT);
        Users.tap(reg, R.id.btnSend);
        // A known account is refused by the backend, so its toast arrives later and is waited for.
        Backend.waitFor(() -> reg.getString(R.string.server_error_account_already_binded).equals(ShadowToast.getTextOfLatestToast()));
        // without the agreement ticked, the next step only asks for it
        Users.type(reg, R.id.etCode, "123456");
        Users.tap(reg, R.id.btnNext);
        assertTrue(reg.findViewById(R.id.tvStatementTips).isShown());
        // The address field stays shown, so the flow has not moved past its first step.
        assertTrue(reg.findViewById(R.id.lyPhoneEmail).isShown());
    }

    @Test
    public void aWrongCodeKeepsTheResetOnItsFirstStep() {
        final ForgetPasswordActivity forget = Users.open(ForgetPasswordActivity.class, null);
        assertEquals(forget.getString(R.string.forget_password_activity_step1_text4), ((TextView) forget.findViewById(R.id.btnSend)).getText().toString());
        Users.type(forget, R.id.etName, "tom@greenfield.example");
        // 000000 is typed without any code being sent first, and the backend is expected to refuse
        // it.
        Users.type(forget, R.id.etCode, "000000");
        Users.tap(forget, R.id.btnNext);
        Backend.waitFor(() -> forget.getString(R.string.server_error_captcha_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the code field stays shown, so the reset has not moved on.
        assertTrue(forget.findViewById(R.id.etCode).isShown());
    }
}
