/*
 * Robolectric tests of maintenance records, driven through their screens. Each screen is built
 * with Robolectric.buildActivity from the intent the previous screen started, taken from
 * Backend.nextStartedActivity, and results are handed back by hand with receiveResult, so the
 * steps must follow the app's launch order. setUp starts the backend and logs in, and tearDown
 * settles it. Shared helpers do the repeated work: open finds a record in the list by name; added
 * builds the editor of a new record already tied to a plant and a device; save idles the looper
 * around the save tap; pick and format drive popups and the formatting panel; and at checks one
 * span over a word of TEXT. Some tests delete the records they created through the operation
 * service.
 */
package com.draradex.solarmanpro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.draradex.richtextlib.view.RichEditText;
import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.WebPageTest;
import com.draradex.solarmanpro.activity.AlertMainNewNewActivity;
import com.draradex.solarmanpro.activity.MaintainRecordEditMainActivity;
import com.draradex.solarmanpro.activity.MaintainRecordInfoActivity;
import com.draradex.solarmanpro.activity.MaintainRecordListActivity;
import com.draradex.solarmanpro.activity.MaintainRecordMainActivity;
import com.draradex.solarmanpro.activity.MaintainRecordObjectActivity;
import com.draradex.solarmanpro.activity.MaintainRecordPersonActivity;
import com.draradex.solarmanpro.activity.MaintainRecordRemarkActivity;
import com.draradex.solarmanpro.activity.MaintainRecordSearchActivity;
import com.draradex.solarmanpro.activity.PlantInsideSearchActivity;
import com.draradex.solarmanpro.activity.PlantSearchActivity;
import com.draradex.solarmanpro.alert.AlertTest;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.help.MaintainHelper;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordListRetBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Maintenance records: added from an alert or from the list (its plant, devices and people picked),
 * with formatted content that stays through saving and editing, a picture in it, or objects given
 * as text; their information, search, the checks before saving, and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainRecordTest {
    /**
     * format and at find each word with indexOf, so every word has to occur once and not inside
     * another word. For example, 'bold' is at 0, 'italic' at 5 and 'big' at 25, which selects 25
     * to 28.
     */
    private static final String TEXT = "bold italic under strike big red marked";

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

    @Test
    public void aRecordAddedFromAnAlertKeepsItsFormattingWhenOpenedAgain() {
        // The record is added from the alert screen that AlertTest opens, so it starts out tied to
        // that alert's plant and device.
        AlertMainNewNewActivity alert = AlertTest.overvoltage();
        alert.findViewById(R.id.btnAdd).performClick();
        // Picks the add-record entry from the popup that the add button opened.
        pick(alert.getString(R.string.alert_main_add_type_1));

        MaintainRecordEditMainActivity edit = Robolectric.buildActivity(MaintainRecordEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("Overvoltage check");
        RichEditText content = edit.findViewById(R.id.richEditText);
        content.requestFocus();
        content.getText().insert(0, TEXT);
        // An entry of -1 means the control applies its format directly. The size and colour
        // controls open a list instead: size entry 4 gives the 19 px checked later, colour entry 4
        // gives #C24F4A, and background entry 8 gives the marked colour.
        format(content, "bold", R.id.ivBold, -1);
        format(content, "italic", R.id.ivItalic, -1);
        format(content, "under", R.id.ivUnderline, -1);
        format(content, "strike", R.id.ivStrikethrough, -1);
        format(content, "big", R.id.tvSize, 4);
        format(content, "red", R.id.ivTextColor, 4);
        format(content, "marked", R.id.ivBgColor, 8);
        // The remark, written on its own screen, in bold.
        edit.findViewById(R.id.tvRemark).performClick();
        Intent remarkIntent = Backend.nextStartedActivity();
        MaintainRecordRemarkActivity remark = Robolectric.buildActivity(MaintainRecordRemarkActivity.class, remarkIntent).setup().get();
        RichEditText remarkText = remark.findViewById(R.id.richEditText);
        remarkText.getText().insert(0, "no restart");
        // Selects characters 0 to 2, the word 'no', which the saved remark later shows as
        // <b>no</b>.
        remarkText.setSelection(0, 2);
        remark.findViewById(R.id.ivBold).performClick();
        save(remark);
        // Robolectric does not pass results between activities by itself, so the remark screen's
        // result goes back to the editor by hand, together with the request intent it answers.
        Shadows.shadowOf(edit).receiveResult(remarkIntent, Activity.RESULT_OK, Shadows.shadowOf(remark).getResultIntent());
        // Waits until the people field holds text loaded from the backend before saving.
        Backend.waitFor(() -> text(edit, R.id.tvPerson).length() > 2);
        save(edit);

        // Saving opens the new record; it is also in the list of records.
        Intent opened = Backend.nextStartedActivity();
        // Only the started screen's class is checked here; the record is then opened again from
        // the list, which also shows that it was listed.
        assertEquals(MaintainRecordMainActivity.class.getName(), opened.getComponent().getClassName());
        MaintainRecordMainActivity main = open("Overvoltage check");
        WebView web = main.findViewById(R.id.wbContent);
        // The WebView content loads asynchronously; the shadow's last loadDataWithBaseURL call is
        // null until the content arrives.
        Backend.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertEquals("Nanjing Factory B", text(main, R.id.tvSystem));
        assertTrue(text(main, R.id.tvObject), text(main, R.id.tvObject).contains("Inverter 0112 2107000112"));
        WebView remarkWeb = main.findViewById(R.id.wbRemark);
        Backend.waitFor(() -> Shadows.shadowOf(remarkWeb).getLastLoadDataWithBaseURL() != null);
        assertEquals("<b>no</b> restart", Shadows.shadowOf(remarkWeb).getLastLoadDataWithBaseURL().data);
        // Each format is checked as a fragment of the HTML, so the order of the fragments and any
        // markup around them do not matter; the size and colour values match the list entries
        // picked above.
        for (String part : new String[]{"<b>bold</b>", "<i>italic</i>", "<u>under</u>", "<s>strike</s>", "font-size:19px", ">big<", "color:#C24F4A", ">red<", "background-color:#", ">marked<"}) {
            assertTrue(html, html.contains(part));
        }

        // Edit, from the record's menu: the editor shows the same formatting.
        main.findViewById(R.id.btnMore).performClick();
        // This entry of the record's more popup opens the editor on this record.
        pick(main.getString(R.string.maintain_record_main_more_pop_text1));
        MaintainRecordEditMainActivity again = Robolectric.buildActivity(MaintainRecordEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        RichEditText reopened = again.findViewById(R.id.richEditText);
        // The editor fills in from the backend, so its text is awaited; being equal to TEXT shows
        // that no words were lost or added.
        Backend.waitFor(() -> reopened.getText().toString().equals(TEXT));
        Editable t = reopened.getText();
        // at requires exactly one span of the type over each word, so a span lost or doubled in
        // the round trip fails the test.
        assertEquals(Typeface.BOLD, at(t, "bold", StyleSpan.class).getStyle());
        assertEquals(Typeface.ITALIC, at(t, "italic", StyleSpan.class).getStyle());
        at(t, "under", UnderlineSpan.class);
        at(t, "strike", StrikethroughSpan.class);
        assertEquals(19, at(t, "big", AbsoluteSizeSpan.class).getSize());
        assertEquals(Color.parseColor("#C24F4A"), at(t, "red", ForegroundColorSpan.class).getForegroundColor());
        // For the background, only a nonzero colour is required.
        assertTrue(at(t, "marked", BackgroundColorSpan.class).getBackgroundColor() != 0);

        // Saved again under a new name, the record keeps the same content.
        ((EditText) again.findViewById(R.id.etName)).setText("Overvoltage checked");
        save(again);
        // The editor finishing marks the save as done, and only then is the list read again.
        Backend.waitFor(again::isFinishing);
        WebView savedAgain = open("Overvoltage checked").findViewById(R.id.wbContent);
        Backend.waitFor(() -> Shadows.shadowOf(savedAgain).getLastLoadDataWithBaseURL() != null);
        // The HTML must equal the first save's exactly, so the edit changed nothing but the name.
        assertEquals(html, Shadows.shadowOf(savedAgain).getLastLoadDataWithBaseURL().data);
    }

    /** A word typed on the keyboard, which composes it letter by letter, is saved as typed, without the keyboard's underline. */
    @Test
    public void aRemarkTypedOnTheKeyboardIsSavedAsTyped() {
        // A bare Activity serves only as the caller; startFrom starts the intent that the next
        // line takes.
        MaintainRecordRemarkActivity.startFrom(Robolectric.buildActivity(Activity.class).setup().get(), "");
        MaintainRecordRemarkActivity remark = Robolectric.buildActivity(MaintainRecordRemarkActivity.class, Backend.nextStartedActivity()).setup().get();
        RichEditText text = remark.findViewById(R.id.richEditText);
        text.requestFocus();
        // The InputConnection plays the keyboard. Each setComposingText replaces the composing
        // region, so the three calls leave 'fan' composing, and finishComposingText commits it.
        android.view.inputmethod.InputConnection keyboard = text.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keyboard.setComposingText("f", 1);
        keyboard.setComposingText("fa", 1);
        keyboard.setComposingText("fan", 1);
        keyboard.finishComposingText();
        save(remark);
        // The result extra must be exactly the three letters, with nothing added around them.
        assertEquals("fan", Shadows.shadowOf(remark).getResultIntent().getStringExtra("remark"));
    }

    @Test
    public void aRecordsInformationShowsItsPeopleDevicesAndCreator() {
        MaintainRecordMainActivity main = open("Inverter firmware update");
        // Waits for the record's people to load before the information screen is opened.
        Backend.waitFor(() -> text(main, R.id.tvPerson).contains("Alex Morgan"));
        main.findViewById(R.id.lyInfo).performClick();
        MaintainRecordInfoActivity info = Robolectric.buildActivity(MaintainRecordInfoActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Alex Morgan".equals(text(info, R.id.tvCreator)));
        assertEquals("Hangzhou Rooftop A", text(info, R.id.tvSystem));
        assertEquals("Alex Morgan (2 people)", text(info, R.id.tvPerson));
        assertEquals("Inverter 0101 2107000101 (1 devices)", text(info, R.id.tvObject));
        // the maintenance was done 72 hours ago, shown in the record's zone
        assertEquals(72, Backend.hoursAgo(text(info, R.id.tvMaintainTime), "yyyy/MM/dd HH:mm", java.util.TimeZone.getTimeZone("Asia/Shanghai")), 1);
        info.findViewById(R.id.lyPerson).performClick();
        MaintainRecordPersonActivity people = Robolectric.buildActivity(MaintainRecordPersonActivity.class, Backend.nextStartedActivity()).setup().get();
        // Two list rows, matching the count of two shown on the information screen.
        assertEquals(2, ((ListView) people.findViewById(R.id.lvList)).getAdapter().getCount());
    }

    @Test
    public void aMailLinkInARecordOpensTheMailApp() {
        WebView content = open("Inverter firmware update").findViewById(R.id.wbContent);
        Backend.waitFor(() -> Shadows.shadowOf(content).getLastLoadDataWithBaseURL() != null);
        // link must return true for the mailto address, and the page's handling of it must then
        // start a VIEW intent carrying the same address.
        assertTrue(WebPageTest.link(content, "mailto:ops@sunrise.example"));
        Intent mail = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:ops@sunrise.example", mail.getDataString());
    }

    @Test
    public void aRecordAddedFromTheListTakesThePlantAndDevicePickedForIt() {
        // The list screen is built with no intent, as if it were opened on its own.
        MaintainRecordListActivity list = Robolectric.buildActivity(MaintainRecordListActivity.class).setup().get();
        list.findViewById(R.id.btnAdd).performClick();
        MaintainRecordEditMainActivity edit = Robolectric.buildActivity(MaintainRecordEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("Fan noise");
        ((RichEditText) edit.findViewById(R.id.richEditText)).getText().insert(0, "Fan bearing replaced");
        // The people field fills in from the backend; waiting for it keeps the later save from
        // running before it is filled.
        Backend.waitFor(() -> text(edit, R.id.tvPerson).contains("Alex Morgan"));

        // The plant, from the plant search.
        edit.findViewById(R.id.lySystem).performClick();
        Intent plantPick = Backend.nextStartedActivity();
        PlantSearchActivity plants = Robolectric.buildActivity(PlantSearchActivity.class, plantPick).setup().get();
        ListView plantList = ((PullToRefreshListView) plants.findViewById(R.id.lvList)).getRefreshableView();
        // Waits until the plants have filled the list, because row searches the adapter and fails
        // if the name is not there yet.
        Backend.waitFor(() -> plantList.getAdapter().getCount() > 3);
        // The view is null; the position that row found by name is what picks the plant.
        plantList.performItemClick(null, row(plantList, "Nanjing Factory B"), 0);
        // The plant search's result is handed back to the editor with the intent that requested
        // it.
        Shadows.shadowOf(edit).receiveResult(plantPick, Activity.RESULT_OK, Shadows.shadowOf(plants).getResultIntent());

        // A device of it, added on the objects screen from the plant's devices.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.lyObject).performClick();
        Intent objectsIntent = Backend.nextStartedActivity();
        MaintainRecordObjectActivity objects = Robolectric.buildActivity(MaintainRecordObjectActivity.class, objectsIntent).setup().get();
        objects.findViewById(R.id.btnAdd).performClick();
        Intent devicePick = Backend.nextStartedActivity();
        PlantInsideSearchActivity devices = Robolectric.buildActivity(PlantInsideSearchActivity.class, devicePick).setup().get();
        // deviceList returns null until a visible page with a list exists, so the wait checks for
        // null before reading the adapter.
        Backend.waitFor(() -> deviceList(devices) != null && deviceList(devices).getAdapter().getCount() > 1);
        deviceList(devices).performItemClick(null, row(deviceList(devices), "Inverter 0112"), 0);
        Shadows.shadowOf(objects).receiveResult(devicePick, Activity.RESULT_OK, Shadows.shadowOf(devices).getResultIntent());
        // Leaving the objects screen with back sets the result that the editor receives on the
        // next line.
        objects.onBackKey();
        Shadows.shadowOf(edit).receiveResult(objectsIntent, Activity.RESULT_OK, Shadows.shadowOf(objects).getResultIntent());

        save(edit);
        MaintainRecordMainActivity main = Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Nanjing Factory B".equals(text(main, R.id.tvSystem)));
        // The device is shown by name and serial, followed by the number of devices.
        assertEquals("Inverter 0112 2107000112 (1 devices)", text(main, R.id.tvObject));
    }

    /** The list of the device search's page on screen. */
    static ListView deviceList(PlantInsideSearchActivity search) {
        // Returns the list of the first fragment that has a view holding lvData and is visible, so
        // a hidden page of the search is skipped; returns null if no such page is visible yet.
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.lvData) != null && f.isVisible()) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.lvData)).getRefreshableView();
            }
        }
        return null;
    }

    /** The row of the list whose item is named so. */
    static int row(ListView lv, String name) {
        // Searches adapter items, not child views, so rows that are not laid out are found too;
        // the first item with the name wins.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item != null && textOf(item).equals(name)) {
                return i;
            }
        }
        // Fails the test when no item has that name.
        throw new AssertionError("no " + name);
    }

    private static String textOf(Object item) {
        try {
            // getName is called by reflection, so any item with a public no-argument getName
            // works. An item without one yields "" and never matches a name.
            return String.valueOf(item.getClass().getMethod("getName").invoke(item));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** A record entered in a zone other than the business's: its editor shows and saves it in its own zone. */
    @Test
    public void anEditedRecordKeepsItsOwnZone() {
        // The record is created directly through the operation service, not through the screens,
        // so it can carry a zone other than the business's.
        MaintainRecordInfoRetBean record = new MaintainRecordInfoRetBean();
        record.setName("Meter swapped");
        record.setContent("<p>Meter swapped</p>");
        record.setSystemType("1");
        record.setSystemTypeId("7003");
        record.setObjectType("2");
        record.setObjectNameList(Arrays.asList("Meter"));
        record.setPersonIds(Arrays.asList(2001L));
        // The time is in seconds since the epoch and one day back, so the editor should show it
        // about 24 hours ago in Berlin time.
        record.setTime(System.currentTimeMillis() / 1000 - 24 * 3600);
        record.setTimezone("Europe/Berlin");
        // toBlocking().first() waits for the single answer. Its getCommon holds the new record's
        // id, which is used below to read the record back and delete it.
        String id = ServiceFactory.instanceOperationService().addMaintainRecord(record).toBlocking().first().getCommon();
        MaintainRecordMainActivity main = open("Meter swapped");
        Backend.waitFor(() -> "Munich Home C".equals(text(main, R.id.tvSystem)));
        main.findViewById(R.id.btnMore).performClick();
        pick(main.getString(R.string.maintain_record_main_more_pop_text1));
        MaintainRecordEditMainActivity edit = Robolectric.buildActivity(MaintainRecordEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Munich Home C".equals(text(edit, R.id.tvSystem)));
        // The tolerance is one hour, so the shown time must lie 23 to 25 hours back, read in the
        // record's own zone.
        assertEquals(24, Backend.hoursAgo(text(edit, R.id.tvMaintainTime), "yyyy/MM/dd HH:mm", java.util.TimeZone.getTimeZone("Europe/Berlin")), 1);
        save(edit);
        Backend.waitFor(edit::isFinishing);
        // Saving from the editor must keep the record's zone and not replace it with the
        // business's.
        assertEquals("Europe/Berlin", ServiceFactory.instanceOperationService().getMaintainRecordInfo(id).toBlocking().first().getTimezone());
        // Removes the record this test made, so it does not stay in the list for later tests.
        ServiceFactory.instanceOperationService().deleteMaintainRecord(id).toBlocking().first();
    }

    @Test
    public void aRecordFoundByItsNameOpens() {
        MaintainRecordListActivity list = Robolectric.buildActivity(MaintainRecordListActivity.class).setup().get();
        list.findViewById(R.id.tvSearch).performClick();
        MaintainRecordSearchActivity search = Robolectric.buildActivity(MaintainRecordSearchActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("firmware");
        search.findViewById(R.id.tvSearch).performClick();
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lvList)).getRefreshableView();
        // The wait needs exactly two adapter items with a record at index 1; index 0 is not
        // checked as a record.
        Backend.waitFor(() -> lv.getAdapter().getCount() == 2 && lv.getAdapter().getItem(1) instanceof MaintainRecordListRetBean.DataBean);
        // Position 1 is the single record the search found.
        lv.performItemClick(null, 1, 0);
        MaintainRecordMainActivity main = Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Hangzhou Rooftop A".equals(text(main, R.id.tvSystem)));
        assertEquals("Inverter firmware update", text(main, com.draradex.rxwidget.R.id.tvTitle));
    }

    @Test
    public void savingAsksForTheNameContentAndPlantInTurn() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MaintainRecordEditMainActivity.startFromByAdd(from);
        MaintainRecordEditMainActivity edit = Robolectric.buildActivity(MaintainRecordEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> text(edit, R.id.tvPerson).contains("Alex Morgan"));
        // The first save has nothing filled in. Each save shows a toast for the first missing
        // field, in the order name, content, plant, and each later save fills one more field.
        save(edit);
        assertEquals(edit.getString(R.string.maintain_record_edit_main_text20), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.etName)).setText("Cleaning");
        save(edit);
        assertEquals(edit.getString(R.string.maintain_record_edit_main_text21), ShadowToast.getTextOfLatestToast());
        ((RichEditText) edit.findViewById(R.id.richEditText)).getText().insert(0, "Panels washed");
        save(edit);
        assertEquals(edit.getString(R.string.maintain_record_edit_main_text23), ShadowToast.getTextOfLatestToast());
        // No screen was started, so none of the three saves went through.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRecordsPeopleAreTheUserAndThoseAddedFromTheBusiness() {
        MaintainRecordEditMainActivity edit = added("Inverter reset");
        // The people row opens the people screen; its intent is kept so the result can be returned
        // to the editor.
        edit.findViewById(R.id.lyPerson).performClick();
        Intent peopleIntent = Backend.nextStartedActivity();
        MaintainRecordPersonActivity people = Robolectric.buildActivity(MaintainRecordPersonActivity.class, peopleIntent).setup().get();
        people.findViewById(R.id.btnAdd).performClick();
        Intent memberIntent = Backend.nextStartedActivity();
        Activity members = Robolectric.buildActivity(com.draradex.solarmanpro.activity.GroupMemberSelectActivity.class, memberIntent).setup().get();
        // Lin Wei is in the field team, a group under the head office.
        tap(members, "Field team");
        // tap walks up from the label to a clickable parent, because the row takes the click and
        // not the text.
        tap(members, "Lin Wei");
        Shadows.shadowOf(people).receiveResult(memberIntent, Activity.RESULT_OK, Shadows.shadowOf(members).getResultIntent());
        // The list holds the user who was already there plus the person just added.
        assertEquals(2, ((ListView) people.findViewById(R.id.lvList)).getAdapter().getCount());
        people.onBackKey();
        Shadows.shadowOf(edit).receiveResult(peopleIntent, Activity.RESULT_OK, Shadows.shadowOf(people).getResultIntent());
        // The field shows the first person and the total count.
        assertEquals("Alex Morgan (2 people)", text(edit, R.id.tvPerson));
        save(edit);
        MaintainRecordMainActivity main = Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
        // The saved record's screen loads the same people from the backend.
        Backend.waitFor(() -> "Alex Morgan (2 people)".equals(text(main, R.id.tvPerson)));
    }

    @Test
    public void aDeletedRecordLeavesTheList() {
        MaintainRecordEditMainActivity edit = added("Logger restarted");
        save(edit);
        // Takes the record screen started by the save, so open below reads the intent that the
        // list starts.
        Backend.nextStartedActivity();
        MaintainRecordMainActivity main = open("Logger restarted");
        main.findViewById(R.id.btnMore).performClick();
        pick(main.getString(R.string.maintain_record_main_more_pop_text2));
        // Confirms the deletion in the dialog that asks for it.
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(main::isFinishing);
        MaintainRecordListActivity list = Robolectric.buildActivity(MaintainRecordListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvRecord)).getRefreshableView();
        Backend.waitFor(() -> lv.getAdapter().getCount() > 1);
        // Index 0 is skipped and not cast to a record; no later item may carry the deleted name.
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            assertTrue(!"Logger restarted".equals(((MaintainRecordListRetBean.DataBean) lv.getAdapter().getItem(i)).getName()));
        }
    }

    /**
     * A picture picked from the album goes up to the backend and into the content; the saved record's
     * content shows it from the address the backend gave, where the backend serves it.
     */
    @Test
    public void aPictureFromTheAlbumShowsInTheRecordsContent() throws Exception {
        // Grants both storage permissions before the album pick is made.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MaintainRecordEditMainActivity edit = added("Cracked module");
        edit.findViewById(R.id.ivImage).performClick();
        // Runs queued tasks so the image popup is showing before pick reads it.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(edit.getString(R.string.add_image_pop_text1));
        Intent album = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A 40 by 30 PNG written to the cache directory is the picture the album returns; its size
        // is checked again after it is downloaded.
        java.io.File image = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "module.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        RichEditText content = edit.findViewById(R.id.richEditText);
        // Waits for exactly one ImageSpan; its source is the address given for the uploaded
        // picture.
        Backend.waitFor(() -> content.getText().getSpans(0, content.length(), android.text.style.ImageSpan.class).length == 1);
        String url = content.getText().getSpans(0, content.length(), android.text.style.ImageSpan.class)[0].getSource();
        save(edit);

        MaintainRecordMainActivity main = Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
        WebView web = main.findViewById(R.id.wbContent);
        Backend.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The saved HTML holds an img tag with that same address.
        assertTrue(html, html.contains("<img src=\"" + url + "\">"));
        // Fetches and decodes the picture from that address; a size of 40 by 30 shows the backend
        // serves the uploaded image.
        java.net.HttpURLConnection picture = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        android.graphics.Bitmap served = android.graphics.BitmapFactory.decodeStream(picture.getInputStream());
        assertEquals(40, served.getWidth());
        assertEquals(30, served.getHeight());
        // The record screen's recordId extra names the record to delete.
        ServiceFactory.instanceOperationService().deleteMaintainRecord(main.getIntent().getStringExtra("recordId")).toBlocking().first();
    }

    /** Objects given as text: the record and its information show the text, which opens to be read. */
    @Test
    public void aRecordsObjectsGivenAsTextShowOnTheRecordAndItsInformation() {
        MaintainRecordEditMainActivity edit = added("Walkway repaired");
        edit.findViewById(R.id.tvObjectType).performClick();
        // The label of object type 2 is picked, which makes the objects screen take the objects as
        // text in etObject.
        pick(MaintainHelper.parseMaintainObjectTypeStr(edit, 2));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.lyObject).performClick();
        Intent objectsIntent = Backend.nextStartedActivity();
        MaintainRecordObjectActivity objects = Robolectric.buildActivity(MaintainRecordObjectActivity.class, objectsIntent).setup().get();
        ((EditText) objects.findViewById(R.id.etObject)).setText("Roof walkway and railings");
        objects.findViewById(R.id.tvSave).performClick();
        // The result code is passed on as the objects screen set it, not forced to RESULT_OK.
        Shadows.shadowOf(edit).receiveResult(objectsIntent, Shadows.shadowOf(objects).getResultCode(), Shadows.shadowOf(objects).getResultIntent());
        save(edit);

        MaintainRecordMainActivity main = Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Roof walkway and railings".equals(text(main, R.id.tvObject)));
        main.findViewById(R.id.lyInfo).performClick();
        MaintainRecordInfoActivity info = Robolectric.buildActivity(MaintainRecordInfoActivity.class, Backend.nextStartedActivity()).setup().get();
        Backend.waitFor(() -> "Roof walkway and railings".equals(text(info, R.id.tvObject)));
        // The information screen shows the same type label as the editor picked.
        assertEquals(MaintainHelper.parseMaintainObjectTypeStr(info, 2), text(info, R.id.tvObjectType));
        info.findViewById(R.id.lyObject).performClick();
        // Opened from the information screen, the objects screen shows the text in tvObject rather
        // than in the edit field.
        MaintainRecordObjectActivity read = Robolectric.buildActivity(MaintainRecordObjectActivity.class, Backend.nextStartedActivity()).setup().get();
        assertEquals("Roof walkway and railings", text(read, R.id.tvObject));
        ServiceFactory.instanceOperationService().deleteMaintainRecord(main.getIntent().getStringExtra("recordId")).toBlocking().first();
    }

    /**
     * A word composed on the keyboard letter by letter, bold turned on and off partway: each letter
     * keeps the look it was typed with.
     */
    @Test
    public void lettersComposedOnTheKeyboardKeepTheBoldTheyWereTypedWith() {
        MaintainRecordRemarkActivity.startFrom(Robolectric.buildActivity(Activity.class).setup().get(), "");
        MaintainRecordRemarkActivity remark = Robolectric.buildActivity(MaintainRecordRemarkActivity.class, Backend.nextStartedActivity()).setup().get();
        RichEditText text = remark.findViewById(R.id.richEditText);
        android.view.inputmethod.InputConnection keyboard = text.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        // 's' and then 'so' are composed plain, bold is turned on before 'l' and 'a', and turned
        // off again before commitText replaces the composing text with 'solar'.
        keyboard.setComposingText("s", 1);
        keyboard.setComposingText("so", 1);
        remark.findViewById(R.id.ivBold).performClick();
        keyboard.setComposingText("sol", 1);
        keyboard.setComposingText("sola", 1);
        remark.findViewById(R.id.ivBold).performClick();
        keyboard.commitText("solar", 1);
        StyleSpan[] bold = text.getText().getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        // Exactly one bold span is expected, covering characters 2 to 4 of 'solar', that is 'la'.
        assertEquals("la", text.getText().subSequence(text.getText().getSpanStart(bold[0]), text.getText().getSpanEnd(bold[0])).toString());
    }

    /** Taps save (a tap of the one before is over). */
    private static void save(Activity edit) {
        // Idles before the tap so earlier work is finished, and after it so the save's own tasks
        // run before the caller checks anything.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tvSave).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the text on the screen and taps what holds it. */
    static void tap(Activity activity, String text) {
        // Matches by prefix and taps the first match in view order, so a label that only starts
        // with the text also counts.
        Backend.waitFor(() -> Backend.views(activity.getWindow().getDecorView(), android.widget.TextView.class).stream().anyMatch(v -> v.getText().toString().startsWith(text)));
        android.view.View view = Backend.views(activity.getWindow().getDecorView(), android.widget.TextView.class).stream().filter(v -> v.getText().toString().startsWith(text)).findFirst().get();
        // Walks up the parents to the first view with a click listener; this needs the text to sit
        // inside such a view.
        while (!view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The editor of a new record of Munich Home C's inverter, named, with some content. */
    private static MaintainRecordEditMainActivity added(String name) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Plant 7003 and device 9022 are passed to the editor as already picked, so the record
        // starts tied to them.
        MaintainRecordEditMainActivity.startFromByAdd(from, new ArrayList<>(Arrays.asList(new PlantBaseBean("7003", "Munich Home C"))),
                new ArrayList<>(Arrays.asList(new DeviceBaseBean("9022", "INVERTER", "Inverter 0121", "2107000121"))));
        MaintainRecordEditMainActivity edit = Robolectric.buildActivity(MaintainRecordEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText(name);
        ((RichEditText) edit.findViewById(R.id.richEditText)).getText().insert(0, "Power cycled");
        // Waits for the people field to fill in before the editor is handed back, so callers can
        // save at once.
        Backend.waitFor(() -> text(edit, R.id.tvPerson).contains("Alex Morgan"));
        return edit;
    }

    /** Opens the record of that name from the list of records. */
    private static MaintainRecordMainActivity open(String name) {
        MaintainRecordListActivity list = Robolectric.buildActivity(MaintainRecordListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvRecord)).getRefreshableView();
        Backend.waitFor(() -> lv.getAdapter().getCount() > 1);
        // row searches the loaded items by name and throws if the record is not among them.
        lv.performItemClick(null, row(lv, name), 0);
        return Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
    }

    /** Selects the word and picks a format on the panel (an entry of its list, for a list). */
    private static void format(RichEditText content, String word, int control, int entry) {
        // The selection starts at the word's index in TEXT; for example, 'red' selects 29 to 32.
        int start = TEXT.indexOf(word);
        content.setSelection(start, start + word.length());
        ((Activity) content.getContext()).findViewById(control).performClick();
        // A control with an entry opens a popup list, and the click picks that position in the
        // newest popup.
        if (entry >= 0) {
            ListView lv = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvList);
            lv.performItemClick(null, entry, 0);
        }
    }

    /** Taps the entry with this text in the popup on screen. */
    static void pick(String text) {
        // Reads the most recently shown popup and uses the first AdapterView found in it.
        android.view.View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.AdapterView<?> list = Backend.views(popup, android.widget.AdapterView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // An item that is not a SingleListEntity is cast to GridPopEntity, so an item of any
            // other type throws ClassCastException.
            if (item instanceof com.draradex.solarmanpro.bean.SingleListEntity ? text.equals(((com.draradex.solarmanpro.bean.SingleListEntity) item).getText())
                    : text.equals(((com.draradex.solarmanpro.bean.pop.GridPopEntity) item).getText())) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // Fails when no entry has that text.
        throw new AssertionError("no " + text);
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T> T at(Spanned text, String word, Class<T> type) {
        int start = TEXT.indexOf(word);
        // Exactly one span of the type must lie over the word; a missing or doubled format fails,
        // and the word is used as the failure message.
        T[] spans = text.getSpans(start, start + word.length(), type);
        assertEquals(word, 1, spans.length);
        return spans[0];
    }
}
