/*
 * Drives the app's Wi-Fi setup of a data logger end to end under Robolectric. Each test starts
 * logged in on MainActivity, may start a LoggerStandIn that can reach a router called
 * Plant-Router, and feeds a scanned or typed SN. It then walks the screens the app starts one
 * after another. Each hand-off goes through next, which checks the class named by the intent
 * started last and builds that activity from it. The logger field is shared by setUp's helpers and
 * tearDown, and results are read both from the screens' status texts and from the SSID the logger
 * reports joining.
 */
package com.draradex.solarmanpro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draradex.configlib.activity.GrowattConfigFirstActivity;
import com.draradex.configlib.activity.GrowattConfigSecActivity;
import com.draradex.configlib.activity.SmartLinkFirstActivity;
import com.draradex.configlib.activity.SmartLinkReloadActivity;
import com.draradex.configlib.activity.SmartLinkResultKuaiShanActivity;
import com.draradex.configlib.activity.SmartLinkResultUnknowActivity;
import com.draradex.configlib.activity.SmartLinkSecActivity;
import com.draradex.configlib.activity.SmartLinkSuccessActivity;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.ConfigActivity;
import com.draradex.solarmanpro.activity.ConfigInputParamActivity;
import com.draradex.solarmanpro.activity.InputCollectorActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.device.DeviceListTest;
import com.draradex.solarmanpro.fragment.ApplicationFragment;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.logger.LoggerStandIn;

/**
 * The Wi-Fi configuration of a data logger, from the application tab's entry and the scan, by
 * SmartLink and in AP mode, against the data logger stand-in and the backend's logger state.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigTest {
    /**
     * Id of the Next button in the configlib screens, which differs from the app's own
     * R.id.btnNext used on ConfigInputParamActivity.
     */
    private static final int CONFIGLIB_NEXT = com.draradex.configlib.R.id.btnNext;

    private MainActivity main;
    /**
     * Null until logger(sn) runs; the GPRS test never starts one.
     */
    private LoggerStandIn logger;

    /**
     * Runs before each test: logs in and grants the camera permission so the scan screen can open.
     */
    @Before
    public void setUp() throws IOException {
        main = DeviceListTest.loggedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This system property is set for every test and is not cleared in tearDown, so it stays
        // set for later tests in the same JVM.
        System.setProperty("configlib.smartlink.timeout", "2");
    }

    /** The logger in front of the phone, in reach of one router network. */
    private void logger(String sn) throws IOException {
        // One reachable network whose password is router-pass; the tests pass wrong-pass to get a
        // rejected join.
        logger = new LoggerStandIn(sn, "AC:CF:23:00:00:01", "LSW3_1.0").addNetwork("Plant-Router", "router-pass").start();
        logger.pointAppHere();
    }

    @After
    public void tearDown() {
        Backend.settle();
        // Only stopped if the test created a logger.
        if (logger != null) {
            logger.stop();
        }
        // Clears the scan text so a later test's scan screen cannot read this test's code.
        System.clearProperty("qrcode.scan.text");
    }

    /** The application tab's Wi-Fi entry, with the code in front of the camera. */
    private ScanCollectorActivity scan(String code) {
        // Index 2 is the third tab; the looper is idled so the tab switch's fragment transaction
        // commits before the fragment is looked up by tag "2".
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(2).performClick();
        ShadowLooper.idleMainLooper();
        ApplicationFragment apps = (ApplicationFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        GridView grid = apps.getView().findViewById(R.id.gridView);
        // Position 0 of the application grid is the Wi-Fi entry used here; CollectorTest uses
        // position 1 for the communication check.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The code is set before the scan activity is built from the intent the grid click
        // started.
        System.setProperty("qrcode.scan.text", code);
        return Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup().get();
    }

    /**
     * Fails if the next started activity is not of the expected type, then creates, starts and
     * resumes it with setup(); each call consumes one started intent, so calls must follow the
     * screen order.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = Backend.nextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts and scans logger 2306000021, passes the SmartLink intro, fills in Plant-Router and
     * the given password and taps Next; the caller reads the outcome with next.
     */
    private SmartLinkSecActivity smartLinkSend(String pwd) throws IOException {
        // the offline SmartLink logger of plant 7003
        logger("2306000021");
        scan("2306000021");
        next(SmartLinkFirstActivity.class).findViewById(CONFIGLIB_NEXT).performClick();
        SmartLinkSecActivity send = next(SmartLinkSecActivity.class);
        ((TextView) send.findViewById(com.draradex.configlib.R.id.etSsid)).setText("Plant-Router");
        ((TextView) send.findViewById(com.draradex.configlib.R.id.etPwd)).setText(pwd);
        send.findViewById(CONFIGLIB_NEXT).performClick();
        return send;
    }

    /** AP mode, once ConfigHelper has chosen it: the router's name and password, then configuring. */
    private ConfigActivity apConfig(String pwd) {
        // AP mode's input uses the app's own R ids, not configlib's.
        ConfigInputParamActivity input = next(ConfigInputParamActivity.class);
        ((TextView) input.findViewById(R.id.etSsid)).setText("Plant-Router");
        ((TextView) input.findViewById(R.id.etPwd)).setText(pwd);
        input.findViewById(R.id.btnNext).performClick();
        return configured();
    }

    /** The configuring screen, once it has given its result. */
    private static ConfigActivity configured() {
        final ConfigActivity config = next(ConfigActivity.class);
        // Waits until the finish button shows, which these tests take as configuring having ended,
        // whether it joined or failed.
        Backend.waitFor(() -> config.findViewById(com.draradex.configlib.R.id.btnFinish).getVisibility() == View.VISIBLE);
        return config;
    }

    /** Answers the question whether a logger that reported lately is to be configured again. */
    private static void configureAgain() {
        // The progress dialog of the check may be the latest for a while: wait for the question.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive) != null);
        // Taps the positive button, answering yes.
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
    }

    private static String status(Activity screen) {
        return ((TextView) screen.findViewById(com.draradex.configlib.R.id.tvStatus)).getText().toString();
    }

    /** The configuring screen says that the logger joined the router, and the logger did. */
    private void assertJoined(ConfigActivity config, String sn) {
        // The expected text is the configlib success string formatted with the SN and the SSID,
        // e.g. 2306000021 and Plant-Router.
        assertEquals(config.getString(com.draradex.configlib.R.string.configlib_configing_success, sn, "Plant-Router"), status(config));
        assertEquals("Plant-Router", logger.getJoinedSsid());
    }

    @Test
    public void smartLinkJoinsTheLoggerToTheRouterAndEndsOnTheSuccessScreen() throws IOException {
        smartLinkSend("router-pass");
        SmartLinkSuccessActivity done = next(SmartLinkSuccessActivity.class);
        assertEquals("Plant-Router", logger.getJoinedSsid());
        done.findViewById(com.draradex.configlib.R.id.btnFinish).performClick();
        // Finish leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartLinkWithAWrongPasswordAsksWhatTheLoggersLightShowsAndAFastBlinkLeadsToApMode() throws IOException {
        smartLinkSend("wrong-pass");
        // With the wrong password SmartLink ends on the unknown-result screen rather than on
        // success.
        SmartLinkResultUnknowActivity unknown = next(SmartLinkResultUnknowActivity.class);
        assertNull(logger.getJoinedSsid());
        // The entered password is still carried in the routerPwd extra.
        assertEquals("wrong-pass", unknown.getIntent().getStringExtra("routerPwd"));
        // lyKuaishan is the fast-blink choice.
        unknown.findViewById(com.draradex.configlib.R.id.lyKuaishan).performClick();
        // the fast blink's help: its link to configuring again, in AP mode
        TextView tip = next(SmartLinkResultKuaiShanActivity.class).findViewById(com.draradex.configlib.R.id.tvTip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        // The reload screen's Next leads into AP mode's input, where the correct password is given
        // this time.
        next(SmartLinkReloadActivity.class).findViewById(CONFIGLIB_NEXT).performClick();
        ConfigActivity config = apConfig("router-pass");
        assertJoined(config, "2306000021");
    }

    @Test
    public void aGrowattTypeLoggerIsConfiguredThroughItsOwnHotspotScreens() throws IOException {
        logger("2306000041");
        scan("2306000041");
        // Logger 2306000041 reported lately, so the app asks first whether to configure it again.
        configureAgain();
        GrowattConfigFirstActivity first = next(GrowattConfigFirstActivity.class);
        // The first hotspot screen's tip names the SN.
        assertTrue(((TextView) first.findViewById(com.draradex.configlib.R.id.tvTip)).getText().toString().contains("2306000041"));
        first.findViewById(CONFIGLIB_NEXT).performClick();
        GrowattConfigSecActivity router = next(GrowattConfigSecActivity.class);
        ((TextView) router.findViewById(com.draradex.configlib.R.id.etSsid)).setText("Plant-Router");
        ((TextView) router.findViewById(com.draradex.configlib.R.id.etPwd)).setText("router-pass");
        router.findViewById(CONFIGLIB_NEXT).performClick();
        // Both Growatt screens end in the same configuring screen as AP mode.
        ConfigActivity config = configured();
        assertJoined(config, "2306000041");
    }

    @Test
    public void apModeConfiguresTheLoggerAndTheServerConfirmsIt() throws IOException {
        // the AP-mode logger without a plant, which reported lately
        logger("2306000031");
        scan("2306000031");
        // Same question as the Growatt case, since this logger reported lately.
        configureAgain();
        ConfigActivity config = apConfig("router-pass");
        assertJoined(config, "2306000031");
        // Finish leads back to MainActivity.
        config.findViewById(com.draradex.configlib.R.id.btnFinish).performClick();
        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apModeFromATypedSnWithAWrongPasswordShowsTheLoggersReason() throws IOException {
        logger("2306000031");
        // An empty scanned code, then the manual button, leads to typing the SN.
        scan("").findViewById(R.id.btnManual).performClick();
        InputCollectorActivity input = next(InputCollectorActivity.class);
        ((TextView) input.findViewById(R.id.etSn)).setText("2306000031");
        input.findViewById(R.id.btnConfirm).performClick();
        configureAgain();
        ConfigActivity config = apConfig("wrong-pass");
        // The failure text names the router, Retry is shown and the logger joined nothing.
        assertEquals(config.getString(com.draradex.configlib.R.string.configlib_configing_failed_wrong_key, "Plant-Router"), status(config));
        assertTrue(config.findViewById(com.draradex.configlib.R.id.btnRetry).isShown());
        assertNull(logger.getJoinedSsid());
    }

    @Test
    public void aLoggerTheServerDoesNotKnowIsConfiguredInApModeButNotConfirmed() throws IOException {
        logger("2306009999");
        scan("2306009999");
        // No configure-again question comes before AP mode here.
        ConfigActivity config = apConfig("router-pass");
        assertEquals("Plant-Router", logger.getJoinedSsid());
        // The logger did join, yet the status is the server failure text.
        assertEquals(config.getString(com.draradex.configlib.R.string.configlib_configing_failed_server), status(config));
    }

    @Test
    public void aGprsLoggerThatReportedLatelyIsAskedAboutThenRefusedWifi() {
        // No logger is started for this SN.
        scan("2306000011");
        configureAgain();
        // After the yes, the refusal comes as a toast.
        Backend.waitFor(() -> main.getString(R.string.config_helper_tips1).equals(ShadowToast.getTextOfLatestToast()));
        // No further screen was started.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
