package com.ixtero.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in backend (stubs/server): one replacement for both of the app's hosts (ApiConfig.baseUrl,
 * the mall, and ApiConfig.iotUrl, the IoT part), on the JDK's HttpServer, bound to 127.0.0.1.
 * <p>
 * The port comes from the system property gplus.server.port (default 18080), the same setting from
 * which the app's ApiConfig builds its hosts. State is kept in memory, starting from the seed file
 * (see {@link Store}); each start() reads the seed afresh.
 * <p>
 * Routes: a table from path to {@link Route}; {@link AccountRoutes}, {@link MallRoutes} and
 * {@link ImageRoutes} register theirs. A path not in the table is logged and answered with HTTP 404
 * and {"code":10001,"message":"接口不存在: path"}.
 * <p>
 * Entry points: {@link #start()} / {@link #start(int)} (0: any free port) answer the port;
 * {@link #stop()}; {@link #main(String[])} starts it and keeps running.
 */
public final class StubServer {

    public static final String PORT_PROPERTY = "gplus.server.port";
    public static final int DEFAULT_PORT = 18080;
    private static final String STOP_PROPERTY = "gplus.server.stop";

    /** A route answers an object that is written as JSON, or a {@link Call.Raw}. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final Map<String, Route> PREFIX_ROUTES = new LinkedHashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;

    static {
        AccountRoutes.register();
        SettingsRoutes.register();
        MallRoutes.register();
        GoodsRoutes.register();
        ImageRoutes.register();
        OrderAfterSaleRoutes.register();
        AddressRoutes.register();
        PromotionRoutes.register();
        DiscoverRoutes.register();
        SalesRoutes.register();
        IotRoutes.register();
    }

    private StubServer() {
    }

    /** Adds a route for one exact path. */
    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** Adds a route for every path that starts with the prefix (checked after the exact paths). */
    public static void routePrefix(String prefix, Route route) {
        PREFIX_ROUTES.put(prefix, route);
    }

    /** The port from the setting gplus.server.port, default 18080. */
    public static int configuredPort() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /** Starts on the configured port (or answers the port when already running). */
    public static synchronized int start() throws IOException {
        return start(configuredPort());
    }

    /** Starts on the given port, 0 for any free one; answers the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        store = Store.load();
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (java.net.BindException e) {
            // Another copy of this class (a test sandbox of its own class loader) may hold the
            // port: it leaves its stop in the system properties, which all class loaders share.
            Object other = System.getProperties().get(STOP_PROPERTY);
            if (!(other instanceof Runnable)) {
                throw e;
            }
            ((Runnable) other).run();
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        }
        System.getProperties().put(STOP_PROPERTY, (Runnable) StubServer::stop);
        s.createContext("/", StubServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        int bound = s.getAddress().getPort();
        log("started on http://127.0.0.1:" + bound);
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            log("stopped");
        }
        server = null;
        executor = null;
        store = null;
    }

    /** Starts the server if needed and puts its state back to the seed's (for tests). */
    public static synchronized int reset() throws IOException {
        int port = start();
        store = Store.load();
        return port;
    }

    /** The running server's state (for tests), or null when stopped. */
    public static synchronized Store store() {
        return store;
    }

    /** The SMS code last sent to the mobile and still valid (for tests), or null. */
    public static String smsCode(String mobile) {
        Store s = store();
        return s == null ? null : s.smsCode(mobile);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        start(port);
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private static void handle(HttpExchange ex) throws IOException {
        String path = normalize(ex.getRequestURI().getRawPath());
        Store st = store();
        int status = 200;
        Object answer;
        try {
            Route route = ROUTES.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : PREFIX_ROUTES.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null || st == null) {
                status = 404;
                answer = Call.result(10001, "接口不存在: " + path);
                log("unknown path " + ex.getRequestMethod() + " " + ex.getRequestURI());
            } else {
                Call call = new Call(ex, path, st);
                answer = route.handle(call);
                if (!(answer instanceof Call.Raw)) {
                    log(ex.getRequestMethod() + " " + path + " " + call.params() + " -> " + codeOf(answer));
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = Call.result(500, "服务器错误: " + e);
            log("error on " + path + ": " + e);
            e.printStackTrace();
        }
        byte[] bytes;
        String type;
        if (answer instanceof Call.Raw) {
            bytes = ((Call.Raw) answer).bytes;
            type = ((Call.Raw) answer).contentType;
        } else {
            bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Collapses repeated slashes and drops a trailing one: "//a//b/" is "/a/b". */
    static String normalize(String raw) {
        String p = raw == null ? "/" : raw.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static Object codeOf(Object answer) {
        return answer instanceof Map ? ((Map<?, ?>) answer).get("code") : "?";
    }

    static void log(String msg) {
        System.out.println("[stub-server] " + msg);
    }
}
