package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement backend's state, in memory: the seed data (catalogue, ads, tasks, ...), the
 * users with their sessions, the devices' guests and the captchas issued.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed as loaded; endpoints read (and later jobs change) it. */
    public final JsonObject seed;
    private final JsonArray users;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** SMS codes sent (a stand-in for the SMS gateway: the code is only kept here), by account. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Password reset tokens, good for one change, mapped to the user id. */
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** The guests, by device uuid: what a device without a session has. */
    private final Map<String, JsonObject> guests = new ConcurrentHashMap<>();
    private int nextUserId;

    private Store(JsonObject seed) {
        this.seed = seed;
        this.users = seed.getAsJsonArray("users");
        for (JsonElement u : users) {
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.getAsJsonObject().get("user_id").getAsString()));
        }
    }

    public static Store load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public synchronized JsonObject userByName(String name) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("user_name").getAsString().equals(name)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String id) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals(id)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        String id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Adds a user with the seed's defaults; the invite code is new and unique. */
    public synchronized JsonObject addUser(String name, String password, String invitedBy) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(++nextUserId));
        u.addProperty("user_name", name);
        u.addProperty("password", password);
        u.addProperty("user_nick_name", "用户" + nextUserId);
        u.addProperty("user_invite_code", randomHex(3).toUpperCase());
        u.addProperty("invited_by", invitedBy == null ? "" : invitedBy);
        u.addProperty("user_reg_time", String.valueOf(System.currentTimeMillis() / 1000));
        u.addProperty("user_sex", "0");
        u.addProperty("user_portrait", "/static/avatar/1.png");
        users.add(counts(u));
        return u;
    }

    /** The guest of a device (its uuid), made on first sight with a new user's counts. */
    public JsonObject guest(String uuid) {
        return guests.computeIfAbsent(uuid, k -> counts(new JsonObject()));
    }

    /** The coins, watch and download counts and VIP state a new user or guest starts with. */
    private static JsonObject counts(JsonObject u) {
        for (String key : new String[]{"user_coin", "user_points", "user_down_points", "user_vip"}) {
            u.addProperty(key, "0");
        }
        return u;
    }

    /** Opens a session for the user and gives its token. */
    public String newSession(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, user.get("user_id").getAsString());
        return token;
    }

    /** Issues a captcha: its id; the code is kept until used once. */
    public String issueCaptcha() {
        String id = randomHex(8);
        captchas.put(id, String.format("%04d", RANDOM.nextInt(10000)));
        return id;
    }

    public String captchaCode(String id) {
        return id == null ? null : captchas.get(id);
    }

    /** Sends (keeps) a new 6-digit SMS code for the account; an earlier one is replaced. */
    public String issueSmsCode(String account) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(account, code);
        return code;
    }

    /** The SMS code last sent to the account, or null. */
    public String smsCode(String account) {
        return account == null ? null : smsCodes.get(account);
    }

    /** True when the code is the one sent to the account; it is then used up. */
    public boolean useSmsCode(String account, String code) {
        return account != null && code != null && !code.isEmpty() && smsCodes.remove(account, code);
    }

    /** A token that lets the user set a new password once. */
    public String newResetToken(JsonObject user) {
        String token = randomHex(16);
        resetTokens.put(token, user.get("user_id").getAsString());
        return token;
    }

    /** The user of a reset token, which is then used up; null when unknown. */
    public JsonObject useResetToken(String token) {
        String id = token == null || token.isEmpty() ? null : resetTokens.remove(token);
        return id == null ? null : userById(id);
    }

    /** True when the code is the one issued under the id; a captcha is good for one try. */
    public boolean useCaptcha(String id, String code) {
        String expected = id == null ? null : captchas.remove(id);
        return expected != null && expected.equals(code);
    }

    /** The object of the seed's list whose field has the value, or null (also when there is no such list). */
    public JsonObject find(String list, String key, String value) {
        JsonArray items = seed.getAsJsonArray(list);
        if (items == null) {
            return null;
        }
        synchronized (seed) {
            return find(items, key, value);
        }
    }

    /** The first object of the list whose field has the value, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The field as text; "" when it is missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The number the text holds, or def when it holds none. */
    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
