// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Pattern;

/** Captcha, login, tokens, device binding, registration, passwords, profile and account deletion. */
final class AccountApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String BAD_TOKEN = "your Token is Invalid.";
    private final StubServer srv;
    private final Store st;

    AccountApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void register() {
        srv.route("GET", "api/v1/captcha/generate", this::captcha);
        srv.route("POST", "api/v1/account/login", this::login);
        srv.route("POST", "api/v1/account/login/google", this::loginGoogle);
        srv.route("POST", "api/v1/account/refreshtoken", this::refresh);
        srv.route("POST", "api/v1/account/profile/mode/SetUserIMECode", this::setIme);
        srv.route("POST", "api/v1/account/profile/mode/CheckUserIME", this::checkIme);
        srv.route("POST", "api/v1/account/logout", this::logout);
        srv.route("POST", "api/v1/account/register", this::registerEmail);
        srv.route("POST", "api/v1/account/register/confirm", this::registerConfirm);
        srv.route("POST", "api/v1/account/password/forget", this::forget);
        srv.route("POST", "api/v1/account/password/forget/confirm", this::forgetConfirm);
        srv.route("POST", "api/v1/account/password/change/forget", this::forgetChange);
        srv.route("POST", "api/v1/account/password/change", this::changePassword);
        srv.route("POST", "api/v1/account/profile/info", this::info);
        srv.route("POST", "api/v1/account/username/change", this::changeUsername);
        srv.route("POST", "api/v1/account/profile/photo/upload", this::uploadPhoto);
        srv.route("POST", "api/v1/account/deleteReady", this::deleteReady);
        srv.route("POST", "api/v1/account/deleteAuth", this::deleteAuth);
        srv.prefix("uploads/photos/profile/", r -> srv.serveFile("profile/" + r.path.substring("uploads/photos/profile/".length())));
    }

    private JsonElement captcha(Req r) {
        String id = st.newId();
        String code = Captcha.newCode(st.random);
        st.captchas.put(id, new Store.Code(code, Instant.now().plusSeconds(300)));
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("base64", Base64.getEncoder().encodeToString(Captcha.png(code, st.random)));
        // The client reads the code too (LoginActivity keeps it); the server still checks it at login.
        d.addProperty("code", code);
        return StubServer.ok("Captcha created.", d);
    }

    private JsonObject tokens(String message, Account a, Store.Session s) {
        JsonObject o = StubServer.ok(message);
        o.addProperty("id", a.id);
        o.addProperty("accessToken", s.accessToken);
        o.addProperty("refreshToken", s.refreshToken);
        // "0": this session has no device bound yet, so the client sends its fingerprint (SetUserIMECode).
        o.addProperty("imeiStatus", s.ime == null ? "0" : "1");
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private JsonElement login(Req r) {
        JsonObject b = r.jsonObject();
        String username = str(b, "username");
        String password = b.has("password") && !b.get("password").isJsonNull() ? b.get("password").getAsString() : "";
        String captchaId = str(b, "captchaId");
        String captchaCode = str(b, "captchaCode");
        Store.Code c = st.captchas.remove(captchaId);
        if (c == null || Instant.now().isAfter(c.expires) || !c.code.equalsIgnoreCase(captchaCode)) {
            throw ApiException.bad("The captcha code is not correct.");
        }
        Account a = username.contains("@") ? st.byEmail(username) : st.byUsername(username);
        if (a == null) a = st.byUsername(username);
        if (a == null || !Store.passwordOk(a, password)) {
            throw ApiException.bad("The username or password is not correct.");
        }
        return tokens("Signed in.", a, st.newSession(a));
    }

    private JsonElement loginGoogle(Req r) {
        String email = r.need("email");
        if (!EMAIL.matcher(email).matches()) throw ApiException.bad("The email is not valid.");
        Account a = st.byEmail(email);
        if (a == null) {
            String base = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_.]", "");
            if (base.isEmpty()) base = "user";
            String name = base;
            for (int i = 2; st.byUsername(name) != null; i++) name = base + i;
            a = new Account(st.newId(), name, email, LocalDateTime.now());
            st.accounts.put(a.id, a);
        }
        a.googleId = r.qs("userId");
        return tokens("Signed in with Google.", a, st.newSession(a));
    }

    private JsonElement refresh(Req r) {
        String token = r.bodyText().trim();
        if (token.startsWith("\"")) {
            try {
                token = srv.gson.fromJson(token, String.class);
            } catch (RuntimeException e) {
                token = "";
            }
        }
        Store.Session s = token == null ? null : st.sessionsByRefresh.get(token.trim());
        Account a = s == null ? null : st.accounts.get(s.userId);
        if (a == null) throw ApiException.bad(BAD_TOKEN);
        st.sessionsByAccess.remove(s.accessToken);
        s.accessToken = st.newToken();
        st.sessionsByAccess.put(s.accessToken, s);
        return tokens("Token refreshed.", a, s);
    }

    private JsonElement setIme(Req r) {
        Account a = st.requireUser(r.auth());
        String ime = r.need("userIME");
        Store.Session s = st.sessionOf(r.auth());
        if (s == null) s = st.newSession(a);
        a.boundIme = ime;
        s.ime = ime;
        JsonObject o = tokens("Device saved.", a, s);
        o.remove("imeiStatus");
        return o;
    }

    private JsonElement checkIme(Req r) {
        Account a = st.requireUser(r.auth());
        Store.Session s = st.sessionOf(r.auth());
        // A session whose device is no longer the one the account is bound to is refused: the
        // account was bound to another device since.
        boolean status = a.boundIme == null || s == null || s.ime == null || s.ime.equals(a.boundIme);
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        return StubServer.ok(status ? "This device may use the account." : "The account is in use on another device.", d);
    }

    private JsonElement logout(Req r) {
        Account a = st.requireUser(r.need("userId"));
        st.endSessions(a.id);
        return StubServer.ok("Signed out.");
    }

    private void sendCode(Store.Code c, String to, String what) {
        st.mail(to, "Your " + what + " code", "Your " + what + " code is " + c.code
                + ". It is valid for " + Store.CODE_SECONDS / 60 + " minutes.", c.code);
    }

    private JsonElement registerEmail(Req r) {
        String email = r.need("email");
        if (!EMAIL.matcher(email).matches()) throw ApiException.bad("The email is not valid.");
        if (st.byEmail(email) != null) throw ApiException.bad("This email is already registered.");
        sendCode(st.issueCode(st.registerCodes, email.toLowerCase(Locale.ROOT)), email, "registration");
        return StubServer.ok("A verification code was sent to your email.");
    }

    private static void checkNewPassword(String password, String again) {
        if (password.isEmpty()) throw ApiException.bad("The password is required.");
        if (again != null && !password.equals(again)) throw ApiException.bad("The passwords do not match.");
        if (password.length() < 6 || password.length() > 20) {
            throw ApiException.bad("The password must be 6 to 20 characters long.");
        }
    }

    private JsonElement registerConfirm(Req r) {
        JsonObject b = r.jsonObject();
        String email = str(b, "email");
        String username = str(b, "username");
        String password = b.has("password") && !b.get("password").isJsonNull() ? b.get("password").getAsString() : "";
        String key = email.toLowerCase(Locale.ROOT);
        if (!Store.codeMatches(st.registerCodes, key, str(b, "verifyCode"))) {
            throw ApiException.bad("The verification code is not correct.");
        }
        if (st.byEmail(email) != null) throw ApiException.bad("This email is already registered.");
        if (username.isEmpty()) throw ApiException.bad("The username is required.");
        if (st.byUsername(username) != null) throw ApiException.bad("This username is already taken.");
        checkNewPassword(password, null);
        st.registerCodes.remove(key);
        Account a = new Account(st.newId(), username, email, LocalDateTime.now());
        st.setPassword(a, password);
        st.accounts.put(a.id, a);
        Store.Session s = st.newSession(a);
        String ime = str(b, "imeiCode");
        if (!ime.isEmpty()) {
            a.boundIme = ime;
            s.ime = ime;
        }
        return tokens("Your account was created.", a, s);
    }

    private JsonElement forget(Req r) {
        String email = r.need("email");
        Account a = st.byEmail(email);
        if (a == null) throw ApiException.bad("This email is not registered.");
        sendCode(st.issueCode(st.forgetCodes, a.id), a.email, "password reset");
        return StubServer.ok("A code was sent to your email.", "");
    }

    private JsonElement forgetConfirm(Req r) {
        Account a = st.byEmail(r.need("email"));
        if (a == null || !Store.codeMatches(st.forgetCodes, a.id, r.qs("code"))) {
            throw ApiException.bad("The code is not correct.");
        }
        st.forgetCodes.get(a.id).confirmed = true;
        return StubServer.ok("The code is correct.", "");
    }

    private JsonElement forgetChange(Req r) {
        JsonObject b = r.jsonObject();
        Account a = st.byEmail(str(b, "email"));
        Store.Code c = a == null ? null : st.forgetCodes.get(a.id);
        // The reset is allowed only within the code's time and after the code was confirmed.
        if (c == null || !c.confirmed || Instant.now().isAfter(c.expires.plusSeconds(Store.CODE_SECONDS))) {
            throw ApiException.bad("Confirm the code sent to your email first.");
        }
        String pw = b.has("newPassword") && !b.get("newPassword").isJsonNull() ? b.get("newPassword").getAsString() : "";
        checkNewPassword(pw, str(b, "reNewPassword"));
        st.setPassword(a, pw);
        st.forgetCodes.remove(a.id);
        st.endSessions(a.id);
        return StubServer.ok("Your password was changed.");
    }

    private JsonElement changePassword(Req r) {
        JsonObject b = r.jsonObject();
        Account a = st.requireUser(str(b, "id"));
        String current = b.has("currentPassword") && !b.get("currentPassword").isJsonNull() ? b.get("currentPassword").getAsString() : "";
        if (!Store.passwordOk(a, current)) throw ApiException.bad("The current password is not correct.");
        String pw = b.has("newPassword") && !b.get("newPassword").isJsonNull() ? b.get("newPassword").getAsString() : "";
        checkNewPassword(pw, str(b, "reNewPassword"));
        st.setPassword(a, pw);
        return StubServer.ok("Your password was changed.");
    }

    private static String percent(long done, long plan) {
        return (plan <= 0 ? 0 : done * 100 / plan) + "%";
    }

    private JsonElement info(Req r) {
        Account a = st.requireUser(r.auth());
        LocalDate today = Dates.date(r.q("todayTime"), LocalDate.now());
        BasicForm f = st.forms.get(a.id);
        boolean empty = f == null || f.isEmpty();
        long main = empty ? 0 : f.mainMinutes();
        long target = empty ? 0 : f.targetMinutes();
        long doneMain = st.workedMinutes(a.id, today, false);
        long doneTarget = st.workedMinutes(a.id, today, true);
        Payment p = st.activePayment(a.id);
        JsonObject d = new JsonObject();
        d.addProperty("appVersion", st.release.versionName);
        d.addProperty("accountStatus", 1);
        d.addProperty("registerDate", Dates.day(a.createdAt.toLocalDate()));
        d.addProperty("accountStatusDate", Dates.day(a.createdAt.toLocalDate()));
        float stars = stars(a.id, today);
        d.addProperty("starsPoint", stars);
        d.addProperty("stars", stars);
        d.addProperty("id", a.id);
        d.addProperty("firstName", "");
        d.addProperty("lastName", "");
        d.addProperty("email", a.email);
        d.addProperty("phone", "");
        d.addProperty("photo", a.photo);
        d.addProperty("username", a.username);
        d.addProperty("verifiedEmail", a.passwordHash != null || !a.googleId.isEmpty());
        d.addProperty("verifiedGSchoolar", false);
        d.addProperty("verifiedLinkedin", false);
        d.addProperty("verifiedPhone", false);
        d.addProperty("accountDeletedNo", 0);
        d.addProperty("accountBlockedNo", 0);
        d.addProperty("accountDisabledNo", 0);
        d.addProperty("mode", p == null ? "Basic" : p.planPeriod == 2 ? "Premium (yearly)" : "Premium (monthly)");
        d.addProperty("totalTime", Dates.hShort(main + target));
        d.addProperty("mainTime", Dates.hShort(main));
        d.addProperty("targetTime", Dates.hShort(target));
        d.addProperty("doneMainTime", String.valueOf(doneMain));
        d.addProperty("doneTargetTime", String.valueOf(doneTarget));
        d.addProperty("doneTotalTime", String.valueOf(doneMain + doneTarget));
        d.addProperty("doneMainPercentage", percent(doneMain, main));
        d.addProperty("doneTargetPercentage", percent(doneTarget, target));
        d.addProperty("doneTotalPercentage", percent(doneMain + doneTarget, main + target));
        d.addProperty("btiIsEmpty", empty);
        return StubServer.ok("Account information.", d);
    }

    /** 0..5 in halves: the share of the user's dated items up to today that are done. */
    private float stars(String userId, LocalDate today) {
        int all = 0, done = 0;
        for (Task t : st.tasksOf(userId)) {
            if (t.doDate == null || t.doDate.isAfter(today)) continue;
            all++;
            if (t.done) done++;
        }
        return all == 0 ? 0f : Math.round(done * 10f / all) / 2f;
    }

    private JsonElement changeUsername(Req r) {
        Account a = st.requireUser(r.auth());
        String name = r.need("username");
        Account other = st.byUsername(name);
        if (other != null && other != a) throw ApiException.bad("This username is already taken.");
        a.username = name;
        return StubServer.ok("Your username was changed.");
    }

    private JsonElement uploadPhoto(Req r) {
        Account a = st.requireUser(r.need("id"));
        Req.Part file = r.parts().get("file");
        if (file == null || file.data.length == 0) throw ApiException.bad("A photo file is required.");
        String ext = "jpg";
        if (file.filename != null && file.filename.lastIndexOf('.') > 0) {
            String e = file.filename.substring(file.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) ext = e;
        }
        String name = (a.id + "-" + st.newToken().substring(0, 8) + "." + ext).toLowerCase(Locale.ROOT);
        if (!a.photo.isEmpty()) st.files.remove(("profile/" + a.photo).toLowerCase(Locale.ROOT));
        String type = file.contentType == null || !file.contentType.startsWith("image/") || file.contentType.contains("*")
                ? "image/" + ("jpg".equals(ext) ? "jpeg" : ext) : file.contentType;
        st.files.put("profile/" + name, new Store.StoredFile(type, file.data));
        a.photo = name;
        return StubServer.ok("The photo was saved.", name);
    }

    private JsonElement deleteReady(Req r) {
        Account a = st.requireUser(r.need("id"));
        sendCode(st.issueCode(st.deleteCodes, a.id), a.email, "account deletion");
        return StubServer.ok("A code was sent to your email.");
    }

    private JsonElement deleteAuth(Req r) {
        Account a = st.requireUser(r.need("id"));
        if (!Store.codeMatches(st.deleteCodes, a.id, r.qs("code"))) throw ApiException.bad("The code is not correct.");
        if (!a.photo.isEmpty()) st.files.remove(("profile/" + a.photo).toLowerCase(Locale.ROOT));
        st.deleteAccount(a);
        return StubServer.ok("Your account was deleted.");
    }
}
