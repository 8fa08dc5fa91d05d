package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * Backend stand-in: a small REST server in place of the app's backend, which can't be had here.
 * It serves the paths of the Retrofit interfaces in okhttp/service from data held in memory,
 * loaded at start from stubs/backend/seed.json (read relative to the working directory, the
 * project root). A success body is the payload itself; an error is an HTTP status with
 * {"code": …, "message": …}. Requests outside the app's token whitelist must carry
 * "authorization: &lt;token_type&gt; &lt;access_token&gt;" as handed out by oauth/token.
 *
 * Start: java -cp target/classes-or-/tmp/backend:fastjson.jar standin.backend.BackendServer [port]
 */
public class BackendServer {

    public static final String SEED = "stubs/backend/seed.json";

    /** Paths that go without a token: the app's whitelist (AddTokenInterceptor) and stored files. */
    private static final String[] OPEN = {
            "oauth/token", "region-s/dict/", "region-s/ip/", "region-s/area/", "acc/user/email",
            "acc/user/phone-number", "announcement-s/announcement/content",
            "announcement-s/app/upgrade/latest-version", "announcement-s/app/upgrade/add-version",
            "store-s/object/"
    };

    /** A body that is not JSON (a stored file). */
    static class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    final Store store;
    private final Router router = new Router();
    private HttpServer server;

    public BackendServer() throws IOException {
        this(Store.load(Paths.get(SEED)));
    }

    BackendServer(Store store) {
        this.store = store;
        new LoginHandlers(store).register(router);
        new UserHandlers(store).register(router);
        new CommonHandlers(store).register(router);
        new PlantHandlers(store).register(router);
        new DeviceHandlers(store).register(router);
        new AlertHandlers(store).register(router);
        new MessageHandlers(store).register(router);
        new OperationHandlers(store).register(router);
        new OrderHandlers(store).register(router);
        new TagHandlers(store).register(router);
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        int bound = server.getAddress().getPort();
        store.baseUrl = "http://127.0.0.1:" + bound + "/";
        return bound;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        BackendServer backend = new BackendServer();
        backend.start(port);
        System.out.println("backend stand-in listening on " + backend.store.baseUrl
                + " (" + backend.router.size() + " endpoints)");
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        String path = ex.getRequestURI().getPath();
        try {
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
            if (!isOpen(ex.getRequestURI().toString())) {
                authorize(req, ex.getRequestHeaders().getFirst("authorization"));
            }
            Router.Handler handler = router.match(req.method, path, req.vars);
            if (handler == null) {
                throw new ApiError(404, "NOT_FOUND", "no such endpoint: " + req.method + " " + path);
            }
            synchronized (store) {
                result = handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            result = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = error("INTERNAL_ERROR", String.valueOf(e));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes;
        String type;
        if (result instanceof Raw) {
            bytes = ((Raw) result).bytes;
            type = ((Raw) result).type;
        } else {
            bytes = JSON.toJSONString(result == null ? new JSONObject() : result,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void authorize(Req req, String header) {
        JSONObject session = null;
        if (header != null && header.indexOf(' ') > 0) {
            String[] parts = header.trim().split("\\s+", 2);
            session = store.sessions.get(parts[1]);
            if (session != null && !parts[0].equalsIgnoreCase(session.getString("tokenType"))) {
                session = null;
            }
        }
        if (session == null) {
            throw new ApiError(401, "UNAUTHORIZED", "missing or invalid token");
        }
        req.user = store.need("users", session.get("userId"));
        req.org = session.getString("orgId");
    }

    private static boolean isOpen(String url) {
        for (String s : OPEN) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject error(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
