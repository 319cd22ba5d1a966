// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The date forms the client sends and reads. Parsing is lenient: the first yyyy/MM/dd in a string
 * is its date, the first H:mm[:ss] after it its time, and the words today/tomorrow/someday pick a
 * bucket.
 */
final class Dates {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.ENGLISH);

    private static final Pattern DATE = Pattern.compile("(\\d{4})[/-](\\d{1,2})[/-](\\d{1,2})");
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?");
    private static final Pattern HM = Pattern.compile("^\\s*(-?)(\\d{1,4})\\s*(?::\\s*(\\d{1,2}))?(?::(\\d{1,2}))?\\s*$");
    private static final Pattern H_MIN = Pattern.compile("(\\d+)\\s*h\\D*(\\d+)\\s*m");

    private Dates() {
    }

    /** The first date in the text, or null. */
    static LocalDate date(String s) {
        if (s == null) return null;
        Matcher m = DATE.matcher(s);
        if (!m.find()) return null;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first date in the text, or the fallback. */
    static LocalDate date(String s, LocalDate fallback) {
        LocalDate d = date(s);
        return d == null ? fallback : d;
    }

    /** Date and time of "yyyy/MM/dd H:mm[:ss]", or of "H:mm:ss" on the fallback day; null without a time. */
    static LocalDateTime dateTime(String s, LocalDate fallbackDay) {
        if (s == null) return null;
        LocalDate d = date(s);
        String rest = s;
        Matcher dm = DATE.matcher(s);
        if (dm.find()) rest = s.substring(dm.end());
        Matcher m = TIME.matcher(rest);
        if (!m.find()) return null;
        try {
            LocalTime t = LocalTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            return LocalDateTime.of(d == null ? fallbackDay : d, t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A list selector: "today <date>", "tomorrow <date>" (the day after), "someday ..." / "Someday", or a plain date. */
    static final class Bucket {
        final boolean someday;
        final LocalDate day;

        Bucket(boolean someday, LocalDate day) {
            this.someday = someday;
            this.day = day;
        }
    }

    static Bucket bucket(String s, LocalDate today) {
        String low = s == null ? "" : s.toLowerCase(Locale.ROOT);
        if (low.contains("someday")) return new Bucket(true, null);
        LocalDate d = date(s, today);
        if (low.contains("tomorrow")) d = d.plusDays(1);
        return new Bucket(false, d);
    }

    /** Minutes of "HH:mm", "H:M", "H" (hours), "-HH:mm:ss" (seconds dropped) or "1 h 30 min"; -1 if none. */
    static int minutes(String s) {
        if (s == null) return -1;
        Matcher m = HM.matcher(s);
        if (m.find()) {
            int v = Integer.parseInt(m.group(2)) * 60 + (m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            return m.group(1).isEmpty() ? v : -v;
        }
        Matcher h = H_MIN.matcher(s);
        if (h.find()) return Integer.parseInt(h.group(1)) * 60 + Integer.parseInt(h.group(2));
        return -1;
    }

    static String day(LocalDate d) {
        return d.format(DAY);
    }

    static String weekday(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    static String weekdayShort(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    /** "HH:mm" of minutes. */
    static String hm(long minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** "H:MM" of minutes (the basic-form and account form). */
    static String hShort(long minutes) {
        return String.format(Locale.ROOT, "%d:%02d", minutes / 60, minutes % 60);
    }

    /** "HH:mm:ss" of seconds, with a leading "-" when negative. */
    static String hms(long seconds) {
        String sign = seconds < 0 ? "-" : "";
        long s = Math.abs(seconds);
        return String.format(Locale.ROOT, "%s%02d:%02d:%02d", sign, s / 3600, (s / 60) % 60, s % 60);
    }
}
