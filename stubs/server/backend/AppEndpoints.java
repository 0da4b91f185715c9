package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's configuration and home screen endpoints (/api/app/..., /api/check/kw, the logs). */
final class AppEndpoints {

    /** What the app reported: first-install checks, debug logs and play records (kept, never sent on). */
    static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();

    private AppEndpoints() {
    }

    static void register(ApiServer s) {
        JsonObject seed = s.store.seed;

        s.route("/api/app/init", call -> {
            JsonObject init = new JsonObject();
            init.add("push_key", seed.get("push_key"));
            init.add("advconf", seed.get("advconf"));
            init.add("advlist", seed.get("advlist"));
            init.add("app", seed.get("app"));
            return s.ok(init);
        });

        s.route("/api/app/home", call -> {
            JsonObject home = new JsonObject();
            home.add("type", seed.get("types"));
            home.add("notice", seed.get("notice"));
            return s.ok(home);
        });

        s.route("/api/app/slideshow", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement slide : seed.getAsJsonArray("slides")) {
                if (slide.getAsJsonObject().get("type_id").getAsString().equals(call.param("type"))) {
                    list.add(slide);
                }
            }
            return s.ok(list);
        });

        s.route("/api/app/topicIndexList", call -> {
            String type = "101".equals(call.param("type")) ? "0" : call.param("type");
            JsonArray index = new JsonArray();
            JsonArray topics = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("topics")) {
                JsonObject topic = e.getAsJsonObject();
                if (!topic.get("type_id").getAsString().equals(type)) {
                    continue;
                }
                JsonObject module = new JsonObject();
                for (String key : new String[]{"topic_id", "topic_name", "topic_pic"}) {
                    module.add(key, topic.get(key));
                }
                topics.add(module.deepCopy());
                JsonArray vods = new JsonArray();
                for (JsonElement id : topic.getAsJsonArray("vod_ids")) {
                    vods.add(vodCard(vod(seed, id.getAsString())));
                }
                module.add("vod_list", vods);
                index.add(module);
            }
            JsonObject answer = new JsonObject();
            answer.add("index", index);
            answer.add("topic", topics);
            return s.ok(answer);
        });

        s.route("/api/check/kw", call -> report(s, "kw", call));
        s.route("/api/log/debug", call -> report(s, "debug", call));
        s.route("/api/log/report", call -> report(s, "play", call));
    }

    private static ApiServer.Reply report(ApiServer s, String kind, ApiServer.Call call) {
        JsonObject r = call.params.deepCopy();
        r.addProperty("report", kind);
        REPORTS.add(r);
        return s.ok(null);
    }

    static JsonObject vod(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("vods")) {
            if (e.getAsJsonObject().get("vod_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A video as lists show it. */
    static JsonObject vodCard(JsonObject vod) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"vod_id", "vod_name", "vod_pic", "vod_score", "vod_remarks", "type_id", "is_hot"}) {
            card.add(key, vod.get(key));
        }
        return card;
    }
}
