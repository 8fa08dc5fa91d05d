/*
 * Robolectric tests of a meter's CT configuration screen against the test backend. The screen is
 * opened with the meter's configuration as stored, which is read through the plant device list
 * request, and is ready once lyConfigList holds two CT rows. Tests then check the positions shown,
 * save, and read the configuration back to see what was stored. Invalid input must leave the
 * stored configuration as it was. The test that saves writes the seed configuration back at the
 * end.
 */
package com.draradex.solarmanpro.device;

import static com.draradex.solarmanpro.device.DeviceListTest.showing;
import static com.draradex.solarmanpro.device.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MeterConfigMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.bean.device.MeterConfigBean;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.requestBean.MeterConfigReqBean;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A meter's CT configuration, opened as a plant's device list opens it, and the plant page's reminder that leads there. */
@RunWith(RobolectricTestRunner.class)
public class MeterConfigTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = DeviceListTest.loggedIn();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The meter's configuration as the plant's device list reads it. */
    private static MeterConfigBean stored() {
        // Lists METER devices filtered by serial number 2208000201, page 1 of 20 in descending
        // order by name, and takes the config of the first row.
        return ServiceFactory.instancePlantService().getPlantDeviceList("METER", "2208000201", 1, 20, "DESC", "name")
                .toBlocking().first().getData().get(0).getConfig();
    }

    private MeterConfigMainActivity open() {
        // The configuration read from the backend is passed in, just as the plant's device list
        // passes it.
        MeterConfigMainActivity.startFrom(main, "7001", "9004", "2208000201", "Meter 0201", stored());
        final MeterConfigMainActivity config = Robolectric.buildActivity(MeterConfigMainActivity.class, Backend.nextStartedActivity()).setup().get();
        // Two rows mean that both CT groups of the meter have been laid out.
        Backend.waitFor(() -> ((ViewGroup) config.findViewById(R.id.lyConfigList)).getChildCount() == 2);
        return config;
    }

    @Test
    public void aPlantWithAMeterNotYetConfiguredRemindsOfItAndLeadsToItsCts() {
        // Plant 7002 has a meter that is not yet configured, so opening the plant page shows the
        // reminder dialog.
        PlantMainNewActivity.startFrom(main, "7002", "Nanjing Factory B");
        final PlantMainNewActivity page = Robolectric.buildActivity(PlantMainNewActivity.class, Backend.nextStartedActivity()).setup().get();
        // showing waits for the reminder and returns it; btnPositive accepts and leads to the
        // plant's meters.
        showing(page.getString(R.string.plant_main_meter_config_tips_dialog_title))
                .findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        // the Devices tab, its meters: Meter 0211, not configured
        Backend.waitFor(() -> texts(page.getWindow().getDecorView()).contains("2208000211"));
        // The unconfigured meter's row shows the device_meter_config_type_1 label.
        assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(R.string.device_meter_config_type_1)));
        // Runs pending layout work so that the rows' buttons exist before the search for them.
        ShadowLooper.idleMainLooper();
        // the configure button of that meter's row (the plant's other meter is configured)
        for (TextView sn : Backend.views(page.getWindow().getDecorView(), TextView.class)) {
            if ("2208000211".contentEquals(sn.getText())) {
                View row = sn;
                // Climbs from the serial number's TextView until an ancestor has a tvConfig
                // descendant, which is the row that holds this meter's button.
                while (row.findViewById(R.id.tvConfig) == null) {
                    row = (View) row.getParent();
                }
                row.findViewById(R.id.tvConfig).performClick();
            }
        }
        final MeterConfigMainActivity config = Robolectric.buildActivity(MeterConfigMainActivity.class, Backend.nextStartedActivity()).setup().get();
        // single phase, the meter's two CTs at the positions its specification gives
        Backend.waitFor(() -> ((ViewGroup) config.findViewById(R.id.lyConfigList)).getChildCount() == 2);
        ViewGroup rows = config.findViewById(R.id.lyConfigList);
        // The first CT row shows position 3 and the second shows position 2.
        assertTrue(texts(rows.getChildAt(0)).contains(config.getString(R.string.meter_system_position_3)));
        assertTrue(texts(rows.getChildAt(1)).contains(config.getString(R.string.meter_system_position_2)));
    }

    @Test
    public void theSavedCtKeepsItsPositionTheOtherTakesTheSpecsAndSavingStoresBoth() {
        final MeterConfigMainActivity config = open();
        ViewGroup rows = config.findViewById(R.id.lyConfigList);
        // CT1 as saved (grid); CT4-6 unsaved: the meter's second three-phase position
        assertTrue(texts(rows.getChildAt(0)).contains(config.getString(R.string.meter_system_position_3)));
        assertTrue(texts(rows.getChildAt(1)).contains(config.getString(R.string.meter_system_position_1)));
        // The saved CT's row shows a non-empty tip in tvTips.
        assertFalse(((TextView) rows.getChildAt(0).findViewById(R.id.tvTips)).getText().toString().isEmpty());
        config.findViewById(R.id.tvSave).performClick();
        // The screen finishes only after the save answer arrives.
        Backend.waitFor(config::isFinishing);
        MeterConfigBean saved = stored();
        // CT1 is stored as UTILITY, and CT2 as GENERATION with direction FORWARD.
        assertEquals("UTILITY", saved.getCt1().getPurpose());
        assertEquals("GENERATION", saved.getCt2().getPurpose());
        assertEquals("FORWARD", saved.getCt2().getDirection());

        // Writes the seed configuration back: THREE_PHASE, CT1 BACKWARD for UTILITY, ratio 100 in
        // and 5 out, and no CT2.
        MeterConfigReqBean seed = new MeterConfigReqBean();
        seed.setType("THREE_PHASE");
        seed.setCt1(new MeterConfigBean.CtBean("BACKWARD", "UTILITY"));
        seed.setCurrentRatioIn("100");
        seed.setCurrentRatioOut("5");
        ServiceFactory.instancePlantService().saveConfigMeter("7001", "9004", seed).toBlocking().first();
    }

    @Test
    public void aThreePhaseRatioOfZeroIsRefusedAndNothingIsSaved() {
        MeterConfigMainActivity config = open();
        ViewGroup rows = config.findViewById(R.id.lyConfigList);
        ((TextView) rows.getChildAt(1).findViewById(R.id.etScale1)).setText("0");
        // Runs pending main-thread work, so the typed ratio is taken in before tvSave is tapped.
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.tvSave).performClick();
        // The refusal comes as the meter_config_main_tips2 toast, and the screen stays open.
        assertEquals(config.getString(R.string.meter_config_main_tips2), ShadowToast.getTextOfLatestToast());
        assertFalse(config.isFinishing());
        // The backend still has no CT2, so nothing was sent.
        assertNull(stored().getCt2());
    }

    @Test
    public void aPositionThatTheOtherCtHasIsRefused() {
        MeterConfigMainActivity config = open();
        ViewGroup rows = config.findViewById(R.id.lyConfigList);
        // Tapping tvPosition of the second row opens the position list as a popup window, found
        // through the application shadow.
        rows.getChildAt(1).findViewById(R.id.tvPosition).performClick();
        ListView positions = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lvList);
        // Grid, the position CT1 has
        positions.performItemClick(positions.getChildAt(3), 3, 3);
        // Choosing the position CT1 already holds is refused with this toast.
        assertEquals("Two CTs cannot take the same position", ShadowToast.getTextOfLatestToast());
        // The second row keeps position 1, the one it had before.
        assertTrue(texts(rows.getChildAt(1)).contains(config.getString(R.string.meter_system_position_1)));
    }
}
