// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** One HTTP request as Retrofit sends it: query parameters, headers, a JSON body or multipart parts. */
final class Req {
    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String path;
    final Map<String, String> query;
    final Headers headers;
    final byte[] body;
    private final Gson gson;
    private Map<String, Part> parts;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body, Gson gson) {
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.headers = headers;
        this.body = body;
        this.gson = gson;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A query parameter, or null. */
    String q(String name) {
        return query.get(name);
    }

    /** A query parameter, or "". */
    String qs(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    /** A query parameter that must be there and not be blank. */
    String need(String name) {
        String v = query.get(name);
        if (v == null || v.trim().isEmpty()) throw ApiException.bad("The parameter " + name + " is required.");
        return v.trim();
    }

    int qInt(String name, int fallback) {
        try {
            return Integer.parseInt(qs(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    String auth() {
        return header("Authorization");
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body (or null when there is none). */
    JsonElement json() {
        String t = bodyText().trim();
        if (t.isEmpty()) return null;
        try {
            return JsonParser.parseString(t);
        } catch (JsonSyntaxException e) {
            throw ApiException.bad("The request body is not valid JSON.");
        }
    }

    JsonObject jsonObject() {
        JsonElement e = json();
        if (e == null || !e.isJsonObject()) throw ApiException.bad("A JSON object body is required.");
        return e.getAsJsonObject();
    }

    <T> T json(Class<T> type) {
        JsonElement e = json();
        return e == null ? null : gson.fromJson(e, type);
    }

    /** The multipart parts by name. */
    Map<String, Part> parts() {
        if (parts == null) parts = parseMultipart();
        return parts;
    }

    private Map<String, Part> parseMultipart() {
        Map<String, Part> out = new LinkedHashMap<>();
        String boundary = null;
        String ct = header("Content-Type");
        if (ct != null) {
            for (String piece : ct.split(";")) {
                String p = piece.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
        }
        if (boundary == null) {
            // The client's interceptor adds a JSON content type to every request; take the
            // boundary from the body's first line then.
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol > 2 && body[0] == '-' && body[1] == '-') {
                boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
            }
        }
        if (boundary == null) throw ApiException.bad("A multipart body is required.");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = null;
            String filename = null;
            String type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase(Locale.ROOT);
                if (low.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (low.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) out.put(name, new Part(name, filename, type, data));
            pos = next;
        }
        return out;
    }

    private static String attr(String line, String key) {
        int i = 0;
        while (true) {
            i = line.indexOf(key + "=", i);
            if (i < 0) return null;
            char before = i == 0 ? ' ' : line.charAt(i - 1);
            if (before == ' ' || before == ';') break;
            i += key.length();
        }
        int s = i + key.length() + 1;
        if (s < line.length() && line.charAt(s) == '"') {
            int e = line.indexOf('"', s + 1);
            return e < 0 ? line.substring(s + 1) : line.substring(s + 1, e);
        }
        int e = line.indexOf(';', s);
        return (e < 0 ? line.substring(s) : line.substring(s, e)).trim();
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
