// Stand-in for the app's backend (a test-side replacement server): the pictures the seed data names.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * {base}/img/NAME.png: a small PNG of one colour that follows from the name, so that pictures
 * (icons, covers, banners, avatars) tell apart.
 */
public final class ImageRoutes implements Area {
    private static final int SIDE = 64;

    @Override
    public void register(Router r, State s) {
        r.prefix("GET", "/img/", q -> {
            if (!q.rest().endsWith(".png")) {
                return Reply.status(404, "no such picture: " + q.path);
            }
            return Reply.bytes("image/png", png(q.rest().hashCode()));
        });
    }

    /** A SIDE x SIDE RGB PNG of one colour taken from the seed number. */
    private static byte[] png(int seed) throws IOException {
        byte red = (byte) (0x40 | (seed & 0xbf));
        byte green = (byte) (0x40 | ((seed >> 8) & 0xbf));
        byte blue = (byte) (0x40 | ((seed >> 16) & 0xbf));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < SIDE; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < SIDE; x++) {
                    z.write(red);
                    z.write(green);
                    z.write(blue);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(SIDE);
        h.writeInt(SIDE);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", header.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
