/*
 * installCrashLog sets the static appContext and chains a CrashLogHandler in front of the existing
 * default handler. The crash log helpers return early, or give an empty path, until that has run.
 * Each uncaught exception appends a timestamped entry to the log file in the app's files directory
 * and is then passed on to the earlier handler.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Connectivity check and the crash log that ReportProblemActivity mails.
 */
public class NetworkUtils {

    public static final String CRASH_LOG_NAME = "crash_log.txt";

    // The application context given to installCrashLog; the crash log lives in its files dir.
    public static Context appContext;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, which is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Records uncaught exceptions of the app in the crash log, then hands them on to the
     * handler that was installed before.
     */
    public static void installCrashLog(Context context) {
        appContext = context.getApplicationContext();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Calling installCrashLog again does not wrap the handler twice, so each crash is written
        // once. The context is still refreshed first.
        if (previous instanceof CrashLogHandler) {
            return;
        }
        // previous may be null, in which case CrashLogHandler only writes the log.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(previous));
    }

    // The path of the crash log file; empty when no context was given (then no log exists).
    public static String getCrashLogPath() {
        if (appContext == null) {
            return "";
        }
        return new File(appContext.getFilesDir(), CRASH_LOG_NAME).getAbsolutePath();
    }

    public static void deleteCrashLog() {
        if (appContext == null) {
            return;
        }
        File file = new File(getCrashLogPath());
        if (file.exists()) {
            file.delete();
        }
    }

    public static void writeCrashLog(Thread thread, Throwable throwable) {
        if (appContext == null) {
            return;
        }
        PrintWriter writer = null;
        try {
            // FileWriter opens in append mode, so entries from several crashes accumulate until
            // deleteCrashLog removes the file.
            writer = new PrintWriter(new FileWriter(getCrashLogPath(), true));
            // The header is the current time as yyyy/MM/dd HH:mm:ss in an English locale, then the
            // thread name. The stack trace and a blank line follow.
            writer.println(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", new Locale("en")).format(new Date())
                    + " thread " + thread.getName());
            throwable.printStackTrace(writer);
            writer.println();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    static class CrashLogHandler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler previous;

        CrashLogHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // The log is written before handing on, since the handler it passes to may end the
            // process.
            writeCrashLog(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
