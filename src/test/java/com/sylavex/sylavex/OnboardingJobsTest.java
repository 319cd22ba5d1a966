/*
 * Drives the onboarding and sign-in screens end to end under Robolectric. Each test starts from
 * the splash screen or from an already signed-in run, taps views and types into fields. It then
 * waits, through AppRun, on the main looper and the clock until a screen opens, a snackbar appears
 * or the server's recorded state changes. Accounts, mailed codes and captcha codes are read back
 * from the StubServer that AppRun.server() returns, so a test can type either the right value or a
 * deliberately wrong one. Most flows begin at openLogin, which skips the intro and waits for a
 * captcha to load.
 */
package com.sylavex.sylavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.snackbar.Snackbar;
import com.sylavex.sylavex.Activities.ChangePasswordForgetPasswordActivity;
import com.sylavex.sylavex.Activities.ForgetPasswordActivity;
import com.sylavex.sylavex.Activities.ForgetPasswordConfirmActivity;
import com.sylavex.sylavex.Activities.IntroActivity;
import com.sylavex.sylavex.Activities.LoginActivity;
import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.RegisterActivity;
import com.sylavex.sylavex.Activities.RegisterConfirmVerifyActivity;
import com.sylavex.sylavex.Activities.SplashActivity;
import com.sylavex.sylavex.Models.RegisterConfirmModels;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;
import stubserver.Account;
import stubserver.StubServer;

/** Onboarding and sign-in (JOBS.md A, jobs 1-12), run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    // ---------------------------------------------------------------- job 1

    @Test
    public void job1_splashRefreshesStoredLoginAndRetriesOffline() {
        // Starts from a signed-in run, so the splash launched later finds a stored login instead
        // of an empty one.
        MainActivity main = AppRun.signedIn("splashann1");
        Account ann = AppRun.server().account("splashann1");
        assertNotNull(main);
        assertEquals(ann.id, new AppPrefs(main).getUserId());
        // Clears the activities queued by the sign-in, so the later AppRun.next and
        // peekNextStartedActivity checks see only what this splash starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // offline: the splash shows "try again"; tapped offline it stays; online it routes to main
        setOnline(false);
        // Only create() runs here, so the retry button's first visibility can be checked before
        // start and resume run the later lifecycle steps.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        View retry = splash.findViewById(R.id.btn_SplashTryAgain);
        assertEquals(View.GONE, retry.getVisibility());
        controller.start().postCreate(null).resume().visible();
        // Two seconds of scheduler time let the splash finish its offline check; with no active
        // network the retry button is then visible.
        AppRun.advance(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, retry.getVisibility());
        click(retry);
        // A tap while still offline only shows a toast and starts nothing, so the button stays
        // visible and no next activity is queued.
        assertEquals(splash.getString(R.string.pls_check_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(AppRun.next(splash));
        setOnline(true);
        // The clock moves on before the second tap, and the test waits on the queued activity
        // because the start follows asynchronous work rather than the tap itself.
        AppRun.advance(Duration.ofSeconds(4));
        click(retry);
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppRun.next(splash) instanceof MainActivity);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void job1_splashSendsAnInvalidTokenToLogin() {
        // Writes prefs as a finished intro with a stored account login whose refresh token the
        // server does not know, so the splash's refresh is refused and it must route to login.
        AppPrefs prefs = prefs();
        prefs.prefs.edit().putBoolean("run_intro_state", false).putString("user_login_type", "redaAccount").apply();
        prefs.saveUserId("someone");
        prefs.saveToken("stale");
        prefs.saveRefreshToken("no-such-refresh-token");
        Activity splash = startSplash();
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppRun.next(splash) instanceof LoginActivity);
    }

    // ---------------------------------------------------------------- job 2

    @Test
    public void job2_introFourPagesLeadToLoginAndIntroIsNotShownAgain() {
        // A fresh run has the intro flag unset, so the first splash opens the intro.
        IntroActivity intro = AppRun.next(startSplash());
        assertNotNull(intro);
        View go = intro.findViewById(R.id.imageGoBtn);
        // Three taps move the pager from page 0 to page 3, the last of four pages, and start
        // nothing; the fourth tap finishes the intro and opens login.
        for (int i = 0; i < 3; i++)
            click(go);
        assertEquals(3, intro.viewPager.getCurrentItem());
        // progressValue is checked as the value held on the last page.
        assertEquals(95, intro.progressValue);
        assertNull(AppRun.next(intro));
        click(go);
        assertTrue(intro.isFinishing());
        assertTrue(AppRun.next(intro) instanceof LoginActivity);

        // the next launch goes to login, not to the intro
        assertTrue(AppRun.next(startSplash()) instanceof LoginActivity);
    }

    // ---------------------------------------------------------------- jobs 3, 4, 5

    @Test
    public void job3_logInWithUsernamePasswordCaptchaBindsTheDevice() {
        // account registers through the API without binding a device, so boundIme starts null and
        // only the login below can set it.
        Account bob = account("loginbob1");
        assertNull(bob.boundIme);
        LoginActivity login = openLogin();
        type(login, R.id.edt_Email_Username, "loginbob1");
        type(login, R.id.edt_Password, "secret12");
        // The captcha answer is read from the server's store, not from the image.
        type(login, R.id.edt_Captcha, captchaOf(login));
        click(login.findViewById(R.id.btn_Signin));
        // Waits until the server records this device's fingerprint for the account, which marks
        // the login call as completed.
        AppRun.waitUntil(() -> AppPrefs.getDeviceFingerprint().equals(bob.boundIme));
        assertTrue(login.isFinishing());
        assertTrue(AppRun.next(login) instanceof MainActivity);
        assertEquals(bob.id, prefs().getUserId());
        assertEquals("redaAccount", prefs().getUserLoginType());
    }

    @Test
    public void job3_loginRefusalsShowTheirMessages() {
        // Creates the account so that the server later refuses the password, not the username.
        account("loginbob2");
        LoginActivity login = openLogin();
        View signIn = login.findViewById(R.id.btn_Signin);
        // The local checks run in a fixed order (empty username, then empty password, then empty
        // captcha), and each field is filled just enough to reach the next check.
        type(login, R.id.edt_Email_Username, "");
        click(signIn);
        assertSnack(login, R.string.pls_username_email);
        type(login, R.id.edt_Email_Username, "loginbob2");
        click(signIn);
        assertSnack(login, R.string.pls_password);
        type(login, R.id.edt_Password, "wrong-pass");
        click(signIn);
        assertSnack(login, R.string.pls_captcha);

        // the server's refusals: a wrong password, then a wrong captcha (each reloads the captcha)
        String firstId = login.captchaId;
        // firstId was kept so the wait below can see that the refusal replaced the captcha with a
        // new id.
        type(login, R.id.edt_Captcha, captchaOf(login));
        click(signIn);
        assertSnack(login, "The username or password is not correct.");
        AppRun.waitUntil(() -> !login.captchaId.equals(firstId));
        type(login, R.id.edt_Password, "secret12");
        // Prefixing x makes the typed code wrong while the password is now right, so this second
        // refusal is for the captcha.
        type(login, R.id.edt_Captcha, "x" + captchaOf(login));
        click(signIn);
        assertSnack(login, "The captcha code is not correct.");
        // After the refusals the sign-in button is visible and the screen stays open.
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void job4_refreshTheCaptcha() {
        LoginActivity login = openLogin();
        String firstId = login.captchaId;
        click(login.findViewById(R.id.captchaRefresh_toggle1));
        // The refresh counts as done only once there is a new id and the image is visible
        // together.
        AppRun.waitUntil(() -> !login.captchaId.equals(firstId) && login.imageCaptcha.getVisibility() == View.VISIBLE);
        assertNotNull(captchaOf(login));
        assertNotNull(login.imageCaptcha.getDrawable());
        assertEquals(View.INVISIBLE, login.imageCaptchaError.getVisibility());
    }

    @Test
    public void job5_showAndHideEachPasswordField() {
        LoginActivity login = openLogin();
        // assertToggles checks the masked state first, so each field must start masked.
        assertToggles(login, R.id.password_toggle1, R.id.edt_Password);

        // Opens the register screen from login to check its two password fields.
        click(login.findViewById(R.id.btn_Register));
        RegisterActivity register = AppRun.next(login);
        assertToggles(register, R.id.password_toggle1, R.id.edt_Password);
        assertToggles(register, R.id.confirm_password_toggle1, R.id.edt_ConfirmPassword);
        // the new-password screen's two toggles: job12_newPasswordChecksShowTheirMessages
    }

    // ---------------------------------------------------------------- job 6

    @Test
    public void job6_signInWithGoogle() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.googleButton));
        // The Google button starts an activity for result, and its intent is captured so the
        // result can be delivered back to that same request.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);

        // the host's sign-in result, as GoogleSignIn.getSignedInAccountFromIntent reads it
        Intent result = new Intent();
        // The result carries an account under the extra key that GoogleSignIn reads, with only an
        // e-mail set.
        result.putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new android.accounts.Account("gina.g@example.org", "com.google")));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
        // The server creates the account on this first Google sign-in; the lookup below finds it
        // by the e-mail.
        AppRun.waitUntil(login::isFinishing);
        assertTrue(AppRun.next(login) instanceof MainActivity);
        Account gina = AppRun.server().account("gina.g@example.org");
        assertNotNull(gina);
        assertEquals(gina.id, prefs().getUserId());
        assertEquals("googleAccount", prefs().getUserLoginType());
        assertEquals("gina.g@example.org", prefs().getGoogleUserEmail());
    }

    // ---------------------------------------------------------------- jobs 7, 8, 9

    @Test
    public void job7_registerStep1SendsACode() {
        // Step 1 only makes the server mail a code; the account does not exist until the code is
        // confirmed, as the last assertion checks.
        RegisterConfirmVerifyActivity verify = registerStep1("regcarl1");
        assertNotNull(AppRun.server().lastCodeFor("regcarl1@example.org"));
        // The verify screen carries the registration fields forward so that step 2 can send them
        // together with the code.
        assertEquals("regcarl1", verify.username);
        assertEquals("secret12", verify.password);
        assertEquals("regcarl1@example.org", verify.email);
        assertNull(AppRun.server().account("regcarl1@example.org"));
    }

    @Test
    public void job7_registerChecksShowTheirMessages() {
        // Pre-registers an address so the last case reaches the server's duplicate-email refusal.
        account("regtaken1");
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.btn_Register));
        RegisterActivity register = AppRun.next(login);
        View signUp = register.findViewById(R.id.btn_Signup);
        // Each call rewrites all four fields, and each case passes the checks before it. The cases
        // are a three-letter username, a confirmation that differs, a three-letter password, an
        // e-mail without an at sign, and finally a taken e-mail.
        fillRegister(register, "abc", "abc@example.org", "secret12", "secret12");
        click(signUp);
        assertSnack(register, R.string.pls_username2);
        fillRegister(register, "regdora1", "regdora1@example.org", "secret12", "secret13");
        click(signUp);
        assertSnack(register, R.string.pls_confirmpassword2);
        fillRegister(register, "regdora1", "regdora1@example.org", "abc", "abc");
        click(signUp);
        assertSnack(register, R.string.pls_newmpassword3);
        fillRegister(register, "regdora1", "regdora1.example.org", "secret12", "secret12");
        click(signUp);
        assertSnack(register, R.string.invalid_email);
        fillRegister(register, "regdora1", "regtaken1@example.org", "secret12", "secret12");
        click(signUp);
        assertSnack(register, "This email is already registered.");
        // No refusal may start the verify screen.
        assertNull(AppRun.next(register));
    }

    @Test
    public void job8_registerStep2CreatesTheAccountAndOpensMain() {
        RegisterConfirmVerifyActivity verify = registerStep1("regeve01");
        // Types the code the server last mailed to this address, so confirmation succeeds.
        AppRun.typeCode(verify, AppRun.server().lastCodeFor("regeve01@example.org"));
        click(verify.findViewById(R.id.btn_SendCode));
        // Finishing marks a completed confirmation; the new account must then carry this device's
        // fingerprint and be the stored user.
        AppRun.waitUntil(verify::isFinishing);
        assertTrue(AppRun.next(verify) instanceof MainActivity);
        Account eve = AppRun.server().account("regeve01@example.org");
        assertNotNull(eve);
        assertEquals("regeve01", eve.username);
        assertEquals(AppPrefs.getDeviceFingerprint(), eve.boundIme);
        assertEquals(eve.id, prefs().getUserId());
    }

    @Test
    public void job8_wrongOrMissingCodeShowsTheMessage() {
        RegisterConfirmVerifyActivity verify = registerStep1("regfay01");
        String code = AppRun.server().lastCodeFor("regfay01@example.org");
        // The first tap has no code typed and hits the local check. Next comes a code sure to
        // differ from the mailed one: 0000, or 1111 if 0000 was the mailed code.
        click(verify.findViewById(R.id.btn_SendCode));
        assertSnack(verify, R.string.pls_verficationcode);
        AppRun.typeCode(verify, code.equals("0000") ? "1111" : "0000");
        click(verify.findViewById(R.id.btn_SendCode));
        assertSnack(verify, "The verification code is not correct.");
        assertNull(AppRun.server().account("regfay01@example.org"));
        assertTrue(!verify.isFinishing());
    }

    @Test
    public void job9_resendTheRegistrationCodeAfterTheCountdown() {
        RegisterConfirmVerifyActivity verify = registerStep1("reggus01");
        // Outbox size before the resend, so the wait below can detect exactly one more mail.
        int mails = AppRun.server().outbox().size();
        // Thirty seconds in, the counter reads 03:something and the resend link stays hidden until
        // the countdown ends.
        AppRun.advance(Duration.ofSeconds(30));
        assertTrue(verify.txt_counter.getText().toString().startsWith("03:"));
        assertEquals(View.GONE, verify.txt_counter2.getVisibility());
        // Four more minutes run past the end, so the counter has stopped at 00:00 and the resend
        // link shows.
        AppRun.advance(Duration.ofMinutes(4));
        assertEquals("00:00", verify.txt_counter.getText().toString());
        assertEquals(View.VISIBLE, verify.txt_counter2.getVisibility());
        click(verify.txt_counter2);
        // Waits both for the new mail and for the counter restarting at 04:00.
        AppRun.waitUntil(() -> AppRun.server().outbox().size() > mails && "04:00".equals(verify.txt_counter.getText().toString()));
        // The newest outbox entry must be addressed to this account's e-mail.
        assertEquals("reggus01@example.org", AppRun.server().outbox().get(AppRun.server().outbox().size() - 1).to);
        assertEquals(View.GONE, verify.txt_counter2.getVisibility());
    }

    // ---------------------------------------------------------------- jobs 10, 11, 12

    @Test
    public void job10to12_forgottenPasswordIsResetAndWorks() {
        Account hal = account("forghal1");
        ForgetPasswordConfirmActivity confirm = forgetStep1("forghal1@example.org");
        // The mailed reset code must pass verification and open the change screen.
        ChangePasswordForgetPasswordActivity change = verifyForgetCode(confirm, AppRun.server().lastCodeFor(hal.email));
        type(change, R.id.edt_NewPassword, "newpass99");
        type(change, R.id.edt_ConfirmPassword, "newpass99");
        click(change.findViewById(R.id.btn_ChangePassword));
        AppRun.waitUntil(change::isFinishing);
        LoginActivity login = AppRun.next(change);
        assertNotNull(login);
        // ForgetPasswordActivity.instance is a static reference to the flow's first screen;
        // changing the password must close all three flow screens and leave login open.
        assertTrue(ForgetPasswordActivity.instance.isFinishing());
        assertTrue(confirm.isFinishing());

        // log in with the new password (by e-mail this time)
        type(login, R.id.edt_Email_Username, hal.email);
        // The username field holds the e-mail here, so the server must accept either form.
        type(login, R.id.edt_Password, "newpass99");
        type(login, R.id.edt_Captcha, captchaOf(login));
        click(login.findViewById(R.id.btn_Signin));
        AppRun.waitUntil(login::isFinishing);
        assertTrue(AppRun.next(login) instanceof MainActivity);
        assertEquals(hal.id, prefs().getUserId());
    }

    @Test
    public void job10_forgetChecksShowTheirMessages() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.btn_ForgetPassword));
        ForgetPasswordActivity forget = AppRun.next(login);
        View send = forget.findViewById(R.id.btn_SendCode);
        // The cases are an empty e-mail, then one without an at sign, then an unregistered
        // address; only the last reaches the server.
        click(send);
        assertSnack(forget, R.string.pls_email_address);
        type(forget, R.id.edt_Email, "nobody.example.org");
        click(send);
        assertSnack(forget, R.string.invalid_email);
        type(forget, R.id.edt_Email, "nobody-here@example.org");
        click(send);
        assertSnack(forget, "This email is not registered.");
        assertNull(AppRun.next(forget));
    }

    @Test
    public void job11_wrongCodeShowsTheMessageAndTheCodeCanBeResent() {
        Account ivy = account("forgivy1");
        ForgetPasswordConfirmActivity confirm = forgetStep1(ivy.email);
        String first = AppRun.server().lastCodeFor(ivy.email);
        // A code that cannot match, chosen the same way as in job8.
        AppRun.typeCode(confirm, first.equals("0000") ? "1111" : "0000");
        click(confirm.findViewById(R.id.btn_Confirm_Code));
        assertSnack(confirm, "The code is not correct.");

        int mails = AppRun.server().outbox().size();
        // Five minutes run out the countdown so the resend link can be tapped.
        AppRun.advance(Duration.ofMinutes(5));
        assertEquals("00:00", confirm.txt_counter.getText().toString());
        click(confirm.txt_counter2);
        AppRun.waitUntil(() -> AppRun.server().outbox().size() > mails && "04:00".equals(confirm.txt_counter.getText().toString()));
        // The resent code, now the newest for this address, must open the change screen.
        assertNotNull(verifyForgetCode(confirm, AppRun.server().lastCodeFor(ivy.email)));
    }

    @Test
    public void job12_newPasswordChecksShowTheirMessages() {
        Account jon = account("forgjon1");
        ChangePasswordForgetPasswordActivity change = verifyForgetCode(forgetStep1(jon.email), AppRun.server().lastCodeFor(jon.email));
        // Both toggles of the change screen are checked here rather than in job5.
        assertToggles(change, R.id.new_password_toggle1, R.id.edt_NewPassword);
        assertToggles(change, R.id.confirm_password_toggle1, R.id.edt_ConfirmPassword);
        View button = change.findViewById(R.id.btn_ChangePassword);
        // The cases are empty fields, then a three-letter password typed twice, then two different
        // passwords; each is refused locally and the screen stays open.
        click(button);
        assertSnack(change, R.string.pls_new_password);
        type(change, R.id.edt_NewPassword, "abc");
        type(change, R.id.edt_ConfirmPassword, "abc");
        click(button);
        assertSnack(change, R.string.pls_newmpassword2);
        type(change, R.id.edt_NewPassword, "newpass99");
        type(change, R.id.edt_ConfirmPassword, "newpass98");
        click(button);
        assertSnack(change, R.string.pls_newConfirmnot_match);
        assertTrue(!change.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** A tap, then the main looper runs what the tap posted (as the device would at once). */
    private static void click(View view) {
        // performClick runs the listener at once, but work it posts to the main looper runs only
        // on idle(); without it later assertions would see the state from before that work.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppPrefs prefs() {
        // Builds AppPrefs on the application context, which every test can reach without a screen.
        return new AppPrefs(RuntimeEnvironment.getApplication());
    }

    private static Activity startSplash() {
        // Calls AppRun.server() before the splash is built, so the server exists before any
        // request the splash sends.
        AppRun.server();
        // setup() runs create, start and resume; the two seconds afterwards let the splash's
        // delayed routing run.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.advance(Duration.ofSeconds(2));
        return splash;
    }

    /** The login screen as a user who saw the intro and has no stored login reaches it. */
    private static LoginActivity openLogin() {
        // Marks the intro as seen and the login type as account, and stores no user id, so the
        // splash opens login with no stored login to refresh.
        prefs().prefs.edit().putBoolean("run_intro_state", false).putString("user_login_type", "redaAccount").apply();
        LoginActivity login = AppRun.next(startSplash());
        assertNotNull(login);
        // The captcha id is filled only once the captcha request answers; captchaOf would look up
        // an empty id before that.
        AppRun.waitUntil(() -> !login.captchaId.isEmpty());
        return login;
    }

    /** A registered account (through the server's register endpoints) with no device bound. */
    private static Account account(String username) {
        StubServer server = AppRun.server();
        // Uses the same Retrofit ApiService the app builds: request a code, read it back from the
        // server, then confirm with the fixed password secret12 that the login tests type.
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        String email = username + "@example.org";
        RegisterConfirmModels body = new RegisterConfirmModels();
        body.setEmail(email);
        body.setUsername(username);
        body.setPassword("secret12");
        // The blocking execute() calls run through AppRun.offMain, and the confirm body gets its
        // code only after register has made the server mail one.
        AppRun.offMain(() -> {
            api.register(email).execute();
            body.setVerifyCode(server.lastCodeFor(email));
            return api.registerConfirm(body).execute().body();
        });
        // The server's record is looked up by e-mail.
        return server.account(email);
    }

    /** The code of the captcha the login screen shows, read from the server's state. */
    private static String captchaOf(LoginActivity login) {
        // The id must be set first; otherwise the map lookup returns null and the code field
        // lookup below throws.
        AppRun.waitUntil(() -> !login.captchaId.isEmpty());
        try {
            // The captchas sit in StubServer's private store, and reflection reads
            // store.captchas[captchaId].code.
            Field storeField = StubServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(AppRun.server());
            // Reads the map while holding the store's monitor, so the read is ordered with any
            // server code that synchronizes on the store.
            synchronized (store) {
                Field captchas = store.getClass().getDeclaredField("captchas");
                captchas.setAccessible(true);
                Object captcha = ((Map<?, ?>) captchas.get(store)).get(login.captchaId);
                Field code = captcha.getClass().getDeclaredField("code");
                code.setAccessible(true);
                return (String) code.get(captcha);
            }
        } catch (ReflectiveOperationException e) {
            // Turns a missing field into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static RegisterConfirmVerifyActivity registerStep1(String username) {
        // Goes from login to register, fills valid fields with the username's example.org address
        // and secret12 twice, then submits. It waits until the verify screen is started, by which
        // point the server has mailed the code.
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.btn_Register));
        RegisterActivity register = AppRun.next(login);
        fillRegister(register, username, username + "@example.org", "secret12", "secret12");
        click(register.findViewById(R.id.btn_Signup));
        AppRun.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterConfirmVerifyActivity verify = AppRun.next(register);
        assertNotNull(verify);
        return verify;
    }

    private static void fillRegister(Activity register, String username, String email, String password, String confirm) {
        // Sets all four fields on every call, so no case inherits a value from the previous one.
        type(register, R.id.edt_Email_Username, username);
        type(register, R.id.edt_Email, email);
        type(register, R.id.edt_Password, password);
        type(register, R.id.edt_ConfirmPassword, confirm);
    }

    private static ForgetPasswordConfirmActivity forgetStep1(String email) {
        // Runs forgot-password step 1 from login and waits until the code screen starts; the
        // e-mail that screen carries must equal the one typed.
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.btn_ForgetPassword));
        ForgetPasswordActivity forget = AppRun.next(login);
        type(forget, R.id.edt_Email, email);
        click(forget.findViewById(R.id.btn_SendCode));
        AppRun.waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ForgetPasswordConfirmActivity confirm = AppRun.next(forget);
        assertNotNull(confirm);
        assertEquals(email, confirm.email);
        return confirm;
    }

    private static ChangePasswordForgetPasswordActivity verifyForgetCode(ForgetPasswordConfirmActivity confirm, String code) {
        // Types the code, confirms and returns the change screen; the wait expects that screen to
        // start, so a refused code does not fit this helper.
        AppRun.typeCode(confirm, code);
        click(confirm.findViewById(R.id.btn_Confirm_Code));
        AppRun.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ChangePasswordForgetPasswordActivity change = AppRun.next(confirm);
        assertNotNull(change);
        return change;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void assertToggles(Activity screen, int toggle, int field) {
        // The field starts masked; the first tap clears the transformation so the text shows, and
        // the second tap restores the masking.
        EditText edit = screen.findViewById(field);
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(screen.findViewById(toggle));
        assertNull(edit.getTransformationMethod());
        click(screen.findViewById(toggle));
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static void setOnline(boolean online) {
        // Sets the active network on Robolectric's ConnectivityManager shadow: a connected Wi-Fi
        // info when online, null for no connection.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void assertSnack(Activity screen, int message) {
        // Resolves the string resource through the screen, so the text compared is the one the
        // screen itself would show.
        assertSnack(screen, screen.getString(message));
    }

    /** Waits until a snackbar on the screen shows the message. */
    private static void assertSnack(Activity screen, String message) {
        try {
            // waitUntil re-runs the lambda, and each pass advances 100 ms so a snackbar queued
            // behind an earlier one gets its turn.
            AppRun.waitUntil(() -> {
                AppRun.advance(Duration.ofMillis(100)); // lets an earlier snackbar make way
                return snackbarTexts(screen.getWindow().getDecorView(), false).contains(message);
            });
        } catch (AssertionError e) {
            // On timeout the failure message lists the snackbar texts that were actually shown.
            throw new AssertionError("no snackbar \"" + message + "\"; shown: " + snackbarTexts(screen.getWindow().getDecorView(), false), e);
        }
    }

    /**
     * Walks the view tree and collects TextView texts only inside a SnackbarLayout, with
     * inSnackbar carrying that fact down so text views elsewhere are skipped. For a decor view
     * holding one snackbar with a message and an action, it returns both texts.
     */
    private static List<String> snackbarTexts(View view, boolean inSnackbar) {
        List<String> texts = new ArrayList<>();
        boolean inside = inSnackbar || view instanceof Snackbar.SnackbarLayout;
        if (inside && view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                texts.addAll(snackbarTexts(group.getChildAt(i), inside));
        }
        return texts;
    }
}
