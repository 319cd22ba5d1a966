// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;

/** A task (type 1, with a timer) or checklist item (type 2). */
public class Task {
    public final String id;
    public final String userId;
    public int type;
    public String title = "";
    public String importance = "3";
    public String color = "#FFFFFF";
    /** The day it is planned for; null = Someday. */
    public LocalDate doDate;
    public final LocalDateTime createdAt;
    public String alarmId = "0";
    public String alarmTime = "";
    public String oClock = "";
    public boolean oClockVibration;
    public boolean oClockRingtone;
    public boolean oClockNotification;
    /** Planned duration in minutes (0 for checklist items). */
    public int durationMinutes;
    public String floating = "";
    public String moreInfoText = "";
    /** File name of the voice note, or "". */
    public String moreInfoVoice = "";
    /** "Mon,Tue" or "". */
    public String repeat = "";
    public String repeatExpireDate = "";
    public int expireType;
    /** The id of the repeating series this task belongs to (its first task's id). */
    public String seriesId;
    /** Target id, or "" for none. */
    public String targetId = "";
    public long workedSeconds;
    public boolean playing;
    public LocalDateTime playStart;
    public boolean done;
    /** Marked done by hand, not by the timer. */
    public boolean forcedDone;
    public String quality = "";

    Task(String id, String userId, int type, LocalDateTime createdAt) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.createdAt = createdAt;
        this.seriesId = id;
    }

    /** Worked seconds including a running timer, as of the given time. */
    public long workedAt(LocalDateTime now) {
        if (!playing || playStart == null || now == null) return workedSeconds;
        return workedSeconds + Math.max(0, java.time.Duration.between(playStart, now).getSeconds());
    }

    /** Progress 0..100 as of the given time. */
    public int progressAt(LocalDateTime now) {
        if (type == 2) return done ? 100 : 0;
        if (done) return 100;
        if (durationMinutes <= 0) return 0;
        long p = workedAt(now) * 100 / (durationMinutes * 60L);
        return (int) Math.min(100, p);
    }

    @Override
    public String toString() {
        return "Task{" + id + ", type " + type + ", " + title + ", " + (doDate == null ? "Someday" : Dates.day(doDate))
                + (done ? ", done" : "") + "}";
    }
}
