// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Tasks (type 1, timed) and checklist items (type 2): add, update, lists, timer, done, moves. */
final class TaskApi {
    private final StubServer srv;
    private final Store st;

    TaskApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void register() {
        srv.route("POST", "api/v1/task/add", r -> add(r, 1));
        srv.route("POST", "api/v1/checkTask/add", r -> add(r, 2));
        srv.route("POST", "api/v1/task/update", this::update);
        srv.route("POST", "api/v1/checkTask/update", this::update);
        srv.route("GET", "api/v1/unionTask/get", this::byDay);
        srv.route("GET", "api/v1/unionTask/get/user/tasksWithTitle", this::withTitle);
        srv.route("GET", "api/v1/unionTask/get/user_One", this::one);
        srv.route("POST", "api/v1/task/action/play", this::play);
        srv.route("POST", "api/v1/task/action/stop", this::stop);
        srv.route("POST", "api/v1/task/action/progress", this::progress);
        srv.route("POST", "api/v1/task/action/oneTaskProgress", this::oneProgress);
        srv.route("POST", "api/v1/task/action/set/quality", this::quality);
        srv.route("POST", "api/v1/checkTask/action/set/done", this::checkDone);
        srv.route("POST", "api/v1/task/delete/voice", this::deleteVoice);
        srv.route("POST", "api/v1/checkTask/delete/voice", this::deleteVoice);
        srv.route("POST", "api/v1/unionTask/DeleteUnionTasks", this::deleteOrSomeday);
        srv.route("GET", "api/v1/unionTask/GetYesterdayUndone", this::yesterdayUndone);
        srv.route("POST", "api/v1/unionTask/MoveYesterdayUndone", this::moveYesterdayUndone);
        srv.route("POST", "api/v1/unionTask/CreatingRepetitiveTasks", this::createRepetitive);
        srv.route("GET", "api/v1/unionTask/TasksReport", this::report);
        srv.route("GET", "api/v1/task/tasksmaininfo", this::mainInfo);
        srv.prefix("uploads/files/task/", r -> srv.serveFile("task/" + r.path.substring("uploads/files/task/".length())));
        srv.prefix("uploads/files/checktask/", r -> srv.serveFile("checktask/" + r.path.substring("uploads/files/checktask/".length())));
    }

    // ------------------------------------------------------------------ the task record

    static String validColor(String c) {
        return c != null && c.matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})") ? c : "#FFFFFF";
    }

    JsonObject json(Task t, LocalDateTime now) {
        Target tg = st.target(t.userId, t.targetId);
        long worked = t.workedAt(now);
        JsonObject o = new JsonObject();
        o.addProperty("taskId", t.id);
        o.addProperty("userId", t.userId);
        o.addProperty("title", t.title);
        o.addProperty("type", t.type);
        o.addProperty("importance", t.importance);
        o.addProperty("color", validColor(t.color));
        o.addProperty("doDate", t.doDate == null ? "Someday" : Dates.day(t.doDate));
        o.addProperty("doDay", t.doDate == null ? "" : Dates.weekday(t.doDate));
        // The client reads the day of a task from creationDate ("yyyy-MM-dd..."): a dated item
        // carries its day there, a Someday item the moment it was made.
        LocalDateTime cd = t.doDate == null ? t.createdAt : t.doDate.atTime(t.createdAt.toLocalTime());
        o.addProperty("creationDate", cd.format(Dates.ISO));
        o.addProperty("alarmId", t.alarmId);
        o.addProperty("alarmTime", t.alarmTime);
        o.addProperty("oClock", t.oClock);
        o.addProperty("oClock_Vibration", t.oClockVibration);
        o.addProperty("oClock_Ringtone", t.oClockRingtone);
        o.addProperty("oClock_Notification", t.oClockNotification);
        o.addProperty("duration", Dates.hm(t.durationMinutes));
        o.addProperty("durationString", Dates.hm(t.durationMinutes));
        o.addProperty("workTime", String.valueOf(worked / 60));
        o.addProperty("workTime2", Dates.hms(worked));
        o.addProperty("workTime3", (int) (worked / 60));
        o.addProperty("progress", t.progressAt(now));
        o.addProperty("isPlayStatus", t.playing);
        o.addProperty("isDone", t.done);
        o.addProperty("isForcedDone", t.forcedDone);
        o.addProperty("estimate", false);
        o.addProperty("playPauseShowHide", t.type == 1 && !t.done);
        o.addProperty("quality", t.quality);
        o.addProperty("taskRemainTime", Dates.hms(Math.max(0, t.durationMinutes * 60L - worked)));
        o.addProperty("floating", t.floating);
        o.addProperty("moreInfoText", t.moreInfoText);
        o.addProperty("moreInfoVoice", t.moreInfoVoice);
        o.addProperty("repeat", t.repeat);
        o.addProperty("repeatExpireDate", t.repeatExpireDate);
        o.addProperty("expireType", t.expireType);
        o.addProperty("target", tg == null ? Store.NO_TARGET_TITLE : tg.title);
        o.addProperty("targetId", tg == null ? Store.NO_TARGET_ID : tg.id);
        o.addProperty("targetDate", tg == null || tg.date == null ? "" : Dates.day(tg.date));
        Set<DayOfWeek> days = repeatDays(t.repeat);
        o.addProperty("repeatSun", days.contains(DayOfWeek.SUNDAY));
        o.addProperty("repeatMon", days.contains(DayOfWeek.MONDAY));
        o.addProperty("repeatTue", days.contains(DayOfWeek.TUESDAY));
        o.addProperty("repeatWed", days.contains(DayOfWeek.WEDNESDAY));
        o.addProperty("repeatThu", days.contains(DayOfWeek.THURSDAY));
        o.addProperty("repeatFri", days.contains(DayOfWeek.FRIDAY));
        o.addProperty("repeatSat", days.contains(DayOfWeek.SATURDAY));
        return o;
    }

    static Set<DayOfWeek> repeatDays(String repeat) {
        Set<DayOfWeek> out = new HashSet<>();
        if (repeat == null) return out;
        for (String p : repeat.split(",")) {
            String s = p.trim().toLowerCase(Locale.ROOT);
            if (s.length() < 2) continue;
            for (DayOfWeek d : DayOfWeek.values()) {
                if (d.name().toLowerCase(Locale.ROOT).startsWith(s.substring(0, Math.min(3, s.length())))) out.add(d);
            }
        }
        return out;
    }

    JsonArray array(List<Task> list, LocalDateTime now) {
        JsonArray a = new JsonArray();
        for (Task t : list) a.add(json(t, now));
        return a;
    }

    // ------------------------------------------------------------------ sort and filter

    static Comparator<Task> order(String sortBy) {
        String s = sortBy == null ? "" : sortBy.toLowerCase(Locale.ROOT);
        Comparator<Task> c;
        if (s.contains("duration")) {
            c = Comparator.comparingInt((Task t) -> -t.durationMinutes);
        } else if (s.contains("clock")) {
            c = Comparator.comparing((Task t) -> t.oClock.isEmpty() ? "99:99" : t.oClock);
        } else {
            c = Comparator.comparing((Task t) -> t.importance);
        }
        return c.thenComparing(t -> t.createdAt);
    }

    List<Task> filter(String userId, List<Task> list, String targetType) {
        String f = targetType == null ? "" : targetType.trim();
        List<Task> out = new ArrayList<>();
        for (Task t : list) {
            boolean keep;
            switch (f.toLowerCase(Locale.ROOT)) {
                case "":
                case "all":
                    keep = true;
                    break;
                case "upcoming":
                    keep = !t.done;
                    break;
                case "done":
                    keep = t.done;
                    break;
                case "task":
                case "tasks":
                    keep = t.type == 1;
                    break;
                case "checklist":
                case "checktask":
                    keep = t.type == 2;
                    break;
                default:
                    Target tg = st.target(userId, t.targetId);
                    if (f.equals(Store.NO_TARGET_ID) || f.equalsIgnoreCase(Store.NO_TARGET_TITLE)) {
                        keep = tg == null;
                    } else {
                        keep = tg != null && (tg.id.equals(f) || tg.title.equalsIgnoreCase(f));
                    }
            }
            if (keep) out.add(t);
        }
        out.sort(order(null));
        return out;
    }

    List<Task> view(String userId, List<Task> day, String sortBy, String targetType) {
        List<Task> out = filter(userId, day, targetType);
        out.sort(order(sortBy));
        return out;
    }

    static String donePercent(List<Task> list) {
        if (list.isEmpty()) return "0";
        int done = 0;
        for (Task t : list) if (t.done) done++;
        return String.valueOf(done * 100 / list.size());
    }

    // ------------------------------------------------------------------ lists

    private JsonElement byDay(Req r) {
        Account a = st.requireUser(r.need("userId"));
        String dayTime = r.qs("dayTime");
        LocalDate today = Dates.date(r.q("todayDate"), Dates.date(dayTime, LocalDate.now()));
        Dates.Bucket b = Dates.bucket(dayTime, today);
        LocalDateTime now = Dates.dateTime(dayTime, today);
        if (now == null || b.someday || !dayTime.toLowerCase(Locale.ROOT).contains("today")) now = LocalDateTime.now();
        List<Task> day = st.tasksOn(a.id, b.someday ? null : b.day);
        JsonObject o = StubServer.ok("Tasks.", array(view(a.id, day, r.q("sortby"), r.q("targetType")), now));
        o.addProperty("percentage", donePercent(day));
        return o;
    }

    private JsonElement withTitle(Req r) {
        Account a = st.requireUser(r.auth());
        LocalDate today = Dates.date(r.q("todayDatetime"), LocalDate.now());
        TreeMap<LocalDate, List<Task>> byDate = new TreeMap<>();
        for (Task t : st.tasksOf(a.id)) {
            if (t.doDate != null && !t.doDate.isBefore(today)) byDate.computeIfAbsent(t.doDate, k -> new ArrayList<>()).add(t);
        }
        JsonArray groups = new JsonArray();
        List<Task> shown = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map.Entry<LocalDate, List<Task>> e : byDate.entrySet()) {
            List<Task> v = view(a.id, e.getValue(), r.q("sortby"), r.q("targetType"));
            if (v.isEmpty()) continue;
            shown.addAll(v);
            JsonObject g = new JsonObject();
            g.addProperty("date", Dates.day(e.getKey()) + ", " + Dates.weekday(e.getKey()));
            g.add("data", array(v, now));
            groups.add(g);
        }
        JsonObject o = StubServer.ok("Tasks by date.", groups);
        o.addProperty("percentage", donePercent(shown));
        return o;
    }

    private JsonElement one(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        return StubServer.ok("Task.", json(t, LocalDateTime.now()));
    }

    // ------------------------------------------------------------------ add and update

    private String saveVoice(Req r, int type, Task old) {
        Req.Part file = r.parts().get("file");
        if (file == null || file.data.length == 0) return null;
        String ext = "3gp";
        if (file.filename != null && file.filename.lastIndexOf('.') > 0) {
            String e = file.filename.substring(file.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) ext = e;
        }
        String name = (st.newId() + "." + ext).toLowerCase(Locale.ROOT);
        String type2 = file.contentType == null || file.contentType.contains("*") ? "audio/3gpp" : file.contentType;
        st.files.put(folder(type) + "/" + name, new Store.StoredFile(type2, file.data));
        if (old != null) dropVoice(old);
        return name;
    }

    static String folder(int type) {
        return type == 2 ? "checktask" : "task";
    }

    void dropVoice(Task t) {
        if (!t.moreInfoVoice.isEmpty()) st.files.remove(folder(t.type) + "/" + t.moreInfoVoice.toLowerCase(Locale.ROOT));
        t.moreInfoVoice = "";
    }

    private JsonObject taskJson(Req r) {
        Req.Part p = r.parts().get("task");
        if (p == null) throw ApiException.bad("The task part is required.");
        try {
            JsonElement e = com.google.gson.JsonParser.parseString(p.text());
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw ApiException.bad("The task part is not valid JSON.");
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        } catch (RuntimeException ex) {
            return false;
        }
    }

    private static int integer(JsonObject o, String k, int fallback) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsInt();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    /** The planned minutes a task JSON carries: duration "HH:mm", else durationString, else mainTime. */
    private static int durationOf(JsonObject o) {
        for (String k : new String[]{"duration", "durationString", "mainTime"}) {
            int m = Dates.minutes(s(o, k));
            if (m > 0) return m;
        }
        return -1;
    }

    /** Sets the fields the add and update bodies share. */
    private void apply(Task t, JsonObject o, boolean isNew) {
        String title = s(o, "title");
        if (title != null && !title.trim().isEmpty()) t.title = title.trim();
        String imp = s(o, "importance");
        if (imp != null && imp.trim().matches("[123]")) t.importance = imp.trim();
        String color = s(o, "color");
        if (color != null && !color.isEmpty()) t.color = validColor(color);
        if (o.has("oClock")) t.oClock = nz(s(o, "oClock"));
        if (o.has("oClock_Vibration")) t.oClockVibration = bool(o, "oClock_Vibration");
        if (o.has("oClock_Ringtone")) t.oClockRingtone = bool(o, "oClock_Ringtone");
        if (o.has("oClock_Notification")) t.oClockNotification = bool(o, "oClock_Notification");
        if (o.has("floating")) t.floating = nz(s(o, "floating"));
        if (o.has("moreInfoText")) t.moreInfoText = nz(s(o, "moreInfoText"));
        if (o.has("alarmTime")) t.alarmTime = nz(s(o, "alarmTime"));
        if (o.has("repeat")) t.repeat = nz(s(o, "repeat"));
        if (o.has("repeatExpireDate")) t.repeatExpireDate = nz(s(o, "repeatExpireDate"));
        if (o.has("expireType")) t.expireType = integer(o, "expireType", 0);
        if (o.has("targetId") || isNew) {
            Target tg = st.target(t.userId, nz(s(o, "targetId")).trim());
            t.targetId = tg == null ? "" : tg.id;
        }
        if (t.type == 1) {
            int m = durationOf(o);
            if (m > 0) t.durationMinutes = m;
        } else {
            t.durationMinutes = 0;
        }
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    /** One entry of "days": a day, Someday, or a day that cannot be read. */
    private static final class Day {
        final String label;
        final boolean someday;
        final LocalDate date;
        /** The client marks the entry that is its today. */
        final boolean isToday;

        Day(String label, boolean isToday) {
            this.label = label;
            this.isToday = isToday;
            this.someday = label.trim().equalsIgnoreCase("someday");
            this.date = someday ? null : Dates.date(label);
        }

        boolean valid() {
            return someday || date != null;
        }

        String key() {
            return someday ? "someday" : date == null ? "?" : Dates.day(date);
        }
    }

    private static List<Day> days(JsonObject o) {
        List<Day> out = new ArrayList<>();
        JsonElement e = o.get("days");
        if (e != null && e.isJsonArray()) {
            for (JsonElement d : e.getAsJsonArray()) {
                String label = d.isJsonObject() ? s(d.getAsJsonObject(), "day") : d.isJsonPrimitive() ? d.getAsString() : null;
                boolean today = d.isJsonObject() && bool(d.getAsJsonObject(), "isToday");
                if (label != null && !label.trim().isEmpty()) out.add(new Day(label.trim(), today));
            }
        }
        return out;
    }

    private static List<String> alarmIds(JsonObject o) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get("alarmId");
        if (e != null && e.isJsonArray()) for (JsonElement a : e.getAsJsonArray()) out.add(a.isJsonNull() ? "0" : a.getAsString());
        else if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    /** Minutes still free on a day for timed tasks (main plus target time less the planned ones), or null without a form. */
    Integer freeMinutes(String userId, LocalDate day, Task except) {
        BasicForm f = st.forms.get(userId);
        if (f == null || f.isEmpty() || day == null) return null;
        int planned = 0;
        for (Task t : st.tasksOn(userId, day)) if (t.type == 1 && t != except) planned += t.durationMinutes;
        return f.mainMinutes() + f.targetMinutes() - planned;
    }

    private static JsonObject error(String date, String title, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("date", date);
        e.addProperty("title", title);
        e.addProperty("message", message);
        return e;
    }

    private static JsonObject success(String alarmId, String date) {
        JsonObject e = new JsonObject();
        e.addProperty("alarmId", alarmId);
        e.addProperty("date", date);
        return e;
    }

    /** The client's today: the entry it marks as today, else the server's date. */
    private static LocalDate clientToday(List<Day> days) {
        for (Day d : days) if (d.isToday && d.date != null) return d.date;
        return LocalDate.now();
    }

    /** Why the item cannot be placed on this day, or null. */
    private String refuse(String userId, Day d, int type, int minutes, Task except, LocalDate today) {
        if (!d.valid()) return "The day could not be read.";
        if (d.someday) return null;
        if (d.date.isBefore(today)) return "The day has passed.";
        if (type == 1) {
            Integer free = freeMinutes(userId, d.date, except);
            if (free != null && minutes > free) return "There is not enough free time on this day.";
        }
        return null;
    }

    private JsonObject addReply(String message, JsonArray errors, JsonArray succeeded) {
        JsonObject o = StubServer.ok(message, errors);
        o.add("succeeded", succeeded);
        return o;
    }

    private JsonElement add(Req r, int type) {
        JsonObject o = taskJson(r);
        Account a = st.requireUser(s(o, "userId"));
        String title = nz(s(o, "title")).trim();
        if (title.isEmpty()) throw ApiException.bad("The title is required.");
        List<Day> days = days(o);
        if (days.isEmpty()) throw ApiException.bad("Choose at least one day.");
        // The form asks for a duration only where it shows its duration row; without one the task has none.
        int minutes = type == 1 ? Math.max(0, durationOf(o)) : 0;
        // The Basic limit is checked for every chosen day before anything is added.
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (Day d : days) if (d.valid()) perDay.merge(d.key(), 1, Integer::sum);
        for (Day d : days) {
            if (d.valid() && perDay.containsKey(d.key())) {
                st.checkDayLimit(a.id, type, d.date, perDay.remove(d.key()), new HashSet<>());
            }
        }
        List<String> alarms = alarmIds(o);
        LocalDate today = clientToday(days);
        JsonArray errors = new JsonArray();
        JsonArray succeeded = new JsonArray();
        String voice = null;
        boolean voiceRead = false;
        String series = null;
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < days.size(); i++) {
            Day d = days.get(i);
            String why = refuse(a.id, d, type, minutes, null, today);
            if (why != null) {
                errors.add(error(d.label, title, why));
                continue;
            }
            if (!voiceRead) {
                voice = saveVoice(r, type, null);
                voiceRead = true;
            }
            Task t = new Task(st.newId(), a.id, type, now);
            apply(t, o, true);
            t.doDate = d.date;
            t.alarmId = i < alarms.size() ? alarms.get(i) : alarms.isEmpty() ? "0" : alarms.get(alarms.size() - 1);
            if (voice != null) t.moreInfoVoice = voice;
            if (series == null) series = t.id;
            t.seriesId = series;
            st.tasks.put(t.id, t);
            succeeded.add(success(t.alarmId, d.label));
        }
        String what = type == 2 ? "checklist item" : "task";
        return addReply(succeeded.size() == 0 ? "No " + what + " was added." : "The " + what + " was added.", errors, succeeded);
    }

    private JsonElement update(Req r) {
        JsonObject o = taskJson(r);
        Account a = st.requireUser(s(o, "userId"));
        Task t = st.task(a.id, s(o, "taskId"));
        List<Day> days = days(o);
        List<String> alarms = alarmIds(o);
        String title = nz(s(o, "title")).trim();
        if (title.isEmpty()) title = t.title;
        int minutes = t.type == 1 ? Math.max(durationOf(o), 0) : 0;
        if (minutes == 0) minutes = t.durationMinutes;
        // Limits: the first day moves this item, every further day adds a copy.
        if (!days.isEmpty()) {
            Set<String> self = new HashSet<>();
            self.add(t.id);
            Map<String, Integer> perDay = new LinkedHashMap<>();
            for (int i = 0; i < days.size(); i++) {
                Day d = days.get(i);
                if (!d.valid()) continue;
                boolean moves = i == 0;
                boolean stays = moves && (d.someday ? t.doDate == null : d.date.equals(t.doDate));
                if (!stays) perDay.merge(d.key(), 1, Integer::sum);
            }
            for (Day d : days) {
                if (d.valid() && perDay.containsKey(d.key())) st.checkDayLimit(a.id, t.type, d.date, perDay.remove(d.key()), self);
            }
        }
        LocalDateTime now = LocalDateTime.now();
        JsonArray errors = new JsonArray();
        JsonArray succeeded = new JsonArray();
        if (days.isEmpty()) {
            String voice = saveVoice(r, t.type, t);
            apply(t, o, false);
            if (voice != null) t.moreInfoVoice = voice;
            markDone(t, o, now);
            succeeded.add(success(t.alarmId, t.doDate == null ? "Someday" : Dates.day(t.doDate) + ", " + Dates.weekdayShort(t.doDate)));
            return addReply("The item was updated.", errors, succeeded);
        }
        boolean first = true;
        for (int i = 0; i < days.size(); i++) {
            Day d = days.get(i);
            boolean stays = first && (d.someday ? t.doDate == null : d.valid() && d.date.equals(t.doDate));
            String why = stays ? null : refuse(a.id, d, t.type, minutes, first ? t : null, clientToday(days));
            if (why != null) {
                errors.add(error(d.label, title, why));
                if (first) {
                    // The item stays where it was, with its other changes.
                    apply(t, o, false);
                    first = false;
                }
                continue;
            }
            String alarm = i < alarms.size() ? alarms.get(i) : null;
            if (first) {
                String voice = saveVoice(r, t.type, t);
                apply(t, o, false);
                if (voice != null) t.moreInfoVoice = voice;
                if (!stays) {
                    if (t.playing) st.stopTimer(t, now);
                    t.doDate = d.date;
                }
                if (alarm != null) t.alarmId = alarm;
                markDone(t, o, now);
                first = false;
                succeeded.add(success(t.alarmId, d.label));
            } else {
                Task c = new Task(st.newId(), a.id, t.type, now);
                c.title = t.title;
                c.importance = t.importance;
                c.color = t.color;
                c.oClock = t.oClock;
                c.oClockVibration = t.oClockVibration;
                c.oClockRingtone = t.oClockRingtone;
                c.oClockNotification = t.oClockNotification;
                c.durationMinutes = t.durationMinutes;
                c.floating = t.floating;
                c.moreInfoText = t.moreInfoText;
                c.alarmTime = t.alarmTime;
                c.repeat = t.repeat;
                c.repeatExpireDate = t.repeatExpireDate;
                c.expireType = t.expireType;
                c.targetId = t.targetId;
                c.seriesId = t.seriesId;
                c.doDate = d.date;
                c.alarmId = alarm != null ? alarm : t.alarmId;
                st.tasks.put(c.id, c);
                succeeded.add(success(c.alarmId, d.label));
            }
        }
        return addReply(succeeded.size() == 0 ? "The item was not moved." : "The item was updated.", errors, succeeded);
    }

    private void markDone(Task t, JsonObject o, LocalDateTime now) {
        if (bool(o, "done") && !t.done) {
            if (t.playing) st.stopTimer(t, now);
            t.done = true;
            t.forcedDone = true;
        }
    }

    // ------------------------------------------------------------------ timer

    /** The moment a "time" parameter names; a time without a date is on the fallback day (the next day if it would fall before the start). */
    private static LocalDateTime at(String time, LocalDate fallbackDay, LocalDateTime notBefore) {
        LocalDateTime t = Dates.dateTime(time, fallbackDay);
        if (t == null) return LocalDateTime.now();
        if (Dates.date(time) == null && notBefore != null && t.isBefore(notBefore)) t = t.plusDays(1);
        return t;
    }

    private JsonObject listReply(String message, Account a, LocalDate day, String sortBy, String targetType, LocalDateTime now) {
        List<Task> list = view(a.id, st.tasksOn(a.id, day), sortBy, targetType);
        JsonObject o = StubServer.ok(message, array(list, now));
        o.add("dataList", array(list, now));
        return o;
    }

    private JsonElement play(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        if (t.type != 1) throw ApiException.bad("Only tasks with a timer can be started.");
        if (t.done) throw ApiException.bad("The task is already done.");
        LocalDateTime at = at(r.q("time"), LocalDate.now(), null);
        LocalDate day = at.toLocalDate();
        if (t.doDate == null) {
            // A Someday task started now moves to today first.
            Set<String> self = new HashSet<>();
            st.checkDayLimit(a.id, 1, day, 1, self);
            t.doDate = day;
        } else if (!t.doDate.equals(day)) {
            throw ApiException.bad("Only today's tasks can be started.");
        }
        if (!t.playing) {
            for (Task other : st.tasksOf(a.id)) if (other.playing && other != t) st.stopTimer(other, at);
            t.playing = true;
            t.playStart = at;
        }
        return listReply("The task was started.", a, t.doDate, null, null, at);
    }

    private JsonElement stop(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        LocalDateTime start = t.playStart;
        LocalDateTime at = at(r.q("time"), start != null ? start.toLocalDate() : LocalDate.now(), start);
        st.stopTimer(t, at);
        return listReply("The task was paused.", a, t.doDate, r.q("sortby"), r.q("targetType"), at);
    }

    /** Books a running timer that reached the task's duration: the task is done. */
    private LocalDateTime tick(Req r, Task t) {
        LocalDateTime start = t.playStart;
        LocalDateTime at = at(r.q("time"), start != null ? start.toLocalDate() : LocalDate.now(), start);
        if (t.playing && t.durationMinutes > 0 && t.workedAt(at) >= t.durationMinutes * 60L) st.stopTimer(t, at);
        return at;
    }

    private JsonElement progress(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        LocalDateTime at = tick(r, t);
        return listReply("Progress.", a, t.doDate, r.q("sortby"), r.q("targetType"), at);
    }

    private JsonElement oneProgress(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        LocalDateTime at = tick(r, t);
        return StubServer.ok("Progress.", json(t, at));
    }

    private JsonElement quality(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        t.quality = r.need("quality");
        return StubServer.ok("The quality was saved.", t.quality);
    }

    private JsonElement checkDone(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        if (t.type != 2) throw ApiException.bad("Only checklist items are ticked.");
        t.done = !t.done;
        t.forcedDone = t.done;
        return StubServer.ok(t.done ? "Done." : "Not done.", t.done ? "done" : "undone");
    }

    private JsonElement deleteVoice(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Task t = st.task(a.id, r.need("taskId"));
        dropVoice(t);
        return StubServer.ok("The voice note was deleted.", "");
    }

    // ------------------------------------------------------------------ moves and deletes

    private List<Task> listed(Account a, Req r) {
        List<Task> out = new ArrayList<>();
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) throw ApiException.bad("A list of tasks is required.");
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            String id = s(e.getAsJsonObject(), "taskId");
            Task t = id == null ? null : st.tasks.get(id);
            if (t != null && t.userId.equals(a.id) && !out.contains(t)) out.add(t);
        }
        return out;
    }

    private JsonElement deleteOrSomeday(Req r) {
        Account a = st.requireUser(r.need("userId"));
        String type = r.need("type").toLowerCase(Locale.ROOT);
        List<Task> list = listed(a, r);
        LocalDateTime now = LocalDateTime.now();
        if (type.equals("someday")) {
            Set<String> moving = new HashSet<>();
            for (Task t : list) moving.add(t.id);
            int tasks = 0, checks = 0;
            for (Task t : list) if (t.doDate != null) {
                if (t.type == 1) tasks++;
                else checks++;
            }
            st.checkDayLimit(a.id, 1, null, tasks, moving);
            st.checkDayLimit(a.id, 2, null, checks, moving);
            for (Task t : list) {
                st.stopTimer(t, now);
                t.doDate = null;
            }
            return StubServer.ok("Moved to Someday.", list.size() + " moved to Someday.");
        }
        if (!type.equals("delete")) throw ApiException.bad("The type must be delete or someday.");
        for (Task t : list) {
            st.stopTimer(t, now);
            dropVoice(t);
            st.tasks.remove(t.id);
        }
        return StubServer.ok("Deleted.", list.size() + " deleted.");
    }

    private JsonElement yesterdayUndone(Req r) {
        Account a = st.requireUser(r.need("userId"));
        LocalDate today = Dates.date(r.q("todayDateTime"), LocalDate.now());
        LocalDate day = today.minusDays(Math.max(1, r.qInt("yMT", 1)));
        List<Task> all = st.tasksOn(a.id, day);
        all.sort(order(null));
        JsonArray data = new JsonArray();
        int i = 1;
        for (Task t : all) {
            if (t.done) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", i++);
            o.addProperty("userId", t.userId);
            o.addProperty("taskId", t.id);
            o.addProperty("doDate", Dates.day(day));
            o.addProperty("creationDate", day.atTime(t.createdAt.toLocalTime()).format(Dates.ISO));
            o.addProperty("taskRemainTime", Dates.hms(Math.max(0, t.durationMinutes * 60L - t.workedSeconds)));
            o.addProperty("title", t.title);
            o.addProperty("type", t.type);
            o.addProperty("importance", t.importance);
            o.addProperty("color", validColor(t.color));
            o.addProperty("doDay", Dates.weekday(day));
            data.add(o);
        }
        JsonObject o = StubServer.ok("Yesterday's undone items.", data);
        o.addProperty("percentage", donePercent(all));
        return o;
    }

    private JsonElement moveYesterdayUndone(Req r) {
        Account a = st.requireUser(r.need("userId"));
        LocalDate today = Dates.date(r.q("todayDateTime"), LocalDate.now());
        List<Task> list = listed(a, r);
        int moved = 0, unMove = 0;
        String limit = null;
        LocalDateTime now = LocalDateTime.now();
        for (Task t : list) {
            if (t.done || today.equals(t.doDate)) {
                unMove++;
                continue;
            }
            try {
                st.checkDayLimit(a.id, t.type, today, 1, new HashSet<>());
            } catch (ApiException e) {
                if (limit == null) limit = e.getMessage();
                unMove++;
                continue;
            }
            st.stopTimer(t, now);
            t.doDate = today;
            moved++;
        }
        if (moved == 0 && limit != null) throw ApiException.bad(limit);
        JsonObject d = new JsonObject();
        d.addProperty("message", moved == list.size() ? "All selected items were moved to today."
                : moved + " of " + list.size() + " items were moved to today." + (limit != null ? " " + limit : ""));
        d.addProperty("selected", list.size());
        d.addProperty("moved", moved);
        d.addProperty("unMove", unMove);
        return StubServer.ok("Moved.", d);
    }

    /**
     * Makes today's items of every repeating series whose weekdays include the day and whose end
     * has not passed; once per series and day, so calling again changes nothing.
     */
    private JsonElement createRepetitive(Req r) {
        Account a = st.requireUser(r.need("userId"));
        LocalDate day = Dates.date(r.q("currentDate"), LocalDate.now());
        Map<String, Task> latest = new LinkedHashMap<>();
        Set<String> hasDay = new HashSet<>();
        for (Task t : st.tasksOf(a.id)) {
            if (t.repeat.isEmpty() || t.doDate == null) continue;
            if (t.doDate.equals(day)) hasDay.add(t.seriesId);
            Task l = latest.get(t.seriesId);
            if (l == null || t.doDate.isAfter(l.doDate)) latest.put(t.seriesId, t);
        }
        int made = 0;
        LocalDateTime now = LocalDateTime.now();
        for (Task tpl : latest.values()) {
            if (hasDay.contains(tpl.seriesId) || day.isBefore(tpl.doDate)) continue;
            if (!repeatDays(tpl.repeat).contains(day.getDayOfWeek())) continue;
            LocalDate end = null;
            if (tpl.expireType == 1) end = Dates.date(tpl.repeatExpireDate);
            if (tpl.expireType == 2) {
                Target tg = st.target(a.id, tpl.targetId);
                end = tg != null ? tg.date : Dates.date(tpl.repeatExpireDate);
            }
            if (end != null && day.isAfter(end)) continue;
            try {
                st.checkDayLimit(a.id, tpl.type, day, 1, new HashSet<>());
            } catch (ApiException e) {
                continue;
            }
            Task c = new Task(st.newId(), a.id, tpl.type, now);
            c.title = tpl.title;
            c.importance = tpl.importance;
            c.color = tpl.color;
            c.oClock = tpl.oClock;
            c.oClockVibration = tpl.oClockVibration;
            c.oClockRingtone = tpl.oClockRingtone;
            c.oClockNotification = tpl.oClockNotification;
            c.durationMinutes = tpl.durationMinutes;
            c.floating = tpl.floating;
            c.moreInfoText = tpl.moreInfoText;
            c.alarmId = tpl.alarmId;
            c.alarmTime = tpl.alarmTime;
            c.repeat = tpl.repeat;
            c.repeatExpireDate = tpl.repeatExpireDate;
            c.expireType = tpl.expireType;
            c.targetId = tpl.targetId;
            c.seriesId = tpl.seriesId;
            c.doDate = day;
            st.tasks.put(c.id, c);
            made++;
        }
        return StubServer.ok(made + " repeating items were created for " + Dates.day(day) + ".");
    }

    private JsonElement report(Req r) {
        Account a = st.requireUser(r.auth());
        Dates.Bucket b = Dates.bucket(r.qs("dayTime"), LocalDate.now());
        List<Task> list = st.tasksOn(a.id, b.someday ? null : b.day);
        int done = 0;
        for (Task t : list) if (t.done) done++;
        JsonObject d = new JsonObject();
        d.addProperty("total", list.size());
        d.addProperty("totalIsDone", done);
        return StubServer.ok("Report.", d);
    }

    /** The time a day still leaves for planning: the form's main and target times less the planned durations. */
    private JsonElement mainInfo(Req r) {
        Account a = st.requireUser(r.need("uID"));
        Dates.Bucket b = Dates.bucket(r.qs("tDate"), LocalDate.now());
        BasicForm f = st.forms.get(a.id);
        boolean empty = f == null || f.isEmpty();
        long main = empty ? 0 : f.mainMinutes();
        long target = empty ? 0 : f.targetMinutes();
        if (!b.someday) {
            for (Task t : st.tasksOn(a.id, b.day)) {
                if (t.type != 1) continue;
                if (t.targetId.isEmpty() || st.target(a.id, t.targetId) == null) main -= t.durationMinutes;
                else target -= t.durationMinutes;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("mainTimeRem", Dates.hms(main * 60));
        d.addProperty("idleTimeRem", Dates.hms(target * 60));
        d.addProperty("btiIsEmpty", empty);
        return StubServer.ok("Time left for the day.", d);
    }
}
