/*
 * Tests the screen that a plant page's Add button opens, which lists what can be added to or
 * linked with the plant. rows reads the labels the screen lists, in the order their views are
 * found. The first test checks the full list, then clicks each row and checks the screen and
 * extras of the intent that every click starts. The second test starts the screen itself with an
 * outside relation and one role code, then checks which rows are left.
 */
package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.RNOrderMainActivity;
import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;
import com.draradex.solarmanpro.activity.PlantAddMethodActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedBusinessListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedMemberListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedUserListActivity;
import com.draradex.solarmanpro.activity.PlantCollectorListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.ScanCollectorActivity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The plant page's Add button: what can be added to the plant, each opening its own screen for that plant. */
@RunWith(RobolectricTestRunner.class)
public class PlantAddMethodTest {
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

    /** The operations the screen lists. */
    static List<String> rows(Activity add) {
        // Runs pending main-thread work so the list's rows exist before they are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (SubTextView row : Backend.views(add.findViewById(R.id.lvList), SubTextView.class)) {
            // Only the operation labels count; other SubTextViews in the list are skipped.
            if (row.getId() == R.id.tvOperate) {
                rows.add(row.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void eachAddRowOpensItsScreenForThePlant() {
        PlantMainNewActivity page = PlantDetailTest.open("7003");
        // The name shown means the plant's details have loaded before the Add button is pressed,
        // and its intent below carries the plant's address.
        Backend.waitFor(() -> "Munich Home C".equals(((SubTextView) page.findViewById(R.id.tvPlantName)).getText().toString()));
        page.findViewById(R.id.btnAdd).performClick();
        Intent start = Backend.nextStartedActivity();
        assertEquals("Leopoldstrasse 12, Munich", start.getStringExtra("plantAddr"));
        Activity add = Robolectric.buildActivity(PlantAddMethodActivity.class, start).setup().get();
        assertEquals("Munich Home C", ((SubTextView) add.findViewById(R.id.tvTitle)).getText().toString());
        // the seed's administrator holds every code, and the plant is the business's own
        assertEquals(List.of("Add gateway", "Add device", "Link user", "Link business", "Add member",
                "Add maintenance record", "Create work order"), rows(add));

        ListView list = add.findViewById(R.id.lvList);
        // This list has no leading entry: positions 0 to 6 follow the seven labels above in order.
        list.performItemClick(null, 0, 0);
        Intent gateway = Backend.nextStartedActivity();
        assertEquals(PlantCollectorListActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("7003", gateway.getStringExtra("plantId"));
        assertEquals(ScanCollectorActivity.ActionType.ADD_COLLECTOR_TO_PLANT, gateway.getSerializableExtra("actionType"));
        // The gateway row hands on the plant's time zone as a serializable TimeZone.
        assertEquals(TimeZone.getTimeZone("Europe/Berlin"), gateway.getSerializableExtra("plantTimezone"));

        list.performItemClick(null, 1, 1);
        Intent device = Backend.nextStartedActivity();
        assertEquals(PlantCollectorListActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("7003", device.getStringExtra("plantId"));
        // The device row opens the same list screen as the gateway row; the default of true makes
        // a missing isNeedAuto fail.
        assertFalse(device.getBooleanExtra("isNeedAuto", true));

        // The user, business and member rows sit at positions 2, 3 and 4 and open their own list
        // screens in that order.
        Class<?>[] relations = {PlantAssociatedUserListActivity.class, PlantAssociatedBusinessListActivity.class, PlantAssociatedMemberListActivity.class};
        for (int i = 0; i < relations.length; i++) {
            list.performItemClick(null, 2 + i, 2 + i);
            Intent relation = Backend.nextStartedActivity();
            assertEquals(relations[i].getName(), relation.getComponent().getClassName());
            assertEquals("7003", relation.getStringExtra("plantId"));
        }

        list.performItemClick(null, 5, 5);
        Intent record = Backend.nextStartedActivity();
        assertEquals(MaintainRecordEditMainActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(MaintainRecordEditMainActivity.ActionType.ADD, record.getSerializableExtra("actionType"));
        // The plant goes over as a one-entry parcelable list carrying its id and name.
        PlantBaseBean plant = record.<PlantBaseBean>getParcelableArrayListExtra("plantInfoList").get(0);
        assertEquals("7003", plant.getId());
        assertEquals("Munich Home C", plant.getName());

        list.performItemClick(null, 6, 6);
        Intent order = Backend.nextStartedActivity();
        assertEquals(RNOrderMainActivity.class.getName(), order.getComponent().getClassName());
        // The default of -1 makes a missing orderTyple fail rather than match.
        assertEquals(2, order.getIntExtra("orderTyple", -1));
        assertEquals("7003", order.getStringExtra("plantId"));
        assertEquals("Munich Home C", order.getStringExtra("plantName"));
    }

    @Test
    public void aPlantHeldFromOutsideOffersNoUsersOrBusinessesAndDevicesOnlyUnderItsDeviceAddCode() {
        PlantMainNewActivity page = PlantDetailTest.open("7003");
        RelationEntity held = new RelationEntity();
        held.setId("6002");
        held.setSourceEntityType("1");
        RoleCodeItemEntity deviceAdd = new RoleCodeItemEntity();
        deviceAdd.setCode("OP/A4");
        deviceAdd.setIsOn(PermissionHelper.PERMISSION_ALL);
        // With this relation and a single granted code, with the address left empty, the list
        // below loses the user and business rows seen in the first test but keeps both device
        // rows.
        PlantAddMethodActivity.startFrom(page, "7003", "Munich Home C", "", held, List.of(deviceAdd), TimeZone.getTimeZone("Europe/Berlin"));
        Activity add = Robolectric.buildActivity(PlantAddMethodActivity.class, Backend.nextStartedActivity()).setup().get();
        assertEquals(List.of("Add gateway", "Add device", "Add member", "Add maintenance record", "Create work order"), rows(add));
    }
}
