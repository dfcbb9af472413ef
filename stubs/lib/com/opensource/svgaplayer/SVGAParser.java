/*
 * Stand-in for SVGAPlayer (not served by a registry): reads an SVGA file from the app's assets and
 * decodes its timeline, from either form of the format: 2.x (a zlib-deflated protobuf MovieEntity,
 * whose field 2 is MovieParams: 3 fps, 4 frames) or 1.x (a zip holding movie.spec, JSON with
 * movie.fps and movie.frames, or movie.binary, the protobuf undeflated). The answer comes at once: onComplete with the movie,
 * or onError when the asset is missing or can't be read.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private final Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads and decodes on the calling thread and calls back before returning; SVGAPlayer parses
     * on a background thread and posts the result to the main thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity;
        try (InputStream in = context.getAssets().open(name)) {
            entity = decode(readAll(in));
        } catch (IOException | JSONException | RuntimeException e) {
            entity = null;
        }
        if (callback == null) {
            return;
        }
        if (entity != null) {
            callback.onComplete(entity);
        } else {
            callback.onError();
        }
    }

    static SVGAVideoEntity decode(byte[] bytes) throws IOException, JSONException {
        if (bytes.length >= 4 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) {
                        return decodeMovieEntity(readAll(zip));
                    }
                    if (entry.getName().equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                        return new SVGAVideoEntity(movie.getInt("fps"), movie.getInt("frames"));
                    }
                }
            }
            throw new IOException("No movie in the zip");
        }
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes))) {
            return decodeMovieEntity(readAll(in));
        }
    }

    private static SVGAVideoEntity decodeMovieEntity(byte[] bytes) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            long key = readVarint(buffer);
            if ((key >>> 3) == 2 && (key & 7) == 2) {
                int length = (int) readVarint(buffer);
                ByteBuffer params = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                params.limit(length);
                return decodeMovieParams(params);
            }
            skip(buffer, (int) (key & 7));
        }
        throw new IOException("No movie params");
    }

    private static SVGAVideoEntity decodeMovieParams(ByteBuffer buffer) throws IOException {
        int fps = 0;
        int frames = 0;
        while (buffer.hasRemaining()) {
            long key = readVarint(buffer);
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 3 && type == 0) {
                fps = (int) readVarint(buffer);
            } else if (field == 4 && type == 0) {
                frames = (int) readVarint(buffer);
            } else {
                skip(buffer, type);
            }
        }
        return new SVGAVideoEntity(fps, frames);
    }

    private static long readVarint(ByteBuffer buffer) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (!buffer.hasRemaining()) {
                throw new IOException("Truncated varint");
            }
            byte b = buffer.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("Malformed varint");
    }

    private static void skip(ByteBuffer buffer, int type) throws IOException {
        switch (type) {
            case 0:
                readVarint(buffer);
                break;
            case 1:
                buffer.position(buffer.position() + 8);
                break;
            case 2:
                int length = (int) readVarint(buffer);
                buffer.position(buffer.position() + length);
                break;
            case 5:
                buffer.position(buffer.position() + 4);
                break;
            default:
                throw new IOException("Unknown wire type " + type);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
