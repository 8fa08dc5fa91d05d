/*
 * Robolectric test of a plant's pictures. It opens plant 7002's page, goes from its information
 * tab to the picture grid, and adds a picture picked from the album, using a small PNG written to
 * the cache as the album's answer. It waits until the picked image has been copied, saves it with
 * a title, and then opens it on its own screen to retitle and delete it. After each step it checks
 * the grid's visible titles. The popup handling is borrowed from PlantListTest.choose.
 */
package com.draradex.solarmanpro.plant;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.PlantPictureEditMainActivity;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.activity.PlantPictureListActivity;
import com.draradex.solarmanpro.activity.PlantPictureShowActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.PlantInformationFragment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A picture picked from the album, titled and saved, shows among the plant's pictures, and is retitled and deleted from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class PlantPictureTest {
    @Before
    public void setUp() {
        // Logging out before logging in keeps the previous test's user out; storage access is
        // granted for reading the picked file and writing its copy.
        Backend.start();
        UserDao.getInStance().doLogout();
        Backend.logIn(Backend.PASSWORD);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Runs after every test, whatever the outcome.
        Backend.settle();
    }

    @Test
    public void aPictureFromTheAlbumShowsAmongThePlantsPicturesIsRetitledAndDeleted() throws Exception {
        PlantMainNewActivity page = PlantDetailTest.open("7002");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PlantTabsTest.tab(page, PlantInformationFragment.class).findViewById(R.id.tvPicInfo).performClick();
        // visible() attaches the screen to a window, so isShown can report true for the empty view
        // and for the titles.
        Activity list = Robolectric.buildActivity(PlantPictureListActivity.class, Backend.nextStartedActivity()).setup().visible().get();
        RecyclerView pictures = list.findViewById(R.id.rcvPic);
        // Waits until the grid has either its empty notice or items.
        Backend.waitFor(() -> list.findViewById(R.id.tvNoPic).isShown()
                || pictures.getAdapter() != null && pictures.getAdapter().getItemCount() > 0);
        // A grid with no adapter yet counts as empty.
        int before = pictures.getAdapter() == null ? 0 : pictures.getAdapter().getItemCount();

        list.findViewById(R.id.btnAdd).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first entry of the add popup starts an ACTION_PICK request.
        Backend.views(pop, ListView.class).get(0).performItemClick(null, 0, 0);
        Intent pick = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "roof.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 40 by 30 PNG, so the picked URI points to a file that decodes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick as the album would, with the file's URI.
        Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        Activity edit = Robolectric.buildActivity(PlantPictureEditMainActivity.class, Backend.nextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.etTitle)).setText("South roof");
        // the picked image is copied in the background before it can be sent
        File copy = new File(androidx.core.content.ContextCompat.getExternalCacheDirs(edit)[0], "sunbeatsolarbusiness/plant_picture_original.jpg");
        Backend.waitFor(copy::exists);
        edit.findViewById(R.id.tvSave).performClick();
        // The edit screen closes after saving, and the grid then grows by one.
        Backend.waitFor(edit::isFinishing);
        Backend.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == before + 1);

        // shown by itself, retitled from its menu
        Backend.waitFor(() -> titles(pictures).contains("South roof"));
        // Clicks the parent of the title's TextView, which is the item view carrying the click
        // listener.
        for (TextView t : Backend.views(pictures, TextView.class)) {
            if (t.getText().toString().equals("South roof")) {
                ((View) t.getParent()).performClick();
            }
        }
        Activity show = Robolectric.buildActivity(PlantPictureShowActivity.class, Backend.nextStartedActivity()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        show.findViewById(R.id.btnMore).performClick();
        PlantListTest.choose(show.getString(R.string.plant_picture_show_more_pop_text1));
        Intent toEdit = Backend.nextStartedActivity();
        Activity retitle = Robolectric.buildActivity(PlantPictureEditMainActivity.class, toEdit).setup().get();
        // The edit screen opens with the current title filled in.
        assertEquals("South roof", ((EditText) retitle.findViewById(R.id.etTitle)).getText().toString());
        ((EditText) retitle.findViewById(R.id.etTitle)).setText("South roof, east");
        retitle.findViewById(R.id.tvSave).performClick();
        Backend.waitFor(retitle::isFinishing);
        // Passes back the edit screen's own result code and intent, and the picture screen shows
        // the new title from them.
        Shadows.shadowOf(show).receiveResult(toEdit, Shadows.shadowOf(retitle).getResultCode(), Shadows.shadowOf(retitle).getResultIntent());
        assertEquals("South roof, east", ((TextView) show.findViewById(com.draradex.rxwidget.R.id.tvTitle)).getText().toString());

        Backend.waitFor(() -> titles(pictures).contains("South roof, east"));

        // and deleted again
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The second More entry deletes after a confirmation, which closes the picture screen and
        // removes the title from the grid.
        show.findViewById(R.id.btnMore).performClick();
        PlantListTest.choose(show.getString(R.string.plant_picture_show_more_pop_text2));
        ShadowDialog.getLatestDialog().findViewById(com.draradex.rxwidget.R.id.btnPositive).performClick();
        Backend.waitFor(show::isFinishing);
        Backend.waitFor(() -> !titles(pictures).contains("South roof, east"));
    }

    /** The titles of the pictures the grid shows. */
    private static List<String> titles(RecyclerView pictures) {
        List<String> out = new ArrayList<>();
        for (TextView t : Backend.views(pictures, TextView.class)) {
            // Only shown TextViews count, so hidden views inside the grid add no titles.
            if (t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

}
