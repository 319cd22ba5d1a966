// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/** All the server's state, in memory. Every request runs while holding this object's lock. */
final class Store {
    /** The target id the client maps to "no target". */
    static final String NO_TARGET_ID = "00000000-0000-0000-0000-000000000000";
    static final String NO_TARGET_TITLE = "unTarget";
    /** Items of one kind a day (or in Someday) an account without a valid payment may hold. */
    static final int BASIC_ITEMS_PER_DAY = 3;
    /** Targets an account without a valid payment may hold. */
    static final int BASIC_TARGETS = 1;
    static final String LIMIT_TASKS = "Cannot add more than 3 tasks in Expired Basic account!";
    static final String LIMIT_CHECKTASKS = "Cannot add more than 3 Checktasks in Expired Basic account!";
    static final String LIMIT_TARGETS = "Cannot add more than 1 target in Basic mode account";
    /** How long an e-mailed code stays good; the client counts down 4 minutes before it offers a resend. */
    static final long CODE_SECONDS = 4 * 60;

    static final class Session {
        final String userId;
        String accessToken;
        final String refreshToken;
        /** The device fingerprint this session bound, or null. */
        String ime;

        Session(String userId, String accessToken, String refreshToken) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    static final class Code {
        final String code;
        final Instant expires;
        boolean confirmed;

        Code(String code, Instant expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Time worked on a task, booked on the day the timer ran. */
    static final class WorkEntry {
        final String userId;
        final String taskId;
        final String targetId;
        final int type;
        final LocalDate day;
        final long seconds;

        WorkEntry(String userId, String taskId, String targetId, int type, LocalDate day, long seconds) {
            this.userId = userId;
            this.taskId = taskId;
            this.targetId = targetId;
            this.type = type;
            this.day = day;
            this.seconds = seconds;
        }
    }

    static final class PoolView {
        final String userId;
        final LocalDateTime at;

        PoolView(String userId, LocalDateTime at) {
            this.userId = userId;
            this.at = at;
        }
    }

    /** The app version the server publishes (getAppUpdate). */
    static final class Release {
        int id = 1;
        int versioncode = 1;
        String versionName = "1.0";
        boolean forced;
        String changelog = "First release.";
        String date = "";
        String fileSize = "";
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    final Map<String, Code> captchas = new LinkedHashMap<>();
    final Map<String, Code> registerCodes = new LinkedHashMap<>();
    final Map<String, Code> forgetCodes = new LinkedHashMap<>();
    final Map<String, Code> deleteCodes = new LinkedHashMap<>();
    final List<Mail> outbox = new ArrayList<>();
    final Map<String, Task> tasks = new LinkedHashMap<>();
    final Map<String, Target> targets = new LinkedHashMap<>();
    final Map<String, BasicForm> forms = new LinkedHashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Feedback> ideas = new ArrayList<>();
    final List<Feedback> problems = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<WorkEntry> workLog = new ArrayList<>();
    final Map<String, PoolView> poolViews = new LinkedHashMap<>();
    final Set<String> motivationSeen = new HashSet<>();
    final Release release = new Release();
    Consumer<String> log = System.out::println;

    String newId() {
        return UUID.randomUUID().toString();
    }

    String newToken() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String newCode() {
        return String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    }

    Code issueCode(Map<String, Code> where, String key) {
        Code c = new Code(newCode(), Instant.now().plusSeconds(CODE_SECONDS));
        where.put(key, c);
        return c;
    }

    /** Checks and spends nothing: true when the code is the live one for the key. */
    static boolean codeMatches(Map<String, Code> where, String key, String code) {
        Code c = where.get(key);
        return c != null && code != null && c.code.equals(code.trim()) && Instant.now().isBefore(c.expires);
    }

    void mail(String to, String subject, String body, String code) {
        Mail m = new Mail(to, subject, body, code);
        outbox.add(m);
        log.accept("[stub-server] mail to " + to + " | " + subject + " | code " + code);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + "\u0000" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format(Locale.ROOT, "%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Account a, String password) {
        a.salt = newToken();
        a.passwordHash = hash(a.salt, password);
    }

    static boolean passwordOk(Account a, String password) {
        return a.passwordHash != null && password != null && a.passwordHash.equals(hash(a.salt, password));
    }

    Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    Account byUsername(String username) {
        if (username == null) return null;
        for (Account a : accounts.values()) if (a.username.equalsIgnoreCase(username.trim())) return a;
        return null;
    }

    /**
     * The account an Authorization value or userId parameter names. The client sends "Bearer
     * token", a raw token or a raw userId in either place, so all three are taken.
     */
    Account userOf(String value) {
        if (value == null) return null;
        String v = value.trim();
        if (v.regionMatches(true, 0, "Bearer ", 0, 7)) v = v.substring(7).trim();
        Account a = accounts.get(v);
        if (a != null) return a;
        Session s = sessionsByAccess.get(v);
        return s == null ? null : accounts.get(s.userId);
    }

    Account requireUser(String value) {
        Account a = userOf(value);
        if (a == null) throw new ApiException(401, "The user is not signed in.");
        return a;
    }

    /** The session of an Authorization value that is a token, or null. */
    Session sessionOf(String value) {
        if (value == null) return null;
        String v = value.trim();
        if (v.regionMatches(true, 0, "Bearer ", 0, 7)) v = v.substring(7).trim();
        return sessionsByAccess.get(v);
    }

    Session newSession(Account a) {
        Session s = new Session(a.id, newToken(), newToken());
        sessionsByAccess.put(s.accessToken, s);
        sessionsByRefresh.put(s.refreshToken, s);
        return s;
    }

    void endSessions(String userId) {
        sessionsByAccess.values().removeIf(s -> s.userId.equals(userId));
        sessionsByRefresh.values().removeIf(s -> s.userId.equals(userId));
    }

    /** The payment that makes the account paid now, or null. */
    Payment activePayment(String userId) {
        Instant now = Instant.now();
        Payment best = null;
        for (Payment p : payments) {
            if (p.userId.equals(userId) && p.purchasedAt.compareTo(now) <= 0 && p.validUntil.isAfter(now)) {
                if (best == null || p.validUntil.isAfter(best.validUntil)) best = p;
            }
        }
        return best;
    }

    boolean paid(String userId) {
        return activePayment(userId) != null;
    }

    BasicForm form(String userId) {
        return forms.computeIfAbsent(userId, k -> new BasicForm());
    }

    List<Task> tasksOf(String userId) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks.values()) if (t.userId.equals(userId)) out.add(t);
        return out;
    }

    /** The user's items of a day, or of Someday when day is null. */
    List<Task> tasksOn(String userId, LocalDate day) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.userId.equals(userId) && (day == null ? t.doDate == null : day.equals(t.doDate))) out.add(t);
        }
        return out;
    }

    Task task(String userId, String taskId) {
        Task t = taskId == null ? null : tasks.get(taskId.trim());
        if (t == null || !t.userId.equals(userId)) throw ApiException.bad("The task was not found.");
        return t;
    }

    Target target(String userId, String targetId) {
        if (targetId == null || targetId.isEmpty() || NO_TARGET_ID.equals(targetId)) return null;
        Target t = targets.get(targetId);
        return t != null && t.userId.equals(userId) ? t : null;
    }

    List<Target> targetsOf(String userId) {
        List<Target> out = new ArrayList<>();
        for (Target t : targets.values()) if (t.userId.equals(userId)) out.add(t);
        return out;
    }

    /**
     * Refuses, for an account without a valid payment, a change that would leave more than three
     * items of this type on the day (or in Someday). moving: items already counted that are the
     * ones being placed there.
     */
    void checkDayLimit(String userId, int type, LocalDate day, int adding, Set<String> moving) {
        if (adding <= 0 || paid(userId)) return;
        int count = 0;
        for (Task t : tasksOn(userId, day)) if (t.type == type && !moving.contains(t.id)) count++;
        if (count + adding > BASIC_ITEMS_PER_DAY) throw ApiException.bad(type == 2 ? LIMIT_CHECKTASKS : LIMIT_TASKS);
    }

    /** Stops a running timer and books the time on the day it ran. */
    void stopTimer(Task t, LocalDateTime at) {
        if (!t.playing) return;
        long secs = t.playStart == null || at == null ? 0 : Math.max(0, java.time.Duration.between(t.playStart, at).getSeconds());
        if (t.durationMinutes > 0) secs = Math.min(secs, Math.max(0, t.durationMinutes * 60L - t.workedSeconds));
        t.workedSeconds += secs;
        if (secs > 0) {
            LocalDate day = t.playStart.toLocalDate();
            workLog.add(new WorkEntry(t.userId, t.id, t.targetId, t.type, day, secs));
        }
        t.playing = false;
        t.playStart = null;
        if (t.durationMinutes > 0 && t.workedSeconds >= t.durationMinutes * 60L) t.done = true;
    }

    /** Worked minutes of the user booked on a day (null = all days), for targeted or untargeted tasks (null = both). */
    long workedMinutes(String userId, LocalDate day, Boolean targeted) {
        long s = 0;
        for (WorkEntry w : workLog) {
            if (!w.userId.equals(userId)) continue;
            if (day != null && !day.equals(w.day)) continue;
            boolean hasTarget = !w.targetId.isEmpty();
            if (targeted != null && targeted != hasTarget) continue;
            s += w.seconds;
        }
        return s / 60;
    }

    long targetWorkedSeconds(String targetId) {
        long s = 0;
        for (WorkEntry w : workLog) if (w.targetId.equals(targetId)) s += w.seconds;
        return s;
    }

    void deleteAccount(Account a) {
        endSessions(a.id);
        tasks.values().removeIf(t -> t.userId.equals(a.id));
        targets.values().removeIf(t -> t.userId.equals(a.id));
        forms.remove(a.id);
        workLog.removeIf(w -> w.userId.equals(a.id));
        deleteCodes.remove(a.id);
        accounts.remove(a.id);
    }
}
