package backend;

import static backend.Store.find;
import static backend.Store.parseInt;
import static backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/** Browsing: topic details, the Netflix calendar, filters, search. */
final class BrowseEndpoints {

    /** Rows of the filter grid and of search results per page. */
    static final int FILTER_PAGE = 9;
    static final int SEARCH_PAGE = 10;

    private BrowseEndpoints() {
    }

    static void register(ApiServer s) {
        JsonObject seed = s.store.seed;
        // How often each video was found by a search and each topic was opened: the hot lists.
        Map<String, Integer> vodHits = new ConcurrentHashMap<>();
        Map<String, Integer> topicHits = new ConcurrentHashMap<>();

        s.route("/api/app/topicDetails", call -> {
            JsonObject topic = find(seed.getAsJsonArray("topics"), "topic_id", call.param("id"));
            if (topic == null) {
                return s.fail("专题不存在");
            }
            int page = Math.max(1, parseInt(call.param("page"), 1));
            int limit = Math.max(1, parseInt(call.param("limit"), 10));
            if (page == 1) {
                topicHits.merge(topic.get("topic_id").getAsString(), 1, Integer::sum);
            }
            List<JsonObject> vods = new ArrayList<>();
            for (JsonElement id : topic.getAsJsonArray("vod_ids")) {
                JsonObject vod = AppEndpoints.vod(seed, id.getAsString());
                if (vod != null) {
                    vods.add(vod);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject vod : page(vods, page, limit)) {
                JsonObject item = AppEndpoints.vodCard(vod);
                for (String key : new String[]{"vod_year", "vod_area", "vod_blurb", "vod_class"}) {
                    item.add(key, vod.get(key));
                }
                item.addProperty("vod_actor", String.join(",", strings(vod.getAsJsonArray("vod_actor"))));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"topic_name", "topic_pic", "topic_content"}) {
                answer.add(key, topic.get(key));
            }
            answer.addProperty("page_total", String.valueOf(pages(vods.size(), limit)));
            answer.add("vod_list", list);
            return s.ok(answer);
        });

        // Releases by day, newest first: {year: {month: {day: {count, list}}}}.
        s.route("/api/vod/netflix", call -> {
            TreeMap<String, List<JsonObject>> byDate = new TreeMap<>(Comparator.reverseOrder());
            for (JsonElement e : seed.getAsJsonArray("netflix")) {
                JsonObject release = e.getAsJsonObject();
                JsonObject vod = AppEndpoints.vod(seed, release.get("vod_id").getAsString());
                if (vod != null) {
                    byDate.computeIfAbsent(release.get("date").getAsString(), d -> new ArrayList<>()).add(vod);
                }
            }
            JsonObject years = new JsonObject();
            for (Map.Entry<String, List<JsonObject>> day : byDate.entrySet()) {
                String[] ymd = day.getKey().split("-");
                JsonObject year = child(years, ymd[0]);
                JsonObject month = child(year, ymd[1]);
                JsonObject entry = child(month, ymd[2]);
                JsonArray list = new JsonArray();
                for (JsonObject vod : day.getValue()) {
                    list.add(AppEndpoints.vodCard(vod));
                }
                entry.addProperty("count", String.valueOf(list.size()));
                entry.add("list", list);
            }
            return s.ok(years);
        });

        // The filter rows; each starts with "全部" (id "", no filter). Classes, areas, years and
        // languages are those of the catalogue.
        s.route("/api/app/vodClass", call -> {
            JsonObject answer = new JsonObject();
            JsonArray types = new JsonArray();
            types.add(option("", "全部"));
            for (JsonElement e : seed.getAsJsonArray("types")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                if (hasType(seed, id)) {
                    types.add(e);
                }
            }
            answer.add("type", types);
            answer.add("class", values(seed, "vod_class", false));
            answer.add("area", values(seed, "vod_area", false));
            answer.add("year", values(seed, "vod_year", true));
            answer.add("lang", values(seed, "vod_lang", false));
            JsonArray sorts = new JsonArray();
            sorts.add(option("", "默认"));
            sorts.add(option("time", "最新"));
            sorts.add(option("hits", "最热"));
            sorts.add(option("score", "评分"));
            answer.add("sort", sorts);
            return s.ok(answer);
        });

        // The filter screen fills the query in another order than the names say (see
        // MainViewModel.loadVod and its callers): type_pid carries the chosen type or class, lang
        // the language and sort the order; type and class arrive empty. "null" means no filter.
        s.route("/api/app/vodList", call -> {
            String category = filter(call.param("type_pid"));
            String type = filter(call.param("type"));
            String area = filter(call.param("area"));
            String year = filter(call.param("year"));
            String lang = filter(call.param("lang"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("vods")) {
                JsonObject vod = e.getAsJsonObject();
                if ((type.isEmpty() || type.equals(str(vod, "type_id")))
                        && (category.isEmpty() || category.equals(str(vod, "type_id"))
                        || strings(vod.getAsJsonArray("vod_class")).contains(category))
                        && (area.isEmpty() || area.equals(str(vod, "vod_area")))
                        && (year.isEmpty() || year.equals(str(vod, "vod_year")))
                        && (lang.isEmpty() || lang.equals(str(vod, "vod_lang")))) {
                    found.add(vod);
                }
            }
            switch (filter(call.param("sort"))) {
                case "time":
                    found.sort(Comparator.comparing((JsonObject v) -> str(v, "vod_year")).reversed());
                    break;
                case "hits":
                    found.sort(Comparator.comparingInt((JsonObject v) -> parseInt(str(v, "vod_up"), 0)).reversed());
                    break;
                case "score":
                    found.sort(Comparator.comparingDouble((JsonObject v) -> Double.parseDouble(str(v, "vod_score"))).reversed());
                    break;
                default:
                    break;
            }
            return s.ok(vodPage(found, parseInt(call.param("page"), 1), FILTER_PAGE));
        });

        // Videos whose name, actors or director hold the words; a first page counts as a hit of
        // each video found.
        s.route("/api/app/searchList", call -> {
            String wd = call.param("wd").trim();
            int page = parseInt(call.param("page"), 1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("vods")) {
                JsonObject vod = e.getAsJsonObject();
                if (!wd.isEmpty() && (str(vod, "vod_name").contains(wd) || str(vod, "vod_director").contains(wd)
                        || strings(vod.getAsJsonArray("vod_actor")).stream().anyMatch(a -> a.contains(wd)))) {
                    found.add(vod);
                    if (page == 1) {
                        vodHits.merge(str(vod, "vod_id"), 1, Integer::sum);
                    }
                }
            }
            return s.ok(vodPage(found, page, SEARCH_PAGE));
        });

        // The ten videos most found by searches (then by likes). "id" is the video's type, which
        // the app hides for type "6" like every other list.
        s.route("/api/app/hotSearch", call -> {
            List<JsonObject> vods = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("vods")) {
                vods.add(e.getAsJsonObject());
            }
            vods.sort(Comparator.comparingInt((JsonObject v) -> vodHits.getOrDefault(str(v, "vod_id"), 0))
                    .thenComparingInt(v -> parseInt(str(v, "vod_up"), 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject vod : vods.subList(0, Math.min(10, vods.size()))) {
                JsonObject item = new JsonObject();
                item.add("id", vod.get("type_id"));
                item.add("vod_id", vod.get("vod_id"));
                item.add("name", vod.get("vod_name"));
                list.add(item);
            }
            return s.ok(list);
        });

        // Topics, most opened first.
        s.route("/api/app/hotTopic", call -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("topics")) {
                topics.add(e.getAsJsonObject());
            }
            topics.sort(Comparator.comparingInt((JsonObject t) -> topicHits.getOrDefault(str(t, "topic_id"), 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject topic : topics) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"type_id", "topic_id", "topic_name", "topic_pic"}) {
                    item.add(key, topic.get(key));
                }
                list.add(item);
            }
            return s.ok(list);
        });
    }

    /** VodListBean: page_total and the page's video cards. */
    private static JsonObject vodPage(List<JsonObject> vods, int page, int limit) {
        JsonArray list = new JsonArray();
        for (JsonObject vod : page(vods, page, limit)) {
            list.add(AppEndpoints.vodCard(vod));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page_total", String.valueOf(pages(vods.size(), limit)));
        answer.add("list", list);
        return answer;
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    private static int pages(int count, int limit) {
        return (count + limit - 1) / limit;
    }

    /** A filter value as the app sends it: "" and "null" mean none. */
    private static String filter(String value) {
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    private static boolean hasType(JsonObject seed, String typeId) {
        for (JsonElement e : seed.getAsJsonArray("vods")) {
            if (typeId.equals(str(e.getAsJsonObject(), "type_id"))) {
                return true;
            }
        }
        return false;
    }

    /** "全部" and then each value of the field in the catalogue once (newest first for years). */
    private static JsonArray values(JsonObject seed, String field, boolean descending) {
        List<String> seen = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("vods")) {
            JsonElement v = e.getAsJsonObject().get(field);
            List<String> items = v == null ? List.of() : v.isJsonArray() ? strings(v.getAsJsonArray()) : List.of(v.getAsString());
            for (String item : items) {
                if (!seen.contains(item)) {
                    seen.add(item);
                }
            }
        }
        if (descending) {
            seen.sort(Comparator.reverseOrder());
        }
        JsonArray list = new JsonArray();
        list.add(option("", "全部"));
        for (String item : seen) {
            list.add(option(item, item));
        }
        return list;
    }

    private static JsonObject option(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
