// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Draws a captcha code into a PNG with a small built-in digit font (no java.awt, no fonts needed). */
final class Captcha {
    static final int LENGTH = 5;
    private static final int SCALE = 4;
    private static final int W = 150;
    private static final int H = 50;

    /** 5x7 glyphs of the digits, one string of 7 rows of 5 bits each. */
    private static final String[] GLYPHS = {
            "01110 10001 10011 10101 11001 10001 01110",
            "00100 01100 00100 00100 00100 00100 01110",
            "01110 10001 00001 00010 00100 01000 11111",
            "11111 00010 00100 00010 00001 10001 01110",
            "00010 00110 01010 10010 11111 00010 00010",
            "11111 10000 11110 00001 00001 10001 01110",
            "00110 01000 10000 11110 10001 10001 01110",
            "11111 00001 00010 00100 01000 01000 01000",
            "01110 10001 10001 01110 10001 10001 01110",
            "01110 10001 10001 01111 00001 00010 01100",
    };

    private Captcha() {
    }

    static String newCode(Random random) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    /** The PNG bytes of the code, with noise. */
    static byte[] png(String code, Random random) {
        int[][] rgb = new int[H][W];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) rgb[y][x] = 0xF2F2F2 - (random.nextInt(12) * 0x010101);
        }
        for (int i = 0; i < 6; i++) {
            line(rgb, random.nextInt(W), random.nextInt(H), random.nextInt(W), random.nextInt(H), 0xB0B0B0 + random.nextInt(0x20));
        }
        int cellW = 5 * SCALE + 6;
        int x0 = (W - code.length() * cellW) / 2;
        for (int i = 0; i < code.length(); i++) {
            int d = code.charAt(i) - '0';
            if (d < 0 || d > 9) continue;
            String[] rows = GLYPHS[d].split(" ");
            int color = (random.nextInt(0x60) << 16) | (random.nextInt(0x60) << 8) | (0x40 + random.nextInt(0x60));
            int ox = x0 + i * cellW + random.nextInt(4);
            int oy = (H - 7 * SCALE) / 2 + random.nextInt(7) - 3;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (rows[r].charAt(c) != '1') continue;
                    for (int dy = 0; dy < SCALE; dy++) {
                        for (int dx = 0; dx < SCALE; dx++) {
                            int px = ox + c * SCALE + dx + (r * (i % 2 == 0 ? 1 : -1)) / 3;
                            int py = oy + r * SCALE + dy;
                            if (px >= 0 && px < W && py >= 0 && py < H) rgb[py][px] = color;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            line(rgb, 0, random.nextInt(H), W - 1, random.nextInt(H), 0x505050 + random.nextInt(0x40));
        }
        for (int i = 0; i < 120; i++) rgb[random.nextInt(H)][random.nextInt(W)] = random.nextInt(0x808080);
        return encode(rgb);
    }

    private static void line(int[][] rgb, int x0, int y0, int x1, int y1, int color) {
        int dx = Math.abs(x1 - x0), sx = x0 < x1 ? 1 : -1;
        int dy = -Math.abs(y1 - y0), sy = y0 < y1 ? 1 : -1;
        int err = dx + dy;
        while (true) {
            if (x0 >= 0 && x0 < W && y0 >= 0 && y0 < H) rgb[y0][x0] = color;
            if (x0 == x1 && y0 == y1) break;
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x0 += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y0 += sy;
            }
        }
    }

    /** A truecolour PNG: signature, IHDR, one zlib IDAT of filter-0 scanlines, IEND. */
    static byte[] encode(int[][] rgb) {
        int h = rgb.length, w = rgb[0].length;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int p = 0;
        for (int[] row : rgb) {
            raw[p++] = 0;
            for (int v : row) {
                raw[p++] = (byte) (v >> 16);
                raw[p++] = (byte) (v >> 8);
                raw[p++] = (byte) v;
            }
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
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
