/*
 * Serves video detail, play lists, viewing permission, likes, comments and favourites from the
 * shared seed and from in-memory maps held by the one instance that register creates. A viewer is
 * "u" plus the user id when signed in, else "d" plus the device uuid, so a device's votes, unlocks
 * and daily views are counted apart from those of the account later used on it. The day's free
 * views are keyed by date and viewer, so they start over each day. vod_up, vod_down and live_favor
 * in the seed objects change under the instance's lock and are kept at zero or above. Play URLs
 * join the vod id, line key and episode number: vod 7 on line k, episode 2, gives
 * /media/vod7-k-2.m3u8.
 */
package backend;

import static backend.Store.parseInt;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Video detail and play, comments, likes and favourites.
 * <p>
 * Viewing rules of /api/app/lookVod (id "vodId_episodeIndex"), in this order:
 * a vod marked "vod_vip" answers "2" to anyone but a VIP; a vod marked "vod_unlock" answers "3"
 * until /api/app/advUnlockVod unlocked that episode for the viewer; otherwise a non-VIP viewer has
 * "look_free_num" free episodes a day (an episode seen today counts once), then spends one
 * user_points (watch count bought with coins) per episode, and without any gets "0" with the
 * reason. The viewer is the signed-in user, else the device (uuid).
 */
final class VodEndpoints {

    private static final int COMMENT_PAGE = 10;
    private static final int FAV_PAGE = 12;

    private final ApiServer s;
    private final JsonObject seed;
    /** Per user id: favourite vods {fav_id, vod_id, fav_time}, newest last. */
    private final Map<String, List<JsonObject>> favs = new ConcurrentHashMap<>();
    /** Per user id: favourite live studio ids. */
    private final Map<String, Set<String>> liveFavs = new ConcurrentHashMap<>();
    /** Voters of each "kind:id" (vod up/down, comment up). */
    private final Map<String, Set<String>> votes = new ConcurrentHashMap<>();
    /** Per viewer: the episodes unlocked by watching an ad. */
    private final Map<String, Set<String>> unlocked = new ConcurrentHashMap<>();
    /** Per "date|viewer": the episodes seen that day. */
    private final Map<String, Set<String>> seen = new ConcurrentHashMap<>();
    /** Favourite ids start above the seed's ids, so a delFav id names one favourite vod or one studio. */
    private int nextFavId = 1000;
    private int nextCommentId;

    private VodEndpoints(ApiServer s) {
        this.s = s;
        this.seed = s.store.seed;
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            nextCommentId = Math.max(nextCommentId, c.getAsJsonObject().get("comment_id").getAsInt());
        }
    }

    static void register(ApiServer s) {
        VodEndpoints v = new VodEndpoints(s);
        s.route("/api/vod/details", v::details);
        s.route("/api/app/lookVod", v::lookVod);
        s.route("/api/app/advUnlockVod", v::advUnlock);
        s.route("/api/vod/play", v::play);
        s.route("/api/app/updateDig", v::updateDig);
        s.route("/api/app/commentList", v::commentList);
        s.route("/api/app/addComment", v::addComment);
        s.route("/api/app/favVod", v::favVod);
        s.route("/api/app/favHistory", v::favHistory);
        s.route("/api/app/delFav", v::delFav);
        s.route("/api/live/favor", v::liveFavor);
    }

    // ---- detail and play ----

    private ApiServer.Reply details(ApiServer.Call call) {
        JsonObject vod = AppEndpoints.vod(seed, call.param("id"));
        if (vod == null) {
            return s.fail("视频不存在或已下架");
        }
        JsonObject d = vod.deepCopy();
        JsonArray lines = new JsonArray();
        for (JsonElement line : seed.getAsJsonArray("play_lines")) {
            lines.add(line(vod, line.getAsJsonObject()));
        }
        d.add("vod_play_url", lines);
        // A GET carries no user: the user's own marks come with lookVod (is_fav) or start unset.
        d.addProperty("is_fav", "0");
        d.addProperty("is_up", "0");
        d.addProperty("is_down", "0");
        JsonArray hot = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("vods")) {
            JsonObject other = e.getAsJsonObject();
            if (other != vod && other.get("type_id").equals(vod.get("type_id"))) {
                hot.add(AppEndpoints.vodCard(other));
            }
        }
        d.add("hot_list", hot);
        return s.ok(d);
    }

    /** One line of a vod: a film has one episode, a series the seed's count. */
    private JsonObject line(JsonObject vod, JsonObject lineSeed) {
        String vodId = vod.get("vod_id").getAsString();
        String key = lineSeed.get("key").getAsString();
        boolean film = "1".equals(vod.get("type_id").getAsString());
        int count = film ? 1 : seed.get("episodes").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject ep = new JsonObject();
            ep.addProperty("name", film ? "正片" : "第" + i + "集");
            ep.addProperty("url", "/media/vod" + vodId + "-" + key + "-" + i + ".m3u8");
            list.add(ep);
        }
        JsonObject line = lineSeed.deepCopy();
        line.addProperty("count", String.valueOf(count));
        line.add("list", list);
        return line;
    }

    private ApiServer.Reply lookVod(ApiServer.Call call) {
        String key = call.param("id");
        int cut = key.lastIndexOf('_');
        JsonObject vod = cut < 0 ? null : AppEndpoints.vod(seed, key.substring(0, cut));
        if (vod == null) {
            return s.fail("视频不存在或已下架");
        }
        JsonObject user = call.user();
        String viewer = viewer(call, user);
        JsonObject data = new JsonObject();
        data.addProperty("is_fav", user != null && favOf(user, vod.get("vod_id").getAsString()) != null ? "1" : "0");
        boolean vip = user != null && "1".equals(str(user, "user_vip"));
        if (vip) {
            return s.envelope("1", "ok", data);
        }
        if ("1".equals(str(vod, "vod_vip"))) {
            return s.envelope("2", "该视频为会员专享", data);
        }
        if ("1".equals(str(vod, "vod_unlock"))) {
            boolean open = unlocked.getOrDefault(viewer, Set.of()).contains(key);
            return open ? s.envelope("1", "ok", data) : s.envelope("3", "观看广告后解锁本集", data);
        }
        synchronized (this) {
            Set<String> today = seen.computeIfAbsent(LocalDate.now() + "|" + viewer, k -> ConcurrentHashMap.newKeySet());
            if (today.contains(key) || today.size() < Integer.parseInt(seed.get("look_free_num").getAsString())) {
                today.add(key);
                return s.envelope("1", "ok", data);
            }
            int points = user == null ? 0 : Integer.parseInt(str(user, "user_points").isEmpty() ? "0" : str(user, "user_points"));
            if (points <= 0) {
                return s.envelope("0", "今日免费观看次数已用完，可用金币兑换观影次数", data);
            }
            user.addProperty("user_points", String.valueOf(points - 1));
            today.add(key);
            return s.envelope("1", "ok", data);
        }
    }

    private ApiServer.Reply advUnlock(ApiServer.Call call) {
        String key = call.param("id");
        int cut = key.lastIndexOf('_');
        if (cut < 0 || AppEndpoints.vod(seed, key.substring(0, cut)) == null) {
            return s.fail("视频不存在或已下架");
        }
        unlocked.computeIfAbsent(viewer(call, call.user()), k -> ConcurrentHashMap.newKeySet()).add(key);
        return s.envelope("1", "解锁成功", null);
    }

    /** A vod's line {id, player:line key}, or a short drama's series {id:short_id, player:short_player}. */
    private ApiServer.Reply play(ApiServer.Call call) {
        String id = call.param("id");
        String player = call.param("player");
        JsonObject vod = AppEndpoints.vod(seed, id);
        if (vod != null) {
            for (JsonElement line : seed.getAsJsonArray("play_lines")) {
                if (line.getAsJsonObject().get("key").getAsString().equals(player)) {
                    return s.ok(line(vod, line.getAsJsonObject()));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("shorts")) {
            JsonObject shortVod = e.getAsJsonObject();
            if (str(shortVod, "short_id").equals(id) && str(shortVod, "short_player").equals(player)) {
                int count = seed.get("episodes").getAsInt();
                JsonArray list = new JsonArray();
                for (int i = 1; i <= count; i++) {
                    JsonObject ep = new JsonObject();
                    ep.addProperty("name", "第" + i + "集");
                    ep.addProperty("url", "/media/short" + id + "-" + i + ".m3u8");
                    list.add(ep);
                }
                JsonObject series = new JsonObject();
                series.addProperty("name", str(shortVod, "short_title"));
                series.addProperty("key", player);
                series.addProperty("count", count);
                series.add("list", list);
                return s.ok(series);
            }
        }
        return s.fail("播放线路不存在");
    }

    // ---- likes ----

    /** mid "1": a vod's up/down (ac); mid "4": a comment's up. Each call toggles the viewer's vote. */
    private ApiServer.Reply updateDig(ApiServer.Call call) {
        String id = call.param("id");
        String mid = call.param("mid");
        String viewer = viewer(call, call.user());
        if ("1".equals(mid)) {
            JsonObject vod = AppEndpoints.vod(seed, id);
            String ac = call.param("ac");
            if (vod == null || !("up".equals(ac) || "down".equals(ac))) {
                return s.fail("参数错误");
            }
            String field = "up".equals(ac) ? "vod_up" : "vod_down";
            boolean on = toggle("vod_" + ac + ":" + id, viewer);
            synchronized (this) {
                vod.addProperty(field, String.valueOf(Math.max(0, Integer.parseInt(str(vod, field)) + (on ? 1 : -1))));
            }
            return s.envelope("1", on ? "操作成功" : "已取消", null);
        }
        if ("4".equals(mid)) {
            if (comment(id) == null) {
                return s.fail("评论不存在");
            }
            boolean on = toggle("comment:" + id, viewer);
            return s.envelope("1", on ? "点赞成功" : "已取消点赞", null);
        }
        return s.fail("参数错误");
    }

    private boolean toggle(String what, String viewer) {
        Set<String> voters = votes.computeIfAbsent(what, k -> ConcurrentHashMap.newKeySet());
        if (voters.remove(viewer)) {
            return false;
        }
        voters.add(viewer);
        return true;
    }

    // ---- comments (mid 1 vod, 12 short drama, 13 live studio) ----

    private ApiServer.Reply commentList(ApiServer.Call call) {
        String id = call.param("id");
        String mid = call.param("mid");
        String viewer = viewer(call, call.user());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "comment_mid").equals(mid) && str(c, "comment_rid").equals(id)) {
                rows.add(c);
            }
        }
        // Pinned first, then the newest.
        rows.sort((a, b) -> {
            int top = str(b, "is_top").compareTo(str(a, "is_top"));
            return top != 0 ? top : Long.compare(Long.parseLong(str(b, "comment_time")), Long.parseLong(str(a, "comment_time")));
        });
        int page = Math.max(1, parseInt(call.param("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(rows.size(), page * COMMENT_PAGE); i++) {
            JsonObject c = rows.get(i);
            JsonObject row = c.deepCopy();
            row.remove("comment_mid");
            row.remove("comment_rid");
            Set<String> voters = votes.getOrDefault("comment:" + str(c, "comment_id"), Set.of());
            boolean mine = voters.contains(viewer);
            // The app adds the viewer's own like to the count it shows.
            row.addProperty("comment_up", String.valueOf(parseInt(str(c, "comment_up"), 0) + voters.size() - (mine ? 1 : 0)));
            row.addProperty("is_up", mine ? "1" : "0");
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(rows.size()));
        answer.addProperty("page_total", String.valueOf((rows.size() + COMMENT_PAGE - 1) / COMMENT_PAGE));
        answer.add("list", list);
        return s.ok(answer);
    }

    private ApiServer.Reply addComment(ApiServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        String content = call.param("content").trim();
        if (content.isEmpty()) {
            return s.fail("评论内容不能为空");
        }
        String id = call.param("id");
        String mid = call.param("mid");
        JsonObject target = target(mid, id);
        if (target == null) {
            return s.fail("评论的内容不存在");
        }
        JsonObject c = new JsonObject();
        synchronized (this) {
            c.addProperty("comment_id", String.valueOf(++nextCommentId));
            if ("12".equals(mid)) {
                target.addProperty("short_comment", String.valueOf(parseInt(str(target, "short_comment"), 0) + 1));
            }
        }
        c.addProperty("comment_mid", mid);
        c.addProperty("comment_rid", id);
        for (String k : new String[]{"user_id", "user_name", "user_nick_name", "user_portrait"}) {
            c.add(k, user.get(k));
        }
        c.addProperty("comment_content", content);
        c.addProperty("comment_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("comment_up", "0");
        c.addProperty("is_top", "0");
        synchronized (seed) {
            seed.getAsJsonArray("comments").add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("comment_id", c.get("comment_id"));
        return s.envelope("1", "评论成功", answer);
    }

    private JsonObject target(String mid, String id) {
        switch (mid) {
            case "1":
                return AppEndpoints.vod(seed, id);
            case "12":
                return s.store.find("shorts", "short_id", id);
            case "13":
                return s.store.find("lives", "live_id", id);
            default:
                return null;
        }
    }

    private JsonObject comment(String id) {
        return s.store.find("comments", "comment_id", id);
    }

    // ---- favourites ----

    private ApiServer.Reply favVod(ApiServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        String vodId = call.param("id");
        if (AppEndpoints.vod(seed, vodId) == null) {
            return s.fail("视频不存在或已下架");
        }
        List<JsonObject> mine = favs.computeIfAbsent(str(user, "user_id"), k -> new ArrayList<>());
        synchronized (mine) {
            JsonObject fav = favOf(user, vodId);
            if ("1".equals(call.param("status"))) {
                if (fav == null) {
                    fav = new JsonObject();
                    synchronized (this) {
                        fav.addProperty("fav_id", String.valueOf(++nextFavId));
                    }
                    fav.addProperty("vod_id", vodId);
                    fav.addProperty("fav_time", System.currentTimeMillis() / 1000);
                    mine.add(fav);
                }
                return s.envelope("1", "收藏成功", null);
            }
            mine.remove(fav);
            return s.envelope("1", "已取消收藏", null);
        }
    }

    private ApiServer.Reply favHistory(ApiServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        List<JsonObject> mine = new ArrayList<>(favs.getOrDefault(str(user, "user_id"), List.of()));
        java.util.Collections.reverse(mine);
        int page = Math.max(1, parseInt(call.param("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * FAV_PAGE; i < Math.min(mine.size(), page * FAV_PAGE); i++) {
            JsonObject fav = mine.get(i);
            JsonObject row = new JsonObject();
            row.add("fav_id", fav.get("fav_id"));
            row.add("fav_time", fav.get("fav_time"));
            row.add("data", AppEndpoints.vodCard(AppEndpoints.vod(seed, str(fav, "vod_id"))));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page_total", String.valueOf((mine.size() + FAV_PAGE - 1) / FAV_PAGE));
        answer.add("list", list);
        return s.ok(answer);
    }

    /**
     * Removes the user's favourite vods by fav_id ("a,b"); the live tab of the favourites sends its
     * studios' live_id to the same call, so those studios leave the user's favourites too.
     */
    private ApiServer.Reply delFav(ApiServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        List<String> ids = new ArrayList<>();
        for (String id : call.param("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return s.fail("请选择要删除的内容");
        }
        List<JsonObject> mine = favs.computeIfAbsent(str(user, "user_id"), k -> new ArrayList<>());
        synchronized (mine) {
            mine.removeIf(f -> ids.contains(str(f, "fav_id")));
        }
        for (String id : ids) {
            JsonObject live = s.store.find("lives", "live_id", id);
            if (live != null) {
                favorLive(user, live, false);
            }
        }
        return s.envelope("1", "删除成功", null);
    }

    /** un "1" adds the studio to the user's favourites, "0" removes it; live_favor follows. */
    private ApiServer.Reply liveFavor(ApiServer.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        JsonObject live = s.store.find("lives", "live_id", call.param("id"));
        if (live == null) {
            return s.fail("直播间不存在");
        }
        boolean add = "1".equals(call.param("un"));
        favorLive(user, live, add);
        return s.envelope("1", add ? "收藏成功" : "已取消收藏", null);
    }

    /** Adds or removes the studio in the user's favourites; live_favor follows. */
    private void favorLive(JsonObject user, JsonObject live, boolean add) {
        Set<String> mine = liveFavs.computeIfAbsent(str(user, "user_id"), k -> ConcurrentHashMap.newKeySet());
        boolean changed = add ? mine.add(str(live, "live_id")) : mine.remove(str(live, "live_id"));
        if (changed) {
            synchronized (this) {
                live.addProperty("live_favor", String.valueOf(Math.max(0, parseInt(str(live, "live_favor"), 0) + (add ? 1 : -1))));
            }
        }
    }

    // ---- helpers ----

    private JsonObject favOf(JsonObject user, String vodId) {
        for (JsonObject f : favs.getOrDefault(str(user, "user_id"), List.of())) {
            if (str(f, "vod_id").equals(vodId)) {
                return f;
            }
        }
        return null;
    }

    /** The signed-in user, else the device. */
    private static String viewer(ApiServer.Call call, JsonObject user) {
        return user != null ? "u" + str(user, "user_id") : "d" + call.param("uuid");
    }
}
