/*
 * Drives the association screens under Robolectric, starting each test from a logged-in main
 * activity. A test opens a plant's relation list and taps its add button and a popup choice. It
 * then follows each screen the app starts by building that activity from the intent the backend
 * helper hands back. Pickers that return a result run as separate activities, and their result is
 * fed back by hand to the screen that started them. Success means the relation list shows the new
 * entry after a pause and resume, or, for the filter pickers, that their result intent carries the
 * expected entity.
 */
package com.draradex.solarmanpro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.AssociateAlreadyBindedBusinessActivity;
import com.draradex.solarmanpro.activity.AssociateAlreadyExistedBusinessActivity;
import com.draradex.solarmanpro.activity.AssociateAlreadyExistedUserActivity;
import com.draradex.solarmanpro.activity.AssociateRelationInfoEditActivity;
import com.draradex.solarmanpro.activity.AssociateRoleActivity;
import com.draradex.solarmanpro.activity.BusinessNameListNewActivity;
import com.draradex.solarmanpro.activity.CreateNewBusinessActivity;
import com.draradex.solarmanpro.activity.CreateNewUserActivity;
import com.draradex.solarmanpro.activity.GroupMemberSelectActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedBusinessListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedMemberListActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedUserListActivity;
import com.draradex.solarmanpro.bean.ListConditionFilterEntity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Associating a business, an end user or a member with a plant from the plant's relation lists (the
 * "+" and its choices), and the business and member pickers of the plant list's filter.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationTest {
    /**
     * The logged-in main activity, rebuilt before each test; every test starts its first screen
     * from it.
     */
    private Activity main;

    @Before
    public void setUp() {
        Backend.start();
        // Clears any user stored by an earlier test before logging in again, so the login intent
        // below is built for this test's session.
        UserDao.getInStance().doLogout();
        main = Robolectric.buildActivity(MainActivity.class, Backend.logIn(Backend.PASSWORD)).setup().get();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /**
     * Takes the next intent the app started and checks that it targets the expected class, so a
     * wrong screen fails here and not in a later cast. It then builds that activity through setup
     * from the same intent, so the extras the app put in reach it.
     */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = Backend.nextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static ListView list(Activity activity, int id) {
        // The lists are pull-to-refresh wrappers, so rows are counted and clicked on the inner
        // list view they wrap.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    static boolean shows(View root, String text) {
        // Exact match on the whole text of any text view under the root.
        return Backend.views(root, TextView.class).stream().anyMatch(t -> text.equals(t.getText().toString()));
    }

    static boolean showsStart(View root, String text) {
        // Prefix match, for rows whose text starts with the expected name and may carry more after
        // it.
        return Backend.views(root, TextView.class).stream().anyMatch(t -> t.getText().toString().startsWith(text));
    }

    /** Taps the row (a list's item or the nearest clickable view) that shows a text starting with the given one. */
    static void tap(View root, String text) {
        // findFirst().get() throws when nothing matches, so callers wait for the text to appear
        // before tapping.
        View v = Backend.views(root, TextView.class).stream().filter(t -> t.getText().toString().startsWith(text)).findFirst().get();
        // Climbs from the text view until it reaches a clickable view or a direct child of a list.
        // A list row is not clickable itself and has to be clicked through its list to reach the
        // item-click listener.
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The position comes from the row view, so the listener gets the same position and id
            // the adapter gives that row.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** The "+" of a relation list, then a choice of the pop: 0 an existing one, 1 a new one. */
    public static void add(Activity relationList, int choice) {
        relationList.findViewById(R.id.btnAdd).performClick();
        // The popup opened by the add button is taken as the application's latest popup window.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.lvList)).performItemClick(null, choice, choice);
        // The item is clicked with a null view and the choice's index as both position and id,
        // then confirmed with the popup's confirm button.
        pop.findViewById(R.id.tvConfirm).performClick();
    }

    public static void search(Activity activity, String key, int listId) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(key);
        activity.findViewById(R.id.tvSearch).performClick();
        // Waits for more than one row because the callers click position 1 next, which needs at
        // least two rows.
        Backend.waitFor(() -> list(activity, listId).getAdapter().getCount() > 1);
    }

    @Test
    public void aBusinessAlreadyRelatedToTheOrgIsLinkedToThePlantAndShowsInItsList() throws Exception {
        // The relation list is started the way the app does it; its controller is kept so the list
        // can be paused and resumed later.
        PlantAssociatedBusinessListActivity.startFromByCreate(main, "7001");
        ActivityController<PlantAssociatedBusinessListActivity> businesses = Robolectric.buildActivity(
                PlantAssociatedBusinessListActivity.class, Backend.nextStartedActivity()).setup();
        add(businesses.get(), 0);

        AssociateAlreadyExistedBusinessActivity existed = open(AssociateAlreadyExistedBusinessActivity.class);
        search(existed, "green", R.id.lvBusiness);
        // Greenfield EPC already has a role with the org: a tap links it straight away
        list(existed, R.id.lvBusiness).performItemClick(null, 1, 1);
        // Linking from this screen starts the relation list again instead of returning a result.
        Intent back = Backend.nextStartedActivity();
        assertEquals(PlantAssociatedBusinessListActivity.class.getName(), back.getComponent().getClassName());
        // the list is one task's single instance: the one open comes back to the front and reloads
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Pausing and resuming the kept controller plays the list coming back to the front, which
        // is when it reloads.
        businesses.pause().resume();
        Backend.waitFor(() -> shows(businesses.get().getWindow().getDecorView(), "Greenfield EPC"));
        // undone: the plant would be Greenfield EPC's for the tests after
        ServiceFactory.instancePlantService().deleteRelateBusiness("7001", "6002").toBlocking().first();
    }

    @Test
    public void anOutsideUserGetsARoleAndIsLinkedToThePlant() {
        PlantAssociatedUserListActivity.startFromByCreate(main, "7002");
        ActivityController<PlantAssociatedUserListActivity> users = Robolectric.buildActivity(
                PlantAssociatedUserListActivity.class, Backend.nextStartedActivity()).setup();
        add(users.get(), 0);

        AssociateAlreadyExistedUserActivity existed = open(AssociateAlreadyExistedUserActivity.class);
        search(existed, "chen", R.id.lvUser);
        // Chen Jie has no relation with the org yet: the relation is made first, with a role
        list(existed, R.id.lvUser).performItemClick(null, 1, 1);
        // A user without a relation goes through the relation edit form instead of being linked at
        // once.
        AssociateRelationInfoEditActivity edit = open(AssociateRelationInfoEditActivity.class);
        // Waits until the form shows its default role before opening the role screen, so the later
        // assertion reads the picked role and not the loaded one.
        Backend.waitFor(() -> "Owner".equals(((TextView) edit.findViewById(R.id.tvRole)).getText().toString()));
        assertEquals("Chen Jie", ((TextView) edit.findViewById(R.id.tvName)).getText().toString());
        // Position 1 of the role list turns the default role into the one asserted next.
        pickRole(edit, 1);
        assertEquals("Viewer", ((TextView) edit.findViewById(R.id.tvRole)).getText().toString());
        edit.findViewById(R.id.btnConfirm).performClick();
        // Confirming the form starts the user list again, like the direct link in the business
        // test.
        assertEquals(PlantAssociatedUserListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        users.pause().resume();
        Backend.waitFor(() -> shows(users.get().getWindow().getDecorView(), "Chen Jie"));
    }

    @Test
    public void aNewEndUserIsCreatedWithARoleAndLinkedToThePlant() {
        PlantAssociatedUserListActivity.startFromByCreate(main, "7003");
        ActivityController<PlantAssociatedUserListActivity> users = Robolectric.buildActivity(
                PlantAssociatedUserListActivity.class, Backend.nextStartedActivity()).setup();
        add(users.get(), 1);

        CreateNewUserActivity create = open(CreateNewUserActivity.class);
        // the org is in China: by phone, with China's prefix
        Backend.waitFor(() -> ((TextView) create.findViewById(R.id.tvPhone)).getText().toString().contains("+86"));
        ((EditText) create.findViewById(R.id.etName)).setText("Wang Fang");
        ((EditText) create.findViewById(R.id.etEmailPhone)).setText("13900000002");
        // The first save comes before any role is picked. It is expected to raise the tips10 toast
        // and leave the form open for the role.
        create.findViewById(R.id.tvSave).performClick();
        assertEquals(create.getString(R.string.create_new_user_tips10), ShadowToast.getTextOfLatestToast());

        // On this form position 0 is the role asserted below, which is also the default on the
        // relation form.
        pickRole(create, 0);
        assertEquals("Owner", ((TextView) create.findViewById(R.id.tvRole)).getText().toString());

        create.findViewById(R.id.tvSave).performClick();
        assertEquals(PlantAssociatedUserListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        users.pause().resume();
        Backend.waitFor(() -> shows(users.get().getWindow().getDecorView(), "Wang Fang"));
    }

    /** Opens the role screen from the form, picks the role at the position and hands it back. */
    static void pickRole(Activity from, int position) {
        // Idles the main looper so posts still pending on the form run before the role row is
        // clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(R.id.lyRole).performClick();
        Intent roleIntent = Backend.nextStartedActivity();
        AssociateRoleActivity roles = Robolectric.buildActivity(AssociateRoleActivity.class, roleIntent).setup().get();
        ListView roleList = roles.findViewById(R.id.lvRole);
        // Waits for exactly two roles; callers pass position 0 or 1.
        Backend.waitFor(() -> roleList.getAdapter().getCount() == 2);
        roleList.performItemClick(null, position, position);
        // Activities built apart are not linked by Robolectric. The role screen's result code and
        // intent are copied from its shadow and delivered to the form with the same intent that
        // started it.
        Shadows.shadowOf(from).receiveResult(roleIntent, Shadows.shadowOf(roles).getResultCode(), Shadows.shadowOf(roles).getResultIntent());
        // Idles again so the form handles the result before callers read the role text.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewPartnerBusinessIsCreatedAndLinkedToThePlant() {
        PlantAssociatedBusinessListActivity.startFromByCreate(main, "7002");
        ActivityController<PlantAssociatedBusinessListActivity> businesses = Robolectric.buildActivity(
                PlantAssociatedBusinessListActivity.class, Backend.nextStartedActivity()).setup();
        // the phone is in Hangzhou: the business's country is where it is
        System.setProperty("amap.location", "30.27,120.16");
        // Location is allowed here, so the form can fill the country from the set position; the
        // storage permissions are granted as well.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add(businesses.get(), 1);

        CreateNewBusinessActivity create = open(CreateNewBusinessActivity.class);
        // The country label is filled from the location, not typed.
        Backend.waitFor(() -> "China".equals(((TextView) create.findViewById(R.id.tvBusinessArea)).getText().toString()));
        // the org is in China: the phone form is set (its field emptied) before the number is typed
        Backend.waitFor(() -> create.findViewById(R.id.tvPhone).getVisibility() == View.VISIBLE);
        ((EditText) create.findViewById(R.id.etName)).setText("Li Na");
        ((EditText) create.findViewById(R.id.etEmailPhone)).setText("13900000003");
        create.findViewById(R.id.tvSave).performClick();
        // As on the user form, saving before the name and role are set raises this form's tips10
        // toast.
        assertEquals(create.getString(R.string.create_new_business_tips10), ShadowToast.getTextOfLatestToast());

        // the business's name, in the first language offered
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.lyBusinessName).performClick();
        Intent namesIntent = Backend.nextStartedActivity();
        BusinessNameListNewActivity names = Robolectric.buildActivity(BusinessNameListNewActivity.class, namesIntent).setup().get();
        // The first field of the name list is the first language offered; only that one is filled.
        Backend.views(names.findViewById(R.id.lyNameList), EditText.class).get(0).setText("Bright Sun EPC");
        names.findViewById(R.id.tvSave).performClick();
        // The name list's result is handed back to the form the same way pickRole does for roles.
        Shadows.shadowOf(create).receiveResult(namesIntent, Shadows.shadowOf(names).getResultCode(), Shadows.shadowOf(names).getResultIntent());
        pickRole(create, 0);
        // The role at position 0 differs between forms: here it is the partner role, while on the
        // user form it is the owner role.
        assertEquals("EPC partner", ((TextView) create.findViewById(R.id.tvRole)).getText().toString());

        create.findViewById(R.id.tvSave).performClick();
        assertEquals(PlantAssociatedBusinessListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        businesses.pause().resume();
        Backend.waitFor(() -> shows(businesses.get().getWindow().getDecorView(), "Bright Sun EPC"));
    }

    /** Where the phone may not locate itself and no country is picked, the save stops before the business's user is made. */
    @Test
    public void aNewBusinessWithoutACountryIsRefusedBeforeItsUserIsMade() {
        PlantAssociatedBusinessListActivity.startFromByCreate(main, "7002");
        Activity businesses = Robolectric.buildActivity(PlantAssociatedBusinessListActivity.class, Backend.nextStartedActivity()).setup().get();
        // the location is not allowed
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With location not granted, the country label stays empty for this test.
        add(businesses, 1);
        CreateNewBusinessActivity create = open(CreateNewBusinessActivity.class);
        // the org is in China: the phone form is set (its field emptied) before the number is typed
        Backend.waitFor(() -> create.findViewById(R.id.tvPhone).getVisibility() == View.VISIBLE);
        ((EditText) create.findViewById(R.id.etName)).setText("Zhao Lei");
        ((EditText) create.findViewById(R.id.etEmailPhone)).setText("13900000004");
        create.findViewById(R.id.lyBusinessName).performClick();
        Intent namesIntent = Backend.nextStartedActivity();
        BusinessNameListNewActivity names = Robolectric.buildActivity(BusinessNameListNewActivity.class, namesIntent).setup().get();
        Backend.views(names.findViewById(R.id.lyNameList), EditText.class).get(0).setText("Far East EPC");
        names.findViewById(R.id.tvSave).performClick();
        Shadows.shadowOf(create).receiveResult(namesIntent, Shadows.shadowOf(names).getResultCode(), Shadows.shadowOf(names).getResultIntent());
        pickRole(create, 0);

        create.findViewById(R.id.tvSave).performClick();
        // Idles the looper so the toast raised by the save is shown before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(create.getString(R.string.create_new_business_text7), ShadowToast.getTextOfLatestToast());
        // The country label is still empty, so no country was filled in by the save.
        assertEquals("", ((TextView) create.findViewById(R.id.tvBusinessArea)).getText().toString());
    }

    @Test
    public void aMemberOfTheOrgIsAssignedToThePlant() {
        // The member list is started with startFrom, not startFromByCreate, and its add button
        // opens the member picker with no popup.
        PlantAssociatedMemberListActivity.startFrom(main, "7003");
        ActivityController<PlantAssociatedMemberListActivity> members = Robolectric.buildActivity(
                PlantAssociatedMemberListActivity.class, Backend.nextStartedActivity()).setup();
        View list = members.get().getWindow().getDecorView();
        Backend.waitFor(() -> shows(list, "Sam Becker"));
        // Absent before the assignment, so its later presence comes from the tap below.
        assertFalse(shows(list, "Alex Morgan"));
        members.get().findViewById(R.id.btnAdd).performClick();

        GroupMemberSelectActivity select = open(GroupMemberSelectActivity.class);
        View choices = select.getWindow().getDecorView();
        Backend.waitFor(() -> showsStart(choices, "Alex Morgan"));
        // Tapped by prefix, since the picker row's text starts with the member's name.
        tap(choices, "Alex Morgan");
        // Picking a member starts the member list again, which reloads on resume.
        assertEquals(PlantAssociatedMemberListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        members.pause().resume();
        Backend.waitFor(() -> shows(list, "Alex Morgan"));
    }

    @Test
    public void theBusinessAndMemberPickersHandBackAPlantListFilter() {
        // Opened from the plant list, the picker returns a filter in its result intent instead of
        // linking anything.
        AssociateAlreadyBindedBusinessActivity.startFromPlantList(main);
        AssociateAlreadyBindedBusinessActivity businesses = open(AssociateAlreadyBindedBusinessActivity.class);
        Backend.waitFor(() -> shows(businesses.getWindow().getDecorView(), "Greenfield EPC"));
        tap(businesses.getWindow().getDecorView(), "Greenfield EPC");
        // The picker's result is read from its own shadow, under the "filterEntity" extra.
        ListConditionFilterEntity business = Shadows.shadowOf(businesses).getResultIntent().getParcelableExtra("filterEntity");
        // type 11: the business, by its relation with the org
        assertEquals(11, business.getType());
        assertEquals("Greenfield EPC", business.getText());
        // The key is the business id, the same one the first test removes from a plant again.
        assertEquals("6002", business.getKey());

        // The member picker hands back a filter along the same path.
        GroupMemberSelectActivity.startFromPlantList(main);
        GroupMemberSelectActivity members = open(GroupMemberSelectActivity.class);
        Backend.waitFor(() -> showsStart(members.getWindow().getDecorView(), "Alex Morgan"));
        tap(members.getWindow().getDecorView(), "Alex Morgan");
        ListConditionFilterEntity member = Shadows.shadowOf(members).getResultIntent().getParcelableExtra("filterEntity");
        // Member filters carry type 9, which differs from the business type 11 above; the key is
        // the member's id.
        assertEquals(9, member.getType());
        assertEquals("2001", member.getKey());
    }
}
