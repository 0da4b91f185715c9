/*
 * Registers the account routes on the server, and each handler reads the call's parameters, checks
 * them against the Store and answers with either a fail message or an envelope. The Store removes
 * a captcha, an SMS code or a reset token when it is checked, so each is good for one try.
 * Register and login both end in session(), which opens a new token for the user. profile() works
 * on a deep copy of the user, so dropping the password and inviter from the info view leaves the
 * stored user unchanged.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/** Accounts: captcha, register (bindAccount), login, password recovery and change, the user's profile and its changes. */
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

        // Password recovery (type "2"): the code goes to the registered account; the SMS gateway is
        // a stand-in, the code is kept in the store.
        s.route("/api/user/sendMsg", call -> {
            String account = call.param("phone").trim();
            if (!"2".equals(call.param("type"))) {
                return s.fail("参数错误");
            }
            if (store.userByName(account) == null) {
                return s.fail("该账号未注册");
            }
            store.issueSmsCode(account);
            return s.envelope("1", "验证码已发送", null);
        });

        s.route("/api/user/findPassword", call -> {
            String account = call.param("phone").trim();
            JsonObject user = store.userByName(account);
            if (user == null || !store.useSmsCode(account, call.param("code").trim())) {
                return s.fail("验证码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", store.newResetToken(user));
            return s.ok(data);
        });

        // A new password, proved by the old one (signed in) or by a reset token from findPassword.
        s.route("/api/user/password", call -> {
            String pwd = call.param("pwd");
            if (pwd.length() < 6 || pwd.length() > 16) {
                return s.fail("新密码必须是6-16位");
            }
            JsonObject user;
            if (!call.param("reset_token").isEmpty()) {
                user = store.useResetToken(call.param("reset_token"));
                if (user == null) {
                    return s.fail("验证已失效，请重新找回密码");
                }
            } else {
                user = call.user();
                if (user == null) {
                    return s.fail("请先登录");
                }
                if (!user.get("password").getAsString().equals(call.param("old_pwd"))) {
                    return s.fail("原密码错误");
                }
            }
            user.addProperty("password", pwd);
            return s.envelope("1", "密码修改成功，请重新登录", null);
        });

        // One profile field: nick_name, portrait (one of the 24 built-in avatars) or sex (1/2).
        s.route("/api/user/change", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            String value = call.param("value").trim();
            switch (call.param("field")) {
                case "nick_name":
                    if (value.length() < 2 || value.length() > 16) {
                        return s.fail("昵称必须是2-16位");
                    }
                    user.addProperty("user_nick_name", value);
                    break;
                case "portrait":
                    if (!value.matches("/static/avatar/([1-9]|1[0-9]|2[0-4])\\.png")) {
                        return s.fail("头像不存在");
                    }
                    user.addProperty("user_portrait", value);
                    break;
                case "sex":
                    if (!value.equals("1") && !value.equals("2")) {
                        return s.fail("参数错误");
                    }
                    user.addProperty("user_sex", value);
                    break;
                default:
                    return s.fail("参数错误");
            }
            return s.envelope("1", "修改成功", null);
        });

        // A device without a session gets its guest: the login panel shows, with the guest's counts.
        s.route("/api/user/info", call -> {
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            synchronized (store) {
                info.add("user", user == null ? store.guest(call.param("uuid")).deepCopy() : profile(store, user));
            }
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

    /**
     * The user as /api/user/info shows it: no password, the sign-in run, the member group, and the
     * invitee count and the count to the next level as the promotion centre shows them.
     */
    static JsonObject profile(Store store, JsonObject user) {
        JsonObject p = user.deepCopy();
        JsonObject share = MiscEndpoints.shareInfo(store, user).getAsJsonObject("user");
        p.remove("password");
        p.remove("invited_by");
        p.addProperty("user_phone", user.get("user_name").getAsString());
        p.addProperty("user_real_name", "");
        p.addProperty("user_sign", String.valueOf(CoinEndpoints.signRun(store.seed, user)));
        p.add("user_invite_num", share.get("user_invite_num"));
        JsonObject group = new JsonObject();
        group.addProperty("group_name", "1".equals(user.get("user_vip").getAsString()) ? "VIP会员" : "普通会员");
        group.add("group_number_next", share.getAsJsonObject("group").get("group_number_next"));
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
