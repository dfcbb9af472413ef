/*
 * Tests the in-app browser the router opens, the hand-off of a URL to an external browser, and
 * reporting a user from the profile menu, all against pages and endpoints held by the local
 * backend. setUp creates two users, Ann as the signed-in user and Bob as the profile being viewed
 * and reported, then logs Ann in and loads her profile so that session headers and user info
 * exist. The helpers at the bottom rebuild each screen from the intent the previous one started,
 * because Robolectric only records started activities. Every click resets the app's double-tap
 * throttle and idles the main looper, so taps are never swallowed and their posted work has run
 * before the next step.
 */
package com.jaltarel.gchat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;
import static testsupport.Screens.lastToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.module.report.ReportActivity;
import com.dalretec.apppublicmodule.module.report.ReportReasonActivity;
import com.dalretec.modellib.net.DomainConfig;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.netease.nim.demo.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.manager.SignUtil;
import app.util.ClickThrottle;
import app.util.PermissionUtils;
import backend.Backend;
import backend.WebEndpoints;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app browser (opened by the router, against pages the stand-in serves), the external
 * browser, and reporting a user from the profile's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class WebReportTest {
    /**
     * Id of the signed-in user; the browser's UID header and every report's sender are compared
     * with it.
     */
    private String me;
    /**
     * Id of the user whose profile is opened and who receives the reports.
     */
    private String bob;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        testsupport.Taps.reset();
        // Clears any session left by an earlier test before the new login.
        ApiService.clearSession();
        me = Backend.addUser("13800000151", "secret");
        Backend.setUserField(me, "nickname", "Ann");
        Backend.setUserField(me, "gender", 1);
        bob = Backend.addUser("13800000152", "secret");
        Backend.setUserField(bob, "nickname", "Bob");
        Backend.setUserField(bob, "gender", 2);
        Await.value(ApiService.loginByPassword(me, SignUtil.md5("secret")));
        // Loads the signed-in user's info after login, which the screens used below read.
        Await.value(ApiService.loadUserInfo(me));
    }

    // ---------------------------------------------------------------- in-app browser

    @Test
    public void routerOpensTheBrowserWhichLoadsTheStoredPageWithTheSessionHeaders() throws Exception {
        String html = "<html><body><h1>Help</h1><a href=\"https://h5.example/faq\">FAQ</a></body></html>";
        // The page is stored under the configured domain although the browser is opened with
        // another host; the test relies on the browser swapping the host.
        WebEndpoints.addPage("https://" + DomainConfig.domain + "/h5/help.php", html);

        BrowserActivity browser = openBrowser("https://webhost.example/h5/help.php?from=menu");

        ShadowWebView web = shadowOf(browser.webview);
        assertEquals("https://" + DomainConfig.domain + "/h5/help.php?from=menu", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(me, headers.get("UID"));
        // The TOKEN header has to map back to the signed-in user's session on the backend, not
        // merely be present.
        assertEquals(me, Backend.sessionUser(headers.get("TOKEN")));
        // What the WebView is given to load is the page the stand-in serves to those headers.
        Request get = new Request.Builder().url(web.getLastLoadedUrl()).headers(Headers.of(headers)).build();
        // The request is sent with exactly the headers the WebView was given, and
        // try-with-resources closes the response body after it is read.
        try (Response page = new OkHttpClient().newCall(get).execute()) {
            assertEquals(200, page.code());
            assertEquals(html, page.body().string());
        }
    }

    @Test
    public void aClickedWebLinkLoadsInTheSameBrowser() throws Exception {
        BrowserActivity browser = openBrowser("https://webhost.example/h5/help.php");
        String page = "https://" + DomainConfig.domain + "/h5/help.php";
        WebViewClient client = shadowOf(browser.webview).getWebViewClient();
        // Reporting a finished page makes it the current page, which is why it comes back below as
        // the Referer of the next load.
        client.onPageFinished(browser.webview, page);

        // A true result tells the WebView not to load the link itself; the browser loads it
        // instead and adds its own headers.
        assertTrue(client.shouldOverrideUrlLoading(browser.webview, "https://h5.example/faq"));

        // No activity was started, so the link stays in this browser and is not sent elsewhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowWebView web = shadowOf(browser.webview);
        assertEquals("https://h5.example/faq", web.getLastLoadedUrl());
        assertEquals(page, web.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(me, web.getLastAdditionalHttpHeaders().get("UID"));
        // After moving to a second page the close button is shown.
        assertEquals(View.VISIBLE, browser.closeButton.getVisibility());
    }

    @Test
    public void weChatAndAlipayPayLinksOpenTheirAppsNatively() throws Exception {
        BrowserActivity browser = openBrowser("https://webhost.example/pay/order.php");
        WebViewClient client = shadowOf(browser.webview).getWebViewClient();
        String loaded = shadowOf(browser.webview).getLastLoadedUrl();

        // Each pay-scheme link is taken out of the WebView and turned into an ACTION_VIEW intent
        // carrying the same URI.
        for (String link : Arrays.asList("weixin://wap/pay?prepayid=wx1", "alipays://platformapi/startapp?appId=2")) {
            assertTrue(client.shouldOverrideUrlLoading(browser.webview, link));
            Intent intent = shadowOf(browser).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(link), intent.getData());
        }
        // The WebView's last loaded URL is unchanged, so neither pay link was loaded as a page.
        assertEquals(loaded, shadowOf(browser.webview).getLastLoadedUrl());
    }

    @Test
    public void backAfterAUsedPayPageClosesThePayScreens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openChargeCoin(host);
        // The coin shop is built from the router's intent so that its finishing can be checked
        // together with the browser's.
        ChargeCoinActivity shop = Robolectric.buildActivity(ChargeCoinActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        BrowserActivity browser = openBrowser("https://webhost.example/pay/order.php");
        WebViewClient client = shadowOf(browser.webview).getWebViewClient();

        // The isused=1 query parameter marks the page as a used pay page, which changes what back
        // does.
        client.onPageFinished(browser.webview, "https://" + DomainConfig.domain + "/pay/result.php?isused=1");
        browser.onBackPressed();
        // The used page is asked to go back itself.
        assertEquals("javascript:goback()", shadowOf(browser.webview).getLastLoadedUrl());
        // Neither screen finishes while the used page handles back itself.
        assertTrue(!shop.isFinishing() && !browser.isFinishing());

        // A page without the marker replaces the last one, so the next back falls through to
        // closing.
        client.onPageFinished(browser.webview, "https://" + DomainConfig.domain + "/pay/done.php");
        browser.onBackPressed();
        // A single back closes both the shop and the browser.
        assertTrue(shop.isFinishing());
        assertTrue(browser.isFinishing());
    }

    // ---------------------------------------------------------------- external browser

    @Test
    public void externalBrowserIsAskedToViewTheUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityRouter.openUrlInBrowser(host, "https://h5.example/download");

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://h5.example/download"), intent.getData());
        // A null component makes the intent implicit, so the system chooses the app that views the
        // URL.
        assertNull(intent.getComponent());
    }

    // ---------------------------------------------------------------- report

    @Test
    public void reportFromTheProfileMenuSendsReasonTextAndScreenshot() throws Exception {
        // A temporary file with three known bytes, so the uploaded picture can be compared byte
        // for byte.
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[]{7, 8, 9});
        ReportActivity report = reportScreen(1); // second reason
        // Row 1 of the reasons list gives report type 2.
        assertEquals(2, report.type);

        choosePicture(report, shot);
        report.et_content.setText("asks for money");
        click(report.findViewById(R.id.tv_send));

        // Polls until the report screen finishes, which happens only once the send has completed.
        until(report::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_off_success), lastToast());
        // Reports are listed per reported user, so only those filed against Bob are counted.
        List<Map<String, Object>> reports = WebEndpoints.reports(bob);
        assertEquals(1, reports.size());
        assertEquals(me, reports.get(0).get("from"));
        assertEquals(2, reports.get(0).get("type"));
        assertEquals("asks for money", reports.get(0).get("content"));
        assertTrue(Arrays.equals(new byte[]{7, 8, 9}, (byte[]) reports.get(0).get("picture")));
    }

    @Test
    public void reportWithoutTextIsRefusedOnTheScreen() throws Exception {
        File shot = File.createTempFile("shot", ".jpg");
        Files.write(shot.toPath(), new byte[]{7, 8, 9});
        ReportActivity report = reportScreen(0);
        choosePicture(report, shot);

        click(report.findViewById(R.id.tv_send));

        // The screen refuses with its own prompt toast, stays open and sends nothing.
        assertEquals("请输入内容", lastToast());
        assertTrue(!report.isFinishing());
        assertTrue(WebEndpoints.reports(bob).isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private static BrowserActivity openBrowser(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router only starts an intent; the helper checks that it targets BrowserActivity
        // before building the screen from it.
        ActivityRouter.openBrowserSimple(host, url, "Page", false);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserActivity.class, start).setup().get();
    }

    /** Opens Bob's profile, picks "举报" in its menu, then the reason at this row: answers the report screen. */
    private ReportActivity reportScreen(int reasonRow) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openFriendDetails(host, bob);
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the profile has loaded its user info and hidden its loading dialog, so the
        // menu works with loaded data.
        until(() -> profile.userInfo != null && !profile.loadingDialog.isShowing());

        click(profile.findViewById(R.id.iv_title_right));
        // The menu is a dialog, so the item is found by its text in the latest dialog's window
        // rather than in the profile's views.
        click(sheetItem(ShadowDialog.getLatestDialog(), "举报"));
        // The start of the reasons screen is read from the application's record of started
        // activities, not from the profile's.
        Intent toReasons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportReasonActivity.class.getName(), toReasons.getComponent().getClassName());
        // The reported user's id travels to the reasons screen in its intent extra.
        assertEquals(bob, toReasons.getStringExtra(ReportReasonActivity.EXTRA_USER_ID));
        ReportReasonActivity reasons = Robolectric.buildActivity(ReportReasonActivity.class, toReasons).setup().get();

        // The row's view holder exists only once the list has bound that position.
        click(reasons.rvReportReason.findViewHolderForAdapterPosition(reasonRow).itemView);
        Intent toReport = shadowOf(reasons).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), toReport.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, toReport).setup().get();
    }

    /** Taps the add tile (the gallery opens) and answers as the gallery does with one picture. */
    private static void choosePicture(ReportActivity report, File picture) throws ReflectiveOperationException {
        // The gallery's own double-tap guard counts from boot, which is a moment ago on the test's clock.
        Field guard = DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        // Setting the stored time one second before now makes the next tap count as a separate
        // tap.
        guard.setLong(null, SystemClock.elapsedRealtime() - 1000);
        // The media permissions are granted up front so the tap reaches the gallery, which the
        // next assertion requires.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions().toArray(new String[0]));
        click(report.rv_pic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture));
        // The gallery is started for a result with request code 1, and the same code is used in
        // the answer below.
        assertEquals(1, shadowOf(report).getNextStartedActivityForResult().requestCode);

        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(LocalMedia.generateLocalMedia(report, picture.getPath()));
        // Delivers the result directly as the gallery would, with the chosen file in the selection
        // extra.
        report.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // Lets the adapter's update run before its item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, report.imageAdapter.getItemCount()); // the add tile is gone at one picture
    }

    private static View sheetItem(Dialog sheet, String text) {
        List<View> found = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), text, found);
        // Exactly one view with that text must exist; none or a duplicate fails here rather than
        // clicking the wrong item.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void collect(View v, String text, List<View> into) {
        // Matches on the exact full text, checks the view itself before its children and keeps
        // every match in tree order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, into);
        }
    }

    private static void click(View view) {
        // A user's taps are further apart than the app's 600 ms double-tap window (on the wall clock).
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        // Runs what the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
