// Stand-in for the app's backend (a test-side replacement server): game download resolution and APK files.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A game's "down_url" is {base}/down/game; GameDownloader asks
 * {down_url}/token/{t}/game_id/{id}/promote_id/{p} and reads {"code":200,"data":"<apk url>"}
 * (1032 without a valid token). An APK URL ({base}/apk/NAME.apk: a game's "apk" field, or the
 * app's own "app_download") serves a small zip made for that name.
 */
public final class DownloadRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        r.prefix("GET", "/down/game/", q -> {
            String[] parts = q.rest().split("/", -1);
            String token = "";
            String gameId = "";
            for (int i = 0; i + 1 < parts.length; i += 2) {
                if (parts[i].equals("token")) {
                    token = parts[i + 1];
                } else if (parts[i].equals("game_id")) {
                    gameId = parts[i + 1];
                }
            }
            if (s.userByToken(token) == null) {
                return Reply.fail(1032, "请先登录");
            }
            JsonObject game = s.find("games", "id", gameId);
            if (game == null || Json.str(game, "apk").isEmpty()) {
                return Reply.fail(1003, "游戏不存在");
            }
            game.addProperty("dow_num", Json.num(game, "dow_num", 0) + 1);
            return Reply.ok(Json.str(game, "apk"));
        });

        r.prefix("GET", "/apk/", q -> {
            String url = s.base() + q.path;
            boolean known = url.equals(Json.str(s.object("app").getAsJsonObject("version"), "app_download"));
            for (JsonElement e : s.list("games")) {
                known |= e.isJsonObject() && Json.str(e.getAsJsonObject(), "apk").equals(url);
            }
            if (!known) {
                return Reply.status(404, "no such file: " + q.path);
            }
            return Reply.bytes("application/vnd.android.package-archive", apk(q.rest()));
        });
    }

    /** A zip of about 4 KB whose bytes follow from the name. */
    private static byte[] apk(String name) throws IOException {
        byte[] payload = new byte[4096];
        new Random(name.hashCode()).nextBytes(payload);
        CRC32 crc = new CRC32();
        crc.update(payload);
        ZipEntry entry = new ZipEntry("assets/" + name + ".bin");
        entry.setMethod(ZipEntry.STORED);
        entry.setTime(0);
        entry.setSize(payload.length);
        entry.setCrc(crc.getValue());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry);
            zip.write(payload);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
