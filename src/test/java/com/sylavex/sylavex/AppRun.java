/*
 * Shared harness for the Robolectric tests. server() starts one StubServer per JVM, points the app
 * at it through the sylavex.server property, and fixes Retrofit's platform choice. It must
 * therefore run before any Retrofit client is built, which is why signedIn calls it first.
 * Whenever Robolectric hands out a new application, newProcess resets the static state that would
 * otherwise leak between tests. signedIn registers a user through the server's endpoints, stores
 * the login and walks from SplashActivity to the main screen. The remaining helpers move the main
 * looper and clock (waitUntil, advance), run blocking calls on another thread (offMain), and build
 * the next started activity (next).
 */
package com.sylavex.sylavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;
import app.dialogs.AppPrefs;

import com.sylavex.sylavex.Activities.MainActivity;
import com.sylavex.sylavex.Activities.SplashActivity;
import com.sylavex.sylavex.Models.RegisterConfirmModels;
import com.sylavex.sylavex.Models.RegisterConfirmResponseModel;

import stubserver.StubServer;

/** Runs the app the way its users meet it: against the server stand-in, screen after screen. */
public final class AppRun {
    /**
     * Created once and kept for the whole JVM, so every test talks to the same server; the tests
     * each sign in a username of their own.
     */
    private static StubServer server;
    /**
     * The application newProcess last reset; comparing against it tells when a new test has begun.
     */
    private static android.app.Application lastApp;

    private AppRun() {
    }

    /** The server stand-in on a loopback port; the setting `sylavex.server` points the app at it. */
    public static synchronized StubServer server() {
        // The method is synchronized and checks for null, so the server starts only once even when
        // several threads call it.
        if (server == null) {
            // The host's part: on a device, Retrofit sees the Dalvik VM and hands its callbacks
            // to the main thread, as the app's callbacks expect; here the JVM must say so while
            // Retrofit picks its platform.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                // Passing true forces retrofit2.Platform to initialise now, while the property
                // says Dalvik, so the platform it picks then stays for the JVM's lifetime.
                Class.forName("retrofit2.Platform", true, AppRun.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            } finally {
                // The finally block restores the real VM name even when loading fails, so other
                // libraries that read it later see the true value.
                System.setProperty("java.vm.name", vm);
            }
            try {
                // Port 0 lets the OS pick a free port; url() then carries the port that was
                // chosen.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("sylavex.server", server.url());
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The check compares by identity; because Robolectric creates a new Application for each
        // test, the reset runs once per test, on its first server() call.
        if (app != lastApp) {
            lastApp = app;
            newProcess(app);
        }
        return server;
    }

    /**
     * The host's part for each test, which is a new application in the same JVM: what a new
     * process would start with. The click debounces (butterknife's and the app's own) are switched back on by a post that
     * the end of a test drops; the snackbar queue starts empty; WorkManager is initialised as its startup provider does on a device
     * (aapt merges no library manifests here), with executors that Robolectric can wait for; the
     * device's uptime starts past a minute.
     */
    private static void newProcess(android.app.Application app) {
        try {
            // Static fields outlive the Application, so each is put back by hand; the debounce
            // flag is private, hence the reflection.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            view.util.DebouncedClickListener.enabled = true;
            // WorkManager.initialize throws if an instance is already set, so both WorkManagerImpl
            // singletons are cleared before the call below.
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // Nulling the material SnackbarManager singleton makes it rebuild with no queued or
            // showing snackbar from an earlier test.
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // One thread serves as both executor and task executor, so work runs in order and off the
        // main thread.
        java.util.concurrent.ExecutorService background = java.util.concurrent.Executors.newSingleThreadExecutor();
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().setExecutor(background)
                .setTaskExecutor(background).setDefaultProcessName(android.app.Application.getProcessName()).build());
        // a device has been up a while when the app starts (the lists' 5 s tap guard reads the uptime)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    /**
     * A user who registered earlier (through the server's own register and confirm endpoints,
     * the calls RegisterConfirmVerifyActivity makes) and whose login the app stored as that
     * screen stores it; the app is then started from SplashActivity and routes itself to main.
     */
    public static MainActivity signedIn(String username) {
        // Runs the per-test reset and fixes Retrofit's platform before the client below is built.
        server();
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        ApiService api = RetrofitClient.createApiService(RuntimeEnvironment.getApplication());
        RegisterConfirmModels body = new RegisterConfirmModels();
        String email = username + "@example.org";
        body.setEmail(email);
        body.setUsername(username);
        body.setPassword("secret12");
        body.setImeiCode(AppPrefs.getDeviceFingerprint());
        // Register then confirm, off the main thread; the confirm body needs the verification
        // code, which is read straight from the server for this email.
        RegisterConfirmResponseModel reply = offMain(() -> {
            api.register(email).execute();
            body.setVerifyCode(server.lastCodeFor(email));
            return api.registerConfirm(body).execute().body();
        });
        // These preferences mark the intro as seen and set the login type; together with the id
        // and tokens below, SplashActivity finds a signed-in user.
        prefs.prefs.edit().putBoolean("run_intro_state", false).putString("user_login_type", "redaAccount").apply();
        prefs.saveUserId(reply.getId());
        prefs.saveToken(reply.getAccessToken());
        prefs.saveRefreshToken(reply.getRefreshToken());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of app time let the splash screen's delayed post run; the wait then ends
        // once that post has started an activity.
        advance(Duration.ofSeconds(2));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The activity built by next is returned as MainActivity; if the splash routed anywhere
        // else, the caller's cast fails.
        return next(splash);
    }

    /**
     * Like Callable: a body that returns a value and may throw. offMain runs it.
     */
    interface Io<T> {
        T run() throws Exception;
    }

    /** Runs blocking network calls of the test itself off the main thread. */
    public static <T> T offMain(Io<T> io) {
        // A one-element array carries either the value or the thrown exception back from the
        // worker thread, because a lambda cannot assign a local variable.
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = io.run();
            } catch (Exception e) {
                result[0] = e;
            }
        });
        thread.start();
        try {
            // Waits up to 10 s of real time for the call.
            thread.join(10_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // An exception raised by the call fails the test with the original exception as its cause.
        if (result[0] instanceof Exception)
            throw new AssertionError((Exception) result[0]);
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /**
     * Lets the main looper and the network run until the condition holds, or until the wait has
     * moved the app's clock on 30 s (each step also sleeps as long, so a loaded machine gets as
     * many steps as a fast one).
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The looper runs at least once, so what a click posted (butterknife's re-enabling of
        // clicks among it) has run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        // waited counts app-clock milliseconds in 20 ms steps, so the loop gives up once it passes
        // 30,000, after roughly 1,500 steps.
        for (int waited = 0; !condition.getAsBoolean(); waited += 20) {
            if (waited > 30_000)
                throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait goes on instead of failing.
                Thread.currentThread().interrupt();
            }
            // the app's clock moves on while the test waits, as a device's does
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Advances the app's clock (delayed posts such as the splash wait) and runs what is due. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The next activity that the app started, created and shown as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Intents with no component (a permission request, a chooser) are the system's to show.
        Intent intent;
        // Starts made on the application are checked before those on from. Intents without a
        // component are popped and skipped, so a permission request queued ahead of the real start
        // is passed over.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null)
                intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // Returns null when nothing with a component was started.
        if (intent == null)
            return null;
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The activity is built with the started intent, so it sees the intent's extras.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a 4-digit mailed code into the four boxes of a code screen, a digit each. */
    public static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.edt_verifyCode, R.id.edt_verifyCode2, R.id.edt_verifyCode3, R.id.edt_verifyCode4};
        // code needs at least four characters, and each box gets one in order; for "4821" the
        // boxes get 4, 8, 2 and 1.
        for (int i = 0; i < 4; i++)
            ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    /** The texts of the visible TextViews (buttons and fields included), top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that isn't VISIBLE, or that has no on-screen rectangle, is skipped along with all
        // of its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect()))
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0)
                text = ((TextView) view).getHint();
            if (text != null && text.length() > 0)
                texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first.
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), texts);
        }
    }
}
