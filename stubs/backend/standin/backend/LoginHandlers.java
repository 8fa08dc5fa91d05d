package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.UUID;

/**
 * Backend stand-in: LoginService — the OAuth2 password grant on oauth/token (password digest or
 * verification code), a role's permission list and the roles offered to outside users/businesses.
 */
public class LoginHandlers {
    private final Store s;

    LoginHandlers(Store s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("auth-s/oauth/token", this::token);
        r.get("auth-s/role/{roleId}/permission", q -> {
            JSONObject role = s.need("roles", q.var("roleId"));
            JSONObject o = new JSONObject(true);
            o.put("codeList", role.get("codeList"));
            o.put("dataScopeList", role.get("dataScopeList"));
            return o;
        });
        // RolesReqBean: the kind of relation (1 user, 2 business) and a page
        r.post("auth-s/role/list", q -> {
            JSONObject body = q.json();
            int type = Store.toInt(first(body, "type", "roleType", "entityType"), 0);
            List<JSONObject> roles = s.where("roles", o -> type == 0 ? o.getIntValue("type") > 0 : o.getIntValue("type") == type);
            JSONObject o = Store.slice(roles, Store.toInt(first(body, "page", "pageIndex"), 1), Store.toInt(first(body, "size", "pageSize"), 1000));
            o.put("roleList", o.get("data"));
            return o;
        });
    }

    static Object first(JSONObject o, String... keys) {
        for (String k : keys) {
            if (o.get(k) != null) {
                return o.get(k);
            }
        }
        return null;
    }

    /** Finds the account by email, user name, or phone (country code + number, digits only). */
    JSONObject account(String name) {
        if (Store.empty(name)) {
            return null;
        }
        String digits = name.replaceAll("[^0-9]", "");
        for (JSONObject u : s.all("users")) {
            String phone = (u.getString("countryCode") + u.getString("phoneNumber")).replaceAll("[^0-9]", "");
            if (name.equalsIgnoreCase(u.getString("email")) || name.equals(u.getString("username")) || name.equals(u.getString("account"))
                    || (!digits.isEmpty() && digits.equals(phone)) || (!digits.isEmpty() && digits.equals(u.getString("phoneNumber")))) {
                return u;
            }
        }
        return null;
    }

    private Object token(Req q) {
        if (!"password".equals(q.q("grant_type"))) {
            throw new ApiError(400, "UNSUPPORTED_GRANT_TYPE", "grant_type must be password");
        }
        String name = q.q("username");
        JSONObject user = account(name);
        if ("captcha".equals(q.q("auth_type"))) {
            // sign-in by verification code (registration, reset): the code sent to that address
            String code = s.codes.get(name);
            if (code == null || !code.equals(q.q("password"))) {
                throw ApiError.bad("CAPTCHA_WRONG");
            }
            if (user == null) {
                // the first sign-in of a new address makes an empty account, signed in under that
                // address; registration fills in its profile (email or phone, name, password)
                user = new JSONObject(true);
                user.put("account", name);
                s.insert("users", user);
            }
        } else {
            if (user == null) {
                throw ApiError.bad("ACCOUNT_NOT_EXIST");
            }
            if (!String.valueOf(q.q("password")).equalsIgnoreCase(user.getString("password"))) {
                throw ApiError.bad("PASSWORD_ERROR");
            }
        }
        String orgId = q.q("org_id", "");
        if (!orgId.isEmpty() && !UserHandlers.orgIds(s, user).contains(orgId)) {
            throw new ApiError(403, "NO_PERMISSION", "not a member of org " + orgId);
        }
        user.put("lastLoginTime", System.currentTimeMillis());
        JSONObject session = new JSONObject();
        session.put("userId", user.get("id"));
        session.put("orgId", orgId);
        session.put("tokenType", "bearer");
        String access = UUID.randomUUID().toString();
        s.sessions.put(access, session);
        JSONObject o = new JSONObject(true);
        o.put("token_type", "bearer");
        o.put("access_token", access);
        o.put("refresh_token", UUID.randomUUID().toString());
        o.put("expires_in", 7 * 24 * 3600);
        o.put("scope", "all");
        return o;
    }
}
