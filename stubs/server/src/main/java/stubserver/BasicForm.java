// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

/** The basic daily time form of a user. Unset fields hold "- - : - -". */
public class BasicForm {
    public static final String UNSET = "- - : - -";

    public String goToBed = UNSET;
    public String wakeup = UNSET;
    public String sleep = UNSET;
    public String dailyRest = UNSET;
    public String food = UNSET;
    public String health = UNSET;
    public String onTheWay = UNSET;
    public String entertainment = UNSET;
    /** "H:MM": the minimum (main) time a day leaves for tasks. */
    public String mainTime = UNSET;
    /** "H:MM": the time a day leaves for targets. */
    public String targetTime = UNSET;

    /** True while none of the seven questions has an answer. */
    public boolean isEmpty() {
        return unset(goToBed) && unset(wakeup) && unset(dailyRest) && unset(food) && unset(health)
                && unset(onTheWay) && unset(entertainment);
    }

    static boolean unset(String v) {
        return v == null || v.trim().isEmpty() || v.contains("- -");
    }

    int mainMinutes() {
        return unset(mainTime) ? 0 : Math.max(0, Dates.minutes(mainTime));
    }

    int targetMinutes() {
        return unset(targetTime) ? 0 : Math.max(0, Dates.minutes(targetTime));
    }
}
