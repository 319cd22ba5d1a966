/*
 * Robolectric tests drive the account screens and their child screens against the stub server,
 * through the app's real ApiService, and check both what the screens show and what the server has
 * stored. Each test signs a fresh user in with AppRun.signedIn, clicks views, and takes the next
 * started activity with next(), so screens open in a chain: MainActivity's drawer, then
 * AccountActivity, then its password, profile, plan, form or delete screens. Setup data (a basic
 * form, a worked task, a second user) goes straight to the server's endpoints with blocking
 * execute() calls wrapped in AppRun.offMain. Where a screen expects a result, the test plays the
 * host and hands it back with receiveResult. The last test checks CustomTrustManager with a fixed
 * PEM certificate.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylavex.sylavex.Activities.AccountActivity;
import com.sylavex.sylavex.Activities.BasicFormInfoActivity;
import com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.ModeActivity;
import com.sylavex.sylavex.Activities.ChangePasswordActivity;
import com.sylavex.sylavex.Activities.EditImageProfileActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Models.AddBaseFormInfoModel;
import com.sylavex.sylavex.Models.ChangePasswordResponseModel;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;
import com.sylavex.sylavex.Models.GenerateCaptchaResponseResponseModel2;
import com.sylavex.sylavex.Models.LoginModels;
import com.sylavex.sylavex.Models.RegisterConfirmModels;
import com.sylavex.sylavex.Utilities.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import app.alarm.ApiService;
import app.callbacks.ChangePasswordCallback;
import app.callbacks.DeleteAccountCallback2;
import retrofit2.Response;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;

import stubserver.BasicForm;

/** Jobs 59-69: the account screen, the profile, the password, the account's end, the basic time form. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Each call builds the service through RetrofitClient from the Robolectric application; the
     * callers run its blocking execute() calls inside AppRun.offMain.
     */
    private static ApiService api() {
        return RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
    }

    /** Fills the basic form through the server's own endpoint (the test's setup, not the job). */
    private static void basicFormOf(String userId) {
        // With the other fixed values the rest of the day totals 1+1+1+1+2 = 6 h, and 23:00 to
        // 07:00 is 8 h of sleep across midnight, which job59 and job63 turn into a 5 h minimum
        // time.
        basicFormOf(userId, "02:00");
    }

    /**
     * All times are "HH:mm" strings; only entertainment varies, so a test can move the derived
     * times by one value.
     */
    private static void basicFormOf(String userId, String entertainment) {
        AddBaseFormInfoModel form = new AddBaseFormInfoModel();
        form.setUserId(userId);
        form.setGoToBed("23:00");
        form.setWakeup("07:00");
        form.setDailyRest("01:00");
        form.setFood("01:00");
        form.setHealth("01:00");
        form.setOnTheWay("01:00");
        form.setEntertainment(entertainment);
        // The reply's body is read and dropped; tests check the result later through the screens
        // or AppRun.server().
        AppRun.offMain(() -> api().addBasicTimeInfo(form).execute().body());
    }

    /** The account's delete action confirmed: the screen that asks for the mailed code. */
    private static DeleteAccountConfirmVerifyActivity openDeleteCodeScreen(MainActivity main) {
        // The delete action asks first: the click opens the dialog held by dialogManager, and only
        // its confirm button goes on.
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btn_deleteAccount).performClick();
        account.dialogManager.dialog.findViewById(R.id.btn_confirm).performClick();
        // opened() is the wait condition: it becomes true once a start intent with a component is
        // queued, after any system ones were dropped.
        AppRun.waitUntil(AccountJobsTest::opened);
        return next(account);
    }

    /** The next screen the app opened; the system's own dialogs (a permission request) are passed over. */
    private static <T extends Activity> T next(Activity from) {
        // Called first so that componentless intents (such as a permission request) are popped
        // before AppRun.next takes the head of the queue.
        opened();
        return AppRun.next(from);
    }

    /**
     * Has a side effect: each call removes leading componentless intents, so calling it as a
     * condition also clears them.
     */
    private static boolean opened() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Peek, not get: the loop only consumes intents it throws away, leaving the app's own
        // screen queued for AppRun.next.
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null)
            app.getNextStartedActivity();
        return app.peekNextStartedActivity() != null;
    }

    /** Whether the server lets the user in with this password (its own captcha and login endpoints). */
    private static boolean logsIn(String username, String password) {
        // A fresh captcha is fetched for every attempt; the stub server's reply carries both the
        // id and the code, so the login can be filled in without reading an image.
        return AppRun.offMain(() -> {
            GenerateCaptchaResponseResponseModel2 captcha = api().GenerateCaptcha().execute().body().getData();
            LoginModels login = new LoginModels();
            login.setUsername(username);
            login.setPassword(password);
            login.setCaptchaId(captcha.getId());
            login.setCaptchaCode(captcha.getCode());
            // isSuccessful means an HTTP status in 200..299, so a refused password shows up as
            // false rather than as an exception.
            return api().login(login).execute().isSuccessful();
        });
    }

    /** A task of today worked from 09:00 to 09:45, through the server's task endpoints (setup, not the job). */
    private static void workedToday(String userId) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device default; the pattern gives a
        // four-digit year, then two-digit month and day, slash-separated, matching the day string
        // the task JSON and the play/stop times use.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.ENGLISH).format(new java.util.Date());
        // One task, planned for one hour, with a single day flagged as today, sent as a raw JSON
        // string in the multipart part named "task".
        String task = "{\"userId\":\"" + userId + "\",\"title\":\"Read\",\"duration\":\"01:00\","
                + "\"days\":[{\"day\":\"" + today + "\",\"isToday\":true}]}";
        AppRun.offMain(() -> api().addTaskFile(okhttp3.MultipartBody.Part.createFormData("task", task)).execute());
        // Takes the first task the server holds for the user; each test signs in a user of its
        // own, so the one just added is the only one.
        String taskId = AppRun.server().tasks(userId).get(0).id;
        // Play at 09:00 and stop at 09:45 give 45 minutes worked today, the "0h 45m" job59
        // expects.
        AppRun.offMain(() -> api().playTask(userId, taskId, today + " 09:00:00").execute());
        AppRun.offMain(() -> api().stopTask(userId, taskId, today + " 09:45:00", null, null).execute());
    }

    /** The account screen as the drawer's user row opens it, once its data has come in. */
    private static AccountActivity openAccount(MainActivity main) {
        // The drawer's user row starts AccountActivity; next(main) picks it from the queue.
        main.findViewById(R.id.r_menu_userdata).performClick();
        AccountActivity account = next(main);
        // The scroll view turning visible is the sign the account data has arrived; reading texts
        // before that would see the layout's defaults.
        AppRun.waitUntil(() -> account.mScrollView.getVisibility() == View.VISIBLE);
        return account;
    }

    private static String text(android.app.Activity a, int id) {
        // The id must name a TextView (or subclass such as EditText and Button), or the cast
        // throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The host's part: the result of an activity the screen started, handed back as the system does. */
    private static android.content.Intent started(android.app.Activity from, int requestCode) {
        // Pops the next start-for-result from the shadow; asserting the request code makes a wrong
        // flow fail here instead of at a later wait.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(r);
        assertEquals(requestCode, r.requestCode);
        return r.intent;
    }

    /** True when a text view under the activity's window (a snackbar's included) shows the text. */
    private static boolean shows(Activity a, String text) {
        // Searching from the decor view reaches views added to the window after layout, such as a
        // snackbar's text.
        return hasText(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first over the tree; the whole text must match exactly, so a substring or a different
     * case does not count.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    private static boolean isRed(int pixel) {
        // Bands rather than an exact 0xFFFF0000, so small changes from PNG encoding, cropping and
        // scaling still count as red.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void job59_accountShowsNameRatingPlanAndTodaysTime() {
        MainActivity main = AppRun.signedIn("acc59");
        // The signed-in user's id comes from the prefs that sign-in filled.
        String userId = new AppPrefs(main).getUserId();
        // Both setups happen before the account opens, so its first load already sees the form and
        // the worked task.
        basicFormOf(userId);
        workedToday(userId);
        AccountActivity account = openAccount(main);
        assertEquals("acc59", text(account, R.id.txtName));
        assertEquals("acc59@example.org", text(account, R.id.txtEmail));
        // A new account with no ratings shows 0.0.
        assertEquals("0.0", text(account, R.id.txtRating));
        assertEquals("Basic", text(account, R.id.txtMode));
        // 24 h less 8 h sleep and 6 h of the rest leaves 10 h: half of it the minimum time.
        // 45 minutes worked today of the day's 5 h minimum time
        assertEquals("0h 45m", text(account, R.id.txt_main_time0));
        assertEquals("/5h 0m", text(account, R.id.txt_main_time_));
        // The square's description holds the percent done: 45 of the 300 minimum minutes is 15.
        assertEquals("15", account.progressSquare1.getContentDescription().toString());
        assertEquals("0h 0m", text(account, R.id.txt_ideal_time0));
        assertEquals("/5h 0m", text(account, R.id.txt_ideal_time_));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job60_changeProfilePhoto() throws Exception {
        MainActivity main = AppRun.signedIn("acc60");
        AccountActivity account = openAccount(main);
        // Granted up front so the button's click is not held by a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account.findViewById(R.id.btn_change_profile).performClick();
        // Request code 202 is the gallery pick.
        Intent pick = started(account, 202);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery hands back a real image file.
        File picked = new File(account.getCacheDir(), "picked.png");
        // A solid 120 by 80 image, saved as PNG in the app's cache so a file URI can stand for the
        // gallery's answer.
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result carries the file's URI, and the screen answers by starting the cropper
        // with request code 203.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = started(account, 203);
        // setup() runs create, start and resume, so the crop view and its buttons exist before the
        // search.
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup();
        Button ok = null;
        // The OK button is found by its label, compared with the platform's OK string; if none
        // matches, ok stays null and the click below throws.
        for (View v : crop.get().getWindow().getDecorView().getTouchables())
            if (v instanceof Button && ((Button) v).getText().toString().equals(crop.get().getString(android.R.string.ok)))
                ok = (Button) v;
        ok.performClick();
        assertTrue(crop.get().isFinishing());
        // The cropper's own result code and data go back to the account, which uploads the cropped
        // image.
        shadowOf(account).receiveResult(cropIntent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        String userId = new AppPrefs(main).getUserId();
        // The server's photo name is empty until the upload lands.
        AppRun.waitUntil(() -> !AppRun.server().account(userId).photo.isEmpty());
        String photo = AppRun.server().account(userId).photo;
        // The stored bytes are decoded to check the crop: 10% of 120 is 12 on each side, leaving
        // 96; 10% of 80 is 8 on each side, leaving 64.
        Bitmap stored = BitmapFactory.decodeByteArray(AppRun.server().file("profile/" + photo), 0,
                AppRun.server().file("profile/" + photo).length);
        // the crop frame starts 10% in from the picked image's sides
        assertEquals(96, stored.getWidth());
        assertEquals(64, stored.getHeight());
        // The account builds its photo URL from the server's photo name under
        // uploads/photos/profile/.
        AppRun.waitUntil(() -> account.photoUrl != null && account.photoUrl.endsWith("uploads/photos/profile/" + photo));
        // The same URL is kept in the prefs under "user_photo".
        assertEquals(account.photoUrl, new AppPrefs(main).prefs.getString("user_photo", ""));
        // the new photo shows: the uploaded (red) image, fetched back from the server
        AppRun.waitUntil(() -> account.image_userProfile.getDrawable() instanceof BitmapDrawable
                && isRed(((BitmapDrawable) account.image_userProfile.getDrawable()).getBitmap().getPixel(5, 5)));
    }

    @Test
    public void job61_changeUsername() {
        MainActivity main = AppRun.signedIn("acc61");
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btnEditProfile).performClick();
        EditImageProfileActivity edit = next(account);
        assertEquals("acc61", text(edit, R.id.edt_Name));
        assertEquals("acc61@example.org", text(edit, R.id.edt_Email));
        // The email is shown but can't be edited.
        assertFalse(edit.findViewById(R.id.edt_Email).isEnabled());
        ((EditText) edit.findViewById(R.id.edt_Name)).setText("acc61renamed");
        edit.findViewById(R.id.btn_Done).performClick();
        AppRun.waitUntil(edit::isFinishing);
        assertEquals("acc61renamed", AppRun.server().account(new AppPrefs(main).getUserId()).username);
        // Closing and reopening makes the account load again from the server, so the new name is
        // not just the one the edit screen left behind.
        account.finish();
        assertEquals("acc61renamed", text(openAccount(main), R.id.txtName));
    }

    @Test
    public void usernameChecks_emptyAndTakenNameShowTheirMessage() {
        // A second user is registered first so that its name is already taken when acc61b tries
        // it.
        String other = "acc61other@example.org";
        RegisterConfirmModels body = new RegisterConfirmModels();
        body.setEmail(other);
        body.setUsername("acc61other");
        body.setPassword("secret12");
        AppRun.offMain(() -> {
            api().register(other).execute();
            // The register step mails a code; the stub's record of it is read back to complete the
            // registration.
            body.setVerifyCode(AppRun.server().lastCodeFor(other));
            return api().registerConfirm(body).execute();
        });
        MainActivity main = AppRun.signedIn("acc61b");
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btnEditProfile).performClick();
        EditImageProfileActivity edit = next(account);
        ((EditText) edit.findViewById(R.id.edt_Name)).setText("");
        edit.findViewById(R.id.btn_Done).performClick();
        // An empty name is turned away with the app's own string resource.
        AppRun.waitUntil(() -> shows(edit, edit.getString(R.string.pls_username)));
        ((EditText) edit.findViewById(R.id.edt_Name)).setText("acc61other");
        edit.findViewById(R.id.btn_Done).performClick();
        // The taken name is turned away with the text the server sends back.
        AppRun.waitUntil(() -> shows(edit, "This username is already taken."));
        assertFalse(edit.isFinishing());
        // Neither failed attempt changed the stored name.
        assertEquals("acc61b", AppRun.server().account(new AppPrefs(main).getUserId()).username);
    }

    @Test
    public void job62_changePasswordCheckingTheCurrentOne() {
        MainActivity main = AppRun.signedIn("acc62");
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btn_change_password).performClick();
        ChangePasswordActivity change = next(account);
        ((EditText) change.findViewById(R.id.edt_CurrentPassword)).setText("wrong12");
        ((EditText) change.findViewById(R.id.edt_NewPassword)).setText("newpass34");
        ((EditText) change.findViewById(R.id.edt_ConfirmPassword)).setText("newpass34");
        change.findViewById(R.id.btn_ChangePassword).performClick();
        AppRun.waitUntil(() -> shows(change, "The current password is not correct."));
        // After the refusal the button is back and the screen stays open for another try.
        assertEquals(View.VISIBLE, change.findViewById(R.id.btn_ChangePassword).getVisibility());
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.edt_CurrentPassword)).setText("secret12");
        // Only the current password changes; the new and confirm fields keep their text.
        change.findViewById(R.id.btn_ChangePassword).performClick();
        AppRun.waitUntil(change::isFinishing);
        assertTrue(shows(change, change.getString(R.string.change_password_successfully)));
        // The server now takes the new password and refuses the old one.
        assertTrue(logsIn("acc62", "newpass34"));
        assertFalse(logsIn("acc62", "secret12"));
    }

    @Test
    public void passwordChecks_emptyMismatchAndLengthShowTheirMessage() {
        MainActivity main = AppRun.signedIn("acc62b");
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btn_change_password).performClick();
        ChangePasswordActivity change = next(account);
        EditText current = change.findViewById(R.id.edt_CurrentPassword);
        EditText fresh = change.findViewById(R.id.edt_NewPassword);
        EditText again = change.findViewById(R.id.edt_ConfirmPassword);
        // Each row: current, new, confirm, then the message expected; the last two rows, 3 and 21
        // characters, hit the same length message from both sides.
        String[][] cases = {
                {"", "newpass34", "newpass34", change.getString(R.string.pls_current_password)},
                {"secret12", "", "", change.getString(R.string.pls_new_password)},
                {"secret12", "newpass34", "newpass35", change.getString(R.string.pls_confirmpassword22)},
                {"secret12", "abc", "abc", change.getString(R.string.pls_newmpassword3)},
                {"secret12", "abcdefghijklmnopqrstu", "abcdefghijklmnopqrstu", change.getString(R.string.pls_newmpassword3)},
        };
        for (String[] c : cases) {
            current.setText(c[0]);
            fresh.setText(c[1]);
            again.setText(c[2]);
            change.findViewById(R.id.btn_ChangePassword).performClick();
            AppRun.waitUntil(() -> shows(change, c[3]));
            // Moves the clock on between cases, so a message still on screen from the case before
            // (the last two expect the same text) has time to go before the next check.
            AppRun.advance(java.time.Duration.ofSeconds(5));
        }
        // None of the refused attempts reached the server: the old password still works.
        assertTrue(logsIn("acc62b", "secret12"));
    }

    /** The basic form screen, opened from the account as job 63 does, once its data has come in. */
    private static BasicFormInfoActivity openBasicForm(MainActivity main) {
        AccountActivity account = openAccount(main);
        // The detail arrow on the account opens the basic form screen.
        account.findViewById(R.id.imageMoreDetail_less2).performClick();
        BasicFormInfoActivity form = next(account);
        AppRun.waitUntil(() -> form.mScrollView.getVisibility() == View.VISIBLE);
        return form;
    }

    @Test
    public void job67_basicFormShowsTheDaysTimesAndDerivedTimes() {
        MainActivity main = AppRun.signedIn("acc67");
        // Entertainment 01:30 makes the rest 1+1+1+1+1.5 = 5 h 30 m.
        basicFormOf(new AppPrefs(main).getUserId(), "01:30");
        BasicFormInfoActivity form = openBasicForm(main);
        assertEquals("23:00", text(form, R.id.txt_goto_bed));
        assertEquals("07:00", text(form, R.id.txt_wake_up));
        assertEquals("01:00", text(form, R.id.txt_daily_rest));
        assertEquals("01:30", text(form, R.id.txt_entertment));
        // 24 h less 8 h sleep and 5 h 30 m of the rest: 10 h 30 m, half of it the minimum time
        assertEquals("5h 15m", text(form, R.id.txt_minimum_time_));
        // With this form the target time equals the minimum time.
        assertEquals("5h 15m", text(form, R.id.txt_target_time_));
        assertEquals("10h 30m", text(form, R.id.txt_total_daily_time_));
        assertEquals(form.getString(R.string.you_can_plan, "5h 15m"), text(form, R.id.txt_plan_hours));
        assertEquals(form.getString(R.string.total_daily_remain_time4), text(form, R.id.txt_plan_total_daily_time));
        assertTrue(form.btn_Edit_BaseForm.isEnabled());
        // Opening the form screen stores the bed and wake times in the prefs.
        assertEquals("23:00", new AppPrefs(main).prefs.getString("go_to_bed_state", ""));
        assertEquals("07:00", new AppPrefs(main).prefs.getString("wake_up_state", ""));
    }

    /** The user turns a picker to the value showing this label (as a scroll does: its listener hears it). */
    private static void turn(Dialog dialog, int pickerId, String label) {
        // A picker either shows displayed labels or bare numbers; both are handled.
        NumberPicker picker = dialog.findViewById(pickerId);
        String[] labels = picker.getDisplayedValues();
        // Without labels the label is the number; with labels the value is the label's index
        // offset by the minimum, so a missing label gives minimum minus one and fails the range
        // check.
        int value = labels == null ? Integer.parseInt(label) : picker.getMinValue() + java.util.Arrays.asList(labels).indexOf(label);
        assertTrue(label, value >= picker.getMinValue() && value <= picker.getMaxValue());
        // setValueInternal with true notifies the picker's value-change listener, which a plain
        // setValue does not do, so the dialog sees the change as it would from a scroll.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Answers the seven questions of the form dialog step by step and sends it. */
    private static void answer(Dialog dialog, String bedHour, String wakeHour, String wakeMinute, String[][] rest) {
        // A null bed hour leaves that picker at whatever value it opened with.
        if (bedHour != null)
            turn(dialog, R.id.num_hours_q1, bedHour);
        turn(dialog, R.id.num_hours_q2, wakeHour);
        turn(dialog, R.id.num_minute_q2, wakeMinute);
        // Rows for questions 3 to 7, in the order daily rest, food, health, on the way,
        // entertainment, matching the five rest pairs the tests pass.
        int[][] ids = {{R.id.num_hours_q3, R.id.num_minute_q3}, {R.id.num_hours_q4, R.id.num_minute_q4},
                {R.id.num_hours_q5, R.id.num_minute_q5}, {R.id.num_hours_q6, R.id.num_minute_q6}, {R.id.num_hours_q7, R.id.num_minute_q7}};
        int[] panels = {R.id.container3, R.id.container4, R.id.container5, R.id.container6, R.id.container7};
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, dialog.findViewById(panels[i]).getVisibility());
            // Each confirm reveals the next panel; the assertions before and after check it was
            // hidden and is now shown.
            dialog.findViewById(R.id.btn_confirm).performClick();
            // one question at a time
            assertEquals(View.VISIBLE, dialog.findViewById(panels[i]).getVisibility());
            // l_r stays hidden while questions are still being asked.
            assertEquals(View.GONE, dialog.findViewById(R.id.l_r).getVisibility());
            turn(dialog, ids[i][0], rest[i][0]);
            turn(dialog, ids[i][1], rest[i][1]);
        }
        // The sixth confirm, after the last panel, sends the answers.
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void job68_fillTheBasicFormTheFirstTime() {
        // A recorded purchase lets the plan check pass so the form opens; the finally block clears
        // it so other tests run without one.
        BillingClient.recordPurchaseForTest("basic_monthly", "token-acc68");
        try {
            MainActivity main = AppRun.signedIn("acc68");
            String userId = new AppPrefs(main).getUserId();
            BasicFormInfoActivity form = openBasicForm(main);
            // Edit stays off until a form exists.
            assertFalse(form.btn_Edit_BaseForm.isEnabled());
            // The first-time form opens by itself once the plan check passes.
            AppRun.waitUntil(() -> form.formDialog != null && form.formDialog.dialog != null && form.formDialog.dialog.isShowing());
            Dialog dialog = form.formDialog.dialog;
            // Rest pairs become 01:00 daily rest, 01:30 food, 00:45 health, 01:15 on the way and
            // 02:00 entertainment, as the server checks below confirm.
            answer(dialog, "23", "07", "30", new String[][]{{"1", "00"}, {"1", "30"}, {"0", "45"}, {"1", "15"}, {"2", "00"}});
            AppRun.waitUntil(() -> !dialog.isShowing() && form.mScrollView.getVisibility() == View.VISIBLE
                    && text(form, R.id.txt_goto_bed).equals("23:00"));
            BasicForm saved = AppRun.server().basicForm(userId);
            assertEquals("23:00", saved.goToBed);
            assertEquals("07:30", saved.wakeup);
            assertEquals("01:00", saved.dailyRest);
            assertEquals("01:30", saved.food);
            assertEquals("00:45", saved.health);
            assertEquals("01:15", saved.onTheWay);
            assertEquals("02:00", saved.entertainment);
            assertEquals("07:30", text(form, R.id.txt_wake_up));
            // 24 h less 8 h 30 m of sleep and 6 h 30 m of the rest leaves 9 h
            assertEquals("9h ", text(form, R.id.txt_total_daily_time_));
            assertTrue(form.btn_Edit_BaseForm.isEnabled());
        } finally {
            BillingClient.clearPurchasesForTest();
        }
    }

    @Test
    public void firstForm_wakeHourSentIsTheOneShownWhenTheBedHourIsLeftAsItIs() {
        BillingClient.recordPurchaseForTest("basic_yearly", "token-acc68b");
        try {
            MainActivity main = AppRun.signedIn("acc68b");
            BasicFormInfoActivity form = openBasicForm(main);
            AppRun.waitUntil(() -> form.formDialog != null && form.formDialog.dialog != null && form.formDialog.dialog.isShowing());
            // The bed picker is never turned, so the form sends the value the picker opened with.
            answer(form.formDialog.dialog, null, "08", "00", new String[][]{{"1", "00"}, {"1", "00"}, {"1", "00"}, {"1", "00"}, {"1", "00"}});
            AppRun.waitUntil(() -> text(form, R.id.txt_wake_up).equals("08:00"));
            // The untouched bed hour reaches the server as 00:00.
            assertEquals("00:00", AppRun.server().basicForm(new AppPrefs(main).getUserId()).goToBed);
        } finally {
            BillingClient.clearPurchasesForTest();
        }
    }

    @Test
    public void firstForm_staysClosedWithoutAPurchase() {
        MainActivity main = AppRun.signedIn("acc68c");
        BasicFormInfoActivity form = openBasicForm(main);
        // the plan check asks the server, which knows no payment: no form opens, edit stays off
        long until = System.currentTimeMillis() + 2000;
        AppRun.waitUntil(() -> System.currentTimeMillis() > until);
        assertNull(form.formDialog);
        assertFalse(form.btn_Edit_BaseForm.isEnabled());
        // The server has either no form for the user or an empty one.
        assertTrue(AppRun.server().basicForm(new AppPrefs(main).getUserId()) == null
                || AppRun.server().basicForm(new AppPrefs(main).getUserId()).isEmpty());
    }

    @Test
    public void job69_editTheBasicForm() {
        MainActivity main = AppRun.signedIn("acc69");
        String userId = new AppPrefs(main).getUserId();
        basicFormOf(userId);
        BasicFormInfoActivity form = openBasicForm(main);
        form.findViewById(R.id.btn_Edit_BaseForm).performClick();
        // The edit button opens addFormDialog, not the first-time formDialog.
        AppRun.waitUntil(() -> form.addFormDialog != null && form.addFormDialog.dialog != null && form.addFormDialog.dialog.isShowing());
        Dialog dialog = form.addFormDialog.dialog;
        // the dialog opens with the saved answers
        NumberPicker bed = dialog.findViewById(R.id.num_hours_q1);
        NumberPicker wake = dialog.findViewById(R.id.num_hours_q2);
        NumberPicker fun = dialog.findViewById(R.id.num_hours_q7);
        // value minus minimum indexes the displayed labels, giving the label the picker shows.
        assertEquals("23", bed.getDisplayedValues()[bed.getValue() - bed.getMinValue()]);
        assertEquals("07", wake.getDisplayedValues()[wake.getValue() - wake.getMinValue()]);
        // The entertainment hour picker labels hours without a leading zero, so 02:00 shows as
        // "2".
        assertEquals("2", fun.getDisplayedValues()[fun.getValue() - fun.getMinValue()]);
        // an hour less sleep, an hour more on the way
        answer(dialog, null, "06", "00", new String[][]{{"1", "00"}, {"1", "00"}, {"1", "00"}, {"2", "00"}, {"2", "00"}});
        AppRun.waitUntil(() -> !dialog.isShowing() && text(form, R.id.txt_wake_up).equals("06:00"));
        BasicForm saved = AppRun.server().basicForm(userId);
        assertEquals("23:00", saved.goToBed);
        assertEquals("06:00", saved.wakeup);
        assertEquals("02:00", saved.onTheWay);
        assertEquals("02:00", text(form, R.id.txt_on_the_way));
        assertEquals("10h ", text(form, R.id.txt_total_daily_time_));
    }

    @Test
    public void job63_openBasicFormFromAccountAndBack() {
        MainActivity main = AppRun.signedIn("acc63");
        AccountActivity account = openAccount(main);
        // The flag is set true so the click can be seen resetting it.
        new AppPrefs(main).setBaseFormInfoForStatistics2(true);
        account.findViewById(R.id.imageMoreDetail_less2).performClick();
        // Opening the form clears base_form_info_for_statistics2_state.
        assertFalse(new AppPrefs(main).prefs.getBoolean("base_form_info_for_statistics2_state", true));
        // The account starts the form for a result with request code 178.
        Intent open = started(account, 178);
        ActivityController<BasicFormInfoActivity> form = Robolectric.buildActivity(BasicFormInfoActivity.class, open).setup();
        // With no form yet the screen settles on the placeholder time and hides the retry button.
        AppRun.waitUntil(() -> form.get().findViewById(R.id.btnTry).getVisibility() != View.VISIBLE
                && shows(form.get(), "- - : - -"));
        // the form was filled meanwhile; back on the account, the screen reloads and shows the plan
        basicFormOf(new AppPrefs(main).getUserId());
        // Back finishes the form with a result, which the account receives as it would from the
        // system.
        form.get().findViewById(R.id.r_btn_back).performClick();
        assertTrue(form.get().isFinishing());
        shadowOf(account).receiveResult(open, shadowOf(form.get()).getResultCode(), shadowOf(form.get()).getResultIntent());
        // The account reloads after the result and shows the form's 5 h minimum time.
        AppRun.waitUntil(() -> text(account, R.id.txt_main_time_).equals("/5h 0m"));
    }

    @Test
    public void job64_openPlansFromAccount() {
        MainActivity main = AppRun.signedIn("acc64");
        AccountActivity account = openAccount(main);
        // Set true so the click can be seen clearing valid_upgrade_mode_ok_state.
        new AppPrefs(main).setValidUpgradeModeOk(true);
        account.findViewById(R.id.r_btn_plans).performClick();
        assertFalse(new AppPrefs(main).prefs.getBoolean("valid_upgrade_mode_ok_state", true));
        ModeActivity mode = next(account);
        assertNotNull(mode);
    }

    @Test
    public void job65_logoutFromAccount() {
        MainActivity main = AppRun.signedIn("acc65");
        AppPrefs prefs = new AppPrefs(main);
        // The token is read before logout, since logging out empties it in the prefs.
        String token = prefs.getToken();
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btn_logout).performClick();
        // Logout asks first; only the dialog's confirm goes on.
        account.dialogManager.dialog.findViewById(R.id.btn_confirm).performClick();
        AppRun.waitUntil(account::isFinishing);
        // Both the account and the main screen close, and the login screen is started.
        assertTrue(main.isFinishing());
        assertEquals("", prefs.getToken());
        assertTrue(next(account) instanceof LoginActivity);
        // the server ended the session: the old token opens nothing
        assertEquals(401, (int) AppRun.offMain(() -> api().getAccountInfo("Bearer " + token, "2024/01/01").execute().code()));
    }

    @Test
    public void job66_deleteAccountWithTheMailedCode() {
        MainActivity main = AppRun.signedIn("acc66");
        String userId = new AppPrefs(main).getUserId();
        DeleteAccountConfirmVerifyActivity verify = openDeleteCodeScreen(main);
        // The delete flow mailed a code; the stub's record of it is typed in.
        String code = AppRun.server().lastCodeFor("acc66@example.org");
        AppRun.typeCode(verify, code);
        verify.findViewById(R.id.btn_Confirm_Code).performClick();
        AppRun.waitUntil(verify::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals("", new AppPrefs(main).getToken());
        assertTrue(next(verify) instanceof LoginActivity);
        // The server no longer has the account.
        assertNull(AppRun.server().account(userId));
    }

    @Test
    public void deleteCodeChecks_emptyWrongAndResentCode() {
        MainActivity main = AppRun.signedIn("acc66b");
        String userId = new AppPrefs(main).getUserId();
        DeleteAccountConfirmVerifyActivity verify = openDeleteCodeScreen(main);
        String first = AppRun.server().lastCodeFor("acc66b@example.org");
        // Confirming with no code typed shows the app's own message.
        verify.findViewById(R.id.btn_Confirm_Code).performClick();
        AppRun.waitUntil(() -> shows(verify, verify.getString(R.string.pls_verficationcode)));
        // Picks a code that can't equal the mailed one, whichever of the two it happens to be.
        String wrong = first.equals("1111") ? "2222" : "1111";
        AppRun.typeCode(verify, wrong);
        verify.findViewById(R.id.btn_Confirm_Code).performClick();
        AppRun.waitUntil(() -> shows(verify, "The code is not correct."));
        assertEquals(View.VISIBLE, verify.btn_Confirm_Code.getVisibility());
        // the resend link shows when the 4-minute count runs out, and mails a new code
        assertEquals(View.GONE, verify.txt_counter2.getVisibility());
        AppRun.advance(java.time.Duration.ofMinutes(2));
        // Two minutes into a four-minute count the counter reads about 02:00; either side of the
        // minute is allowed.
        assertTrue(text(verify, R.id.txt_counter).startsWith("01:5") || text(verify, R.id.txt_counter).startsWith("02:0"));
        // Five minutes in all passes the end of the count, so it stops at 00:00 and the resend
        // link shows.
        AppRun.advance(java.time.Duration.ofMinutes(3));
        assertEquals("00:00", text(verify, R.id.txt_counter));
        assertEquals(View.VISIBLE, verify.txt_counter2.getVisibility());
        int mails = AppRun.server().outbox().size();
        // The resend adds one mail to the outbox, and its progress bar hides when the reply has
        // come.
        verify.txt_counter2.performClick();
        AppRun.waitUntil(() -> AppRun.server().outbox().size() > mails && verify.mProgressBar2.getVisibility() == View.GONE);
        // Wrong codes and a resend leave the account in place.
        assertNotNull(AppRun.server().account(userId));
    }

    @Test
    public void aReplyWhoseBodyStatusIsNot200RestoresTheButtonAndSaysSo() {
        MainActivity main = AppRun.signedIn("acc62c");
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.r_btn_change_password).performClick();
        ChangePasswordActivity change = next(account);
        // The busy state is set by hand, as a real send would, so the callback can be seen
        // restoring it.
        change.btn_ChangePassword.setVisibility(View.GONE);
        change.mProgressBar10.setVisibility(View.VISIBLE);
        ChangePasswordResponseModel changed = new ChangePasswordResponseModel();
        changed.setStatusCode(400);
        // The reply is an HTTP success whose body status is 400; the call argument is null, so the
        // callback must not need it.
        new ChangePasswordCallback(change).onResponse(null, Response.success(changed));
        assertEquals(View.VISIBLE, change.btn_ChangePassword.getVisibility());
        // The progress bar is gone and the button back, as after a refusal.
        assertEquals(View.GONE, change.mProgressBar10.getVisibility());
        AppRun.waitUntil(() -> shows(change, change.getString(R.string.problem_login)));
        assertFalse(change.isFinishing());

        DeleteAccountConfirmVerifyActivity verify = openDeleteCodeScreen(main);
        verify.btn_Confirm_Code.setVisibility(View.GONE);
        verify.mProgressBar1.setVisibility(View.VISIBLE);
        RegisterConfirmResponseModel deleted = new RegisterConfirmResponseModel();
        deleted.setStatusCode(400);
        // The delete callback gets the same kind of reply.
        new DeleteAccountCallback2(verify).onResponse(null, Response.success(deleted));
        assertEquals(View.VISIBLE, verify.btn_Confirm_Code.getVisibility());
        // Here the progress bar is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, verify.mProgressBar1.getVisibility());
        AppRun.waitUntil(() -> shows(verify, verify.getString(R.string.problem_login)));
        assertFalse(verify.isFinishing());
    }

    // The trust manager that RetrofitClient gives the client refuses a server certificate that no trusted root signed.
    @Test
    public void theClientRefusesASelfSignedServerCertificate() throws Exception {
        // A fixed certificate in PEM form; the test expects it not to chain to any root the
        // platform trusts.
        String pem = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfTCCASOgAwIBAgIUDSH1VbeRjXjiOTh5EJQPYi8OGuswCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJbG9jYWxob3N0MB4XDTI2MTIxODA0NDk1NVoXDTM2MTIxNTA0\n"
            + "NDk1NVowFDESMBAGA1UEAwwJbG9jYWxob3N0MFkwEwYHKoZIzj0CAQYIKoZIzj0D\n"
            + "AQcDQgAEBcLUnEYNXuX4lbRrryDyKZ24BZayUzbdx6h7IrKfd969TdU2kZTtxBjg\n"
            + "UzooDYdGxuR7HFO4e+8JcUNRVQ1x96NTMFEwHQYDVR0OBBYEFCY/vXR1CcpUrjQZ\n"
            + "jxkmlAvbOgKdMB8GA1UdIwQYMBaAFCY/vXR1CcpUrjQZjxkmlAvbOgKdMA8GA1Ud\n"
            + "EwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIhAOMX+UazUc6xCmKMhEBl5bBK\n"
            + "QkfbebsXfp6zBOTttlqkAiA79RijAdKoKgkxCiYXZxm0ooyqvSidShMAYeLkYJYA\n"
            + "Fw==\n"
            + "-----END CERTIFICATE-----\n";
        // The PEM is read as ASCII bytes and parsed by the standard X.509 factory.
        java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                .getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(pem.getBytes("US-ASCII")));
        try {
            // A chain of one certificate; the platform manager throws CertificateException when it
            // finds no trusted path, and the fail call catches a return without one.
            new app.alarm.CustomTrustManager().checkServerTrusted(new java.security.cert.X509Certificate[]{cert}, "ECDHE_ECDSA");
            org.junit.Assert.fail("a self-signed certificate was trusted");
        } catch (java.security.cert.CertificateException expected) {
        }
    }
}
