/*
 * Registers the coin, task and exchange routes on the server, and each handler works on the
 * caller's user object and on the shared seed JSON held by the store. Before it adds any route,
 * register creates any missing log arrays, so later handlers can always append to them. Each task
 * finish goes into task_logs, and today's counts and the sign-in run are worked out from there,
 * while addCoins changes user_coin and appends a coin_logs row. The routes that write coins or
 * logs hold a lock on the store while they check and write. Numbers are stored as strings and read
 * through num, which turns text that does not parse as an integer into 0.
 */
package backend;

import static backend.Store.find;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Tasks, sign-in, wallet, coin history and exchanges. A user's coins are the
 * "user_coin" of the user in the Store: task logs add to them, exchanges take from them, and every
 * change is written to the coin log ("coin_logs"). Task logs ("task_logs") count a task's daily
 * finishes; exchange records ("exchange_logs") wait for review (no money moves: there is no
 * payment service). An exchange with too few coins is refused and changes nothing.
 */
final class CoinEndpoints {

    /** The sign-in task; its task_conf.ext has one entry per day of a 7-day run. */
    static final String SIGN_TASK = "1";
    private static final int PAGE_SIZE = 10;
    private static final Pattern PHONE = Pattern.compile("(\\+\\d+)?1[3456789]\\d{9}$");

    private CoinEndpoints() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        JsonObject seed = store.seed;
        for (String key : new String[]{"coin_logs", "task_logs", "exchange_logs"}) {
            if (!seed.has(key)) {
                seed.add(key, new JsonArray());
            }
        }

        // Guests get the tasks with nothing done (the splash asks before any login).
        s.route("/api/task/taskList", call -> {
            JsonObject user = call.user();
            synchronized (store) {
                JsonObject answer = new JsonObject();
                JsonArray tasks = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("tasks")) {
                    JsonObject task = e.getAsJsonObject();
                    if (SIGN_TASK.equals(str(task, "task_id"))) {
                        answer.add("sign", sign(seed, user, task));
                    } else {
                        tasks.add(withProgress(seed, user, task));
                    }
                }
                answer.add("tasks", tasks);
                return s.ok(answer);
            }
        });

        s.route("/api/task/taskAdvList", call -> {
            JsonObject answer = new JsonObject();
            answer.add("list", seed.get("task_advs"));
            return s.ok(answer);
        });

        s.route("/api/task/taskLog", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                JsonObject task = find(seed.getAsJsonArray("tasks"), "task_id", call.param("id"));
                if (task == null) {
                    return s.fail("任务不存在");
                }
                String id = str(task, "task_id");
                int limit = num(task, "task_num");
                int done = finishedToday(seed, user, id);
                if (done >= limit) {
                    return s.fail(SIGN_TASK.equals(id) ? "今日已签到" : "今日任务已完成");
                }
                int coins = SIGN_TASK.equals(id) ? signCoin(task, streak(seed, user, LocalDate.now().minusDays(1)))
                        : taskCoin(task);
                JsonObject log = new JsonObject();
                log.add("user_id", user.get("user_id"));
                log.addProperty("task_id", id);
                log.addProperty("eid", call.param("eid"));
                log.addProperty("day", LocalDate.now().toString());
                seed.getAsJsonArray("task_logs").add(log);
                addCoins(seed, user, coins, str(task, "task_name"), "");
                JsonObject answer = new JsonObject();
                answer.add("user_coin", user.get("user_coin"));
                answer.addProperty("task_finish", done + 1 >= limit ? "1" : "0");
                return s.envelope("1", "金币已发放", answer);
            }
        });

        // Task centre: an object keyed by task id.
        s.route("/api/user/taskList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                JsonObject answer = new JsonObject();
                for (JsonElement e : seed.getAsJsonArray("tasks")) {
                    JsonObject task = withProgress(seed, user, e.getAsJsonObject());
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"task_id", "task_name", "task_type", "task_num", "task_finish", "task_finish_num"}) {
                        item.add(key, task.get(key));
                    }
                    answer.add(str(task, "task_id"), item);
                }
                return s.ok(answer);
            }
        });

        s.route("/api/user/wallet", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject wallet = seed.getAsJsonObject("wallet").deepCopy();
            wallet.add("user_coin", user.get("user_coin"));
            return s.ok(wallet);
        });

        s.route("/api/user/clogList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                List<JsonObject> logs = coinLogs(seed, user);
                JsonObject answer = page(logs, call.param("page"));
                int invited = 0;
                int active = 0;
                String code = str(user, "user_invite_code");
                for (JsonElement e : seed.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.has("invited_by") && code.equalsIgnoreCase(str(u, "invited_by"))) {
                        invited++;
                        if (!coinLogs(seed, u).isEmpty()) {
                            active++;
                        }
                    }
                }
                int earned = 0;
                for (JsonObject log : logs) {
                    earned += Math.max(0, num(log, "clog_coin"));
                }
                answer.addProperty("invite_num", String.valueOf(invited));
                answer.addProperty("active_num", String.valueOf(active));
                answer.addProperty("coin_num", String.valueOf(earned));
                return s.ok(answer);
            }
        });

        s.route("/api/coin/coinUserList", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                return s.ok(page(coinLogs(seed, user), call.param("page")));
            }
        });

        // The prices of watch/download counts, or with type "vip" the VIP packages.
        s.route("/api/user/exchange", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject answer = new JsonObject();
            answer.add("user_coin", user.get("user_coin"));
            if ("vip".equals(call.param("type"))) {
                JsonObject list = new JsonObject();
                JsonArray packages = seed.getAsJsonArray("vip_packages");
                for (int i = 0; i < packages.size() && i < 5; i++) {
                    JsonObject p = new JsonObject();
                    for (String key : new String[]{"recharge_id", "recharge_name", "exchange_coin"}) {
                        p.add(key, packages.get(i).getAsJsonObject().get(key));
                    }
                    list.add("package" + (i + 1), p);
                }
                answer.addProperty("selected", packages.size() == 0 ? "0" : "1");
                answer.add("list", list);
            } else {
                JsonObject price = seed.getAsJsonObject("exchange_price");
                answer.add("exchange_points", price.get("points"));
                answer.add("exchange_down_points", price.get("down_points"));
            }
            return s.ok(answer);
        });

        s.route("/api/user/exchangePoints", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            String type = call.param("type");
            JsonElement price = seed.getAsJsonObject("exchange_price").get(type);
            int count = parse(call.param("num"));
            if (price == null || !("points".equals(type) || "down_points".equals(type))) {
                return s.fail("兑换类型错误");
            }
            if (count <= 0) {
                return s.fail("请添加兑换次数");
            }
            synchronized (store) {
                int cost = count * price.getAsInt();
                if (num(user, "user_coin") < cost) {
                    return s.fail("您当前的金币不足");
                }
                String field = "user_" + type;
                user.addProperty(field, String.valueOf(num(user, field) + count));
                addCoins(seed, user, -cost, "points".equals(type) ? "兑换观影次数" : "兑换下载次数", "×" + count);
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"user_coin", "user_points", "user_down_points"}) {
                    answer.add(key, user.get(key));
                }
                return s.envelope("1", "兑换成功", answer);
            }
        });

        // VIP for coins: the days of the package are added to what is left of the current VIP.
        s.route("/api/user/exchangeVip", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject pack = find(seed.getAsJsonArray("vip_packages"), "recharge_id", call.param("id"));
            if (pack == null) {
                return s.fail("套餐不存在");
            }
            synchronized (store) {
                int cost = num(pack, "exchange_coin");
                if (num(user, "user_coin") < cost) {
                    return s.fail("您当前的金币不足");
                }
                long now = System.currentTimeMillis() / 1000;
                long end = user.has("user_end_time") ? Long.parseLong(str(user, "user_end_time")) : 0;
                end = Math.max(end, now) + num(pack, "vip_days") * 86400L;
                user.addProperty("user_vip", "1");
                user.addProperty("user_end_time", String.valueOf(end));
                addCoins(seed, user, -cost, "兑换会员", str(pack, "recharge_name"));
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"user_coin", "user_end_time", "user_vip"}) {
                    answer.add(key, user.get(key));
                }
                return s.envelope("1", "兑换成功", answer);
            }
        });

        // Withdraw (type "3", to a WeChat/Alipay account) and phone top-up (type "2") offers.
        s.route("/api/coin/exchangeList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("exchanges")) {
                if (str(e.getAsJsonObject(), "exchange_type").equals(call.param("type"))) {
                    list.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", String.valueOf(list.size()));
            answer.addProperty("page", "1");
            answer.addProperty("page_total", "1");
            answer.add("list", list);
            return s.ok(answer);
        });

        s.route("/api/coin/exchangeLog", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject offer = find(seed.getAsJsonArray("exchanges"), "exchange_id", call.param("id"));
            if (offer == null || !"1".equals(str(offer, "exchange_status"))
                    || !str(offer, "exchange_type").equals(call.param("type"))) {
                return s.fail("兑换项目不存在");
            }
            String remarks;
            if ("2".equals(call.param("type"))) {
                if (!PHONE.matcher(call.param("phone")).matches()) {
                    return s.fail("请填写正确的手机号码");
                }
                remarks = "充值手机 " + call.param("phone");
            } else {
                String channel = "1".equals(call.param("paytype")) ? "微信" : "2".equals(call.param("paytype")) ? "支付宝" : null;
                if (channel == null || call.param("name").isEmpty() && call.param("account").isEmpty()) {
                    return s.fail("请先添加提现账号");
                }
                remarks = channel + " " + call.param("name") + " " + call.param("account");
            }
            synchronized (store) {
                int cost = num(offer, "exchange_coin");
                if (num(user, "user_coin") < cost) {
                    return s.fail("您当前的金币不足");
                }
                addExchange(seed, user, str(offer, "exchange_name"), cost, str(offer, "exchange_type"), remarks.trim());
                addCoins(seed, user, -cost, str(offer, "exchange_name"), "兑换审核中");
                return s.envelope("1", "提交成功，请等待审核", null);
            }
        });

        s.route("/api/coin/exchangeUserLog", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            synchronized (store) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("exchange_logs")) {
                    JsonObject log = e.getAsJsonObject();
                    if (str(log, "user_id").equals(str(user, "user_id"))) {
                        JsonObject row = log.deepCopy();
                        row.remove("user_id");
                        mine.add(0, row);
                    }
                }
                JsonObject answer = page(mine, call.param("page"));
                answer.addProperty("count", String.valueOf(mine.size()));
                answer.addProperty("page", String.valueOf(Math.max(1, parse(call.param("page")))));
                return s.ok(answer);
            }
        });

        // The older cash withdrawal: money in yuan at cash_ratio coins a yuan, at least cash_min.
        s.route("/api/user/cash", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return s.fail("请先登录");
            }
            JsonObject wallet = seed.getAsJsonObject("wallet");
            int money = parse(call.param("money"));
            if (money <= 0 || money < num(wallet, "cash_min")) {
                return s.fail("累计" + str(wallet, "cash_min") + "元即可提现");
            }
            if (call.param("name").isEmpty() || call.param("account").isEmpty()) {
                return s.fail("请填写支付宝账号");
            }
            synchronized (store) {
                int cost = money * num(wallet, "cash_ratio");
                if (num(user, "user_coin") < cost) {
                    return s.fail("当前可提现的金额不足");
                }
                addExchange(seed, user, "提现" + money + "元", cost, "1", "支付宝 " + call.param("name") + " " + call.param("account"));
                addCoins(seed, user, -cost, "提现" + money + "元", "提现审核中");
                JsonObject answer = new JsonObject();
                answer.add("user_coin", user.get("user_coin"));
                return s.envelope("1", "提交成功，请等待审核", answer);
            }
        });
    }

    /** Changes the user's coins by delta and writes the change to the coin log. */
    static void addCoins(JsonObject seed, JsonObject user, int delta, String name, String remarks) {
        user.addProperty("user_coin", String.valueOf(num(user, "user_coin") + delta));
        JsonObject log = new JsonObject();
        log.add("user_id", user.get("user_id"));
        log.addProperty("clog_name", name);
        log.addProperty("clog_coin", (delta >= 0 ? "+" : "") + delta);
        log.addProperty("clog_time", String.valueOf(System.currentTimeMillis() / 1000));
        log.addProperty("clog_remarks", remarks);
        seed.getAsJsonArray("coin_logs").add(log);
    }

    /** An exchange record waiting for review (elog_status "0"). */
    private static void addExchange(JsonObject seed, JsonObject user, String name, int coins, String type, String remarks) {
        JsonArray logs = seed.getAsJsonArray("exchange_logs");
        JsonObject log = new JsonObject();
        log.addProperty("elog_id", String.valueOf(logs.size() + 1));
        log.add("user_id", user.get("user_id"));
        log.addProperty("elog_name", name);
        log.addProperty("elog_coin", String.valueOf(coins));
        log.addProperty("elog_type", type);
        log.addProperty("elog_status", "0");
        log.addProperty("elog_remarks", remarks);
        log.addProperty("elog_reply", "");
        log.addProperty("elog_time", String.valueOf(System.currentTimeMillis() / 1000));
        log.addProperty("elog_uptime", "");
        logs.add(log);
    }

    /** The user's coin log rows, newest first, without the user id. */
    private static List<JsonObject> coinLogs(JsonObject seed, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("coin_logs")) {
            JsonObject log = e.getAsJsonObject();
            if (str(log, "user_id").equals(str(user, "user_id"))) {
                JsonObject row = log.deepCopy();
                row.remove("user_id");
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** One page (from 1, PAGE_SIZE rows) of the rows: {page_total, list}. */
    private static JsonObject page(List<JsonObject> rows, String page) {
        int p = Math.max(1, parse(page));
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(rows.size(), p * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page_total", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        answer.add("list", list);
        return answer;
    }

    /** The task with the user's finishes of today (none for a guest). */
    private static JsonObject withProgress(JsonObject seed, JsonObject user, JsonObject task) {
        JsonObject t = task.deepCopy();
        int done = user == null ? 0 : finishedToday(seed, user, str(task, "task_id"));
        t.addProperty("task_finish_num", String.valueOf(done));
        t.addProperty("task_finish", done >= num(task, "task_num") ? "1" : "0");
        return t;
    }

    /** The sign block: today's state, the run so far and one entry per day of the run. */
    private static JsonObject sign(JsonObject seed, JsonObject user, JsonObject task) {
        boolean signed = user != null && finishedToday(seed, user, SIGN_TASK) > 0;
        int run = signRun(seed, user);
        JsonArray days = task.getAsJsonObject("task_conf").getAsJsonArray("ext");
        // Days of the current 7-day round that are done.
        int shown = run == 0 ? 0 : signed ? (run - 1) % days.size() + 1 : run % days.size();
        JsonArray ext = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject().deepCopy();
            day.addProperty("status", i < shown ? "1" : "0");
            ext.add(day);
        }
        JsonObject conf = new JsonObject();
        conf.add("ext", ext);
        JsonObject sign = new JsonObject();
        sign.add("task_id", task.get("task_id"));
        sign.addProperty("task_finish", signed ? "1" : "0");
        sign.addProperty("task_content", "已连续签到" + run + "天");
        sign.add("task_conf", conf);
        return sign;
    }

    /** The sign-in run shown: days in a row signed up to today, or up to yesterday before today's sign-in (0 for a guest). */
    static int signRun(JsonObject seed, JsonObject user) {
        if (user == null) {
            return 0;
        }
        return streak(seed, user, finishedToday(seed, user, SIGN_TASK) > 0 ? LocalDate.now() : LocalDate.now().minusDays(1));
    }

    /** Days in a row the user signed, ending with the given day. */
    private static int streak(JsonObject seed, JsonObject user, LocalDate last) {
        Set<String> days = new HashSet<>();
        for (JsonElement e : seed.getAsJsonArray("task_logs")) {
            JsonObject log = e.getAsJsonObject();
            if (SIGN_TASK.equals(str(log, "task_id")) && str(log, "user_id").equals(str(user, "user_id"))) {
                days.add(str(log, "day"));
            }
        }
        int run = 0;
        while (days.contains(last.minusDays(run).toString())) {
            run++;
        }
        return run;
    }

    /** The coins of the next sign-in after a run of the given length. */
    private static int signCoin(JsonObject task, int run) {
        JsonArray days = task.getAsJsonObject("task_conf").getAsJsonArray("ext");
        return num(days.get(run % days.size()).getAsJsonObject(), "coin");
    }

    /** A task's reward: its first task_conf entry's coin, else task_coin (as the task list shows it). */
    private static int taskCoin(JsonObject task) {
        JsonObject conf = task.getAsJsonObject("task_conf");
        if (conf != null && conf.getAsJsonArray("ext").size() > 0) {
            return num(conf.getAsJsonArray("ext").get(0).getAsJsonObject(), "coin");
        }
        return num(task, "task_coin");
    }

    private static int finishedToday(JsonObject seed, JsonObject user, String taskId) {
        String today = LocalDate.now().toString();
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("task_logs")) {
            JsonObject log = e.getAsJsonObject();
            if (taskId.equals(str(log, "task_id")) && today.equals(str(log, "day"))
                    && str(log, "user_id").equals(str(user, "user_id"))) {
                n++;
            }
        }
        return n;
    }

    static int num(JsonObject o, String key) {
        return parse(str(o, key));
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim().replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
