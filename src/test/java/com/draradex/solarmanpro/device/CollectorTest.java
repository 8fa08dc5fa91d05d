package com.draradex.solarmanpro.device;

import static com.draradex.solarmanpro.device.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.configlib.activity.SmartLinkFirstActivity;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.CommQualityCheckMainActivity;
import com.draradex.solarmanpro.activity.FindBarcodeActivity;
import com.draradex.solarmanpro.activity.InputCollectorActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantCollectorListActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.fragment.ApplicationFragment;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import java.util.TimeZone;

/** Data loggers: adding one to a plant (scan, typed SN) and taking it out, and the communication check. */
@RunWith(RobolectricTestRunner.class)
public class CollectorTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = DeviceListTest.loggedIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Backend.settle();
        System.clearProperty("qrcode.scan.text");
    }

    /** The loggers of plant 7003 (one, 2306000021), as its plant screen opens them. */
    private PlantCollectorListActivity loggersOf7003() {
        PlantCollectorListActivity.startFromPlant(main, "7003", TimeZone.getTimeZone("Europe/Berlin"), null, null);
        final PlantCollectorListActivity list = Robolectric.buildActivity(PlantCollectorListActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> texts(list.findViewById(R.id.lvCollector)).contains("2306000021"));
        return list;
    }

    private static String siteOf(String deviceId) {
        return ServiceFactory.instanceDeviceService().getDeviceDetail(new GetDeviceDetailReqBean("en", Long.parseLong(deviceId)))
                .toBlocking().first().getSiteId();
    }

    private static CommQualityCheckMainActivity checked(final CommQualityCheckMainActivity check) {
        Backend.waitFor(() -> check.findViewById(R.id.tvComplete).isShown() && check.findViewById(R.id.svCheck).isShown());
        return check;
    }

    @Test
    public void aScannedLoggerJoinsThePlantWithItsDevicesAndDeletingTakesItOut() {
        final PlantCollectorListActivity list = loggersOf7003();
        list.findViewById(R.id.btnAdd).performClick();
        System.setProperty("qrcode.scan.text", "2306000031,logger-pass");
        Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup();
        CommQualityCheckMainActivity check = checked(Robolectric.buildActivity(CommQualityCheckMainActivity.class, Backend.nextStartedActivity()).setup().get());
        check.findViewById(R.id.tvComplete).performClick();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvCollector)).getRefreshableView();
        Backend.waitFor(() -> texts(rows).contains("2306000031"));
        assertTrue(check.isFinishing());
        assertEquals("7003", siteOf("9031"));
        assertEquals("7003", siteOf("9032"));

        ShadowLooper.idleMainLooper();
        View row = rows.getChildAt(2);
        assertTrue(texts(row).contains("2306000031"));
        row.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(() -> !texts(rows).contains("2306000031"));
        assertNull(siteOf("9031"));
        assertNull(siteOf("9032"));
    }

    @Test
    public void aTypedSnOfALoggerInThisPlantOrAnotherIsRefused() {
        loggersOf7003().findViewById(R.id.btnAdd).performClick();
        ScanCollectorActivity scan = Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup().get();
        scan.findViewById(R.id.btnDoubt).performClick();
        assertEquals(FindBarcodeActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        scan.findViewById(R.id.btnManual).performClick();
        final InputCollectorActivity input = Robolectric.buildActivity(InputCollectorActivity.class, Backend.nextStartedActivity()).setup().get();

        ((TextView) input.findViewById(R.id.etSn)).setText("2306000021");
        input.findViewById(R.id.btnConfirm).performClick();
        Backend.waitFor(() -> input.getString(R.string.input_collector_activity_tips2).equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        ((TextView) input.findViewById(R.id.etSn)).setText("2306000001");
        input.findViewById(R.id.btnConfirm).performClick();
        Backend.waitFor(() -> input.getString(R.string.input_collector_activity_tips1).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("7001", siteOf("9001"));
    }

    /** The communication check of the scanned logger, from the applications tab. */
    private CommQualityCheckMainActivity checkFromApplications(String sn) {
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(2).performClick();
        ShadowLooper.idleMainLooper();
        ApplicationFragment apps = (ApplicationFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        GridView grid = apps.getView().findViewById(R.id.gridView);
        assertEquals(main.getString(R.string.application_operate_text5), texts(grid.getChildAt(1)).get(0));
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        System.setProperty("qrcode.scan.text", sn);
        Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup();
        return checked(Robolectric.buildActivity(CommQualityCheckMainActivity.class, Backend.nextStartedActivity()).setup().get());
    }

    @Test
    public void theCommunicationCheckOfAMobileLoggerShowsItsSimCard() {
        CommQualityCheckMainActivity check = checkFromApplications("2306000011");
        assertEquals(check.getString(R.string.comm_check_gateway_sim_status_4), ((TextView) check.findViewById(R.id.tvSimStatus)).getText().toString());
    }

    @Test
    public void theCommunicationCheckOfAnOfflineLoggerShowsNoCommunicationASolutionAndTheWayToWifi() {
        CommQualityCheckMainActivity check = checkFromApplications("2306000021");
        assertEquals(CommQualityCheckHelper.parseCommCheckResultTypeTitleStr(check, "NO_COMMUNICATE"),
                ((TextView) check.findViewById(R.id.tvResultTitle)).getText().toString());
        check.findViewById(R.id.tvGetSolution).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow solution = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String shown = String.join("\n", texts(solution.getContentView()));
        assertTrue(shown, shown.contains("Check that the data logger has power."));
        assertFalse(shown.contains("Move the router closer"));
        // its next action: configure the logger's Wi-Fi (a SmartLink logger, silent for long)
        ShadowLooper.idleMainLooper();
        solution.getContentView().findViewById(R.id.tvNextAction).performClick();
        assertEquals(SmartLinkFirstActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }
}
