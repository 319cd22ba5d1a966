// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** A target (goal): a number of hours to work on its tasks by a date. */
public class Target {
    public final String id;
    public final String userId;
    public String title;
    /** Hours as the client sent them ("10" or "10:30"). */
    public String tTime;
    public String importance;
    public LocalDate date;
    public String color;
    public final LocalDateTime createdAt;

    Target(String id, String userId, LocalDateTime createdAt) {
        this.id = id;
        this.userId = userId;
        this.createdAt = createdAt;
    }

    /** The target's hours in minutes. */
    public int minutes() {
        int m = Dates.minutes(tTime);
        return Math.max(m, 0);
    }

    @Override
    public String toString() {
        return "Target{" + id + ", " + title + ", " + tTime + "h by " + (date == null ? "?" : Dates.day(date)) + "}";
    }
}
