// Stand-in for the app's backend (a test-side replacement server): its in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data: the sections of seed.json (top-level arrays such as "games", "users", and
 * objects such as "app"), changed in place by the routes, plus the login tokens and the SMS codes
 * sent. In the seed, "${base}" stands for this server's address ("http://127.0.0.1:PORT") and
 * "${now+26h}" / "${now-3h}" for a time in epoch seconds relative to the server's start.
 */
public final class State {
    static final String SEED = "stubs/server/src/stubserver/seed.json";
    private static final Pattern NOW = Pattern.compile("\\$\\{now([+-]\\d+)h}");

    private final String base;
    private final JsonObject data;
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    State(String base, String seedText) {
        this.base = base;
        long now = System.currentTimeMillis() / 1000;
        Matcher m = NOW.matcher(seedText.replace("${base}", base));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(now + Long.parseLong(m.group(1).replace("+", "")) * 3600));
        }
        m.appendTail(sb);
        this.data = new JsonParser().parse(sb.toString()).getAsJsonObject();
    }

    static State load(String base) throws IOException {
        return new State(base, readSeed());
    }

    /** seed.json: -Dstubserver.seed=FILE, the class path, or the project's stubs/server folder. */
    private static String readSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) {
            return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        File dir = new File(".").getAbsoluteFile();
        try {
            dir = new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall back to the working directory alone
        }
        for (File start : new File[]{new File(".").getAbsoluteFile(), dir}) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File f = new File(d, SEED);
                if (f.isFile()) {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            }
        }
        throw new IOException("seed data not found: " + SEED);
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String base() {
        return base;
    }

    /** A top-level array section of the seed (an empty one is added when absent). */
    public JsonArray list(String section) {
        JsonElement e = data.get(section);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(section, e);
        }
        return e.getAsJsonArray();
    }

    /** A top-level object section of the seed (an empty one is added when absent). */
    public JsonObject object(String section) {
        JsonElement e = data.get(section);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(section, e);
        }
        return e.getAsJsonObject();
    }

    /** The first item of an array section whose field, as text, equals the value; null if none. */
    public JsonObject find(String section, String key, String value) {
        for (JsonElement e : list(section)) {
            if (e.isJsonObject() && Json.str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest "id" in an array section. */
    public int nextId(String section) {
        int max = 0;
        for (JsonElement e : list(section)) {
            if (e.isJsonObject()) {
                max = Math.max(max, Json.num(e.getAsJsonObject(), "id", 0));
            }
        }
        return max + 1;
    }

    public JsonObject user(String account) {
        return account == null || account.isEmpty() ? null : find("users", "account", account);
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** The user of the request's "token" parameter; a missing or unknown token answers 1032. */
    public JsonObject requireUser(Request q) {
        JsonObject u = userByToken(q.param("token"));
        if (u == null) {
            throw new Reply.Fail(1032, "登录已失效，请重新登录");
        }
        return u;
    }

    /** A new login token for the user. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.str(user, "id"));
        return token;
    }

    /**
     * What a login answers (the app reads it as a raw map): token, account, nickname, head_img,
     * phone, user_id and sign_in (1 = may still sign in today, 0 = signed in today).
     */
    public JsonObject loginData(JsonObject user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("user_id", Json.num(user, "id", 0));
        o.addProperty("account", Json.str(user, "account"));
        o.addProperty("nickname", Json.str(user, "nickname"));
        o.addProperty("head_img", Json.str(user, "head_img"));
        o.addProperty("phone", Json.str(user, "phone"));
        o.addProperty("sign_in", signedToday(user) ? 0 : 1);
        return o;
    }

    /** Whether the user's "sign_days" (dates yyyy-MM-dd) holds today. */
    public boolean signedToday(JsonObject user) {
        JsonElement days = user.get("sign_days");
        if (days != null && days.isJsonArray()) {
            for (JsonElement d : days.getAsJsonArray()) {
                if (today().equals(d.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Today's date, yyyy-MM-dd. */
    public String today() {
        return LocalDate.now().toString();
    }

    /** "Sends" an SMS code: keeps it for the phone and prints it to stdout. */
    public String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): code " + code);
        return code;
    }

    /** Whether the code is the last one sent to the phone; a matching code is used up. */
    public boolean checkSms(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The last code sent to the phone and not used yet (null if none). */
    public String lastSms(String phone) {
        return smsCodes.get(phone);
    }
}
