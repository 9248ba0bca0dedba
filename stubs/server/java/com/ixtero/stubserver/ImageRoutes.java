package com.ixtero.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in backend (stubs/server): the pictures the seed names (paths under /img/, e.g.
 * /img/goods/1.png). Each is drawn on request as a PNG: a colour taken from the path, with lighter
 * diagonal stripes, 400x400 unless the query gives w and h (at most 1200).
 */
final class ImageRoutes {

    private ImageRoutes() {
    }

    static void register() {
        StubServer.routePrefix("/img/", ImageRoutes::image);
    }

    static Object image(Call call) throws IOException {
        int w = Math.max(1, Math.min(1200, call.intParam("w", 400)));
        int h = Math.max(1, Math.min(1200, call.intParam("h", 400)));
        int hash = call.path.hashCode();
        int r = 64 + ((hash >> 16) & 0x7f);
        int g = 64 + ((hash >> 8) & 0x7f);
        int b = 64 + (hash & 0x7f);
        return new Call.Raw("image/png", png(w, h, r, g, b));
    }

    /** An RGB PNG of w x h in the colour, with stripes 40% lighter every 40 pixels. */
    static byte[] png(int w, int h, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                row[0] = 0; // filter: none
                for (int x = 0; x < w; x++) {
                    boolean stripe = ((x + y) / 20) % 4 == 0;
                    row[1 + x * 3] = (byte) (stripe ? lighter(r) : r);
                    row[2 + x * 3] = (byte) (stripe ? lighter(g) : g);
                    row[3 + x * 3] = (byte) (stripe ? lighter(b) : b);
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit, RGB, deflate, no filter method, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static int lighter(int c) {
        return c + (255 - c) * 2 / 5;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
