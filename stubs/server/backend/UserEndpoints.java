package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/** Accounts: captcha, register (bindAccount), login and the user's profile. */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // Raw JSON, not the envelope: {id, captcha: base64 PNG of the code}.
        s.route("/api/user/captcha", call -> {
            String id = store.issueCaptcha();
            JsonObject answer = new JsonObject();
            answer.addProperty("id", id);
            answer.addProperty("captcha", Base64.getEncoder().encodeToString(Images.captcha(store.captchaCode(id))));
            return ApiServer.Reply.json(answer);
        });

        s.route("/api/user/bindAccount", call -> {
            String codeId = call.param("codeid").isEmpty() ? call.query.getOrDefault("codeid", "") : call.param("codeid");
            if (!store.useCaptcha(codeId, call.param("code"))) {
                return s.fail("验证码错误");
            }
            String name = call.param("username").trim();
            String password = call.param("password");
            if (name.isEmpty()) {
                return s.fail("请输入账号");
            }
            if (password.length() < 6 || password.length() > 16) {
                return s.fail("密码必须是6-16位");
            }
            if (store.userByName(name) != null) {
                return s.fail("该账号已注册");
            }
            JsonObject user = store.addUser(name, password, call.param("invite"));
            return s.envelope("1", "注册成功", session(store, user));
        });

        s.route("/api/user/login", call -> {
            JsonObject user = store.userByName(call.param("phone").trim());
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                return s.fail("账号或密码错误");
            }
            return s.envelope("1", "登录成功", session(store, user));
        });

        s.route("/api/user/info", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject info = new JsonObject();
            info.add("user", profile(store, user));
            JsonArray links = new JsonArray();
            for (String[] link : new String[][]{{"官方群", "https://example.com/group"}, {"商务合作", "https://example.com/bd"}, {"使用帮助", "https://example.com/help"}}) {
                JsonObject l = new JsonObject();
                l.addProperty("name", link[0]);
                l.addProperty("url", link[1]);
                links.add(l);
            }
            info.add("group_link", links);
            return s.ok(info);
        });
    }

    /** LoginBean data with a new session token. */
    private static JsonObject session(Store store, JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("user_id", user.get("user_id"));
        data.addProperty("user_token", store.newSession(user));
        data.add("user_invite_code", user.get("user_invite_code"));
        return data;
    }

    /** The user as /api/user/info shows it: no password, the invitee count, the member group. */
    static JsonObject profile(Store store, JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("invited_by");
        p.addProperty("user_phone", user.get("user_name").getAsString());
        p.addProperty("user_real_name", "");
        p.addProperty("user_sign", "0");
        p.addProperty("user_invite_num", String.valueOf(invitees(store, user)));
        JsonObject group = new JsonObject();
        group.addProperty("group_name", "1".equals(user.get("user_vip").getAsString()) ? "VIP会员" : "普通会员");
        group.addProperty("group_number_next", "5");
        p.add("group", group);
        return p;
    }

    static int invitees(Store store, JsonObject user) {
        int n = 0;
        String code = user.get("user_invite_code").getAsString();
        for (JsonElement e : store.seed.getAsJsonArray("users")) {
            JsonElement by = e.getAsJsonObject().get("invited_by");
            if (by != null && code.equalsIgnoreCase(by.getAsString())) {
                n++;
            }
        }
        return n;
    }
}
