package com.draradex.solarmanpro.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.solarmanpro.Backend;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.dialog.ServicePrivacyAgreementDialog;
import com.sunbeatsolar.business.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support of the user screens: the verification codes the backend stand-in prints to its log,
 * logging in as a seed user, and a picker's result handed back to the screen that started it.
 */
public final class Users {
    /**
     * The seed user of these tests: in one business (org 1002), copied on work order 11002, with
     * unread messages. The profile tests edit it and put back what it logs in with.
     */
    public static final String KIM = "kim@greenfield.example";

    private static final StringBuilder LOG = new StringBuilder();

    static {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (LOG) {
                    LOG.append((char) b);
                    if (LOG.length() > 65536) {
                        LOG.delete(0, 32768);
                    }
                }
            }
        }, true));
    }

    private Users() {
    }

    /** Waits for the stand-in to log a code sent to the address, and gives the latest one. */
    public static String code(String target) {
        final Pattern p = Pattern.compile("verification code for " + Pattern.quote(target) + " \\(\\w+\\): (\\d+)");
        final String[] code = new String[1];
        Backend.waitFor(() -> {
            synchronized (LOG) {
                Matcher m = p.matcher(LOG);
                while (m.find()) {
                    code[0] = m.group(1);
                }
            }
            return code[0] != null;
        });
        synchronized (LOG) {
            LOG.setLength(0);
        }
        return code[0];
    }

    /**
     * Logs in on the login screen and gives the intent of the screen that login starts; on the
     * account's first login (the backend says its agreement is not read yet) the agreement is asked
     * for and accepted.
     */
    public static Intent logIn(String account, String password, boolean first) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etAccount, account);
        type(login, R.id.etPsw, password);
        tap(login, R.id.btnLogin);
        if (first) {
            acceptAgreement();
        }
        return Backend.nextStartedActivity();
    }

    /** Logs in with an account whose agreement is read. */
    public static Intent logIn(String account, String password) {
        return logIn(account, password, false);
    }

    /**
     * Taps the view as a user does, after the main looper ran what was queued (the bindings let
     * one tap through until then).
     */
    public static void tap(Activity activity, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Accepts the service agreement, which must be asked for. */
    public static void acceptAgreement() {
        agreement(com.draradex.rxwidget.R.id.btnPositive).performClick();
    }

    /** The button of the service agreement's dialog, which must show before the login goes on. */
    public static View agreement(int button) {
        Backend.waitFor(() -> agreement() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (agreement() == null) {
            throw new AssertionError("the login went on without asking for the agreement");
        }
        return agreement().findViewById(button);
    }

    private static Dialog agreement() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ServicePrivacyAgreementDialog && d.isShowing() ? d : null;
    }

    /** The texts of the views of that id under the view, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (TextView t : Backend.views(root, TextView.class)) {
            if (t.getId() == id) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /**
     * The row whose view of that id shows the text: a list's item, else the nearest clickable
     * view; null while none does.
     */
    public static View row(View root, int id, String text) {
        for (TextView t : Backend.views(root, TextView.class)) {
            if (t.getId() == id && text.contentEquals(t.getText())) {
                View row = t;
                while (!row.isClickable() && !(row.getParent() instanceof AdapterView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }

    /** Taps the row as a user does. */
    public static void tap(View row) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Hands the result the picker set back to the screen that started it. */
    public static void returnResult(Activity from, Intent started, Activity picker) {
        Shadows.shadowOf(from).receiveResult(started, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }
}
