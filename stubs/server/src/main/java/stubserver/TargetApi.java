// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

/** Targets (goals): list, add, update, delete and the report of worked time per day. */
final class TargetApi {
    /** Days on one page of the target report. */
    static final int REPORT_PAGE_DAYS = 7;
    private final StubServer srv;
    private final Store st;

    TargetApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void register() {
        srv.route("GET", "api/v1/target", this::list);
        srv.route("POST", "api/v1/target/add", this::add);
        srv.route("POST", "api/v1/target/update", this::update);
        srv.route("POST", "api/v1/target/delete", this::delete);
        srv.route("GET", "api/v1/target/TargetReport", this::report);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private JsonObject json(String id, String userId, String title, String importance, String color, LocalDate date,
                            String tTime, LocalDateTime created, long workedSeconds, boolean chart) {
        long workedMin = workedSeconds / 60;
        int goal = Math.max(Dates.minutes(tTime), 0);
        JsonObject o = new JsonObject();
        o.addProperty("targetId", id);
        o.addProperty("title", title);
        o.addProperty("importance", importance);
        o.addProperty("color", color);
        o.addProperty("date", date == null ? "" : Dates.day(date));
        o.addProperty("userId", userId);
        // doneTime: the worked time once the target's hours are reached, else "".
        o.addProperty("doneTime", goal > 0 && workedMin >= goal ? Dates.hm(workedMin) : "");
        o.addProperty("workTime", String.valueOf(workedMin));
        o.addProperty("tTime", tTime);
        o.addProperty("defineTime", created.format(Dates.DAY_TIME));
        o.addProperty("creationDate", Dates.day(created.toLocalDate()));
        // remTime: the worked time as "HH:mm"; the client shows no progress for "00:00".
        o.addProperty("remTime", Dates.hm(workedMin));
        o.addProperty("chartAvailable", chart);
        return o;
    }

    private JsonElement list(Req r) {
        Account a = st.requireUser(r.need("userId"));
        JsonArray data = new JsonArray();
        // The client expects one "unTarget" entry for the items without a target (an empty list has size 1).
        long untargeted = 0;
        for (Store.WorkEntry w : st.workLog) {
            if (w.userId.equals(a.id) && (w.targetId.isEmpty() || st.target(a.id, w.targetId) == null)) untargeted += w.seconds;
        }
        for (Target t : st.targetsOf(a.id)) {
            data.add(json(t.id, a.id, t.title, t.importance, t.color, t.date, t.tTime, t.createdAt,
                    st.targetWorkedSeconds(t.id), workDays(t.id).size() >= 2));
        }
        // Last: the target lists leave out their last entry.
        data.add(json(Store.NO_TARGET_ID, a.id, Store.NO_TARGET_TITLE, "3", "#FFFFFF", LocalDate.now(), "0",
                a.createdAt, untargeted, false));
        return StubServer.ok("Targets.", data);
    }

    private Set<LocalDate> workDays(String targetId) {
        Set<LocalDate> days = new HashSet<>();
        for (Store.WorkEntry w : st.workLog) if (w.targetId.equals(targetId) && w.seconds > 0) days.add(w.day);
        return days;
    }

    /** Reads and checks the fields add and update share. */
    private void fill(Target t, JsonObject b) {
        String title = str(b, "title");
        if (title.isEmpty()) throw ApiException.bad("The title is required.");
        String tTime = str(b, "tTime");
        int minutes = Dates.minutes(tTime);
        if (minutes < 60) throw ApiException.bad("The target needs at least one hour.");
        String importance = str(b, "importance");
        if (!importance.matches("[123]")) throw ApiException.bad("The importance must be 1, 2 or 3.");
        LocalDate date = Dates.date(str(b, "date"));
        if (date == null) throw ApiException.bad("The date is required.");
        t.title = title;
        t.tTime = tTime;
        t.importance = importance;
        t.date = date;
        t.color = TaskApi.validColor(str(b, "color"));
    }

    private JsonElement add(Req r) {
        JsonObject b = r.jsonObject();
        Account a = st.requireUser(str(b, "userId"));
        if (!st.paid(a.id) && st.targetsOf(a.id).size() >= Store.BASIC_TARGETS) throw ApiException.bad(Store.LIMIT_TARGETS);
        Target t = new Target(st.newId(), a.id, LocalDateTime.now());
        fill(t, b);
        if (!t.date.isAfter(LocalDate.now())) throw ApiException.bad("The date must be after today.");
        st.targets.put(t.id, t);
        JsonObject d = new JsonObject();
        d.addProperty("id", t.id);
        d.addProperty("title", t.title);
        return StubServer.ok("The target was added.", d);
    }

    private JsonElement update(Req r) {
        JsonObject b = r.jsonObject();
        Account a = st.requireUser(str(b, "userId"));
        Target t = st.target(a.id, str(b, "targetId"));
        if (t == null) throw ApiException.bad("The target was not found.");
        Target copy = new Target(t.id, t.userId, t.createdAt);
        fill(copy, b);
        t.title = copy.title;
        t.tTime = copy.tTime;
        t.importance = copy.importance;
        t.date = copy.date;
        t.color = copy.color;
        // An item takes its colour from its target.
        for (Task task : st.tasksOf(a.id)) if (task.targetId.equals(t.id)) task.color = t.color;
        return StubServer.ok("The target was updated.", "The target was updated.");
    }

    private JsonElement delete(Req r) {
        Account a = st.requireUser(r.need("userId"));
        int n = 0;
        for (String id : r.need("targetIds").split(",")) {
            Target t = st.target(a.id, id.trim());
            if (t == null) continue;
            st.targets.remove(t.id);
            for (Task task : st.tasksOf(a.id)) {
                if (task.targetId.equals(t.id)) {
                    task.targetId = "";
                    task.color = "#FFFFFF";
                }
            }
            n++;
        }
        if (n == 0) throw ApiException.bad("No target was found.");
        return StubServer.ok("Deleted.", n == 1 ? "The target was deleted." : n + " targets were deleted.");
    }

    /**
     * Worked time on the target per day. Page 1 is the seven days up to utcDayTime, page 2 the
     * seven before, and so on; days before the target was made are left out.
     */
    private JsonElement report(Req r) {
        Account a = st.requireUser(r.auth());
        Target t = st.target(a.id, r.need("tId"));
        if (t == null) throw ApiException.bad("The target was not found.");
        int page = Math.max(1, r.qInt("repType", 1));
        LocalDate end = Dates.date(r.q("utcDayTime"), LocalDate.now()).minusDays((long) (page - 1) * REPORT_PAGE_DAYS);
        LocalDate start = end.minusDays(REPORT_PAGE_DAYS - 1);
        LocalDate created = t.createdAt.toLocalDate();
        if (start.isBefore(created)) start = created;
        JsonArray points = new JsonArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            long secs = 0;
            for (Store.WorkEntry w : st.workLog) if (w.targetId.equals(t.id) && d.equals(w.day)) secs += w.seconds;
            JsonObject p = new JsonObject();
            p.addProperty("date", Dates.day(d));
            p.addProperty("totDoneTime", Dates.hm(secs / 60));
            p.addProperty("totDoneTimeMinutes", (int) (secs / 60));
            p.addProperty("totDoneTimeSeconds", (int) (secs % 60));
            points.add(p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("tid", t.id);
        d.addProperty("tTitle", t.title);
        d.addProperty("repType", page);
        d.add("lstPoints", points);
        return StubServer.ok("Target report.", d);
    }
}
