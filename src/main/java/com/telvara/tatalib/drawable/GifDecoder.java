/*
 * The whole stream is buffered into bytes and parsed with a pos cursor; readers return 0 past the
 * end, so truncated data reads as zeros instead of throwing. Each graphic control extension fills
 * a pending Frame, and the next image descriptor completes it with its raw LZW data. Decoding
 * waits until getFrame. All frames are drawn onto one width×height int canvas in sequence, with
 * savedCanvas holding the picture a disposal-3 frame returns to. read must run before any other
 * method.
 */
package com.telvara.tatalib.drawable;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF (87a or 89a) into full-size frames, applying each frame's disposal and
 * transparency. read() parses the stream; frames are composed in order, so getFrame after a
 * lower index continues from the last one and rewind starts over.
 */
class GifDecoder {

    /**
     * Milliseconds used when a frame's delay is 0 or no control extension precedes it.
     */
    private static final int DEFAULT_DELAY = 100;

    /**
     * One image plus the control data before it. Without an extension, dispose stays 0 and
     * transparentIndex stays -1.
     */
    private static class Frame {
        int x, y, width, height;
        boolean interlaced;
        int[] colorTable;
        /**
         * Colour indices are 0..255, so -1 never matches.
         */
        int transparentIndex = -1;
        int dispose;
        int delay;
        int minCodeSize;
        byte[] data;
    }

    private byte[] bytes;
    private int pos;
    private int width;
    private int height;
    private int[] globalColorTable;
    private final List<Frame> frames = new ArrayList<Frame>();

    private int[] canvas;
    /**
     * Copy of the canvas taken before drawing a disposal-3 frame, restored before the following
     * frame.
     */
    private int[] savedCanvas;
    /**
     * Next index compose will draw; canvas holds frames 0..nextFrame - 1.
     */
    private int nextFrame;

    void read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The stream is read to its end and closed here.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        bytes = out.toByteArray();
        // 13 bytes are the header plus logical screen descriptor. Only the three-byte signature is
        // compared.
        if (bytes.length < 13 || !new String(bytes, 0, 3, "US-ASCII").equals("GIF")) {
            throw new IOException("not a GIF stream");
        }
        // Skips signature and version; width and height are little-endian 16-bit values.
        pos = 6;
        width = readShort();
        height = readShort();
        int packed = readByte();
        pos += 2; // background colour index and aspect ratio
        if ((packed & 0x80) != 0) {
            // The low three bits n give 2^(n+1) colours: n = 7 gives 2 << 7 = 256 entries.
            globalColorTable = readColorTable(2 << (packed & 7));
        }
        // A fresh control Frame starts after each image, so settings never carry over to the next
        // one.
        Frame control = new Frame();
        while (pos < bytes.length) {
            int block = readByte();
            if (block == 0x2C) {
                frames.add(readImage(control));
                control = new Frame();
            } else if (block == 0x21) {
                int label = readByte();
                // Only the graphic control extension is parsed; any other extension's data is
                // skipped whole.
                if (label == 0xF9) {
                    pos++; // block size, always 4
                    int flags = readByte();
                    control.dispose = (flags >> 2) & 7;
                    // Stored in hundredths of a second: 5 becomes 50 ms, and 0 falls back to 100
                    // ms.
                    int delay = readShort() * 10;
                    control.delay = delay == 0 ? DEFAULT_DELAY : delay;
                    int transparentIndex = readByte();
                    if ((flags & 1) != 0) {
                        control.transparentIndex = transparentIndex;
                    }
                }
                // For 0xF9 this consumes only the terminator, since the fixed fields were already
                // read.
                skipSubBlocks();
            } else {
                // Any other byte, including the 0x3B trailer, stops parsing.
                break; // 0x3B ends the stream
            }
        }
        if (frames.isEmpty()) {
            throw new IOException("GIF has no frames");
        }
    }

    /**
     * The data sub-blocks are concatenated in order for decodeLzw.
     */
    private Frame readImage(Frame frame) {
        frame.x = readShort();
        frame.y = readShort();
        frame.width = readShort();
        frame.height = readShort();
        int packed = readByte();
        frame.interlaced = (packed & 0x40) != 0;
        // A local table applies to this frame only. With neither table, colorTable is null and
        // compose draws nothing for the frame.
        frame.colorTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : globalColorTable;
        // Still 0 here when no control extension preceded the image.
        if (frame.delay == 0) {
            frame.delay = DEFAULT_DELAY;
        }
        frame.minCodeSize = readByte();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int size;
        // A zero size byte ends the data; Math.min keeps a truncated last block within the array.
        while (pos < bytes.length && (size = readByte()) > 0) {
            data.write(bytes, pos, Math.min(size, bytes.length - pos));
            pos += size;
        }
        frame.data = data.toByteArray();
        return frame;
    }

    private int[] readColorTable(int count) {
        int[] table = new int[count];
        for (int i = 0; i < count; i++) {
            // Each entry is red, green, blue packed as opaque ARGB; Java's left-to-right
            // evaluation reads red first. E.g. 0x12 0x34 0x56 gives 0xFF123456.
            table[i] = 0xFF000000 | (readByte() << 16) | (readByte() << 8) | readByte();
        }
        return table;
    }

    private void skipSubBlocks() {
        int size;
        while (pos < bytes.length && (size = readByte()) > 0) {
            pos += size;
        }
    }

    private int readByte() {
        return pos < bytes.length ? bytes[pos++] & 0xFF : 0;
    }

    private int readShort() {
        // Little-endian: 0x40 0x01 gives 320.
        return readByte() | (readByte() << 8);
    }

    int getFrameCount() {
        return frames.size();
    }

    /** Display time of the frame in milliseconds. */
    int getDelay(int index) {
        return frames.get(index).delay;
    }

    /**
     * The next getFrame starts again from frame 0 on a blank canvas.
     */
    void rewind() {
        nextFrame = 0;
        canvas = null;
        savedCanvas = null;
    }

    Bitmap getFrame(int index) {
        // nextFrame - 1 is already on the canvas and needs no drawing. E.g. after getFrame(3),
        // nextFrame is 4: getFrame(3) reuses the canvas, getFrame(5) composes 4 and 5, and
        // getFrame(1) rewinds and composes 0 and 1.
        if (index < nextFrame - 1) {
            rewind();
        }
        while (nextFrame <= index) {
            compose(nextFrame++);
        }
        // The colours are copied into a new bitmap, so later composing leaves earlier results
        // unchanged.
        return Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Draws frame index over the canvas after disposing of the frame before it. */
    private void compose(int index) {
        Frame frame = frames.get(index);
        // Frame 0 starts fully transparent; later frames first apply the previous frame's
        // disposal.
        if (canvas == null) {
            canvas = new int[width * height];
        } else {
            Frame previous = frames.get(index - 1);
            // Disposal 2 clears the previous rectangle to transparent, clipped to the canvas.
            if (previous.dispose == 2) {
                for (int y = previous.y; y < Math.min(previous.y + previous.height, height); y++) {
                    for (int x = previous.x; x < Math.min(previous.x + previous.width, width); x++) {
                        canvas[y * width + x] = 0;
                    }
                }
            } else if (previous.dispose == 3 && savedCanvas != null) {
                canvas = savedCanvas;
            }
        }
        // Snapshot taken before drawing, and only when this frame uses disposal 3.
        savedCanvas = frame.dispose == 3 ? canvas.clone() : null;
        // Pixels the data doesn't cover stay index 0.
        byte[] pixels = decodeLzw(frame.data, frame.minCodeSize, frame.width * frame.height);
        for (int row = 0; row < frame.height; row++) {
            // Interlaced rows are stored out of order, so each stored row is mapped to its screen
            // row.
            int y = frame.y + (frame.interlaced ? interlacedLine(row, frame.height) : row);
            if (y >= height) {
                continue;
            }
            for (int col = 0; col < frame.width && frame.x + col < width; col++) {
                int colorIndex = pixels[row * frame.width + col] & 0xFF;
                // Transparent or out-of-table indices leave the pixel from earlier frames.
                if (colorIndex != frame.transparentIndex && frame.colorTable != null && colorIndex < frame.colorTable.length) {
                    canvas[y * width + frame.x + col] = frame.colorTable[colorIndex];
                }
            }
        }
    }

    /** Interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th from 2, every 2nd from 1. */
    private static int interlacedLine(int row, int height) {
        // E.g. height 10: pass 1 has rows 0 and 8, pass 2 row 4, pass 3 rows 2 and 6, pass 4 rows
        // 1, 3, 5, 7 and 9. Stored row 5 maps to row 1.
        int pass = (height + 7) / 8;
        if (row < pass) {
            return row * 8;
        }
        row -= pass;
        pass = (height + 3) / 8;
        if (row < pass) {
            return row * 8 + 4;
        }
        row -= pass;
        pass = (height + 1) / 4;
        if (row < pass) {
            return row * 4 + 2;
        }
        return (row - pass) * 2 + 1;
    }

    /** Expands LZW codes of variable width (up to 12 bits) into colour indices. */
    private static byte[] decodeLzw(byte[] data, int minCodeSize, int pixelCount) {
        byte[] out = new byte[pixelCount];
        // E.g. minCodeSize 8 gives clearCode 256, endCode 257 and first new entry 258.
        int clearCode = 1 << minCodeSize;
        int endCode = clearCode + 1;
        // Each code is a prefix code plus one suffix byte; first stores each string's first byte
        // so new entries need no chain walk.
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] first = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clearCode; i++) {
            prefix[i] = -1;
            suffix[i] = (byte) i;
            first[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int nextCode = clearCode + 2;
        int previous = -1;
        int bits = 0;
        int datum = 0;
        int dataPos = 0;
        int n = 0;
        while (n < pixelCount) {
            // Bits are taken least-significant first, each byte added above those already in
            // datum.
            while (bits < codeSize) {
                if (dataPos >= data.length) {
                    // Out of data, it returns what was decoded, with the rest left as index 0.
                    return out;
                }
                datum |= (data[dataPos++] & 0xFF) << bits;
                bits += 8;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>>= codeSize;
            bits -= codeSize;
            if (code == clearCode) {
                // Entries beyond the roots are left as they are and overwritten as new codes are
                // added.
                codeSize = minCodeSize + 1;
                nextCode = clearCode + 2;
                previous = -1;
                continue;
            }
            // Stops on the end code, a code more than one past the table, or a non-root code right
            // after a clear.
            if (code == endCode || code > nextCode || (previous == -1 && code >= clearCode)) {
                break;
            }
            // The entry is added before output, so a code equal to nextCode already has its chain
            // when walked below.
            if (previous != -1 && nextCode < 4096) {
                // A code not yet in the table stands for the previous string plus its own first character.
                prefix[nextCode] = (short) previous;
                suffix[nextCode] = code < nextCode ? first[code] : first[previous];
                first[nextCode] = first[previous];
                nextCode++;
                // E.g. at codeSize 9, adding entry 511 makes nextCode 512, so codeSize becomes 10.
                if (nextCode == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            int length = 0;
            // Walks prefixes back to a root (prefix -1), collecting bytes last-to-first; popping
            // restores their order.
            for (int c = code; c >= 0; c = prefix[c]) {
                stack[length++] = suffix[c];
            }
            // Output from a final string that runs past the frame is dropped.
            while (length > 0 && n < pixelCount) {
                out[n++] = stack[--length];
            }
            previous = code;
        }
        return out;
    }
}
