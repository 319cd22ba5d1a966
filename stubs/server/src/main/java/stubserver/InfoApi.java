// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/** The basic time form, statistics, motivation, the Pool page, feedback, the app version and plans. */
final class InfoApi {
    /** The sentences of the day, in turn by day of the year. */
    private static final String[][] SENTENCES = {
            {"Well done is better than well said.", "Benjamin Franklin"},
            {"Lost time is never found again.", "Benjamin Franklin"},
            {"Do what you can, with what you have, where you are.", "Theodore Roosevelt"},
            {"Energy and persistence conquer all things.", "Benjamin Franklin"},
            {"Great acts are made up of small deeds.", "Lao Tzu"},
            {"A journey of a thousand miles begins with a single step.", "Lao Tzu"},
            {"Quality is not an act, it is a habit.", "Aristotle"},
            {"It does not matter how slowly you go as long as you do not stop.", "Confucius"},
            {"Begin, be bold, and venture to be wise.", "Horace"},
            {"Whatever you do, do it well.", "Walt Whitman"},
    };
    private final StubServer srv;
    private final Store st;

    InfoApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void register() {
        srv.route("POST", "api/v1/basic-time-info/id/check", this::formCheck);
        srv.route("POST", "api/v1/basic-time-info/id", this::formGet);
        srv.route("POST", "api/v1/basic-time-info/add", r -> formSave(r, true));
        srv.route("POST", "api/v1/basic-time-info/update", r -> formSave(r, false));
        srv.route("POST", "api/v1/statistics/user/chart", this::chart);
        srv.route("POST", "api/v1/statistics/user/ConstStatistics", this::overview);
        srv.route("GET", "GetTodaySentense", this::sentence);
        srv.route("GET", "CheckUserMotivationSeen", this::sentenceSeen);
        srv.route("GET", "Api/Pool/api/v1/pool/undowns", this::pool);
        srv.prefix("api/pool/view/", this::poolPage);
        srv.route("POST", "api/v1/idea/save", this::idea);
        srv.route("POST", "api/v1/report/problem/save", this::problem);
        srv.route("GET", "api/v1/app/get", this::appVersion);
        srv.route("GET", "api/v1/account/mode/subcription/validation", this::validation);
        srv.route("POST", "api/v1/account/mode/subcription/addpayment", this::addPayment);
        srv.route("POST", "api/v1/account/mode/subcription/canclePayment", this::cancelPayment);
    }

    // ------------------------------------------------------------------ basic time form

    private JsonElement formCheck(Req r) {
        Account a = st.requireUser(r.need("userId"));
        BasicForm f = st.forms.get(a.id);
        // true = the form is NOT filled in yet
        JsonObject o = StubServer.ok(f == null || f.isEmpty() ? "The basic form is empty." : "The basic form is filled in.");
        o.addProperty("data", f == null || f.isEmpty());
        return o;
    }

    private JsonObject formJson(String userId, BasicForm f) {
        JsonObject d = new JsonObject();
        d.addProperty("mainTime", f.mainTime);
        d.addProperty("targetTime", f.targetTime);
        d.addProperty("goToBed", f.goToBed);
        d.addProperty("wakeup", f.wakeup);
        d.addProperty("sleep", f.sleep);
        d.addProperty("health", f.health);
        d.addProperty("onTheWay", f.onTheWay);
        d.addProperty("entertainment", f.entertainment);
        d.addProperty("food", f.food);
        d.addProperty("dailyRest", f.dailyRest);
        d.addProperty("userId", userId);
        return d;
    }

    private JsonElement formGet(Req r) {
        Account a = st.requireUser(r.need("userId"));
        BasicForm f = st.forms.get(a.id);
        return StubServer.ok("The basic form.", formJson(a.id, f == null ? new BasicForm() : f));
    }

    private static String field(JsonObject b, String key) {
        JsonElement e = b.get(key);
        String v = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        if (BasicForm.unset(v)) return BasicForm.UNSET;
        int m = Dates.minutes(v);
        if (m < 0 || m >= 24 * 60) throw ApiException.bad("The time " + key + " is not valid.");
        return Dates.hm(m);
    }

    /**
     * Saves the form. Without main and target times in the body they are worked out: the day less
     * sleep (bed to wake-up) and the other answers leaves the free time, half of it the main
     * (minimum) time and the rest the target time.
     */
    private JsonElement formSave(Req r, boolean add) {
        JsonObject b = r.jsonObject();
        JsonElement uid = b.get("userId");
        Account a = st.requireUser(uid == null || uid.isJsonNull() ? null : uid.getAsString());
        BasicForm old = st.forms.get(a.id);
        if (add && old != null && !old.isEmpty()) throw ApiException.bad("The basic form is already filled in; edit it instead.");
        BasicForm f = new BasicForm();
        f.goToBed = field(b, "goToBed");
        f.wakeup = field(b, "wakeup");
        f.sleep = field(b, "sleep");
        f.dailyRest = field(b, "dailyRest");
        f.food = field(b, "food");
        f.health = field(b, "health");
        f.onTheWay = field(b, "onTheWay");
        f.entertainment = field(b, "entertainment");
        if (f.isEmpty()) throw ApiException.bad("Answer at least one question of the form.");
        int sleep;
        if (!BasicForm.unset(f.goToBed) && !BasicForm.unset(f.wakeup)) {
            sleep = Math.floorMod(Dates.minutes(f.wakeup) - Dates.minutes(f.goToBed), 24 * 60);
            f.sleep = Dates.hm(sleep);
        } else {
            sleep = BasicForm.unset(f.sleep) ? 0 : Dates.minutes(f.sleep);
        }
        int used = sleep;
        for (String v : new String[]{f.dailyRest, f.food, f.health, f.onTheWay, f.entertainment}) {
            if (!BasicForm.unset(v)) used += Dates.minutes(v);
        }
        int free = Math.max(0, 24 * 60 - used);
        String mainIn = b.has("mainTime") && !b.get("mainTime").isJsonNull() ? b.get("mainTime").getAsString().trim() : "";
        String targetIn = b.has("targetTime") && !b.get("targetTime").isJsonNull() ? b.get("targetTime").getAsString().trim() : "";
        int main = BasicForm.unset(mainIn) ? -1 : Dates.minutes(mainIn);
        int target = BasicForm.unset(targetIn) ? -1 : Dates.minutes(targetIn);
        if (main < 0 || target < 0) {
            main = free / 2;
            target = free - main;
        }
        f.mainTime = Dates.hShort(main);
        f.targetTime = Dates.hShort(target);
        st.forms.put(a.id, f);
        return StubServer.ok(add ? "The basic form was saved." : "The basic form was updated.");
    }

    // ------------------------------------------------------------------ statistics

    /** A "#RRGGBB" colour as the signed ARGB integer text the client parses with Integer.parseInt. */
    static String colorInt(String hex) {
        String c = TaskApi.validColor(hex).substring(1);
        long v = Long.parseLong(c, 16);
        if (c.length() == 6) v |= 0xFF000000L;
        return String.valueOf((int) v);
    }

    private static String pct(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    private static JsonObject row(String title, String color, double share, double second) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("color", colorInt(color));
        o.addProperty("color2", colorInt(color));
        o.addProperty("percentage1", pct(share));
        o.addProperty("percentage2", pct(second));
        return o;
    }

    /**
     * Shares for the chosen day (or range): type 1 = items per target (counts), type 2 = worked or
     * planned time per target, type 3 = time per task. percentage1 is the share, percentage2 the
     * progress (done items, target hours reached, task progress). done = only done items.
     */
    private JsonElement chart(Req r) {
        Account a = st.requireUser(r.need("userId"));
        int type = r.qInt("type", 1);
        boolean doneOnly = Boolean.parseBoolean(r.qs("done"));
        LocalDate from = Dates.date(r.q("dateStart"), LocalDate.now());
        LocalDate to = Dates.date(r.q("dateEnd"), from);
        if (to.isBefore(from)) to = from;
        List<Task> items = new ArrayList<>();
        for (Task t : st.tasksOf(a.id)) {
            if (t.doDate == null || t.doDate.isBefore(from) || t.doDate.isAfter(to)) continue;
            if (doneOnly && !t.done) continue;
            items.add(t);
        }
        LocalDateTime now = LocalDateTime.now();
        JsonArray data = new JsonArray();
        if (type == 3) {
            double total = 0;
            for (Task t : items) if (t.type == 1) total += minutesOf(t, doneOnly, now);
            for (Task t : items) {
                if (t.type != 1) continue;
                double m = minutesOf(t, doneOnly, now);
                data.add(row(t.title, t.color, total == 0 ? 0 : m * 100 / total, t.progressAt(now)));
            }
        } else {
            Map<String, double[]> groups = new LinkedHashMap<>();
            Map<String, String> colors = new LinkedHashMap<>();
            double total = 0;
            for (Task t : items) {
                Target tg = st.target(a.id, t.targetId);
                if (type == 2 && (tg == null || t.type != 1)) continue;
                String key = tg == null ? Store.NO_TARGET_TITLE : tg.title;
                colors.putIfAbsent(key, tg == null ? "#9E9E9E" : tg.color);
                double[] g = groups.computeIfAbsent(key, k -> new double[3]);
                double v = type == 2 ? minutesOf(t, doneOnly, now) : 1;
                g[0] += v;
                g[1] += t.done ? 1 : 0;
                g[2] += 1;
                total += v;
            }
            for (Map.Entry<String, double[]> e : groups.entrySet()) {
                double[] g = e.getValue();
                double second;
                if (type == 2) {
                    Target tg = null;
                    for (Target x : st.targetsOf(a.id)) if (x.title.equals(e.getKey())) tg = x;
                    second = tg == null || tg.minutes() == 0 ? 0 : Math.min(100, st.targetWorkedSeconds(tg.id) / 60.0 * 100 / tg.minutes());
                } else {
                    second = g[2] == 0 ? 0 : g[1] * 100 / g[2];
                }
                data.add(row(e.getKey(), colors.get(e.getKey()), total == 0 ? 0 : g[0] * 100 / total, second));
            }
        }
        return StubServer.ok("Statistics.", data);
    }

    /** Worked minutes of a task, or its planned minutes when not only done items are asked for and none were worked. */
    private static double minutesOf(Task t, boolean doneOnly, LocalDateTime now) {
        double worked = t.workedAt(now) / 60.0;
        return doneOnly || worked > 0 ? worked : t.durationMinutes;
    }

    private JsonElement overview(Req r) {
        Account a = st.requireUser(r.auth());
        LocalDate today = Dates.date(r.q("todayDate"), LocalDate.now());
        int tasks = 0, doneTasks = 0, targetedTasks = 0, targetedDoneTasks = 0;
        int checks = 0, doneChecks = 0, targetedChecks = 0, targetedDoneChecks = 0;
        TreeSet<LocalDate> doneDays = new TreeSet<>();
        for (Task t : st.tasksOf(a.id)) {
            boolean targeted = st.target(a.id, t.targetId) != null;
            if (t.type == 1) {
                tasks++;
                if (t.done) doneTasks++;
                if (targeted) targetedTasks++;
                if (targeted && t.done) targetedDoneTasks++;
            } else {
                checks++;
                if (t.done) doneChecks++;
                if (targeted) targetedChecks++;
                if (targeted && t.done) targetedDoneChecks++;
            }
            if (t.done && t.doDate != null && !t.doDate.isAfter(today)) doneDays.add(t.doDate);
        }
        // The streak runs back from today (or from yesterday while today has nothing done yet).
        int streak = 0;
        LocalDate d = doneDays.contains(today) ? today : today.minusDays(1);
        while (doneDays.contains(d)) {
            streak++;
            d = d.minusDays(1);
        }
        int greatest = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate x : doneDays) {
            run = prev != null && prev.plusDays(1).equals(x) ? run + 1 : 1;
            greatest = Math.max(greatest, run);
            prev = x;
        }
        int targetsObtained = 0;
        List<Target> targets = st.targetsOf(a.id);
        for (Target t : targets) if (t.minutes() > 0 && st.targetWorkedSeconds(t.id) >= t.minutes() * 60L) targetsObtained++;
        JsonObject s = new JsonObject();
        s.addProperty("greatestStreakDays", String.valueOf(greatest));
        s.addProperty("streakDays", String.valueOf(streak));
        s.addProperty("totalCheckTasksCount", String.valueOf(checks));
        s.addProperty("totalDoneCheckTasksCount", String.valueOf(doneChecks));
        s.addProperty("totalDoneTasksCount", String.valueOf(doneTasks));
        s.addProperty("totalTargetedCheckTasksCount", String.valueOf(targetedChecks));
        s.addProperty("totalTargetedDoneCheckTasksCount", String.valueOf(targetedDoneChecks));
        s.addProperty("totalTargetedDoneTasksCount", String.valueOf(targetedDoneTasks));
        s.addProperty("totalTargetedTasksCount", String.valueOf(targetedTasks));
        s.addProperty("totalTargetsObtainedcount", String.valueOf(targetsObtained));
        s.addProperty("totalTargetscount", String.valueOf(targets.size()));
        s.addProperty("totalTasksCount", String.valueOf(tasks));
        // Minutes worked in all on items without and with a target.
        s.addProperty("usedDoneBIIdealtime", String.valueOf(st.workedMinutes(a.id, null, true)));
        s.addProperty("usedDoneBIMaintime", String.valueOf(st.workedMinutes(a.id, null, false)));
        JsonObject o = StubServer.ok("Statistics overview.");
        o.add("response", s);
        return o;
    }

    // ------------------------------------------------------------------ motivation

    private JsonElement sentence(Req r) {
        Account a = st.requireUser(r.auth());
        LocalDate today = LocalDate.now();
        String[] s = SENTENCES[today.getDayOfYear() % SENTENCES.length];
        st.motivationSeen.add(a.id + "|" + today);
        JsonObject d = new JsonObject();
        d.addProperty("content", s[0]);
        d.addProperty("owner", s[1]);
        return StubServer.ok("The sentence of the day.", d);
    }

    private JsonElement sentenceSeen(Req r) {
        Account a = st.requireUser(r.auth());
        JsonObject o = StubServer.ok("Seen state.");
        o.addProperty("data", st.motivationSeen.contains(a.id + "|" + LocalDate.now()));
        return o;
    }

    // ------------------------------------------------------------------ pool

    /** Undone items of the days before today. */
    private List<Task> undone(String userId, LocalDate today) {
        List<Task> out = new ArrayList<>();
        for (Task t : st.tasksOf(userId)) if (!t.done && t.doDate != null && t.doDate.isBefore(today)) out.add(t);
        out.sort((x, y) -> x.doDate.equals(y.doDate) ? x.importance.compareTo(y.importance) : x.doDate.compareTo(y.doDate));
        return out;
    }

    private JsonElement pool(Req r) {
        Account a = st.requireUser(r.auth());
        LocalDateTime at = Dates.dateTime(r.q("todayDatetime"), LocalDate.now());
        if (at == null) at = LocalDate.now().atStartOfDay();
        String key = st.newToken();
        st.poolViews.put(key, new Store.PoolView(a.id, at));
        List<Task> list = undone(a.id, at.toLocalDate());
        JsonArray objs = new JsonArray();
        for (Task t : list) {
            JsonObject o = new JsonObject();
            o.addProperty("objId", t.id);
            o.addProperty("objType", t.type);
            o.addProperty("objTitle", t.title);
            o.addProperty("color", TaskApi.validColor(t.color).substring(1));
            objs.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("poolObjList", objs);
        JsonObject o = StubServer.ok("The pool.", d);
        o.addProperty("redirectUrl", StubServer.baseUrl(r) + "Api/Pool/view/" + key);
        o.addProperty("isEmpty", list.isEmpty());
        o.addProperty("empty", list.isEmpty());
        return o;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The page the Pool tab shows: a bubble per undone item; a tap opens it in the app through the "ok" bridge. */
    private Object poolPage(Req r) {
        String key = r.path.substring(r.path.lastIndexOf('/') + 1);
        Store.PoolView v = st.poolViews.get(key);
        if (v == null || st.accounts.get(v.userId) == null) {
            return new StubServer.Reply(404, "text/html; charset=utf-8", "<html><body>Not found.</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        LocalDate today = v.at.toLocalDate();
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>Pool</title><style>")
                .append("body{font-family:sans-serif;margin:8px;background:#fafafa}")
                .append(".b{display:inline-flex;align-items:center;justify-content:center;text-align:center;border-radius:50%;")
                .append("margin:6px;padding:6px;color:#222;font-size:13px;cursor:pointer;box-shadow:0 1px 3px rgba(0,0,0,.3);overflow:hidden}")
                .append(".d{color:#777;font-size:11px;display:block}</style>")
                .append("<script>function openTask(id,type){var j=JSON.stringify({id:id,type:String(type)});")
                .append("if(window.ok&&window.ok.performClick){window.ok.performClick(j);}}</script></head><body>");
        List<Task> list = undone(v.userId, today);
        if (list.isEmpty()) sb.append("<p>Nothing is left undone.</p>");
        for (Task t : list) {
            long days = java.time.temporal.ChronoUnit.DAYS.between(t.doDate, today);
            int size = 70 + Math.min(80, t.durationMinutes / 3) + (int) Math.min(40, days * 4);
            sb.append("<div class=\"b\" style=\"width:").append(size).append("px;height:").append(size)
                    .append("px;background:").append(TaskApi.validColor(t.color)).append("\" onclick=\"openTask('")
                    .append(html(t.id)).append("',").append(t.type).append(")\">")
                    .append(html(t.title)).append("<span class=\"d\">").append(html(Dates.day(t.doDate))).append("</span></div>");
        }
        sb.append("</body></html>");
        return new StubServer.Reply(200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ feedback and app

    private JsonElement idea(Req r) {
        Account a = st.requireUser(r.need("userId"));
        String topic = r.need("topic");
        String idea = r.need("idea");
        st.ideas.add(new Feedback(a.id, "", topic, idea, LocalDateTime.now()));
        st.log.accept("[stub-server] idea from " + a.email + ": " + topic);
        return StubServer.ok("Saved.", "Thank you, " + a.username + "! Your idea was received.");
    }

    private JsonElement problem(Req r) {
        Account a = st.requireUser(r.need("userId"));
        String topic = r.need("topic");
        String problem = r.need("problem");
        String email = r.qs("email").isEmpty() ? a.email : r.qs("email");
        st.problems.add(new Feedback(a.id, email, topic, problem, LocalDateTime.now()));
        st.log.accept("[stub-server] problem report from " + email + ": " + topic);
        return StubServer.ok("Saved.", "Thank you! Your report was received.");
    }

    private JsonElement appVersion(Req r) {
        Store.Release rel = st.release;
        JsonObject d = new JsonObject();
        d.addProperty("id", rel.id);
        d.addProperty("versioncode", rel.versioncode);
        d.addProperty("versionName", rel.versionName);
        d.addProperty("path", "");
        d.addProperty("name", "app");
        d.addProperty("date", rel.date);
        d.addProperty("forced", rel.forced);
        d.addProperty("changelog", rel.changelog);
        d.addProperty("forceAll", rel.forced ? "1" : "0");
        d.addProperty("title", "Version " + rel.versionName);
        d.addProperty("fileSize", rel.fileSize);
        return StubServer.ok("The latest app version.", d);
    }

    // ------------------------------------------------------------------ plans

    /**
     * subcriptionTypeCode: 2 = paid monthly, 4 = paid yearly (data "Valid ..."), 3 / 5 = a monthly /
     * yearly plan that ran out without cancellation (renewal to be sent), 1 = Basic without a valid
     * payment (data "Expired Basic account").
     */
    private JsonElement validation(Req r) {
        Account a = st.requireUser(r.need("userId"));
        Payment p = st.activePayment(a.id);
        JsonObject o;
        Payment lapsed = null;
        for (Payment q : st.payments) if (p == null && q.userId.equals(a.id) && !q.cancelled) lapsed = q;
        if (lapsed != null) {
            // A renewing plan whose paid period ran out: the store's renewal is not recorded yet,
            // so the client is asked to send its purchase again (3 = monthly, 5 = yearly).
            o = StubServer.ok("The renewal is not recorded yet.", "Valid plan: send the renewed purchase");
            o.addProperty("subcriptionTypeCode", lapsed.planPeriod == 2 ? 5 : 3);
        } else if (p == null) {
            o = StubServer.ok("No valid subscription.", "Expired Basic account");
            o.addProperty("subcriptionTypeCode", 1);
        } else {
            String until = Dates.day(p.validUntil.atZone(ZoneId.systemDefault()).toLocalDate());
            o = StubServer.ok("Valid subscription.", "Valid until " + until);
            o.addProperty("subcriptionTypeCode", p.planPeriod == 2 ? 4 : 2);
        }
        return o;
    }

    private JsonElement addPayment(Req r) {
        Account a = st.requireUser(r.auth());
        JsonObject b = r.jsonObject();
        String orderId = s(b, "orderId");
        String token = s(b, "purchaseToken");
        String title = s(b, "planTitle");
        int period;
        try {
            period = b.get("planPeriod").getAsInt();
        } catch (RuntimeException e) {
            period = 0;
        }
        if (orderId.isEmpty() || token.isEmpty()) throw ApiException.bad("The purchase is not complete.");
        if (!("basic_monthly".equals(title) && period == 1) && !("basic_yearly".equals(title) && period == 2)) {
            throw ApiException.bad("The plan is not known.");
        }
        for (Payment p : st.payments) {
            if (p.purchaseToken.equals(token)) {
                if (!p.userId.equals(a.id)) throw ApiException.bad("This purchase belongs to another account.");
                return StubServer.ok("The payment was already recorded.");
            }
        }
        Instant bought = Instant.now();
        String t = s(b, "purchaseTime");
        if (t.matches("\\d{10,15}")) bought = Instant.ofEpochMilli(Long.parseLong(t));
        ZonedDateTime z = bought.atZone(ZoneId.systemDefault());
        Instant until = (period == 2 ? z.plusYears(1) : z.plusMonths(1)).toInstant();
        st.payments.add(new Payment(a.id, orderId, token, period, s(b, "planPrice"), title, s(b, "imeCode"), bought, until));
        st.log.accept("[stub-server] payment " + title + " for " + a.email + " valid until " + until);
        return StubServer.ok("The payment was recorded.");
    }

    private JsonElement cancelPayment(Req r) {
        Account a = st.requireUser(r.auth());
        Payment p = st.activePayment(a.id);
        if (p == null) throw ApiException.bad("There is no subscription to cancel.");
        p.cancelled = true;
        return StubServer.ok("The subscription will not renew; it stays valid until it ends.");
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
