// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * A stand-in for the app's server, worked out from the client (ApiService, the models and the
 * callbacks that read the replies). It keeps everything in memory and sends no mail: codes go to
 * {@link #outbox()} and a log line.
 *
 * <p>In tests: {@code StubServer server = StubServer.start(0);} then point the client at
 * {@link #url()} (system property {@code sylavex.server}) and {@link #stop()} at the end.
 * From a shell: {@code java -cp gson.jar:classes stubserver.StubServer 8080}.
 */
public final class StubServer {
    /** One endpoint: returns a JsonElement (sent as 200 JSON) or a {@link Reply}. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A reply with its own status and content type. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    final Store store = new Store();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer() {
        new AccountApi(this).register();
        new TaskApi(this).register();
        new TargetApi(this).register();
        new InfoApi(this).register();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.store.log.accept("[stub-server] listening on " + s.url());
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub server for the app running at " + s.url() + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    /** The base URL, e.g. "http://127.0.0.1:8080/" (what the client takes as its server setting). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ read access for tests

    /** Where log lines go (mails, requests); System.out by default. */
    public void setLog(Consumer<String> log) {
        synchronized (store) {
            store.log = log == null ? s -> { } : log;
        }
    }

    /** Every mail the server "sent", oldest first. */
    public List<Mail> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** The code of the newest mail to this address, or null. */
    public String lastCodeFor(String email) {
        synchronized (store) {
            for (int i = store.outbox.size() - 1; i >= 0; i--) {
                Mail m = store.outbox.get(i);
                if (m.to.equalsIgnoreCase(email)) return m.code;
            }
            return null;
        }
    }

    public List<Account> accounts() {
        synchronized (store) {
            return new ArrayList<>(store.accounts.values());
        }
    }

    /** The account with this e-mail, username or id, or null. */
    public Account account(String emailUsernameOrId) {
        synchronized (store) {
            Account a = store.byEmail(emailUsernameOrId);
            if (a == null) a = store.byUsername(emailUsernameOrId);
            if (a == null) a = store.accounts.get(emailUsernameOrId);
            return a;
        }
    }

    public List<Task> tasks() {
        synchronized (store) {
            return new ArrayList<>(store.tasks.values());
        }
    }

    public List<Task> tasks(String userId) {
        synchronized (store) {
            return store.tasksOf(userId);
        }
    }

    public List<Target> targets(String userId) {
        synchronized (store) {
            return store.targetsOf(userId);
        }
    }

    /** The user's basic time form, or null if none was saved. */
    public BasicForm basicForm(String userId) {
        synchronized (store) {
            return store.forms.get(userId);
        }
    }

    public List<Payment> payments() {
        synchronized (store) {
            return new ArrayList<>(store.payments);
        }
    }

    public List<Feedback> ideas() {
        synchronized (store) {
            return new ArrayList<>(store.ideas);
        }
    }

    public List<Feedback> problemReports() {
        synchronized (store) {
            return new ArrayList<>(store.problems);
        }
    }

    /** A stored upload by its URL path, e.g. "uploads/photos/profile/NAME"; null if none. */
    public byte[] file(String path) {
        synchronized (store) {
            String p = path.startsWith("/") ? path.substring(1) : path;
            if (p.startsWith("uploads/photos/")) p = p.substring(15);
            else if (p.startsWith("uploads/files/")) p = p.substring(14);
            Store.StoredFile f = store.files.get(p.toLowerCase(Locale.ROOT));
            return f == null ? null : f.data.clone();
        }
    }

    /** Publishes a newer app version (what getAppUpdate reports). */
    public void publishAppVersion(int versionCode, String versionName, boolean forced, String changelog) {
        synchronized (store) {
            store.release.id++;
            store.release.versioncode = versionCode;
            store.release.versionName = versionName;
            store.release.forced = forced;
            store.release.changelog = changelog;
            store.release.date = Dates.day(java.time.LocalDate.now());
        }
    }

    // ------------------------------------------------------------------ plumbing

    void route(String method, String path, Route r) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), r);
    }

    /** A GET route for every path under the prefix. */
    void prefix(String prefix, Route r) {
        prefixRoutes.put(prefix.toLowerCase(Locale.ROOT), r);
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = ok(message);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(String message, String data) {
        JsonObject o = ok(message);
        o.addProperty("data", data);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, gson);
            synchronized (store) {
                reply = dispatch(r);
            }
        } catch (ApiException e) {
            reply = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Internal server error.");
        }
        synchronized (store) {
            store.log.accept("[stub-server] " + method + " /" + path + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Reply dispatch(Req r) {
        String lower = r.path.toLowerCase(Locale.ROOT);
        Route route = routes.get(r.method + " " + lower);
        if (route == null && "GET".equals(r.method)) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (lower.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.substring(k.indexOf(' ') + 1).equals(lower));
            return otherMethod ? error(405, "Method not allowed.") : error(404, "Not found.");
        }
        Object out;
        try {
            out = route.handle(r);
        } catch (ApiException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (out instanceof Reply) return (Reply) out;
        return new Reply(200, "application/json; charset=utf-8", gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", status);
        o.addProperty("message", message);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The base URL as the client reached the server (its Host header), for links the client opens. */
    static String baseUrl(Req r) {
        String host = r.header("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host) + "/";
    }

    /** A stored upload, or 404. */
    Reply serveFile(String key) {
        Store.StoredFile f = store.files.get(key.toLowerCase(Locale.ROOT));
        if (f == null) return error(404, "Not found.");
        return new Reply(200, f.contentType, f.data);
    }
}
