/*
 * Exercises the app's data-logger flows under Robolectric against the Backend's seeded plants. It
 * covers adding a logger to plant 7003 by scan or typed SN, refusing an SN that is already in a
 * plant, replacing one logger by another, and picking devices by hand. It also covers removing a
 * logger and the communication check. Screens are chained by taking the intent a click started,
 * building that activity and waiting on its views. Results are checked by querying the services
 * through ServiceFactory with blocking calls, and tests that change a logger's plant put it back
 * at the end with release31 or a direct addCollector2Plant call.
 */
package com.draradex.solarmanpro.device;

import static com.draradex.solarmanpro.device.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.configlib.activity.SmartLinkFirstActivity;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.CommQualityCheckMainActivity;
import com.draradex.solarmanpro.activity.DeviceAddChooseActivity;
import com.draradex.solarmanpro.activity.DeviceAddMethodActivity;
import com.draradex.solarmanpro.activity.DeviceAddPurposeMethodActivity;
import com.draradex.solarmanpro.activity.FindBarcodeActivity;
import com.draradex.solarmanpro.activity.InputCollectorActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantAddMethodActivity;
import com.draradex.solarmanpro.activity.PlantCollectorListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.fragment.ApplicationFragment;
import com.draradex.solarmanpro.help.CommQualityCheckHelper;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.AddCollectorReqBean;
import com.draradex.solarmanpro.okhttp.requestBean.GetDeviceDetailReqBean;
import com.draradex.solarmanpro.user.Users;
import com.draradex.solarmanpro.view.CommQualityCheckNextActionView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;
import com.zhy.view.flowlayout.TagFlowLayout;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

/**
 * Data loggers: adding one to a plant (scan, typed SN, in place of another, with its devices picked
 * by hand) and taking it out, picking more devices under one from the plant's Add device, and the
 * communication check.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectorTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = DeviceListTest.loggedIn();
        // The scan screens need the camera permission to open.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Backend.settle();
        // Clears the scan text so a later test's scan screen cannot read it.
        System.clearProperty("qrcode.scan.text");
    }

    /** The loggers of plant 7003 (one, 2306000021), as its plant screen opens them. */
    private PlantCollectorListActivity loggersOf7003() {
        // startFromPlant only starts an intent, so the list is built from that intent and the
        // helper waits until the seeded logger 2306000021 is listed.
        PlantCollectorListActivity.startFromPlant(main, "7003", TimeZone.getTimeZone("Europe/Berlin"), null, null);
        final PlantCollectorListActivity list = Robolectric.buildActivity(PlantCollectorListActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> texts(list.findViewById(R.id.lvCollector)).contains("2306000021"));
        return list;
    }

    /**
     * Blocks on the first emission of the device detail, requested in English; a null site is what
     * the delete assertions read as "in no plant".
     */
    private static String siteOf(String deviceId) {
        return ServiceFactory.instanceDeviceService().getDeviceDetail(new GetDeviceDetailReqBean("en", Long.parseLong(deviceId)))
                .toBlocking().first().getSiteId();
    }

    /**
     * Waits until both the complete button and the check's scroll view are shown, which these
     * tests take as the check having finished.
     */
    private static CommQualityCheckMainActivity checked(final CommQualityCheckMainActivity check) {
        Backend.waitFor(() -> check.findViewById(R.id.tvComplete).isShown() && check.findViewById(R.id.svCheck).isShown());
        return check;
    }

    /** The communication check of logger 2306000031, scanned from the "+" of the plant's loggers to join it. */
    private static CommQualityCheckMainActivity scanned31(PlantCollectorListActivity list) {
        list.findViewById(R.id.btnAdd).performClick();
        // The scanned text is the SN, a comma and a further value; the test with nothing before
        // the comma shows that the SN comes first.
        System.setProperty("qrcode.scan.text", "2306000031,logger-pass");
        // The scan screen is built but not kept: the scan itself starts the communication check,
        // whose intent the next line takes.
        Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup();
        return checked(Robolectric.buildActivity(CommQualityCheckMainActivity.class, Backend.nextStartedActivity()).setup().get());
    }

    @Test
    public void aScannedLoggerJoinsThePlantWithItsDevicesAndDeletingTakesItOut() {
        final PlantCollectorListActivity list = loggersOf7003();
        CommQualityCheckMainActivity check = scanned31(list);
        // Completing the check adds the logger: the check finishes and the list refreshes to show
        // it.
        check.findViewById(R.id.tvComplete).performClick();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvCollector)).getRefreshableView();
        Backend.waitFor(() -> texts(rows).contains("2306000031"));
        assertTrue(check.isFinishing());
        // Device 9031 (the logger's id, as release31's delete uses it) and 9032 (the device it
        // brings) both end up in site 7003.
        assertEquals("7003", siteOf("9031"));
        assertEquals("7003", siteOf("9032"));

        // Idles so the list lays out its rows before child 2 is read; the assertion below checks
        // that this row is the new logger.
        ShadowLooper.idleMainLooper();
        View row = rows.getChildAt(2);
        assertTrue(texts(row).contains("2306000031"));
        row.findViewById(R.id.ivDelete).performClick();
        // Confirms the deletion in the dialog.
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(() -> !texts(rows).contains("2306000031"));
        // After deletion neither device has a site.
        assertNull(siteOf("9031"));
        assertNull(siteOf("9032"));
    }

    @Test
    public void aTypedSnOfALoggerInThisPlantOrAnotherIsRefused() {
        loggersOf7003().findViewById(R.id.btnAdd).performClick();
        ScanCollectorActivity scan = Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup().get();
        // The doubt button starts the barcode help; only the started screen is checked before
        // going on to manual entry.
        scan.findViewById(R.id.btnDoubt).performClick();
        assertEquals(FindBarcodeActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        scan.findViewById(R.id.btnManual).performClick();
        final InputCollectorActivity input = Robolectric.buildActivity(InputCollectorActivity.class, Backend.nextStartedActivity()).setup().get();

        ((TextView) input.findViewById(R.id.etSn)).setText("2306000021");
        // 2306000021 is already in this plant and is refused with tips2.
        input.findViewById(R.id.btnConfirm).performClick();
        Backend.waitFor(() -> input.getString(R.string.input_collector_activity_tips2).equals(ShadowToast.getTextOfLatestToast()));
        // Idled so the first toast's work is done before the second SN is tried.
        ShadowLooper.idleMainLooper();
        ((TextView) input.findViewById(R.id.etSn)).setText("2306000001");
        input.findViewById(R.id.btnConfirm).performClick();
        // 2306000001 is in another plant and is refused with tips1.
        Backend.waitFor(() -> input.getString(R.string.input_collector_activity_tips1).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal starts a screen.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The other plant keeps its device 9001.
        assertEquals("7001", siteOf("9001"));
    }

    /**
     * Idles the main looper first so pending main-thread work from the click that started the
     * intent runs before the next screen is built.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Ticks the device with that SN in the chooser the method screen's "+" opens, and confirms the choice there. */
    private static void pick(DeviceAddMethodActivity method, String sn) {
        TagFlowLayout tags = method.findViewById(R.id.flDevice);
        // The last tag of flDevice is the "+" that opens the chooser.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        // The intent is kept because returnResult needs the intent that started the chooser.
        Intent started = Backend.nextStartedActivity();
        DeviceAddChooseActivity choose = open(DeviceAddChooseActivity.class, started);
        final ListView rows = ((PullToRefreshListView) choose.findViewById(R.id.lvList)).getRefreshableView();
        Backend.waitFor(() -> texts(rows).contains(sn));
        // Idled so the rows are laid out before they are searched.
        ShadowLooper.idleMainLooper();
        // Every visible row whose texts contain the SN is tapped, so a duplicate row would be
        // tapped twice.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(sn)) {
                rows.getChildAt(i).findViewById(R.id.lyDevice).performClick();
            }
        }
        Users.tap(choose, R.id.tvConfirm);
        // Hands the chooser's result back to the method screen, where tvSelected then confirms the
        // choice.
        Users.returnResult(method, started, choose);
        Users.tap(method, R.id.tvSelected);
    }

    /** Puts logger 2306000031 back as the seed has it: in no plant, finding its devices itself. */
    private static void release31() {
        // Order matters: the logger is first put into 7003 with true (finding its devices itself),
        // then deleted by its id 9031, which leaves it in no plant.
        ServiceFactory.instancePlantService().addCollector2Plant("7003", Collections.singletonList(new AddCollectorReqBean(true, "2306000031"))).toBlocking().first();
        ServiceFactory.instancePlantService().deleteCollectorFromPlant("7003", Collections.singletonList(9031L)).toBlocking().first();
    }

    @Test
    public void aScannedLoggerForDevicesPickedByHandJoinsWithThePickedOnes() {
        final PlantCollectorListActivity list = loggersOf7003();
        CommQualityCheckMainActivity check = scanned31(list);
        // the check's next step: how its devices are added
        ShadowLooper.idleMainLooper();
        // The first next-action view in the check list leads to how the logger's devices are
        // added.
        Backend.views(check.findViewById(R.id.lyCheckList), CommQualityCheckNextActionView.class).get(0).findViewById(R.id.tvNextAction).performClick();
        // Kept for handing the method screen's result back to the check later.
        Intent started = Backend.nextStartedActivity();
        DeviceAddMethodActivity method = open(DeviceAddMethodActivity.class, started);
        // the screen sets its switch once the logger's devices are in (its progress shows until
        // then): switched after that
        Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getOwnerActivity() == method && !d.isShowing()));
        // Tapping swAuto switches the logger to devices picked by hand, as the isAutoDiscovery
        // assertion below confirms.
        method.findViewById(R.id.swAuto).performClick();
        pick(method, "2107000131");
        // The method screen's result goes back to the check before completing it.
        Users.returnResult(check, started, method);
        Users.tap(check, R.id.tvComplete);
        Backend.waitFor(() -> texts(list.findViewById(R.id.lvCollector)).contains("2306000031"));
        assertEquals("7003", siteOf("9031"));
        assertEquals("7003", siteOf("9032"));
        // added for devices picked by hand, not finding them itself
        assertFalse(ServiceFactory.instancePlantService().checkCollectorIsCanAdd("7003", "2306000031").toBlocking().first().isAutoDiscovery());
        // Puts the logger back as the seed has it.
        release31();
    }

    @Test
    public void aLoggerForDevicesPickedByHandIsListedUnderAddDeviceWhereItTakesMore() {
        // in the plant without its inverter: its devices are picked by hand
        AddCollectorReqBean manual = new AddCollectorReqBean(false, "2306000031");
        // An empty list of sub-device ids, with false, adds the logger with none of its devices.
        manual.setSubDeviceIds(new ArrayList<>());
        ServiceFactory.instancePlantService().addCollector2Plant("7003", Collections.singletonList(manual)).toBlocking().first();
        PlantMainNewActivity.startFrom(main, "7003", "Munich Home C");
        PlantMainNewActivity page = open(PlantMainNewActivity.class, Backend.nextStartedActivity());
        // Waits for the plant's name so the page has loaded before its "+" is tapped.
        Backend.waitFor(() -> texts(page.findViewById(R.id.tvPlantName)).contains("Munich Home C"));
        page.findViewById(R.id.btnAdd).performClick();
        ((ListView) open(PlantAddMethodActivity.class, Backend.nextStartedActivity()).findViewById(R.id.lvList)).performItemClick(null, 1, 1);
        // Item 1 of the add-method list opens the plant's loggers.
        PlantCollectorListActivity loggers = open(PlantCollectorListActivity.class, Backend.nextStartedActivity());
        final ListView rows = ((PullToRefreshListView) loggers.findViewById(R.id.lvCollector)).getRefreshableView();
        Backend.waitFor(() -> texts(rows).contains("2306000031"));
        // The plant's other logger, 2306000021, is not listed here.
        assertFalse(texts(rows).contains("2306000021"));

        // Row child 1 is the 2306000031 row that opens the device-adding method screen.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent started = Backend.nextStartedActivity();
        DeviceAddMethodActivity method = open(DeviceAddMethodActivity.class, started);
        pick(method, "2107000131");
        // The method screen finishes once the pick is confirmed.
        Backend.waitFor(method::isFinishing);
        // Device 9032 (SN 2107000131) now belongs to 7003.
        assertEquals("7003", siteOf("9032"));
        // Puts the logger back as the seed has it.
        release31();
    }

    @Test
    public void aLoggerTypedInToReplaceOneOfThePlantTakesOverItsDevices() {
        final PlantCollectorListActivity list = loggersOf7003();
        list.findViewById(R.id.btnAdd).performClick();
        open(ScanCollectorActivity.class, Backend.nextStartedActivity()).findViewById(R.id.btnManual).performClick();
        InputCollectorActivity input = open(InputCollectorActivity.class, Backend.nextStartedActivity());
        // lyReplace opens the choice of a logger to replace.
        input.findViewById(R.id.lyReplace).performClick();
        Intent started = Backend.nextStartedActivity();
        DeviceAddPurposeMethodActivity replace = open(DeviceAddPurposeMethodActivity.class, started);
        replace.findViewById(R.id.swReplace).performClick();
        final ListView loggers = replace.findViewById(R.id.lvList);
        Backend.waitFor(() -> texts(loggers).contains("2306000021"));
        // Position 0 is 2306000021, the logger waited for above.
        loggers.performItemClick(null, 0, 0);
        Users.tap(replace, R.id.tvComplete);
        // Passing the intent that started the replace screen lets the input screen take its
        // result.
        Users.returnResult(input, started, replace);
        // The input screen now shows text8 naming the replaced SN.
        assertTrue(texts(input.getWindow().getDecorView()).contains(input.getString(R.string.input_collector_activity_text8, "2306000021")));

        // the Growatt-type logger in place of the plant's offline one
        ((TextView) input.findViewById(R.id.etSn)).setText("2306000041");
        Users.tap(input, R.id.btnConfirm);
        // The check opens straight from the confirm, without a scan screen.
        CommQualityCheckMainActivity check = checked(Robolectric.buildActivity(CommQualityCheckMainActivity.class, Backend.nextStartedActivity()).setup().get());
        Users.tap(check, R.id.tvComplete);
        Backend.waitFor(() -> texts(list.findViewById(R.id.lvCollector)).contains("2306000041"));
        assertFalse(texts(list.findViewById(R.id.lvCollector)).contains("2306000021"));
        // The replaced logger's device 9021 leaves the plant, and device 9022 now has 2306000041
        // as its parent.
        assertNull(siteOf("9021"));
        assertEquals("2306000041", ServiceFactory.instanceDeviceService().getDeviceParent("7003", "9022").toBlocking().first().getDeviceSn());
        // Puts 2306000021 back into 7003 for the tests that expect it there.
        ServiceFactory.instancePlantService().addCollector2Plant("7003", Collections.singletonList(new AddCollectorReqBean(true, "2306000021", "9041"))).toBlocking().first();
    }

    /** The communication check of the scanned logger, from the applications tab. */
    private CommQualityCheckMainActivity checkFromApplications(String sn) {
        Backend.views(main.getWindow().getDecorView(), TabView.class).get(2).performClick();
        ShadowLooper.idleMainLooper();
        ApplicationFragment apps = (ApplicationFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        GridView grid = apps.getView().findViewById(R.id.gridView);
        // Asserts by its label that grid position 1 is the communication-check entry before
        // clicking it.
        assertEquals(main.getString(R.string.application_operate_text5), texts(grid.getChildAt(1)).get(0));
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        System.setProperty("qrcode.scan.text", sn);
        // Built only so that its scan starts the check taken on the next line.
        Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup();
        return checked(Robolectric.buildActivity(CommQualityCheckMainActivity.class, Backend.nextStartedActivity()).setup().get());
    }

    @Test
    public void theCommunicationCheckOfAMobileLoggerShowsItsSimCard() {
        CommQualityCheckMainActivity check = checkFromApplications("2306000011");
        // A mobile logger's check fills the SIM status with status 4's text.
        assertEquals(check.getString(R.string.comm_check_gateway_sim_status_4), ((TextView) check.findViewById(R.id.tvSimStatus)).getText().toString());
    }

    @Test
    public void aCodeWithoutAnSnIsRefusedAndTheCommunicationCheckScansTheNextCode() {
        ScanCollectorActivity.startFromCommCheck(main);
        // Nothing before the comma: a code without an SN.
        System.setProperty("qrcode.scan.text", ",logger-pass");
        Robolectric.buildActivity(ScanCollectorActivity.class, Backend.nextStartedActivity()).setup();
        // The refusal comes as the text7 toast.
        Backend.waitFor(() -> main.getString(R.string.scan_collector_activity_text7).equals(ShadowToast.getTextOfLatestToast()));
        // Only the scan text changes: no new scan screen is built, and the check that opens next
        // shows the next code was scanned.
        System.setProperty("qrcode.scan.text", "2306000011");
        checked(Robolectric.buildActivity(CommQualityCheckMainActivity.class, Backend.nextStartedActivity()).setup().get());
    }

    @Test
    public void theCommunicationCheckOfAnOfflineLoggerShowsNoCommunicationASolutionAndTheWayToWifi() {
        CommQualityCheckMainActivity check = checkFromApplications("2306000021");
        // The title is what the helper renders for NO_COMMUNICATE.
        assertEquals(CommQualityCheckHelper.parseCommCheckResultTypeTitleStr(check, "NO_COMMUNICATE"),
                ((TextView) check.findViewById(R.id.tvResultTitle)).getText().toString());
        check.findViewById(R.id.tvGetSolution).performClick();
        // The solution opens in a popup window, waited for here.
        Backend.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow solution = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // All texts of the popup joined by newlines; the first assertion prints them if it fails.
        String shown = String.join("\n", texts(solution.getContentView()));
        assertTrue(shown, shown.contains("Check that the data logger has power."));
        // The router advice is left out for this case.
        assertFalse(shown.contains("Move the router closer"));
        // its next action: configure the logger's Wi-Fi (a SmartLink logger, silent for long)
        ShadowLooper.idleMainLooper();
        solution.getContentView().findViewById(R.id.tvNextAction).performClick();
        // The next action starts the SmartLink intro.
        assertEquals(SmartLinkFirstActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }
}
