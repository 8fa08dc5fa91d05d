/*
 * Robolectric tests of WebViewActivity as reached from three callers: the registration agreement
 * link, a link inside a maintenance record, and the SIM recharge screen. Each test checks the
 * intent that was started and the URL the page loaded, and most also check the title, the close
 * button and back. Clicks are simulated through the shadows. tap fires a ClickableSpan found by
 * its text. link builds a WebResourceRequest proxy and asks the page's WebViewClient whether it
 * overrides the load: true means the app handled the URL itself, and false leaves the WebView to
 * load it. link and opensTheAppOfALinkThatIsNoWebPage are public so other tests can reuse these
 * checks on their own pages.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.MaintainRecordMainActivity;
import com.draradex.solarmanpro.activity.RegisterActivity;
import com.draradex.solarmanpro.activity.SimCardRechargeActivity;
import com.draradex.solarmanpro.activity.WebViewActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The web page screen, opened from the links that start it: the agreement under the registration
 * form, a link in a maintenance record's content, and the SIM card recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Before
    public void setUp() {
        Backend.start();
        UserDao.getInStance().doLogout();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void theAgreementLinkOfTheRegistrationOpensTheAgreementUnderItsOwnTitle() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView statement = reg.findViewById(R.id.tvStatement);
        // The link is found by its visible text, which is the string resource the screen uses for
        // it.
        tap(statement, reg.getString(R.string.register_activity_step1_text6));

        Intent started = Backend.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The URL extra must equal the one AppUtil picks for the current language.
        assertEquals(AppUtil.getRegisterStatementUrlByLan(reg), started.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // getLastLoadedUrl records loadUrl calls, so this shows the page loaded exactly the URL it
        // was given.
        assertEquals(started.getStringExtra("url"), Shadows.shadowOf(web).getLastLoadedUrl());
        // the page's own title does not replace the one it was opened with
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Terms");
        assertEquals(reg.getString(R.string.about_activity_text3), title(page));
        // When the page was opened with a title of its own, close stays hidden and back finishes
        // the screen, because the shadow reports no history.
        assertEquals(View.GONE, page.findViewById(R.id.tvClose).getVisibility());
        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkInARecordOpensItsPageWhereBackWalksThePagesAndCloseLeaves() {
        Backend.logIn(Backend.PASSWORD);
        // A plain Activity acts as the caller, and the intent that startFrom starts is picked up
        // on the next line.
        MaintainRecordMainActivity.startFrom(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "13001", "Inverter firmware update");
        MaintainRecordMainActivity record = Robolectric.buildActivity(MaintainRecordMainActivity.class, Backend.nextStartedActivity()).setup().get();
        WebView content = record.findViewById(R.id.wbContent);
        // The record's content is put into its WebView with loadDataWithBaseURL after the backend
        // answers, so the test waits for that before following a link in it.
        Backend.waitFor(() -> Shadows.shadowOf(content).getLastLoadDataWithBaseURL() != null);
        String url = "https://docs.solar.example/firmware/3.2.1";
        // True: the record screen handles the link itself by starting WebViewActivity, instead of
        // loading it in its content view.
        assertTrue(link(content, url));

        Intent started = Backend.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // without a title of its own the page names itself
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Firmware 3.2.1");
        assertEquals("Firmware 3.2.1", title(page));
        // Unlike the agreement case, close is visible here.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvClose).getVisibility());

        // a link of the page is loaded by the page itself, in the same screen; back returns to the page before it
        assertFalse(link(web, url + "/notes"));
        // The last loaded URL is still url because the client returned false and the shadow loads
        // nothing on its own.
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // The shadow has no history by default; once this is set, back calls goBack instead of
        // finishing the screen.
        Shadows.shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.btnBack).performClick();
        assertEquals(1, Shadows.shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Gives the main looper a turn after the back tap, so a click debounce left by that tap
        // cannot swallow the close tap.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.tvClose).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPhoneLinkOfTheRechargePageOpensItsAppAndALinkThatNoAppTakesLeavesThePage() {
        SimCardRechargeActivity.startFrom(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // The recharge screen is assigned to a WebViewActivity variable, so it is one, and it uses
        // the same webview id.
        WebViewActivity page = Robolectric.buildActivity(SimCardRechargeActivity.class, Backend.nextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // Saved so the test can later show that a handled link left the loaded page unchanged.
        String recharge = Shadows.shadowOf(web).getLastLoadedUrl();
        opensTheAppOfALinkThatIsNoWebPage(web);
        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // the custom-scheme link below takes the no-app path.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The link is still reported as handled (true), the page keeps its URL, and the screen
        // stays open.
        assertTrue(link(web, "payapp://pay?order=1001"));
        assertEquals(recharge, Shadows.shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }

    /** Taps the link of the text, as LinkMovementMethod does. */
    private static void tap(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        // Checks every ClickableSpan and fires the first one whose covered text equals link
        // exactly. If none matches, the test fails rather than passing silently.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + link);
    }

    /** The page follows a link to the url: its client is asked, as the engine does. */
    public static boolean link(WebView web, String url) {
        // A dynamic proxy implements WebResourceRequest: getUrl returns the parsed URL, and every
        // other method returns null.
        WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebPageTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
        // Calls the two-argument shouldOverrideUrlLoading on the client the page registered, and
        // returns its answer.
        return Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    /**
     * A phone link of the page opens the dialer and the page stays; a web link or a redirect is left
     * to the page, which keeps its history as it goes.
     */
    public static void opensTheAppOfALinkThatIsNoWebPage(WebView page) {
        // The current URL is captured so the test can show that handling the phone link loaded
        // nothing.
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(link(page, "tel:+8657188886666"));
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());
        // The phone link must start an ACTION_VIEW intent carrying the tel URI unchanged.
        Intent dial = Backend.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+8657188886666", dial.getDataString());
        // An https link gets false, so the WebView is left to load it itself.
        assertFalse(link(page, "https://docs.solar.example/moved"));
    }

    private static String title(WebViewActivity page) {
        // The title view's id comes from the rxwidget library's R class, not the app's own.
        return ((TextView) page.findViewById(com.draradex.rxwidget.R.id.tvTitle)).getText().toString();
    }
}
