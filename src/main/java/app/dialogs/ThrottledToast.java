package app.dialogs;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class ThrottledToast {
    /**
     * Entries are keyed by message text and never removed, so the map grows with each distinct
     * message.
     */
    public static final Map<Object, Long> lastShownTimes = new HashMap<>();

    // Shows the message unless the same message was shown within the last 3 seconds
    public static synchronized void showOnce(Context ctx, String msg) {
        // Throttling is per message: a repeat within 3000 ms is skipped, and other messages still
        // show.
        boolean dontShow = lastShownTimes.get(msg) != null && lastShownTimes.get(msg) + 3000L >= System.currentTimeMillis();
        if (!dontShow) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            lastShownTimes.put(msg, System.currentTimeMillis());
        }

    }
}
