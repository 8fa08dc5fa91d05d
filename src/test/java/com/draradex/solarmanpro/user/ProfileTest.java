/*
 * Drives the profile screens end to end against the test backend. Each test logs in, opens the
 * profile from the Me tab's portrait, edits one field on its editor screen, hands the editor's
 * result back to the profile, and reopens the profile to read what the backend now holds. The
 * helpers share the info and mine fields: loggedIn sets mine, and shown, editName, bind and
 * changePassword all work from them, so loggedIn must run first and again after any re-login.
 * Tests that change a credential or a shared value set it back before they end, because later
 * tests log in with the seed values.
 */
package com.draradex.solarmanpro.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.ChangePasswordActivity;
import com.draradex.solarmanpro.activity.EditUserEmailPhoneActivity;
import com.draradex.solarmanpro.activity.EditUserNameActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.PersonalInformationActivity;
import com.draradex.solarmanpro.activity.SingleCheckedListActivity;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.cropimage.CropImageActivity;
import com.draradex.solarmanpro.cropimage.LikeQQCropView;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.okhttp.ServiceFactory;
import com.sunbeatsolar.business.R;
import com.yingzhen.tab.TabView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile behind Mine → personal information: name, user name, email, phone and password, each
 * edited on its own screen and then shown from what the backend holds. Kim is the seed user these
 * tests edit; what lets Kim log in is put back at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The open profile screen; loggedIn replaces it whenever a test logs in again.
     */
    private PersonalInformationActivity info;
    /**
     * Root view of the Me tab's fragment, kept so that shown can reopen the profile from its
     * portrait.
     */
    private View mine;

    @Before
    public void setUp() {
        Backend.start();
        // Logs out first, so the login below starts with no stored session left over from an
        // earlier test.
        UserDao.getInStance().doLogout();
        info = loggedIn(Users.logIn(Users.KIM, Backend.PASSWORD));
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    /** The main screen the login opened, on its Me tab (the last), and the profile opened from it. */
    private PersonalInformationActivity loggedIn(Intent main) {
        MainActivity home = Users.open(MainActivity.class, main);
        // The tabs are found by type in the window, and the last one is taken as Me; with five
        // tabs, index 4 is tapped.
        List<TabView> tabs = Backend.views(home.getWindow().getDecorView(), TabView.class);
        tabs.get(tabs.size() - 1).performClick();
        // Idling the main looper lets the tab switch and its fragment transaction run before the
        // fragment is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The lookup relies on the fragment being tagged with its tab index as a string, for
        // example "4" for the fifth tab; any other tag gives null here and the getView call fails.
        mine = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(tabs.size() - 1)).getView();
        return shown();
    }

    /** The profile screen as the Me tab's portrait opens it, once it shows what the backend holds. */
    private PersonalInformationActivity shown() {
        // Runs queued main-thread work so the portrait is attached and clickable before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.ivPortrait).performClick();
        final PersonalInformationActivity info = Users.open(PersonalInformationActivity.class, Backend.nextStartedActivity());
        // A non-empty user-name field is the sign that the backend's profile answer is on screen;
        // returning earlier would let callers read empty fields.
        Backend.waitFor(() -> ((TextView) info.findViewById(R.id.tvUserName)).getText().length() > 0);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the row's editor, enters the value and saves; gives the editor. */
    private EditUserNameActivity editName(int row, String value) {
        Users.tap(info, row);
        Intent started = Backend.nextStartedActivity();
        EditUserNameActivity edit = Users.open(EditUserNameActivity.class, started);
        Users.type(edit, R.id.etName, value);
        // Clears earlier toasts so that the wait below cannot end on a stale one.
        ShadowToast.reset();
        Users.tap(edit, R.id.tvSave);
        // A save either finishes the editor (accepted) or leaves it open with a toast (refused).
        // The wait ends on either outcome, and the caller checks which one happened.
        Backend.waitFor(() -> edit.isFinishing() || ShadowToast.getLatestToast() != null);
        // Hands the editor's result to the profile as the answer to the intent that started the
        // editor.
        Users.returnResult(info, started, edit);
        return edit;
    }

    /** Opens the email or phone row's editor, has a code sent to the value and saves with it. */
    private void bind(int row, String value, String codeTarget) {
        bind(row, null, value, codeTarget);
    }

    /** The same, with a country's phone code picked first (when areaCode is given). */
    private void bind(int row, String areaCode, String value, String codeTarget) {
        Users.tap(info, row);
        Intent started = Backend.nextStartedActivity();
        EditUserEmailPhoneActivity edit = Users.open(EditUserEmailPhoneActivity.class, started);
        // With an area code, the country list is opened from the phone-code field, and every row
        // whose value equals the code (for example "61") is clicked before the number is typed.
        if (areaCode != null) {
            Users.tap(edit, R.id.tvPhone);
            Intent toCodes = Backend.nextStartedActivity();
            SingleCheckedListActivity codes = Users.open(SingleCheckedListActivity.class, toCodes);
            final ListView list = codes.findViewById(R.id.lvList);
            // The country list fills asynchronously; scanning it before it has rows would match
            // nothing.
            Backend.waitFor(() -> list.getCount() > 0);
            for (int i = 0; i < list.getCount(); i++) {
                if (areaCode.equals(((SingleListEntity) list.getItemAtPosition(i)).getValue())) {
                    list.performItemClick(null, i, i);
                }
            }
            Users.returnResult(edit, toCodes, codes);
        }
        Users.type(edit, R.id.etEmailPhone, value);
        // Before the code is requested, the send control must show that resource string.
        assertEquals(edit.getString(R.string.edit_user_email_phone_activity_text7), text(edit, R.id.tvSend));
        Users.tap(edit, R.id.tvSend);
        // The code typed is the one the backend issued for codeTarget. For a phone, that is the
        // area code plus the number: "61" + "412000999" gives "61412000999".
        Users.type(edit, R.id.etCode, Users.code(codeTarget));
        Users.tap(edit, R.id.tvSave);
        // Unlike editName, only a finished editor ends this wait, so bind expects the save to be
        // accepted.
        Backend.waitFor(edit::isFinishing);
        Users.returnResult(info, started, edit);
    }

    /** Changes the password; gives the intent of the screen that then opens. */
    private Intent changePassword(String old, String changed) {
        Users.tap(info, R.id.lyPassword);
        ChangePasswordActivity change = Users.open(ChangePasswordActivity.class, Backend.nextStartedActivity());
        Users.type(change, R.id.etOldPsw, old);
        Users.type(change, R.id.etNewPsw, changed);
        Users.type(change, R.id.etAgain, changed);
        Users.tap(change, R.id.tvSave);
        // The password change starts the next screen itself, so no result goes back to the
        // profile; the caller checks which screen it is.
        return Backend.nextStartedActivity();
    }

    @Test
    public void theProgressIndicatorShowsUntilTheProfileArrives() {
        // The reset makes the latest dialog afterwards the one the profile opens.
        ShadowDialog.reset();
        shown();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog must hold a progress bar, and the wait below requires it to be dismissed once
        // the profile's answer is in.
        assertFalse(Backend.views(progress.getWindow().getDecorView(), ProgressBar.class).isEmpty());
        Backend.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void aNewNameIsSavedAndShown() {
        editName(R.id.lyName, "Kim Park");
        assertEquals("Kim Park", text(shown(), R.id.tvName));
        // Puts the seed name back for other tests.
        editName(R.id.lyName, "Kim Lee");
    }

    @Test
    public void aUserNameTakenByAnotherAccountIsRefusedAndAFreeOneSaved() {
        // That user name belongs to another seed account, so the editor stays open with the
        // taken-name toast instead of finishing.
        EditUserNameActivity edit = editName(R.id.lyUserName, "alex");
        assertEquals(edit.getString(R.string.edit_user_name_activity_tips4), ShadowToast.getTextOfLatestToast());
        editName(R.id.lyUserName, "kim.lee");
        assertEquals("kim.lee", text(shown(), R.id.tvUserName));
        // Restores the seed user name.
        editName(R.id.lyUserName, "kim");
    }

    @Test
    public void aNewEmailIsBoundWithItsCodeAndLogsIn() {
        bind(R.id.lyEmail, "kim.lee@greenfield.example", "kim.lee@greenfield.example");
        assertEquals("kim.lee@greenfield.example", text(shown(), R.id.tvEmail));
        Backend.settle();
        // Logs out so that the next login can succeed only through the newly bound email.
        UserDao.getInStance().doLogout();
        Intent main = Users.logIn("kim.lee@greenfield.example", Backend.PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        info = loggedIn(main);
        // Binds the original email back; the seed login constant serves as both the value and the
        // code target.
        bind(R.id.lyEmail, Users.KIM, Users.KIM);
    }

    @Test
    public void aNewPhoneOfAPickedCountryIsBoundWithTheCodeSentToIt() {
        // The number is typed without its area code. The code goes to "61412000999", and the
        // profile shows the number with a leading plus.
        bind(R.id.lyPhone, "61", "412000999", "61412000999");
        assertEquals("+61412000999", text(shown(), R.id.tvPhone));
    }

    @Test
    public void thePhoneEditorNamesTheCountryOfTheStoredCodeOnce() {
        Users.tap(info, R.id.lyPhone);
        final EditUserEmailPhoneActivity edit = Users.open(EditUserEmailPhoneActivity.class, Backend.nextStartedActivity());
        // China is the name shown until the lookup answers; Kim's code is not China's
        Backend.waitFor(() -> !text(edit, R.id.tvPhone).startsWith("(China+"));
        // A one-element array lets the anonymous watcher count changes while the reference stays
        // effectively final.
        final int[] named = {0};
        ((TextView) edit.findViewById(R.id.tvPhone)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                named[0]++;
            }
        });
        // The wait ends on the first text change or after 3000 ms of wall time, so a pass costs
        // three seconds. Any later renaming of the country makes the count non-zero and fails the
        // test.
        final long end = System.currentTimeMillis() + 3000;
        Backend.waitFor(() -> named[0] > 0 || System.currentTimeMillis() > end);
        assertEquals(0, named[0]);
    }

    @Test
    public void aChangedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        // Changing the password ends the session: the next screen is login, and the stored access
        // token is cleared.
        assertEquals(LoginActivity.class.getName(), changePassword(Backend.PASSWORD, "kim2024!").getComponent().getClassName());
        assertNull(UserDao.getInStance().getWholeAccessToken());
        Intent main = Users.logIn(Users.KIM, "kim2024!");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        info = loggedIn(main);
        // Sets the password back so that later tests can log in with Backend.PASSWORD.
        changePassword("kim2024!", Backend.PASSWORD);
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheSessionKept() {
        Users.tap(info, R.id.lyPassword);
        final ChangePasswordActivity change = Users.open(ChangePasswordActivity.class, Backend.nextStartedActivity());
        Users.type(change, R.id.etOldPsw, "not-it-1");
        Users.type(change, R.id.etNewPsw, "kim2024!");
        // The new and repeated passwords differ, so the tips5 toast is checked at once, with no
        // wait.
        Users.type(change, R.id.etAgain, "kim2025!");
        Users.tap(change, R.id.tvSave);
        assertEquals(change.getString(R.string.change_password_activity_tips5), ShadowToast.getTextOfLatestToast());
        Users.type(change, R.id.etAgain, "kim2024!");
        Users.tap(change, R.id.tvSave);
        // With matching entries, the backend refuses the old password; the screen stays open and
        // the session token remains.
        Backend.waitFor(() -> change.getString(R.string.server_error_password_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertNotNull(UserDao.getInStance().getWholeAccessToken());
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedUploadedAndBecomesThePortrait() throws Exception {
        File picture = new File(info.getCacheDir(), "album.png");
        // A 160 x 120 solid blue bitmap, written as a PNG into the cache dir so it can be returned
        // as the picked album file.
        Bitmap blue = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants both storage permissions before the avatar row is tapped, so the album choice is
        // not held up by a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Users.tap(info, R.id.lyAvatar);
        ListView ways = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lvList);
        // Row 0 of the popup is the album choice, as the ACTION_PICK check below confirms.
        ways.performItemClick(ways.getChildAt(0), 0, 0);
        Intent pick = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the file URI as the picker's result; the profile answers by starting the crop
        // screen.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = Backend.nextStartedActivity();
        final CropImageActivity cropper = Users.open(CropImageActivity.class, crop);
        // clip() becomes non-null once the crop view has the picture loaded; cropping before that
        // would have nothing to cut.
        Backend.waitFor(() -> ((LikeQQCropView) cropper.findViewById(R.id.likeView)).clip() != null);
        Users.tap(cropper, R.id.tvCrop);
        Users.returnResult(info, crop, cropper);

        // asked one at a time, so that no question is left open for the next test
        final String[] photo = new String[1];
        Backend.waitFor(() -> {
            // Polls the backend's user info until a photo URL is set; the image is then read from
            // that URL.
            photo[0] = ServiceFactory.instanceUserService().getUserInfo("en").toBlocking().first().getUserInfo().getPhoto();
            return photo[0] != null && !photo[0].isEmpty();
        });
        // the portrait is the crop the upload stored: the square of the window, at the picture's
        // resolution, not the 160 x 120 picture
        Bitmap portrait = BitmapFactory.decodeStream(new URL(photo[0]).openStream());
        assertEquals(120, portrait.getWidth());
        assertEquals(120, portrait.getHeight());
    }
}
