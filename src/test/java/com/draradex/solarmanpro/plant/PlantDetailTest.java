/*
 * Tests the plant page and the screens reached from it against the seeded backend; several tests
 * change the backend's data, and a few undo their change before they end. The helpers here open a
 * page and wait out its loads, read what a screen shows, walk to a setting, or put the phone in a
 * state such as granted permissions or an installed map app. Other tests in the package call some
 * of these helpers too. Screens are chained by building each one from the intent the last one
 * started, and a finished screen's result is handed back with receiveResult. The main looper is
 * idled before reading views that are laid out late.
 */
package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.GroupMemberSelectActivity;
import com.draradex.solarmanpro.activity.PlantAssociatedMemberListActivity;
import com.draradex.solarmanpro.activity.PlantCumulativeElecMethodActivity;
import com.draradex.solarmanpro.activity.PlantCumulativeElecSetActivity;
import com.draradex.solarmanpro.activity.PlantInsideSearchActivity;
import com.draradex.solarmanpro.activity.PlantListActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantSettingActivity;
import com.draradex.solarmanpro.activity.PlantTagsEditMainActivity;
import com.draradex.solarmanpro.activity.TagAddMainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantChildDeviceFragment;
import com.draradex.solarmanpro.fragment.PlantRelationFragment;
import com.draradex.solarmanpro.okhttp.requestBean.GetPlantListReqBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.TagServiceImpl;
import com.draradex.solarmanpro.view.GroupMemberHeadItemView;
import com.draradex.solarmanpro.view.PlantRelationItemView;
import com.draradex.solarmanpro.widget.PlantEnergyFlowWidget;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.TagItemView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A plant's page: its header, following it (and unfollowing from the list), its tags, its members, its production total method, its energy flow and the search inside it. */
@RunWith(RobolectricTestRunner.class)
public class PlantDetailTest {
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

    static PlantMainNewActivity open(String plantId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantMainNewActivity.class);
        intent.putExtra("plantId", plantId);
        PlantMainNewActivity page = Robolectric.buildActivity(PlantMainNewActivity.class, intent).setup().get();
        // Waits until the tag row has filled, with tag views or any other child, so the page's
        // first loads are in before it is returned.
        Backend.waitFor(() -> !tags(page).isEmpty() || ((LinearLayout) page.findViewById(R.id.lyTags)).getChildCount() > 0);
        // and the weather, whose late answer would lay out a page of the test before in the next one
        Backend.waitFor(() -> ((TextView) page.findViewById(R.id.tvWeather)).length() > 0);
        return page;
    }

    /** The tag names the header shows. */
    static List<String> tags(Activity page) {
        List<String> names = new ArrayList<>();
        for (TagItemView tag : Backend.views(page.findViewById(R.id.lyTags), TagItemView.class)) {
            // A tag's name is the text of the first SubTextView inside it.
            names.add(Backend.views(tag, SubTextView.class).get(0).getText().toString());
        }
        return names;
    }

    static int attentionIcon(Activity page) {
        // The resource id the follow button's drawable was made from, which the tests compare with
        // icon ids.
        return Shadows.shadowOf(((ImageView) page.findViewById(R.id.btnAttention)).getDrawable()).getCreatedFromResId();
    }

    static Activity followedList() {
        // Asks the list for followed plants only, through its request bean.
        GetPlantListReqBean followed = new GetPlantListReqBean();
        followed.setFollowing("true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantListActivity.class);
        intent.putExtra("plantListReqBean", followed);
        Activity list = Robolectric.buildActivity(PlantListActivity.class, intent).setup().get();
        // This plant's row shows that the followed list has loaded.
        Backend.waitFor(() -> PlantListTest.rows(list).containsKey("Hangzhou Rooftop A"));
        return list;
    }

    @Test
    public void followingFromThePageListsThePlantAmongTheFollowedUntilUnfollowedFromItsRow() {
        Activity followed = followedList();
        // Before following, the plant is not among the followed.
        assertFalse(PlantListTest.rows(followed).containsKey("Nanjing Factory B"));
        PlantMainNewActivity page = open("7002");
        assertEquals("Nanjing Factory B", ((SubTextView) page.findViewById(R.id.tvPlantName)).getText().toString());
        // The click must switch the icon from the plain one to the selected one.
        Backend.waitFor(() -> attentionIcon(page) == R.mipmap.btn_attention_white_big);
        page.findViewById(R.id.btnAttention).performClick();
        Backend.waitFor(() -> attentionIcon(page) == R.mipmap.btn_attention_selected_white_big);
        // The followed list built before the click takes in the new plant without being built
        // again.
        Backend.waitFor(() -> PlantListTest.rows(followed).containsKey("Nanjing Factory B"));

        View row = PlantListTest.rows(followed).get("Nanjing Factory B");
        row.findViewById(R.id.ivAttention).performClick();
        // The unfollowed row hides its icon, and a newly built followed list no longer has the
        // plant.
        Backend.waitFor(() -> row.findViewById(R.id.ivAttention).getVisibility() == View.GONE);
        assertFalse(PlantListTest.rows(followedList()).containsKey("Nanjing Factory B"));
    }

    @Test
    public void aTagPickedInTheEditorShowsOnThePlant() {
        PlantMainNewActivity page = open("7002");
        assertTrue(tags(page).contains("Industrial"));
        page.findViewById(R.id.lyTags).performClick();
        Activity editor = Robolectric.buildActivity(PlantTagsEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        TagFlowLayout all = editor.findViewById(R.id.flAllTag);
        // All three tags are shown before the one named Under warranty is picked.
        Backend.waitFor(() -> all.getChildCount() == 3);
        for (TagItemView tag : Backend.views(all, TagItemView.class)) {
            if (Backend.views(tag, SubTextView.class).get(0).getText().toString().equals("Under warranty")) {
                tag.performClick();
            }
        }
        // the plant's tags in the editor: Industrial and the add button until the answer adds the one picked
        Backend.waitFor(() -> Backend.views(editor.findViewById(R.id.flPlantTag), TagItemView.class).size() == 3);
        // A newly opened page reads the plant's tags again, so the picked tag shows next to the
        // one it already had.
        PlantMainNewActivity again = open("7002");
        Backend.waitFor(() -> tags(again).contains("Under warranty"));
        assertTrue(tags(again).contains("Industrial"));
    }

    @Test
    public void aTagCreatedFromTheEditorShowsOnThePlant() {
        PlantMainNewActivity page = open("7001");
        page.findViewById(R.id.lyTags).performClick();
        PlantTagsEditMainActivity editor = Robolectric.buildActivity(PlantTagsEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        // The plant's own tags and the entry that adds one must be laid out before that entry is
        // looked for.
        Backend.waitFor(() -> Backend.views(editor.findViewById(R.id.flPlantTag), TagItemView.class).size() >= 2);
        for (TagItemView tag : Backend.views(editor.findViewById(R.id.flPlantTag), TagItemView.class)) {
            if (Backend.views(tag, SubTextView.class).get(0).getText().toString().equals("\uff0b")) {
                tag.performClick();
            }
        }
        Intent toAdd = Backend.nextStartedActivity();
        Activity add = Robolectric.buildActivity(TagAddMainActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.etName)).setText("Roof survey");
        add.findViewById(R.id.tvComplete).performClick();
        Backend.waitFor(add::isFinishing);
        // The add screen's result, carrying the new tag's id, goes back to the editor as the
        // answer to toAdd; the page opened first then shows the tag without being reopened.
        Shadows.shadowOf(editor).receiveResult(toAdd, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        Backend.waitFor(() -> tags(page).contains("Roof survey"));
        assertTrue(tags(page).contains("Key account"));

        // the tag made here goes again, and with it from the plant
        boolean[] deleted = {false};
        // The new tag's id comes back as a string extra and is turned into a Long; the one-element
        // array lets the subscriber lambda mark the deletion done.
        new TagServiceImpl(editor).deleteTag(List.of(Long.valueOf(Shadows.shadowOf(add).getResultIntent().getStringExtra("tagId"))), false)
                .subscribe(done -> deleted[0] = true);
        Backend.waitFor(() -> deleted[0]);
    }

    @Test
    public void aMemberAddedToThePlantShowsAmongItsMembersAndIsGoneAfterRemoving() {
        PlantMainNewActivity page = open("7003");
        // The Members tab must list its seeded member before its rows are used.
        Backend.waitFor(() -> PlantTabsTest.texts(page, PlantRelationFragment.class, R.id.tvTitle).contains("Sam Becker"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The page's third relation item, at index 2, opens the member list.
        Backend.views(page.findViewById(R.id.lyTabs).getRootView(), PlantRelationItemView.class).get(2).findViewById(R.id.lyRoot).performClick();
        // The controller is kept so the list can be paused and resumed after a member is added.
        ActivityController<PlantAssociatedMemberListActivity> members =
                Robolectric.buildActivity(PlantAssociatedMemberListActivity.class, Backend.nextStartedActivity()).setup();
        Backend.waitFor(() -> PlantListTest.rows(members.get(), R.id.lvMember, R.id.tvName).containsKey("Sam Becker"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        members.get().findViewById(R.id.btnAdd).performClick();
        Activity select = Robolectric.buildActivity(GroupMemberSelectActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> !Backend.views(select.getWindow().getDecorView(), GroupMemberHeadItemView.class).isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Opens the first group in the picker; its member rows are then matched by a name that a
        // row's text need only contain.
        Backend.views(select.getWindow().getDecorView(), GroupMemberHeadItemView.class).get(0).findViewById(R.id.lyItem).performClick();
        Backend.waitFor(() -> PlantListTest.rows(select, R.id.lvMember, R.id.tvName).keySet().toString().contains("Lin Wei"));
        for (Map.Entry<String, View> row : PlantListTest.rows(select, R.id.lvMember, R.id.tvName).entrySet()) {
            if (row.getKey().contains("Lin Wei")) {
                row.getValue().findViewById(R.id.lyItem).performClick();
            }
        }
        // the list is singleTask: the start brings it back to the front
        assertEquals(PlantAssociatedMemberListActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        // The kept list is paused and resumed, as when it comes back to the front, and must then
        // show the new member.
        members.pause().resume();
        Backend.waitFor(() -> PlantListTest.rows(members.get(), R.id.lvMember, R.id.tvName).containsKey("Lin Wei"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        PlantListTest.rows(members.get(), R.id.lvMember, R.id.tvName).get("Lin Wei").findViewById(R.id.ivDelete).performClick();
        // Confirms the delete dialog with its positive button.
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(() -> !PlantListTest.rows(members.get(), R.id.lvMember, R.id.tvName).containsKey("Lin Wei"));
        // The removal leaves the seeded member in place.
        assertTrue(PlantListTest.rows(members.get(), R.id.lvMember, R.id.tvName).containsKey("Sam Becker"));
    }

    /** Opens the production method's choices from the plant's settings. */
    static ListView productionMethods(PlantMainNewActivity page) {
        // Goes from the page's more menu to its settings, then to the total energy entry, then to
        // the first method.
        PlantListTest.more(page, page.getString(R.string.plant_main_more_pop_text1));
        Activity settings = Robolectric.buildActivity(PlantSettingActivity.class, Backend.nextStartedActivity()).setup().get();
        settings.findViewById(R.id.lyTotalEnergy).performClick();
        Activity methods = Robolectric.buildActivity(PlantCumulativeElecMethodActivity.class, Backend.nextStartedActivity()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((ListView) methods.findViewById(R.id.lvMethod)).performItemClick(null, 0, 0);
        Activity set = Robolectric.buildActivity(PlantCumulativeElecSetActivity.class, Backend.nextStartedActivity()).setup().get();
        ListView choices = set.findViewById(R.id.lvList);
        // getCheckedItemPosition is -1 while nothing is checked, so a position of 0 or more means
        // a choice has been marked.
        Backend.waitFor(() -> choices.getCheckedItemPosition() >= 0);
        return choices;
    }

    @Test
    public void theProductionTotalMethodPickedInTheSettingsHolds() {
        PlantMainNewActivity page = open("7003");
        // The more button must be visible before its menu can be used.
        Backend.waitFor(() -> page.findViewById(R.id.btnMore).getVisibility() == View.VISIBLE);
        ListView choices = productionMethods(page);
        // the seed's method is none of the two: the devices' own totals stand for it
        assertEquals(0, choices.getCheckedItemPosition());
        choices.performItemClick(null, 1, 1);
        Activity set = (Activity) choices.getContext();
        set.findViewById(R.id.tvSave).performClick();
        Backend.waitFor(set::isFinishing);
        // A fresh trip through the settings shows the saved choice at position 1.
        assertEquals(1, productionMethods(page).getCheckedItemPosition());
    }

    @Test
    public void thePlantPageRecreatedShowsItsWeatherAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantMainNewActivity.class).putExtra("plantId", "7001");
        org.robolectric.android.controller.ActivityController<PlantMainNewActivity> page = Robolectric.buildActivity(PlantMainNewActivity.class, intent).setup();
        // page.get() is read on each check because recreate replaces the activity; the view may
        // not yet exist in the new one, so null is checked first.
        java.util.concurrent.Callable<Boolean> weather = () -> page.get().findViewById(R.id.tvWeather) != null
                && ((TextView) page.get().findViewById(R.id.tvWeather)).length() > 0;
        Backend.waitFor(weather);
        page.recreate();
        Backend.waitFor(weather);
    }

    @Test
    public void theContactIsCalledFromThePlantPage() {
        PlantMainNewActivity page = open("7001");
        // The call permission is granted before the click, though the intent checked is the dial
        // one.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.lyPhone).performClick();
        Intent dial = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+86 571 8800 0000", dial.getDataString());
    }

    @Test
    public void navigatingSaysWhenNoMapAppIsThereAndStartsTheOneThatIs() {
        PlantMainNewActivity page = open("7001");
        allowLocating();
        page.findViewById(R.id.lyNav).performClick();
        Backend.waitFor(() -> page.getString(R.string.plant_main_activity_text11).equals(ShadowToast.getTextOfLatestToast()));
        // Peeking leaves the queue as it is; with no map app, nothing has been started.
        org.junit.Assert.assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Installing just a package with that name is enough for the page to start navigation in
        // it.
        installMapApp("com.google.android.apps.maps");
        page.findViewById(R.id.lyNav).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent map = Backend.nextStartedActivity();
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // The intent aims at that package with a navigation link holding the plant's latitude and
        // longitude.
        assertEquals("google.navigation:q=30.28,120.14&mode=d", map.getDataString());
    }

    /**
     * Native graphics draw real pixels, which the picture comparison needs, and the density
     * qualifier fixes how many pixels the dashes take.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "tvdpi")
    public void theEnergyFlowOfThePlantPageMovesItsDashesOnePixelATick() {
        PlantMainNewActivity page = open("7002");
        // the real-time answers that set the flow are in
        Backend.settle();
        PlantEnergyFlowWidget flow = page.findViewById(R.id.energyFlowWidget);
        // here the dashes are 3 px on and 1 px off: at 1 px a tick (100 ms) the flow looks the same
        // again after 4 ticks, and not before
        Bitmap first = picture(flow);
        int ticks = 0;
        // The loop stops on a match or after 8 ticks, so a picture that never repeats ends at 8
        // and fails rather than looping forever.
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ticks++;
        } while (!picture(flow).sameAs(first) && ticks < 8);
        assertEquals(4, ticks);
    }

    static Bitmap picture(View view) {
        // The bitmap takes the view's laid-out size; Bitmap.createBitmap throws when the width or
        // height is 0, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The app may locate the phone (wherever the location setting puts it). */
    public static void allowLocating() {
        // Storage access is granted along with fine location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The phone has this map app installed. */
    public static void installMapApp(String packageName) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        // Only the package name is set, since the map app is found by its package alone.
        app.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The texts of the views with that id on the screen. */
    static List<String> shown(Activity screen, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : Backend.views(screen.getWindow().getDecorView(), TextView.class)) {
            // Views that are not shown are left out, so only visible texts with that id count.
            if (t.getId() == id && t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void theSearchInsideAPlantFindsItsDeviceBySerialNumber() {
        PlantMainNewActivity page = open("7001");
        // Both of the plant's devices are listed before searching.
        Backend.waitFor(() -> PlantTabsTest.texts(page, PlantChildDeviceFragment.class, R.id.tvName).size() == 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btnSearch).performClick();
        Activity search = Robolectric.buildActivity(PlantInsideSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("0102");
        // Part of a serial number is enough: it finds Inverter 0102 and not Inverter 0101.
        search.findViewById(R.id.tvSearch).performClick();
        Backend.waitFor(() -> shown(search, R.id.tvName).contains("Inverter 0102"));
        assertFalse(shown(search, R.id.tvName).contains("Inverter 0101"));
    }
}
