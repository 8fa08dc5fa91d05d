/*
 * Wires the account, org, group and relation routes to the Store's users, members, orgs, groups,
 * roles and relations collections, changing the request's user object in place. Verification codes
 * are random six-digit strings kept in the Store's codes map under the email or phone (area code
 * in front for binding a phone), and checkCode removes a code once it matches, so each works once.
 * Relations are found by the org, the kind (1 user, 2 org) and the target id; relate overwrites
 * the role of an existing one and otherwise inserts a new one. newOrg inserts the org first, so
 * that its new id can go on the administrator's membership.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Backend stand-in: UserService — the account, its orgs and group members, registration and
 * verification codes (kept here and printed to the log), and the relations to outside users and
 * businesses.
 */
public class UserHandlers {
    private static final String P = "user-s/acc/";
    private final Store s;
    private final Random random = new Random();

    UserHandlers(Store s) {
        this.s = s;
    }

    void register(Router r) {
        r.get(P + "user/info", q -> info(q.user, q.orgId()));
        r.get(P + "user/orgs", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : s.where("members", "userId", q.userId())) {
                JSONObject org = s.find("orgs", m.get("orgId"));
                if (org != null) {
                    out.add(orgDto(org));
                }
            }
            return Store.common(out);
        });
        r.post(P + "user/email/code", q -> sendCode(q.q("email"), q.q("purpose")));
        r.post(P + "user/phone-number/code", q -> sendCode(q.q("phoneNumber"), q.q("purpose")));
        r.post(P + "user/register", q -> {
            JSONObject body = q.json();
            JSONObject u = q.user;
            Store.merge(u, body.getJSONObject("userInfo") == null ? new JSONObject() : body.getJSONObject("userInfo"));
            u.put("password", body.getString("credential"));
            return Store.common(u.getString("id"));
        });
        r.post(P + "org/user", q -> Store.common(newUser(q.json()).getString("id")));
        r.post(P + "user/c-user", q -> Store.common(newUser(q.json()).getString("id")));
        r.post(P + "org/register", q -> Store.common(newOrg(q.json(), q.userId()).getString("id")));
        r.post(P + "org/add", q -> Store.common(newOrg(q.json(), null).getString("id")));
        r.post(P + "user/password/reset", q -> {
            checkCode(q.q("username"), q.q("code"));
            JSONObject u = new LoginHandlers(s).account(q.q("username"));
            if (u == null) {
                throw ApiError.bad("ACCOUNT_NOT_EXIST");
            }
            u.put("password", q.q("password"));
            return null;
        });
        r.get(P + "user/search", q -> {
            // users outside the org, with the relation to it where there is one
            List<String> members = new ArrayList<>();
            for (JSONObject m : s.where("members", "orgId", q.orgId())) {
                members.add(m.getString("userId"));
            }
            return Store.page(Store.map(s.where("users", u -> !members.contains(u.getString("id"))
                    && !Store.empty(u.get("name"))
                    && Store.like(u, q.q("keyword"), "name", "email", "phoneNumber", "username")), u -> {
                JSONObject dto = new JSONObject(true);
                dto.put("userInfo", userInfo(u));
                dto.put("entityRel", relation(q.orgId(), 1, u.get("id")));
                return dto;
            }), q);
        });
        r.get(P + "relation/user", q -> Store.page(Store.map(relations(q.orgId(), 1, q.q("keyword")), this::relationView), q));
        r.get(P + "org/search", q -> {
            return Store.page(Store.map(s.where("orgs", o -> !Store.same(o.get("id"), q.orgId())
                    && Store.like(o, q.q("keyword"), "name")), o -> {
                JSONObject dto = orgDto(o);
                dto.put("entityRel", relation(q.orgId(), 2, o.get("id")));
                return dto;
            }), q);
        });
        r.get(P + "relation/org", q -> Store.page(Store.map(relations(q.orgId(), 2, q.q("keyword")), this::relationView), q));
        r.post(P + "relation/user", q -> Store.common(relate(q, 1).getString("id")));
        r.post(P + "relation/org", q -> Store.common(relate(q, 2).getString("id")));
        r.post(P + "relation/user/{relationId}", q -> Store.common(setRole(q)));
        r.post(P + "relation/org/{relationId}", q -> Store.common(setRole(q)));
        r.post(P + "user/info", q -> {
            Store.merge(q.user, q.json());
            return null;
        });
        r.post(P + "user/info/username", q -> {
            String name = q.text().trim();
            if (name.isEmpty() || (!name.equals(q.user.getString("username")) && s.where("users", "username", name).size() > 0)) {
                throw ApiError.bad("ACCOUNT_ALREADY_BINDED");
            }
            q.user.put("username", name);
            return null;
        });
        r.post(P + "user/info/email", q -> {
            checkCode(q.q("email"), q.q("code"));
            q.user.put("email", q.q("email"));
            return null;
        });
        r.post(P + "user/info/phone", q -> {
            // the code went to the number with its area code in front (sendPhoneCode4Bind)
            checkCode(q.q("areaCode", "") + q.q("phoneNumber"), q.q("code"));
            q.user.put("phoneNumber", q.q("phoneNumber"));
            q.user.put("countryCode", q.q("areaCode"));
            return null;
        });
        r.post(P + "user/info/password", q -> {
            if (!String.valueOf(q.q("oldPassword")).equalsIgnoreCase(q.user.getString("password"))) {
                throw ApiError.bad("PASSWORD_ERROR");
            }
            q.user.put("password", q.q("newPassword"));
            return null;
        });
        r.post(P + "user/info/language", q -> {
            q.user.put("language", q.q("language"));
            return null;
        });
        r.post(P + "user/push", q -> {
            q.user.put("push", q.json());
            return null;
        });
        r.get(P + "user/preference", q -> preference(q.user));
        r.post(P + "user/preference", q -> {
            Store.merge(preference(q.user), q.json());
            return null;
        });
        r.get(P + "group/tree", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.where("groups", "orgId", q.orgId())) {
                JSONObject o = (JSONObject) g.clone();
                o.put("userCount", s.where("members", m -> Store.same(m.get("groupId"), g.get("id"))).size());
                out.add(o);
            }
            return Store.common(out);
        });
        r.get(P + "group/member", q -> Store.page(Store.map(s.where("members", m -> Store.same(m.get("orgId"), q.orgId())
                && (Store.empty(q.q("groupId")) || Store.same(m.get("groupId"), q.q("groupId")))
                && Store.like(s.need("users", m.get("userId")), q.q("name"), "name", "username")), this::memberView), q));
        r.get(P + "group/member/{memberId}", q -> {
            JSONObject m = s.find("members", q.var("memberId"));
            if (m == null) {
                // the screens also pass a user id here
                List<JSONObject> l = s.where("members", o -> Store.same(o.get("userId"), q.var("memberId")) && Store.same(o.get("orgId"), q.orgId()));
                m = l.isEmpty() ? null : l.get(0);
            }
            if (m == null) {
                throw ApiError.notFound("member " + q.var("memberId"));
            }
            return memberView(m);
        });
        r.get(P + "org/info", q -> orgDto(s.need("orgs", q.orgId())));
        r.post(P + "org/info", q -> {
            JSONObject body = q.json();
            JSONObject org = s.need("orgs", q.orgId());
            Store.merge(org, body.getJSONObject("org") == null ? body : body.getJSONObject("org"));
            if (body.get("nameList") != null) {
                org.put("nameList", body.get("nameList"));
            }
            return null;
        });
        // UserOrgLogoInfoReqBean: the cropped logo (photo) and its original (orgPhoto)
        r.post(P + "org/info/logo", q -> {
            JSONObject body = q.json();
            JSONObject org = s.need("orgs", q.orgId());
            org.put("logo", body.get("photo"));
            org.put("orgPhoto", body.get("orgPhoto"));
            return null;
        });
        r.get(P + "privacy/read", q -> Store.common(String.valueOf(q.user.getBooleanValue("privacyRead"))));
        r.post(P + "privacy/read", q -> {
            q.user.put("privacyRead", true);
            return null;
        });
    }

    /** Ids of the orgs the user belongs to. */
    static List<String> orgIds(Store s, JSONObject user) {
        List<String> ids = new ArrayList<>();
        for (JSONObject m : s.where("members", "userId", user.get("id"))) {
            ids.add(m.getString("orgId"));
        }
        return ids;
    }

    JSONObject member(JSONObject user, String orgId) {
        List<JSONObject> l = s.where("members", m -> Store.same(m.get("userId"), user.get("id")) && Store.same(m.get("orgId"), orgId));
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject userInfo(JSONObject u) {
        JSONObject o = (JSONObject) u.clone();
        o.remove("password");
        o.remove("push");
        o.remove("preference");
        return Store.seconds(o, "lastLoginTime");
    }

    Object info(JSONObject user, String orgId) {
        JSONObject o = new JSONObject(true);
        o.put("userInfo", userInfo(user));
        JSONObject m = member(user, orgId);
        if (m != null) {
            o.put("organization", s.find("orgs", orgId));
            o.put("orgUser", m);
            o.put("roleName", roleName(m.get("roleId")));
            JSONObject g = s.find("groups", m.get("groupId"));
            o.put("groupName", g == null ? null : g.get("name"));
        }
        return o;
    }

    String roleName(Object roleId) {
        JSONObject role = s.find("roles", roleId);
        return role == null ? null : role.getString("name");
    }

    JSONObject orgDto(JSONObject org) {
        JSONObject o = new JSONObject(true);
        o.put("org", org);
        o.put("nameList", org.get("nameList"));
        JSONObject admin = s.find("users", org.get("adminUserId"));
        if (admin != null) {
            o.put("adminName", admin.get("name"));
            o.put("adminEmail", admin.get("email"));
            o.put("adminPhoneNumber", admin.get("phoneNumber"));
            o.put("adminCountryCode", admin.get("countryCode"));
        }
        return o;
    }

    JSONObject memberView(JSONObject m) {
        JSONObject dto = new JSONObject(true);
        dto.put("orgUser", m);
        dto.put("userInfo", userInfo(s.need("users", m.get("userId"))));
        JSONObject g = s.find("groups", m.get("groupId"));
        dto.put("groupName", g == null ? null : g.get("name"));
        JSONObject o = new JSONObject(true);
        o.put("orgUserDto", dto);
        o.put("roleName", roleName(m.get("roleId")));
        return o;
    }

    /** A relation as the lists show it: entityRel, roleName and the user's or org's data. */
    JSONObject relationView(JSONObject rel) {
        JSONObject o = new JSONObject(true);
        o.put("entityRel", rel);
        o.put("roleName", roleName(rel.get("roleId")));
        o.put("value", rel.get("name"));
        if (rel.getIntValue("sourceEntityType") == 1) {
            JSONObject dto = new JSONObject();
            dto.put("userInfo", userInfo(s.need("users", rel.get("targetEntityId"))));
            o.put("userInfoDto", dto);
        } else {
            o.put("orgDto", orgDto(s.need("orgs", rel.get("targetEntityId"))));
        }
        return o;
    }

    List<JSONObject> relations(String orgId, int type, String keyword) {
        return s.where("relations", rel -> Store.same(rel.get("orgId"), orgId) && rel.getIntValue("sourceEntityType") == type
                && Store.like(s.need(type == 1 ? "users" : "orgs", rel.get("targetEntityId")), keyword, "name", "email", "phoneNumber"));
    }

    JSONObject relation(String orgId, int type, Object target) {
        for (JSONObject rel : relations(orgId, type, null)) {
            if (Store.same(rel.get("targetEntityId"), target)) {
                return rel;
            }
        }
        return null;
    }

    /** BuildRelationshipReqBean: roleId, the user's or org's id, and the kind (1 user, 2 org). */
    private JSONObject relate(Req q, int type) {
        JSONObject body = q.json();
        Object target = LoginHandlers.first(body, "entityId", "targetEntityId", "userId", "orgId");
        s.need(type == 1 ? "users" : "orgs", target);
        JSONObject rel = relation(q.orgId(), type, target);
        if (rel != null) {
            rel.put("roleId", body.get("roleId"));
            return rel;
        }
        rel = new JSONObject(true);
        rel.put("orgId", q.orgId());
        rel.put("sourceEntityType", type);
        rel.put("targetEntityId", target);
        rel.put("roleId", body.get("roleId"));
        return s.insert("relations", rel);
    }

    private String setRole(Req q) {
        JSONObject rel = s.need("relations", q.var("relationId"));
        rel.put("roleId", q.q("roleId"));
        return rel.getString("id");
    }

    private JSONObject newUser(JSONObject body) {
        JSONObject info = body.getJSONObject("userInfo") != null ? body.getJSONObject("userInfo") : body;
        JSONObject u = new JSONObject(true);
        Store.merge(u, info);
        u.remove("lastModifiedDate");
        if (body.get("credential") != null) {
            u.put("password", body.get("credential"));
        }
        if (Store.empty(u.get("name"))) {
            throw ApiError.bad("NAME_EMPTY");
        }
        return s.insert("users", u);
    }

    /**
     * RegisterOrgReqBean: the org (with the user who runs it, else the one registering) and its
     * names by language; that user becomes its administrator.
     */
    private JSONObject newOrg(JSONObject body, String registering) {
        JSONObject org = new JSONObject(true);
        Store.merge(org, body.getJSONObject("org") != null ? body.getJSONObject("org") : body);
        org.remove("lastModifiedDate");
        // the request names the type and category businessType and businessCategory
        org.put("type", org.remove("businessType"));
        org.put("category", org.remove("businessCategory"));
        JSONArray names = body.getJSONArray("nameList");
        if (names != null) {
            org.put("nameList", names);
            if (Store.empty(org.get("name")) && !names.isEmpty()) {
                org.put("name", LoginHandlers.first(names.getJSONObject(0), "name", "value", "orgName"));
            }
        }
        s.insert("orgs", org);
        Object admin = Store.empty(org.get("userId")) ? registering : org.get("userId");
        if (admin != null) {
            org.put("adminUserId", s.need("users", admin).get("id"));
            JSONObject m = new JSONObject(true);
            m.put("userId", org.get("adminUserId"));
            m.put("orgId", org.get("id"));
            m.put("roleId", s.where("roles", o -> o.getIntValue("type") == 0).get(0).get("id"));
            s.insert("members", m);
        }
        return org;
    }

    private JSONObject preference(JSONObject user) {
        JSONObject p = user.getJSONObject("preference");
        if (p == null) {
            p = new JSONObject(true);
            p.put("id", user.get("id"));
            p.put("userId", user.get("id"));
            p.put("tempUnit", "1");
            user.put("preference", p);
        }
        return p;
    }

    private Object sendCode(String target, String purpose) {
        if (Store.empty(target)) {
            throw ApiError.bad(target != null && target.contains("@") ? "EMAIL_FORMAT_ERROR" : "PHONE_FORMAT_ERROR");
        }
        JSONObject owner = new LoginHandlers(s).account(target);
        boolean exists = owner != null && !Store.empty(owner.get("password"));
        // registering or binding wants a free address, resetting a known one
        if (("reg".equals(purpose) || "bind".equals(purpose)) && exists) {
            throw ApiError.bad("ACCOUNT_ALREADY_BINDED");
        }
        if ("reset_pwd".equals(purpose) && !exists) {
            throw ApiError.bad("ACCOUNT_NOT_EXIST");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(target, code);
        System.out.println("verification code for " + target + " (" + purpose + "): " + code);
        return Store.common(target);
    }

    private void checkCode(String target, String code) {
        if (code == null || !code.equals(s.codes.get(target))) {
            throw ApiError.bad("CAPTCHA_WRONG");
        }
        s.codes.remove(target);
    }
}
