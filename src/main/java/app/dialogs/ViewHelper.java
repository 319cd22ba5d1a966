/*
 * Holds helpers with no state: a date difference from today, a touch setup that lets an EditText
 * scroll inside a scrolling parent, and two converters from "h:m" strings to hour and minute
 * labels. The constructor keeps nothing from its Activity argument.
 */
package app.dialogs;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.ViewUtils;

public class ViewHelper {

    public ViewHelper(Activity activity) {
    }

    public String getDifferenceFromToday(String dateString) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", new Locale("en"));
        String currentDate = sdf.format(c.getTime());

        // Today is formatted and parsed back so the time of day is dropped. Both strings go
        // through the legacy Date(String) parser, which throws IllegalArgumentException on text it
        // cannot read.
        Date fromCurrentDate = new Date(currentDate);

        Date toCurrentDate = new Date(dateString);

        // The result is the raw difference in milliseconds; a date one day after today gives
        // "86400000".
        long diffInDays = toCurrentDate.getTime() - fromCurrentDate.getTime();

        return String.valueOf(diffInDays);
    }

    public void makeScrollable(EditText editText) {
        editText.setVerticalScrollBarEnabled(true);
        editText.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        editText.setMovementMethod(ScrollingMovementMethod.getInstance());

        editText.setOnTouchListener((v, event) -> {
            // Each touch first stops the parent from taking over the gesture, so the EditText can
            // scroll its own text.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            boolean res = false;
            // ACTION_UP is 1, so this test passes for any action with the low bit set, such as UP
            // (1) and CANCEL (3). In those cases the parent may intercept again; DOWN (0) and MOVE
            // (2) keep it blocked.
            if ((event.getAction() & MotionEvent.ACTION_UP) != 0 && (event.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // Returning false lets the EditText's own touch handling run as well.
            return res;
        });
    }

    public String formatDuration(String duration) {
        // A string without ":" leaves no second part, and reading it throws
        // ArrayIndexOutOfBoundsException.
        String[] splitFromFirstToLast = duration.split(":");
        String hour = splitFromFirstToLast[0];
        String min = splitFromFirstToLast[1];

        String hourText = String.valueOf(hour);
        String minText = String.valueOf(min);

        // Only the exact text "0" is skipped. "2:30" gives "2 h 30 min ", "0:45" gives "45 min ",
        // "3:0" gives "3 h ", and "0:0" gives "" because minPart then falls back to the empty
        // hourPart. "00:30" keeps "00 h 30 min ".
        String hourPart = !hourText.equals("0") ? ViewUtils.concat(hourText, " h ") : "";
        String minPart = !minText.equals("0") ? ViewUtils.concat(minText, " min ") : hourPart;

        if (!hourText.equals("0") && !minText.equals("0")) {
            return hourText + " h " + minText + " min ";
        }

        return minPart;
    }

    /**
     * Turns the picked "HH:mm" into "HH h mm min"; "00:00" gives "00 h 00 min", which AddTaskActivity
     * sends as "0".
     */
    public String formatMainTime(String time) {
        String[] parts = time.split(":");
        // A string without ":" throws ArrayIndexOutOfBoundsException here.
        return parts[0] + " h " + parts[1] + " min";
    }
}
