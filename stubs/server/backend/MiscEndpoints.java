/*
 * Routes for promotion, games, notices, feedback and updates are registered once on the ApiServer,
 * and they read and change the JSON seed that Store holds in memory. register first adds empty
 * gbooks, game_orders and game_tasks arrays when the seed lacks them, so the handlers that append
 * feedback, orders and balance tasks find an array there. Appends to those arrays, and the reads
 * of users and game orders in these routes, run inside synchronized (store). The balance flow
 * needs userAmount before checkTask, which only answers a task_id that userAmount stored for the
 * same user. page, userByCode and compareVersion serve several routes, and shareInfo, userByCode,
 * compareVersion and qrPng are package-visible.
 */
package backend;

import static backend.Store.find;
import static backend.Store.parseInt;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Promotion and share, games, notices, feedback and the update check. A user's promotion level
 * follows from the users registered with the user's invite code and the seed's "share_levels". Feedback is kept in "gbooks". The game wallet is the user's
 * "game_amount"; a recharge makes an order in "game_orders" that stays unpaid: the game payment
 * page (/game/pay.html) is a stand-in that only tells the order's state, and nothing marks an
 * order paid.
 */
final class MiscEndpoints {

    static final int PAGE_SIZE = 10;

    private MiscEndpoints() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        JsonObject seed = store.seed;
        for (String key : new String[]{"gbooks", "game_orders", "game_tasks"}) {
            if (!seed.has(key)) {
                seed.add(key, new JsonArray());
            }
        }

        // Promotion and share: the promotion centre and the invitees.
        s.route("/api/user/shareInfo", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                return s.ok(shareInfo(store, user));
            }
        });

        s.route("/api/user/shareUser", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                String code = str(user, "user_invite_code");
                for (JsonElement e : seed.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (!code.isEmpty() && code.equalsIgnoreCase(str(u, "invited_by"))) {
                        JsonObject row = new JsonObject();
                        row.add("user_id", u.get("user_id"));
                        row.addProperty("user_name", masked(str(u, "user_name")));
                        row.addProperty("user_reg_time", str(u, "user_reg_time"));
                        rows.add(0, row);
                    }
                }
            }
            JsonObject answer = page(rows, parseInt(call.param("page"), 1), PAGE_SIZE);
            answer.addProperty("count", String.valueOf(rows.size()));
            return s.ok(answer);
        });

        // A plain GET (no common query): a PNG of the share link the app copies (init's share URL with this query).
        s.route("/api/user/qrcode", call -> {
            String code = call.param("code");
            if (!code.isEmpty() && userByCode(store, code) == null) {
                return ApiServer.Reply.notFound();
            }
            String link = s.absolute(seed.getAsJsonObject("app").get("app_share_url")).getAsString();
            return ApiServer.Reply.bytes("image/png", qrPng(call.rawQuery == null ? link : link + "?" + call.rawQuery));
        });

        // The page a shared link opens (init's app_share_url): the share text and the inviter's code.
        s.route("/share/", call -> {
            String code = call.param("code");
            JsonObject inviter = code.isEmpty() ? null : userByCode(store, code);
            if (!"index.html".equals(call.path.substring("/share/".length())) || (!code.isEmpty() && inviter == null)) {
                return ApiServer.Reply.notFound();
            }
            return html("邀请", "<h1>" + str(seed.getAsJsonObject("app"), "app_share_content") + "</h1>"
                    + (inviter == null ? "" : "<p>注册时填写邀请码 " + str(inviter, "user_invite_code") + "</p>"));
        });

        // Games. The pages under /game/ are the game tab, a game and the payment stand-in.
        s.route("/game/", call -> {
            String name = call.path.substring("/game/".length());
            switch (name) {
                case "index.html":
                    StringBuilder body = new StringBuilder("<h1>游戏大厅</h1><ul>");
                    for (JsonElement e : seed.getAsJsonArray("games")) {
                        JsonObject g = e.getAsJsonObject();
                        body.append("<li><a href=\"play.html?id=").append(str(g, "game_id")).append("\">")
                                .append(str(g, "game_name")).append("</a></li>");
                    }
                    return html("游戏", body.append("</ul>").toString());
                case "play.html":
                    JsonObject game = find(seed.getAsJsonArray("games"), "game_id", call.param("id"));
                    return game == null ? ApiServer.Reply.notFound() : html(str(game, "game_name"), "<h1>" + str(game, "game_name") + "</h1>");
                case "pay.html":
                    JsonObject order;
                    synchronized (store) {
                        order = find(seed.getAsJsonArray("game_orders"), "order_no", call.param("order_no"));
                    }
                    if (order == null) {
                        return ApiServer.Reply.notFound();
                    }
                    return html("支付", "<h1>订单 " + str(order, "order_no") + "</h1><p>金额 " + str(order, "order_amount")
                            + " 元</p><p>" + str(order, "order_msg") + "</p>");
                default:
                    return ApiServer.Reply.notFound();
            }
        });

        s.route("/api/game/lobby", call -> {
            if (call.user() == null) {
                return s.fail("请先登录");
            }
            String cid = call.param("cid");
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("games")) {
                if (cid.isEmpty() || "null".equals(cid) || cid.equals(str(e.getAsJsonObject(), "game_cid"))) {
                    games.add(e.getAsJsonObject());
                }
            }
            int page = parseInt(call.param("page"), 1);
            int limit = parseInt(call.param("limit"), PAGE_SIZE);
            JsonObject answer = page(games, page, limit);
            answer.remove("page_total");
            answer.addProperty("count", String.valueOf(games.size()));
            answer.addProperty("page", String.valueOf(page));
            answer.addProperty("limit", String.valueOf(limit));
            answer.add("category", seed.get("game_categories"));
            return s.ok(answer);
        });

        s.route("/api/game/playUrl", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject game = find(seed.getAsJsonArray("games"), "game_id", call.param("id"));
            if (game == null) {
                return s.fail("游戏不存在");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "/game/play.html?id=" + str(game, "game_id") + "&uid=" + str(user, "user_id"));
            return s.ok(answer);
        });

        // The balance is asked for in two steps: userAmount queues a task, checkTask answers it.
        s.route("/api/game/userAmount", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject task = new JsonObject();
            task.addProperty("task_id", Store.randomHex(8));
            task.addProperty("queue_name", "game_amount");
            task.addProperty("queue_msg_id", Store.randomHex(4));
            task.addProperty("task_status", "0");
            task.addProperty("task_time", String.valueOf(System.currentTimeMillis() / 1000));
            synchronized (store) {
                JsonObject kept = task.deepCopy();
                kept.add("user_id", user.get("user_id"));
                seed.getAsJsonArray("game_tasks").add(kept);
            }
            JsonObject amount = new JsonObject();
            amount.add("data", task);
            JsonObject answer = new JsonObject();
            answer.add("amount", amount);
            return s.ok(answer);
        });

        s.route("/api/game/checkTask", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                JsonObject task = find(seed.getAsJsonArray("game_tasks"), "task_id", call.param("task_id"));
                if (task == null || !str(task, "user_id").equals(str(user, "user_id"))) {
                    return s.fail("任务不存在");
                }
                task.addProperty("task_status", "1");
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"task_id", "task_status", "task_time"}) {
                    answer.add(key, task.get(key));
                }
                answer.addProperty("task_code", "0");
                answer.addProperty("task_msg", "ok");
                answer.addProperty("amount", gameAmount(user));
                answer.addProperty("availableWithdrawalAmount", gameAmount(user));
                return s.ok(answer);
            }
        });

        s.route("/api/game/rechargeAmountList", call -> {
            if (call.user() == null) {
                return s.fail("请先登录");
            }
            return s.ok(seed.get("game_recharge_amounts"));
        });

        s.route("/api/game/recharge", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            String payType = call.param("pay_type");
            String amount = call.param("pay_amount");
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return s.fail("支付方式不可用");
            }
            boolean offered = false;
            for (JsonElement e : seed.getAsJsonArray("game_recharge_amounts")) {
                JsonObject a = e.getAsJsonObject();
                String channel = str(a, "pay_channel");
                // Channel "1" serves both pay types, "3" only type "2", "2" only type "1" (as the app lists them).
                boolean forType = "1".equals(channel) || ("2".equals(payType) ? "3" : "2").equals(channel);
                offered |= forType && amount.equals(str(a, "pay_amount"));
            }
            if (!offered) {
                return s.fail("充值金额不可用");
            }
            JsonObject order = new JsonObject();
            synchronized (store) {
                JsonArray orders = seed.getAsJsonArray("game_orders");
                String now = String.valueOf(System.currentTimeMillis() / 1000);
                order.addProperty("order_id", String.valueOf(orders.size() + 1));
                order.addProperty("order_no", "G" + now + Store.randomHex(3).toUpperCase());
                order.add("order_uid", user.get("user_id"));
                order.addProperty("order_type", "1");
                order.addProperty("order_pay_type", payType);
                order.addProperty("order_amount", amount);
                order.addProperty("order_status", "0");
                order.addProperty("order_msg", "未支付");
                order.addProperty("order_addtime", now);
                order.addProperty("order_time", now);
                orders.add(order);
            }
            JsonObject answer = new JsonObject();
            answer.add("order_no", order.get("order_no"));
            answer.addProperty("payUrl", "/game/pay.html?order_no=" + str(order, "order_no"));
            return s.ok(answer);
        });

        s.route("/api/game/rechargeOrderList", call -> orders(s, call, "1"));
        s.route("/api/game/withdrawOrderList", call -> orders(s, call, "2"));

        // Notices, newest first.
        s.route("/api/app/noticeList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (call.param("type").equals(n.has("notice_type") ? str(n, "notice_type") : "1")) {
                    rows.add(n);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "notice_time")), Long.parseLong(str(a, "notice_time"))));
            return s.ok(page(rows, parseInt(call.param("page"), 1), PAGE_SIZE));
        });

        // Feedback, with or without a signed-in user.
        s.route("/api/user/gbook", call -> {
            String content = call.param("content").trim();
            int type = parseInt(call.param("type"), 0);
            if (type < 1 || type > 8) {
                return s.fail("请选择反馈类型");
            }
            if (content.isEmpty()) {
                return s.fail("请输入反馈内容");
            }
            JsonObject user = call.user();
            JsonObject gbook = new JsonObject();
            gbook.addProperty("gbook_type", String.valueOf(type));
            gbook.addProperty("gbook_content", content);
            gbook.addProperty("gbook_rid", call.param("id"));
            gbook.addProperty("user_id", user == null ? "0" : str(user, "user_id"));
            gbook.addProperty("gbook_time", String.valueOf(System.currentTimeMillis() / 1000));
            synchronized (store) {
                seed.getAsJsonArray("gbooks").add(gbook);
            }
            return s.envelope("1", "提交成功，感谢您的反馈", null);
        });

        // Settings and update: the newest version of the platform, when it is newer than the caller's.
        s.route("/api/app/updata", call -> {
            JsonObject latest = seed.getAsJsonObject("app_versions").getAsJsonObject(call.param("type"));
            if (latest == null) {
                return s.fail("参数错误");
            }
            if (compareVersion(str(latest, "version_code"), call.param("version")) <= 0) {
                return s.envelope("1", "已是最新版本", null);
            }
            return s.ok(latest);
        });
    }

    /** ShareInfoBean: the user with the level reached and the next, and the six levels. */
    static JsonObject shareInfo(Store store, JsonObject user) {
        JsonArray levels = store.seed.getAsJsonArray("share_levels");
        int invites = UserEndpoints.invitees(store, user);
        // The level being worked towards: the first not reached; "0" once all are.
        int next = 0;
        String reached = "";
        for (int i = 0; i < levels.size(); i++) {
            JsonObject level = levels.get(i).getAsJsonObject();
            if (invites < parseInt(str(level, "group_number"), 0)) {
                next = i + 1;
                break;
            }
            reached = str(level, "group_name");
        }
        JsonObject u = new JsonObject();
        for (String key : new String[]{"user_id", "user_name", "user_nick_name", "user_portrait", "user_invite_code"}) {
            u.add(key, user.get(key));
        }
        u.addProperty("user_invite_num", String.valueOf(invites));
        u.addProperty("group_id", String.valueOf(next));
        JsonObject group = new JsonObject();
        group.addProperty("group_name", reached);
        group.addProperty("group_number_next", next == 0 ? "0"
                : String.valueOf(parseInt(str(levels.get(next - 1).getAsJsonObject(), "group_number"), 0) - invites));
        u.add("group", group);
        JsonObject children = new JsonObject();
        for (int i = 0; i < levels.size(); i++) {
            JsonObject child = new JsonObject();
            JsonObject level = levels.get(i).getAsJsonObject();
            for (String key : new String[]{"group_name", "group_number", "group_points", "group_down_points"}) {
                child.add(key, level.get(key));
            }
            children.add("child" + (i + 1), child);
        }
        JsonObject answer = new JsonObject();
        answer.add("user", u);
        answer.add("group", children);
        return answer;
    }

    /** The user's game orders of one type ("1" recharge, "2" withdraw), newest first: {count,page,limit,list}. */
    private static ApiServer.Reply orders(ApiServer s, ApiServer.Call call, String type) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (s.store) {
            for (JsonElement e : s.store.seed.getAsJsonArray("game_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (type.equals(str(o, "order_type")) && str(o, "order_uid").equals(str(user, "user_id"))) {
                    rows.add(0, o.deepCopy());
                }
            }
        }
        int page = parseInt(call.param("page"), 1);
        int limit = parseInt(call.param("limit"), 20);
        JsonObject answer = page(rows, page, limit);
        answer.remove("page_total");
        answer.addProperty("count", String.valueOf(rows.size()));
        answer.addProperty("page", String.valueOf(page));
        answer.addProperty("limit", String.valueOf(limit));
        return s.ok(answer);
    }

    /** One page (from 1) of the rows: {page_total, list}. */
    private static JsonObject page(List<JsonObject> rows, int page, int limit) {
        int p = Math.max(1, page);
        int size = Math.max(1, limit);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page_total", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
        answer.add("list", list);
        return answer;
    }

    static JsonObject userByCode(Store store, String code) {
        synchronized (store) {
            for (JsonElement e : store.seed.getAsJsonArray("users")) {
                if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "user_invite_code"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String gameAmount(JsonObject user) {
        return user.has("game_amount") ? str(user, "game_amount") : "0.00";
    }

    /** An account name as others may see it: 138****0000. */
    private static String masked(String name) {
        return name.length() < 7 ? name : name.substring(0, 3) + "****" + name.substring(name.length() - 4);
    }

    /** Compares dotted versions part by part: positive when a is newer than b. */
    static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parseInt(x[i], 0) : 0, i < y.length ? parseInt(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * A QR-like picture of the text: 25x25 modules of 8 pixels, the three corner squares and
     * the text's SHA-256 bits in between, so each link and code gives its own image.
     */
    static byte[] qrPng(String text) throws Exception {
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        int n = 25;
        int scale = 8;
        BufferedImage img = new BufferedImage((n + 2) * scale, (n + 2) * scale, BufferedImage.TYPE_INT_RGB);
        for (int my = -1; my <= n; my++) {
            for (int mx = -1; mx <= n; mx++) {
                boolean dark;
                if (mx < 0 || my < 0 || mx >= n || my >= n) {
                    dark = false;
                } else if (finder(mx, my, n) >= 0) {
                    dark = finder(mx, my, n) == 1;
                } else {
                    int bit = (my * n + mx) % (bits.length * 8);
                    dark = (bits[bit / 8] >> (bit % 8) & 1) == 1;
                }
                for (int y = 0; y < scale; y++) {
                    for (int x = 0; x < scale; x++) {
                        img.setRGB((mx + 1) * scale + x, (my + 1) * scale + y, dark ? 0x000000 : 0xFFFFFF);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** In a corner square: 1 dark, 0 light; -1 outside them. */
    private static int finder(int x, int y, int n) {
        for (int[] c : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            int dx = x - c[0];
            int dy = y - c[1];
            if (dx >= -1 && dx <= 7 && dy >= -1 && dy <= 7) {
                int ring = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                return ring == 4 || ring == 2 ? 0 : 1;
            }
        }
        return -1;
    }

    private static ApiServer.Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return ApiServer.Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
