package backend;

import static backend.Store.parseInt;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads' media, short dramas and live studios.
 * <p>
 * Media: GET /media/NAME.m3u8 answers an HLS playlist of two tiny MPEG-TS segments
 * (/media/NAME/0.ts, 1.ts; see segment) for what the catalogue holds: a vod episode "vod{id}-{line}-{n}", a
 * short drama "short{id}" or one of its episodes "short{id}-{n}" (finished playlists, which can
 * be downloaded), a live studio "live{id}" (a live playlist without an end, which cannot).
 * Anything else is 404.
 */
final class MediaEndpoints {

    private static final int SHORT_PAGE = 10;
    private static final Pattern MEDIA = Pattern.compile("(vod|short|live)(\\d+)(?:-([A-Za-z0-9]+))?(?:-(\\d+))?");
    private static final String[] LIVE_GROUPS = {"ys", "ws", "fj", "qt"};
    /** Segments in a live playlist's window. */
    private static final int LIVE_WINDOW = 30;

    private final ApiServer s;
    private final JsonObject seed;
    /** Per user id: the short dramas liked and the ones favoured. */
    private final Map<String, Set<String>> shortLikes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> shortFavors = new ConcurrentHashMap<>();
    /** Per live id: the viewers (device uuids) in the studio now. */
    private final Map<String, Set<String>> online = new ConcurrentHashMap<>();

    private MediaEndpoints(ApiServer s) {
        this.s = s;
        this.seed = s.store.seed;
    }

    static void register(ApiServer s) {
        MediaEndpoints m = new MediaEndpoints(s);
        s.route("/media/", m::media);
        s.route("/api/short/list", m::shortList);
        s.route("/api/short/like", call -> m.toggleShort(call, m.shortLikes, "short_up", "点赞成功", "已取消点赞"));
        s.route("/api/short/favor", call -> m.toggleShort(call, m.shortFavors, null, "收藏成功", "已取消收藏"));
        s.route("/api/live/list", m::liveList);
        s.route("/api/live/online", m::liveOnline);
    }

    // ---- media ----

    private ApiServer.Reply media(ApiServer.Call call) {
        String path = call.path.substring("/media/".length());
        int slash = path.indexOf('/');
        String name = slash < 0 ? path.replaceFirst("\\.m3u8$", "") : path.substring(0, slash);
        Matcher m = MEDIA.matcher(name);
        if (!m.matches() || !exists(m)) {
            return ApiServer.Reply.notFound();
        }
        boolean live = "live".equals(m.group(1));
        if (slash < 0) {
            if (!path.endsWith(".m3u8")) {
                return ApiServer.Reply.notFound();
            }
            return ApiServer.Reply.bytes("application/vnd.apple.mpegurl", playlist(name, live).getBytes(StandardCharsets.UTF_8));
        }
        String segment = path.substring(slash + 1);
        if (!segment.equals("0.ts") && !segment.equals("1.ts")) {
            return ApiServer.Reply.notFound();
        }
        return ApiServer.Reply.bytes("video/mp2t", segment(segment.charAt(0) - '0'));
    }

    private boolean exists(Matcher m) {
        String id = m.group(2);
        switch (m.group(1)) {
            case "vod":
                if (AppEndpoints.vod(seed, id) == null || m.group(3) == null || m.group(4) == null) {
                    return false;
                }
                for (JsonElement line : seed.getAsJsonArray("play_lines")) {
                    if (line.getAsJsonObject().get("key").getAsString().equals(m.group(3))) {
                        return true;
                    }
                }
                return false;
            case "short":
                // "short1" (the feed's video) or "short1-2" (episode 2 of its series)
                return m.group(4) == null && (m.group(3) == null || m.group(3).matches("\\d+"))
                        && s.store.find("shorts", "short_id", id) != null;
            default:
                return m.group(3) == null && m.group(4) == null && s.store.find("lives", "live_id", id) != null;
        }
    }

    /**
     * A finished playlist of the two segments (an episode of 20 minutes, so a player does not reach
     * its end while a test looks at it), or a live one: the last minute in 2 s segments (0.ts and
     * 1.ts by turns), its window moving on with the clock.
     */
    private static String playlist(String name, boolean live) {
        long first = live ? Math.max(0, System.currentTimeMillis() / 2000 - LIVE_WINDOW + 1) : 0;
        int count = live ? LIVE_WINDOW : 2;
        String seconds = live ? "2" : "600";
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n");
        sb.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (!live) {
            sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        for (long i = first; i < first + count; i++) {
            sb.append("#EXTINF:").append(seconds).append(".0,\n").append(name).append('/').append(i % 2).append(".ts\n");
        }
        if (!live) {
            sb.append("#EXT-X-ENDLIST\n");
        }
        return sb.toString();
    }

    /**
     * Two MPEG-TS packets a player can open: a PAT naming program 1 and its PMT (one ID3 metadata
     * stream, no samples). The PMT's version field carries the segment's number.
     */
    private static byte[] segment(int index) {
        byte[] ts = new byte[188 * 2];
        Arrays.fill(ts, (byte) 0xFF);
        packet(ts, 0, 0x0000, new int[]{0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
        packet(ts, 188, 0x1000, new int[]{0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1 | (index & 0x1F) << 1, 0x00, 0x00,
                0xE1, 0x00, 0xF0, 0x00, 0x15, 0xE1, 0x00, 0xF0, 0x00});
        return ts;
    }

    /** One packet at off: header for pid, pointer field, the section and its CRC-32/MPEG-2. */
    private static void packet(byte[] ts, int off, int pid, int[] section) {
        ts[off] = 0x47;
        ts[off + 1] = (byte) (0x40 | pid >> 8);
        ts[off + 2] = (byte) pid;
        ts[off + 3] = 0x10;
        ts[off + 4] = 0x00;
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < section.length; i++) {
            ts[off + 5 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int b = 0; b < 8; b++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            ts[off + 5 + section.length + i] = (byte) (crc >>> 24 - 8 * i);
        }
    }

    // ---- short dramas ----

    private ApiServer.Reply shortList(ApiServer.Call call) {
        JsonArray all = seed.getAsJsonArray("shorts");
        int page = Math.max(1, parseInt(call.param("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * SHORT_PAGE; i < Math.min(all.size(), page * SHORT_PAGE); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("page_total", Math.max(1, (all.size() + SHORT_PAGE - 1) / SHORT_PAGE));
        answer.add("list", list);
        return s.ok(answer);
    }

    /**
     * Like or favour a short drama: un "1" adds the user's mark, "0" takes it away; a count field
     * (short_up for likes) follows the marks.
     */
    private ApiServer.Reply toggleShort(ApiServer.Call call, Map<String, Set<String>> marks, String countField, String on, String off) {
        JsonObject user = call.user();
        if (user == null) {
            return s.fail("请先登录");
        }
        JsonObject vod = s.store.find("shorts", "short_id", call.param("id"));
        if (vod == null) {
            return s.fail("短剧不存在");
        }
        String un = call.param("un");
        if (!"0".equals(un) && !"1".equals(un)) {
            return s.fail("参数错误");
        }
        boolean add = "1".equals(un);
        Set<String> mine = marks.computeIfAbsent(user.get("user_id").getAsString(), k -> ConcurrentHashMap.newKeySet());
        String id = vod.get("short_id").getAsString();
        boolean changed = add ? mine.add(id) : mine.remove(id);
        if (changed && countField != null) {
            synchronized (this) {
                vod.addProperty(countField, String.valueOf(Math.max(0, parseInt(str(vod, countField), 0) + (add ? 1 : -1))));
            }
        }
        return s.envelope("1", add ? on : off, null);
    }

    // ---- live studios ----

    /**
     * The studios grouped by live_type into list{ys,ws,fj,qt}; with ids (a csv) only those, a page
     * of limit at a time. live_online counts the viewers in the studio now.
     */
    private ApiServer.Reply liveList(ApiServer.Call call) {
        String ids = call.param("ids");
        Set<String> wanted = ids.isEmpty() ? null : new HashSet<>(Arrays.asList(ids.split(",")));
        JsonArray lives = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("lives")) {
            if (wanted == null || wanted.contains(str(e.getAsJsonObject(), "live_id"))) {
                JsonObject live = e.getAsJsonObject().deepCopy();
                live.addProperty("live_online", String.valueOf(parseInt(str(live, "live_online"), 0)
                        + online.getOrDefault(str(live, "live_id"), Set.of()).size()));
                lives.add(live);
            }
        }
        int from = 0;
        int to = lives.size();
        if (wanted != null) {
            int limit = Math.max(1, parseInt(call.param("limit"), 10));
            int page = Math.max(1, parseInt(call.param("page"), 1));
            from = Math.min(lives.size(), (page - 1) * limit);
            to = Math.min(lives.size(), page * limit);
        }
        JsonObject groups = new JsonObject();
        for (String g : LIVE_GROUPS) {
            groups.add(g, new JsonArray());
        }
        for (int i = from; i < to; i++) {
            String type = str(lives.get(i).getAsJsonObject(), "live_type");
            groups.getAsJsonArray(groups.has(type) ? type : "qt").add(lives.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", groups);
        return s.ok(answer);
    }

    /** A viewer enters (offline "0") or leaves ("1") a studio. */
    private ApiServer.Reply liveOnline(ApiServer.Call call) {
        String id = call.param("id");
        if (s.store.find("lives", "live_id", id) == null) {
            return s.fail("直播间不存在");
        }
        // By device: a viewer who signs in inside the studio leaves with the uuid it entered with.
        Set<String> here = online.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        if ("1".equals(call.param("offline"))) {
            here.remove(call.param("uuid"));
        } else {
            here.add(call.param("uuid"));
        }
        return s.ok(null);
    }
}
