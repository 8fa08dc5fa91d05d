package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: routes a verb and a path to a handler. Patterns are the Retrofit paths with
 * {vars}; empty segments are ignored, and where two patterns match, the one with more literal
 * segments wins.
 */
public class Router {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        String method;
        String[] segments;
        int literals;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();

    public void add(String method, String pattern, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.segments = split(pattern);
        for (String s : route.segments) {
            if (!s.startsWith("{")) {
                route.literals++;
            }
        }
        route.handler = handler;
        routes.add(route);
    }

    public void get(String pattern, Handler h) {
        add("GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        add("POST", pattern, h);
    }

    public void put(String pattern, Handler h) {
        add("PUT", pattern, h);
    }

    public void delete(String pattern, Handler h) {
        add("DELETE", pattern, h);
    }

    public int size() {
        return routes.size();
    }

    /** Fills req.vars and returns the handler, or null when nothing matches. */
    Handler match(String method, String path, Map<String, String> vars) {
        String[] parts = split(path);
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String s = route.segments[i];
                if (s.startsWith("{")) {
                    found.put(s.substring(1, s.length() - 1), parts[i]);
                } else {
                    ok = s.equals(parts[i]);
                }
            }
            if (ok && (best == null || route.literals > best.literals)) {
                best = route;
                bestVars = found;
            }
        }
        if (best == null) {
            return null;
        }
        vars.putAll(bestVars);
        return best.handler;
    }

    private static String[] split(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list.toArray(new String[0]);
    }
}
