/*
 * Checks the org's information screen under Robolectric. The screen is opened from the management
 * tab and its register list is compared row by row. An edit screen then changes the names and the
 * category through pickers, and after the save the information screen must show what the backend
 * now holds. Pickers are built from the intent the app started, and their result is handed back by
 * hand to the screen that started them, with the main looper idled before and after. Other tests
 * cover a lookup that ends after the screen is destroyed and a logo taken from an album photo,
 * cropped and uploaded.
 */
package com.draradex.solarmanpro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.BusinessCategoryListActivity;
import com.draradex.solarmanpro.activity.BusinessInfoEditMainActivity;
import com.draradex.solarmanpro.activity.BusinessInformationNewActivity;
import com.draradex.solarmanpro.activity.BusinessNameEditActivity;
import com.draradex.solarmanpro.activity.BusinessNameListActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The org's information: shown from the management tab, edited and saved, shown again after. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInfoTest {
    @Before
    public void setUp() {
        Backend.start();
        // No main activity is built here: each test logs in itself, and one builds the information
        // screen without the main screen.
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** Starts the next screen the app asks for, a picker started for a result. */
    private static <T extends Activity> T picker(Class<T> type, Intent[] started) {
        // Writes the started intent into the caller's one-slot array; the caller needs it later to
        // hand the picker's result back.
        started[0] = Backend.nextStartedActivity();
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static void handBack(Activity to, Intent started, Activity from) {
        // The first idle runs the picker's pending posts before its result is read; the second
        // runs the receiver's handling of the result before the caller checks the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(to).receiveResult(started, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aNameInAnotherLanguageAndANewCategoryAreSavedAndShown() {
        // Logs in, builds the main screen and takes its management tab through the management
        // tests' helpers.
        View tab = ManagementTest.managementTab(ManagementTest.main(Backend.logIn(Backend.PASSWORD)));
        tab.findViewById(R.id.lyBusinessInfo).performClick();
        BusinessInformationNewActivity info = AssociationTest.open(BusinessInformationNewActivity.class);
        View screen = info.getWindow().getDecorView();
        String category1 = info.getString(R.string.business_category_type_1);
        Backend.waitFor(() -> AssociationTest.shows(screen, category1));
        // the register page: the type, the name, the org's country and the category
        Backend.waitFor(() -> AssociationTest.shows(screen, "China"));
        ListView rows = screen.findViewById(R.id.lvInfo);
        List<String> shown = new ArrayList<>();
        // Each row is turned into "text: value" so the whole list, in its order, is checked with
        // one assertion.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            SingleListEntity row = (SingleListEntity) rows.getAdapter().getItem(i);
            shown.add(row.getText() + ": " + row.getValue());
        }
        assertEquals(Arrays.asList("Business type: Installer", "Business name (English): Sunrise Solar Services",
                "Country or region: China", "Business category: " + category1), shown);
        // the contact page: the org's administrator
        assertTrue(AssociationTest.shows(screen, "alex@sunrise.example"));

        screen.findViewById(R.id.ivEdit).performClick();
        BusinessInfoEditMainActivity edit = AssociationTest.open(BusinessInfoEditMainActivity.class);
        // The edit form starts with the values the information screen showed.
        assertEquals("Sunrise Solar Services", text(edit, R.id.tvName));
        assertEquals(category1, text(edit, R.id.tvCategory));

        // names: one more, in the first language that has none yet
        Intent[] started = new Intent[1];
        edit.findViewById(R.id.lyName).performClick();
        BusinessNameListActivity names = picker(BusinessNameListActivity.class, started);
        // Kept apart, because started[0] is overwritten when the name list starts the name edit
        // screen.
        Intent namesStarted = started[0];
        names.findViewById(R.id.btnAdd).performClick();
        BusinessNameEditActivity name = picker(BusinessNameEditActivity.class, started);
        // The language the new name gets is read from the edit screen; it is used at the end to
        // build the expected row label.
        String language = text(name, R.id.tvLanguage);
        ((EditText) name.findViewById(R.id.etName)).setText("Sunrise Solar Dienste");
        name.findViewById(R.id.tvSave).performClick();
        handBack(names, started[0], name);
        assertTrue(AssociationTest.shows(names.getWindow().getDecorView(), "Sunrise Solar Dienste"));
        // Leaving the name list with its back button is what hands the changed names to the edit
        // form.
        names.findViewById(R.id.btnBack).performClick();
        handBack(edit, namesStarted, names);

        // category: the second one offered
        edit.findViewById(R.id.lyCategory).performClick();
        BusinessCategoryListActivity categories = picker(BusinessCategoryListActivity.class, started);
        // Position 1, the second category offered, is expected to show the type_3 text, not
        // type_2.
        String category3 = info.getString(R.string.business_category_type_3);
        ((ListView) categories.findViewById(R.id.lvList)).performItemClick(null, 1, 1);
        handBack(edit, started[0], categories);
        assertEquals(category3, text(edit, R.id.tvCategory));

        edit.findViewById(R.id.tvSave).performClick();
        // The save finishes the edit screen once it is done.
        Backend.waitFor(edit::isFinishing);
        // the information screen reloads what the backend now holds
        Backend.waitFor(() -> AssociationTest.shows(screen, category3));
        assertTrue(AssociationTest.shows(screen, "Sunrise Solar Dienste"));
        // The information screen must list a row starting with the list2 label formatted with the
        // language picked above.
        assertTrue(AssociationTest.showsStart(screen, info.getString(R.string.business_register_information_list2, language)));
    }

    /** An area lookup that ends after the information screen was left is dropped by its page. */
    @Test
    public void anAreaAnsweredAfterTheScreenWasLeftIsDropped() {
        Backend.logIn(Backend.PASSWORD);
        // Built directly with no intent, so the login above is what gives it a session.
        ActivityController<BusinessInformationNewActivity> screen = Robolectric.buildActivity(BusinessInformationNewActivity.class).setup();
        Backend.waitFor(() -> AssociationTest.shows(screen.get().getWindow().getDecorView(), "China"));
        // Lets the first load finish, so only the refresh started below is still running when the
        // screen is destroyed.
        Backend.settle();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        // The thread's handler is replaced so any uncaught throwable is recorded instead of lost;
        // the finally block puts the old one back.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ((PullToRefreshBase<?>) screen.get().findViewById(R.id.mSvRegister)).setRefreshing();
            // Destroys the screen before its lookup has an answer; the settle then lets the answer
            // arrive after the page is gone.
            screen.pause().stop().destroy();
            Backend.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        // The message is the recorded throwable's cause, so a failure shows why it crashed.
        assertNull(crash[0] == null ? null : String.valueOf(crash[0].getCause()), crash[0]);
    }

    @Test
    public void aPhotoFromTheAlbumIsCroppedAndUploadedAsTheLogo() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo is 400 by 300, not square, so a square logo later shows that the crop was
        // applied.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(240, 160, 20));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        View tab = ManagementTest.managementTab(ManagementTest.main(Backend.logIn(Backend.PASSWORD)));
        tab.findViewById(R.id.lyBusinessInfo).performClick();
        BusinessInformationNewActivity info = AssociationTest.open(BusinessInformationNewActivity.class);
        // The logo is clicked only after the org info has loaded, since the test later reads the
        // logo from that bean.
        Backend.waitFor(() -> info.getOrgInfoRetBean() != null);
        info.findViewById(R.id.flLogo).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album result is faked with the file's Uri, which leads the screen to start the crop
        // screen.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent[] started = new Intent[1];
        CropImageActivity crop = picker(CropImageActivity.class, started);
        // The crop button is clicked inside the wait and retried until the result carries
        // "imageCropPath", so the test does not rely on the crop being ready on the first click.
        Backend.waitFor(() -> {
            crop.findViewById(R.id.tvCrop).performClick();
            return Shadows.shadowOf(crop).getResultIntent() != null && Shadows.shadowOf(crop).getResultIntent().hasExtra("imageCropPath");
        });
        handBack(info, started[0], crop);
        // the original and the crop are stored, and the org's logo is the crop
        Backend.waitFor(() -> info.getOrgInfoRetBean().getOrg().getLogo() != null && info.getOrgInfoRetBean().getOrg().getLogo().length() > 0);
        // The logo is fetched from its URL and decoded; width equal to height shows the stored
        // logo is the crop, not the 400 by 300 photo.
        try (InputStream in = new URL(info.getOrgInfoRetBean().getOrg().getLogo()).openStream()) {
            Bitmap logo = BitmapFactory.decodeStream(in);
            assertEquals(logo.getWidth(), logo.getHeight());
        }
    }
}
