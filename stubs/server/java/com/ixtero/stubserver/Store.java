package com.ixtero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in backend (stubs/server): the in-memory state of both hosts. It starts from the seed file
 * (stubs/server/seed.json, or the file named by the system property gplus.server.seed, or the
 * class-path resource /seed.json) and then changes with the calls: sessions, SMS codes, refresh
 * tokens, and whatever the routes add to the seed's collections. Every method is synchronized, the
 * server answers calls on several threads.
 */
public final class Store {

    public static final String SEED_PROPERTY = "gplus.server.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** A sent SMS code: valid for five minutes, once. */
    private static final long SMS_TTL_MS = 5 * 60 * 1000;

    private final JsonObject data;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.data = seed;
    }

    /** Reads the seed from the setting's file, else the default file, else the class path. */
    static Store load() throws IOException {
        String file = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
        Path path = Paths.get(file);
        if (Files.isRegularFile(path)) {
            JsonObject seed;
            try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(r).getAsJsonObject();
            }
            // Each area's collections may stand in a file of its own beside the seed: seed-<area>.json.
            Path dir = path.toAbsolutePath().getParent();
            try (java.nio.file.DirectoryStream<Path> more = Files.newDirectoryStream(dir, "seed-*.json")) {
                for (Path p : more) {
                    try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> e
                                : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                            seed.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            return new Store(seed);
        }
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed file not found: " + path.toAbsolutePath()
                    + " (set -D" + SEED_PROPERTY + "=<file>)");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    // ---- collections ----

    /** The seed collection of that name (created empty when absent); callers may change it. */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The seed object of that name (created empty when absent). */
    public synchronized JsonObject object(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            data.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    public synchronized List<JsonObject> find(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public synchronized JsonObject findOne(String name, Predicate<JsonObject> test) {
        List<JsonObject> l = find(name, test);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The item of the collection whose "id" equals id (compared as text), or null. */
    public synchronized JsonObject byId(String name, String id) {
        if (id == null) {
            return null;
        }
        return findOne(name, o -> id.equals(str(o, "id")));
    }

    /** The next free numeric id of a collection. */
    public synchronized int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            if (e.isJsonObject()) {
                max = Math.max(max, num(e.getAsJsonObject(), "id", 0));
            }
        }
        return max + 1;
    }

    // ---- users and sessions ----

    /** The user whose username or mobile is the given name. */
    public synchronized JsonObject userByName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return findOne("users", u -> name.equals(str(u, "username")) || name.equals(str(u, "mobile")));
    }

    public synchronized JsonObject userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        return findOne("users", u -> mobile.equals(str(u, "mobile")));
    }

    /** Opens a session for the user and answers its token. */
    public synchronized String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, num(user, "id", 0));
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : byId("users", String.valueOf(id));
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    /** Issues a refresh token for the user (third-party login). */
    public synchronized String issueRefreshToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(token, num(user, "id", 0));
        return token;
    }

    /** Uses up a refresh token; answers its user when it belongs to memberId, else null. */
    public synchronized JsonObject useRefreshToken(String token, String memberId) {
        Integer id = token == null ? null : refreshTokens.get(token);
        if (id == null || !String.valueOf(id).equals(memberId)) {
            return null;
        }
        refreshTokens.remove(token);
        return byId("users", String.valueOf(id));
    }

    // ---- SMS codes ----

    /** Makes and keeps a six-digit code for the mobile and type; answers it. */
    public synchronized String newSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, type, String.valueOf(System.currentTimeMillis() + SMS_TTL_MS)});
        return code;
    }

    /** The code last sent to the mobile and still valid, or null. */
    public synchronized String smsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        if (c == null || Long.parseLong(c[2]) < System.currentTimeMillis()) {
            return null;
        }
        return c[0];
    }

    /**
     * Checks a code against the one sent to the mobile: 0 when it matches (it is then used up),
     * 10009 when none was sent or it expired, 10010 when it differs.
     */
    public synchronized int checkSmsCode(String mobile, String code) {
        String sent = smsCode(mobile);
        if (sent == null) {
            return 10009;
        }
        if (!sent.equals(code)) {
            return 10010;
        }
        smsCodes.remove(mobile);
        return 0;
    }

    // ---- JSON field helpers ----

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    public static int num(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static double dbl(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        } catch (RuntimeException ex) {
            return false;
        }
    }
}
