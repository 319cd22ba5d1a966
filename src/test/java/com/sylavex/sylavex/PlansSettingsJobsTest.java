/*
 * Robolectric tests for the screens opened from MainActivity's drawer: plans and purchases,
 * settings (the done-message switch and the app language), ideas, problem reports, mailing the
 * crash log, and about. Each test signs in a new user with AppRun.signedIn and opens its screen
 * through open, which ties every click to a loaded account and to a clean queue of started
 * activities. The checks read view state, the AppPrefs and PurchasePrefs preferences, the intents
 * a screen starts, and what AppRun.server() recorded: payments, ideas and problem reports.
 * Purchase data lives in static test hooks on BillingClient, and butterknife keeps a static click
 * gate, so both are reset around every test.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.BillingClient;
import com.sylavex.sylavex.Activities.AboutUsActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Activities.ReportProblemActivity;
import com.sylavex.sylavex.Activities.SettingActivity;
import com.sylavex.sylavex.Activities.YourIdeaActivity;
import com.sylavex.sylavex.Models.BodyModeModel;

import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import app.dialogs.PurchasePrefs;
import app.network.NetworkUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Feedback;
import stubserver.Payment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PlansSettingsJobsTest {

    /**
     * Butterknife's debounce re-enables clicks by a post to the main looper; a test that ends right
     * after a click leaves it off for the next test (Robolectric drops the post), so it starts on.
     */
    @Before
    public void clicksOn() throws Exception {
        // The gate is a private static field, so it is reached by reflection, and set(null, ...)
        // needs no instance. Without the reset, the first bound click of a test could be ignored
        // and the screen it should open would never start.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void forgetPurchases() {
        // Purchases recorded with recordPurchaseForTest, as in the restore test, are held
        // statically and would otherwise still be there for later tests.
        BillingClient.clearPurchasesForTest();
    }

    /** Signs in, waits for the account to load, and opens a drawer entry's screen. */
    private static <T extends Activity> T open(MainActivity main, int drawerItem) {
        // The name fills only once the account has loaded, so the drawer click that follows always
        // happens for a signed-in user whose data is in place.
        AppRun.waitUntil(() -> main.txtName.getText().length() > 0);
        // MainActivity asks for the notification permission first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(drawerItem).performClick();
        // The permission intent was cleared just before, so the activity AppRun.next takes is the
        // one the drawer entry started. The caller's variable type fixes T.
        return AppRun.next(main);
    }

    /** Every TextView text under the view, shown or not (snackbars animate in). */
    private static List<String> texts(View view) {
        // Walks depth-first, a parent's text before its children's, and ignores visibility, so a
        // snackbar that is still animating in is already counted.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static boolean shows(Activity activity, String text) {
        // Each call moves the clock 100 ms. Inside AppRun.waitUntil that happens on every poll, so
        // time keeps moving while the test waits for the text.
        AppRun.advance(java.time.Duration.ofMillis(100)); // lets an earlier snackbar make way
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Keeps the server's order, so index 1 is the second payment recorded for this user.
     */
    private static List<Payment> paymentsOf(String userId) {
        List<Payment> out = new ArrayList<>();
        for (Payment p : AppRun.server().payments())
            if (p.userId.equals(userId))
                out.add(p);
        return out;
    }

    // 70: the plans screen lists the plans, the free one is the user's, the device check runs.
    @Test
    public void job70_plansShowFreePlanAndCheckDevice() {
        MainActivity main = AppRun.signedIn("plansview70");
        ModeActivity mode = open(main, R.id.r_plans1);
        // Both conditions are awaited: the two products have loaded and the device-check call has
        // gone out. The extra second lets the check's answer be handled before the asserts run.
        AppRun.waitUntil(() -> mode.productDetailsList.size() == 2 && mode.checkUserImeCall.isExecuted());
        AppRun.advance(Duration.ofSeconds(1));
        // Monthly comes before yearly. The buy test shows btn_buy_plan and btn_buy_plan2 follow
        // that same order.
        assertEquals("basic_monthly", mode.productDetailsList.get(0).getProductId());
        assertEquals("basic_yearly", mode.productDetailsList.get(1).getProductId());
        assertEquals(View.VISIBLE, mode.mScrollView.getVisibility());
        assertEquals(View.VISIBLE, mode.icon_done.getVisibility());
        // The first done icon is shown and the second is hidden, which marks the free plan as the
        // current one.
        assertEquals(View.INVISIBLE, mode.icon_done2.getVisibility());
        assertTrue(mode.btn_buy_plan.isEnabled() && mode.btn_buy_plan2.isEnabled());
        assertFalse(mode.isFinishing());
        // Nothing was started, so the device check let this device stay. The next test shows the
        // opposite case.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // 70: once another device took the account over, the plans screen's device check signs out.
    @Test
    public void plansDeviceCheckRefusesAnotherDevice() {
        MainActivity main = AppRun.signedIn("plansdevice70");
        String userId = new AppPrefs(main).getUserId();
        AppRun.waitUntil(() -> main.txtName.getText().length() > 0);
        // Before the plans screen opens, the account's device code is set on the server to a
        // different value. execute blocks, so the call runs off the main thread.
        AppRun.offMain(() -> RetrofitClient.createApiService(main).setUserIme(userId, "35000000000001").execute());
        ModeActivity mode = open(main, R.id.r_plans1);
        AppRun.waitUntil(mode::isFinishing);
        // The login intent is read from the plans screen's own shadow. The main screen finishing
        // as well shows that the whole signed-in stack was closed.
        assertEquals(LoginActivity.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // 71: each buy button starts the flow for its product; the store answers unpaid, the free plan stays.
    @Test
    public void job71_buyStartsFlowButUnpaidStaysFree() {
        MainActivity main = AppRun.signedIn("plansbuy71");
        String userId = new AppPrefs(main).getUserId();
        ModeActivity mode = open(main, R.id.r_plans1);
        AppRun.waitUntil(() -> mode.productDetailsList.size() == 2);
        mode.btn_buy_plan.performClick();
        AppRun.advance(Duration.ofSeconds(1));
        // The hook keeps the product list of the last flow that was launched. Its toString gives
        // the bracketed form, so each click is checked on its own.
        assertEquals("[basic_monthly]", BillingClient.lastBillingFlowForTest().toString());
        mode.btn_buy_plan2.performClick();
        AppRun.advance(Duration.ofSeconds(1));
        assertEquals("[basic_yearly]", BillingClient.lastBillingFlowForTest().toString());
        assertFalse(mode.isFinishing());
        assertEquals(View.VISIBLE, mode.icon_done.getVisibility());
        // 0 is also the default when the key is absent. Together with the empty payment list, this
        // shows the unpaid answer changed nothing.
        assertEquals(0, new PurchasePrefs(mode).prefs.getInt("PurchaseStateRda", 0));
        assertTrue(paymentsOf(userId).isEmpty());
    }

    // 72: a lapsed subscription that the store renewed is sent to the server again; the plan is the user's.
    @Test
    public void job72_restoreSendsStorePurchaseAndShowsPlan() {
        MainActivity main = AppRun.signedIn("plansrestore72");
        String userId = new AppPrefs(main).getUserId();
        // An earlier month, paid the way the app's own payment call pays, has run out.
        BodyModeModel earlier = new BodyModeModel();
        earlier.setOrderId("GPA.1111-0000-0000-00001");
        // 40 days back, so a one-month period has run out: 40 × 24 × 3600 × 1000 = 3,456,000,000
        // ms. That is larger than Integer.MAX_VALUE, so the long literal 40L keeps the product
        // from overflowing.
        earlier.setPurchaseTime(String.valueOf(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        earlier.setPurchaseToken("token-earlier-72");
        earlier.setPlanPeriod(1);
        earlier.setPlanPrice("1.49");
        earlier.setPlanTitle("basic_monthly");
        // The earlier payment carries this device's own code, just as a payment made from this
        // device would.
        earlier.setImeCode(AppPrefs.getDeviceFingerprint());
        AppRun.offMain(() -> RetrofitClient.createApiService(main).addSubscriptionPayment(userId, earlier).execute());
        // The store now reports the same product with a new token. The plans screen finds it when
        // it opens.
        BillingClient.recordPurchaseForTest("basic_monthly", "token-renewed-72");

        ModeActivity mode = open(main, R.id.r_plans1);
        // Two payments means the earlier one plus the restored one. Only after that does the
        // screen finish by itself.
        AppRun.waitUntil(() -> paymentsOf(userId).size() == 2);
        AppRun.waitUntil(mode::isFinishing);
        assertEquals("token-renewed-72", paymentsOf(userId).get(1).purchaseToken);
        assertTrue(new AppPrefs(main).prefs.getBoolean("valid_upgrade_mode_ok2_state", false));

        // A fresh plans screen reads the stored state again. The paid mark moves to the second
        // icon, the monthly button is locked and labelled as subscribed, and yearly can still be
        // bought.
        ModeActivity again = open(main, R.id.r_plans1);
        assertEquals(View.VISIBLE, again.icon_done2.getVisibility());
        assertEquals(View.INVISIBLE, again.icon_done.getVisibility());
        assertFalse(again.btn_buy_plan.isEnabled());
        assertEquals(main.getString(R.string.subscribed), again.txt_btn_buy_plan.getText().toString());
        assertTrue(again.btn_buy_plan2.isEnabled());
    }

    // 73: the "done message" switch is stored and shown again.
    @Test
    public void job73_doneMessageSwitchIsKept() {
        MainActivity main = AppRun.signedIn("setdone73");
        SettingActivity setting = open(main, R.id.r_setting1);
        boolean before = setting.switch_DoneMessge.isChecked();
        // The click toggles the switch, and the preference already holds the new value without the
        // screen being left.
        setting.switch_DoneMessge.performClick();
        assertEquals(!before, new AppPrefs(main).isDoneMessage());
        SettingActivity again = open(main, R.id.r_setting1);
        // The new instance's switch is looked up by id. Its state can only come from the stored
        // preference.
        assertEquals(!before, ((SwitchCompat) again.findViewById(R.id.switch_DoneMessge)).isChecked());
    }

    /** Settings' language dialog: picks a language and confirms; main restarts itself on return. */
    private static MainActivity chooseLanguage(MainActivity main, int radio) {
        SettingActivity setting = open(main, R.id.r_setting1);
        setting.findViewById(R.id.r_change_language).performClick();
        // The radio is picked in the confirm dialog the language row opened; then the dialog's
        // confirm button is clicked.
        setting.confirmDialog.dialog.findViewById(radio).performClick();
        setting.confirmDialog.dialog.findViewById(R.id.btn_confirm).performClick();
        AppRun.advance(Duration.ofMillis(100));
        // Robolectric does not hand results back by itself, so the test delivers SettingActivity's
        // cancelled result. The main screen reacts by starting itself again, and AppRun.next takes
        // that new instance.
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), Activity.RESULT_CANCELED, null);
        MainActivity again = AppRun.next(main);
        AppRun.advance(Duration.ofMillis(100));
        TaskJobsTest.drainStarted(again);
        return again;
    }

    /**
     * The expected text comes from the app's own French resources, read through a context whose
     * locale is French, rather than from text written in the test.
     */
    private static String french(int id) {
        android.content.res.Configuration conf = new android.content.res.Configuration();
        conf.setLocale(java.util.Locale.FRENCH);
        return RuntimeEnvironment.getApplication().createConfigurationContext(conf).getString(id);
    }

    // 74: the chosen language is stored; the restarted main screen, the add form, a dialog and a
    // snackbar show it, and English comes back when it is chosen again.
    @Test
    public void job74_changeLanguage() {
        // rb4 gives "fr", and rb1, used at the end, gives "en".
        MainActivity main = chooseLanguage(AppRun.signedIn("setlang74"), R.id.rb4);
        assertEquals("fr", new AppPrefs(main).getLanguage());
        List<String> shown = AppRun.visibleTexts(main.getWindow().getDecorView());
        assertTrue(shown.contains(french(R.string.home_label)));
        assertFalse(shown.contains("Home"));
        // The tasks button, with the basic form still empty, opens a dialog. Its text must already
        // be French.
        HomeJobsTest.click(main.findViewById(R.id.r_tasks));
        AppRun.waitUntil(() -> HomeJobsTest.dialog() != null && HomeJobsTest.dialog().findViewById(R.id.text) != null);
        assertEquals(french(R.string.base_form_is_empty_for_addTask_text_body_dialog),
                ((TextView) HomeJobsTest.dialog().findViewById(R.id.text)).getText().toString());
        HomeJobsTest.dialog().dismiss();
        com.sylavex.sylavex.Activities.AddTaskActivity form = TaskJobsTest.openAddFormFromHome(main);
        assertTrue(AppRun.visibleTexts(form.getWindow().getDecorView()).contains(french(R.string.title_label)));
        // Sending the empty add form raises the title snackbar, which must also be in French.
        HomeJobsTest.click(form.btn_SendtoPool);
        AppRun.waitUntil(() -> HomeJobsTest.snackbar(form) != null);
        assertEquals(french(R.string.pls_title_doit), HomeJobsTest.snackbar(form));
        // The restarted main screen is passed in, so settings open again from the screen that is
        // now current.
        MainActivity english = chooseLanguage(main, R.id.rb1);
        assertEquals("en", new AppPrefs(main).getLanguage());
        assertTrue(AppRun.visibleTexts(english.getWindow().getDecorView()).contains("Home"));
    }

    // 75: an idea with a long enough topic and text reaches the server; its thanks show.
    @Test
    public void job75_sendIdea() {
        MainActivity main = AppRun.signedIn("idea75");
        YourIdeaActivity idea = open(main, R.id.r_yourIdea1);
        // "Dark" has 4 characters and the idea has 26, meeting the minimum of 4 and 10 that the
        // other test checks.
        idea.edt_Topic.setText("Dark");
        idea.edt_Idea.setText("A dark theme for night use");
        assertTrue(idea.btn_SendIdea.isEnabled());
        idea.btn_SendIdea.performClick();
        // The thanks include the name the user signed in with.
        AppRun.waitUntil(() -> shows(idea, "Thank you, idea75! Your idea was received."));
        Feedback sent = AppRun.server().ideas().get(AppRun.server().ideas().size() - 1);
        assertEquals("Dark", sent.topic);
        assertEquals("A dark theme for night use", sent.text);
        // After a successful send the topic field is locked.
        assertFalse(idea.edt_Topic.isEnabled());
    }

    // 75/76: the send button waits for 4 + 10 characters; blank text is refused with its message.
    @Test
    public void feedbackLengthsAndBlankText() {
        MainActivity main = AppRun.signedIn("ideablank");
        YourIdeaActivity idea = open(main, R.id.r_yourIdea1);
        // "Abc" is 3 characters, one short of four, so the button stays off even though the idea
        // has exactly 10. The counter reads 3 of 50.
        idea.edt_Topic.setText("Abc");
        idea.edt_Idea.setText("0123456789");
        assertFalse(idea.btn_SendIdea.isEnabled());
        assertEquals("3/50", idea.tvCount.getText().toString());
        // Four spaces count as four characters, so the button turns on. Blank content is only
        // refused when the user sends: first the topic (four spaces), then the idea (eleven
        // spaces), each with its own message.
        idea.edt_Topic.setText("    ");
        assertTrue(idea.btn_SendIdea.isEnabled());
        idea.btn_SendIdea.performClick();
        AppRun.waitUntil(() -> shows(idea, idea.getString(R.string.pls_topic_idea)));
        idea.edt_Topic.setText("Real topic");
        idea.edt_Idea.setText("           ");
        idea.btn_SendIdea.performClick();
        AppRun.waitUntil(() -> shows(idea, idea.getString(R.string.pls_idea_text)));
    }

    // 76: the problem report carries the account's e-mail; the server's thanks show.
    @Test
    public void job76_reportProblem() {
        MainActivity main = AppRun.signedIn("problem76");
        ReportProblemActivity report = open(main, R.id.r_reportProblem1);
        // The e-mail comes filled in from the account, which was built from the sign-in name, and
        // it cannot be edited.
        assertEquals("problem76@example.org", report.edt_Email.getText().toString());
        assertFalse(report.edt_Email.isEnabled());
        report.edt_Topic.setText("Sync");
        report.edt_WhatsProblem.setText("Tasks vanish after a restart");
        report.btn_SendProblem.performClick();
        AppRun.waitUntil(() -> shows(report, "Thank you! Your report was received."));
        Feedback sent = AppRun.server().problemReports().get(AppRun.server().problemReports().size() - 1);
        assertEquals("problem76@example.org", sent.email);
        assertEquals("Sync", sent.topic);
        assertEquals("Tasks vanish after a restart", sent.text);
    }

    // 77: the crash log goes out through the FileProvider; with no log, its message shows.
    @Test
    public void job77_mailCrashLog() throws Exception {
        MainActivity main = AppRun.signedIn("crash77");
        ReportProblemActivity report = open(main, R.id.r_reportProblem1);
        // With the log removed, the first click can only show the no-log message.
        NetworkUtils.deleteCrashLog();
        report.findViewById(R.id.btn_ReportBug).performClick();
        AppRun.waitUntil(() -> shows(report, report.getString(R.string.not_file_log)));

        // Once a log exists, the same button starts a send intent straight away instead of showing
        // the message.
        NetworkUtils.writeCrashLog(Thread.currentThread(), new IllegalStateException("boom77"));
        report.findViewById(R.id.btn_ReportBug).performClick();
        Intent mail = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@helpdesk.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a content URI under the app's FileProvider authority, pointing at the
        // crash log in the files directory.
        assertEquals("com.sylavex.sylavex.provider", uri.getAuthority());
        assertEquals("/files/crash_log.txt", uri.getPath());
        // The file is read back from disk to show the written log holds the exception's message.
        String log = new String(java.nio.file.Files.readAllBytes(new File(NetworkUtils.getCrashLogPath()).toPath()), "UTF-8");
        assertTrue(log.contains("boom77"));
    }

    // 78: about shows the version, and its e-mail and privacy links open mail and the browser.
    @Test
    public void job78_aboutUs() {
        MainActivity main = AppRun.signedIn("about78");
        AboutUsActivity about = open(main, R.id.r_aboutUs1);
        // The version text is the string resource itself, shown as it is.
        assertEquals(about.getString(R.string.version), about.text_versionNumber.getText().toString());
        click(about.text_email);
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@website.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(about.text_privacy_policy);
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.website.example/privacy", web.getDataString());
    }

    /**
     * The e-mail and privacy links are ClickableSpans inside the text, not click listeners on the
     * view, so performClick would not reach them. Exactly one span is required, and its onClick is
     * called directly.
     */
    private static void click(TextView link) {
        Spanned text = (Spanned) link.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(link);
    }
}
