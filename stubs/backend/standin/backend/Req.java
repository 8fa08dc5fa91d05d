package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in: one request as the handlers read it — path vars, query (and form) fields,
 * the body, and the signed-in user once the token has been checked.
 */
public class Req {
    final String method;
    final String path;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    final String contentType;
    /** The signed-in user (from the token), or null on whitelisted paths. */
    JSONObject user;
    /** The org the token was handed out for (empty before an org is chosen). */
    String org;

    Req(String method, String path, String rawQuery, byte[] body, String contentType) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        parseFields(rawQuery);
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseFields(text());
        }
    }

    private void parseFields(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                query.put(k, v);
            }
        }
    }

    public String var(String name) {
        return vars.get(name);
    }

    public String q(String name) {
        return query.get(name);
    }

    public String q(String name, String def) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int qi(String name, int def) {
        try {
            return Integer.parseInt(q(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String text() {
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object; an empty body gives an empty object. */
    public JSONObject json() {
        String t = text().trim();
        if (t.isEmpty()) {
            return new JSONObject();
        }
        Object o = JSON.parse(t);
        if (!(o instanceof JSONObject)) {
            throw new ApiError(400, "BAD_REQUEST", "JSON object expected");
        }
        return (JSONObject) o;
    }

    /** The JSON body as an array; an empty body gives an empty array. */
    public JSONArray array() {
        String t = text().trim();
        if (t.isEmpty()) {
            return new JSONArray();
        }
        Object o = JSON.parse(t);
        if (!(o instanceof JSONArray)) {
            throw new ApiError(400, "BAD_REQUEST", "JSON array expected");
        }
        return (JSONArray) o;
    }

    /** The signed-in user's id. */
    public String userId() {
        return user == null ? null : user.getString("id");
    }

    /** The org the token was handed out for. */
    public String orgId() {
        return org;
    }
}
