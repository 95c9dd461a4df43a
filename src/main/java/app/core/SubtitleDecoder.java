/*
 * Decodes run-length coded pixel data and colour lookup tables from a bit stream, and paints the
 * pixels onto an Android Canvas. Nested value classes hold parsed pieces: page and region
 * compositions, object references and offsets, colour tables, pixel data and display size.
 * SubtitleState groups these in sparse arrays keyed by id for one page id and one ancillary page
 * id. The static parsers read a Clut or a PixelData from a BitReader. decodePixelData then walks
 * one block of a PixelData's bytes, looks each pixel code up in one of a Clut's palettes and draws
 * it. A decoder instance owns the paints, the canvas, the default display and the default colour
 * table that these steps share.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;

/**
 * A decoder for DVB Subtitles.
 */
public final class SubtitleDecoder {

    /**
     * Three palettes share one id. decodePixelData is handed one of them and indexes it with a
     * pixel code, skipping any code at or past the array's length rather than drawing it.
     */
    public static final class Clut {
        public final int[] palette2Bit;
        public final int[] palette4Bit;
        public final int[] palette8Bit;
        public final int id;

        public Clut(int id, int[] palette2Bit, int[] palette4Bit, int[] palette8Bit) {
            this.id = id;
            this.palette2Bit = palette2Bit;
            this.palette4Bit = palette4Bit;
            this.palette8Bit = palette8Bit;
        }
    }

    /**
     * A plain value holder: the constructor stores all six values unchanged, and nothing here
     * checks that each minimum lies below its maximum.
     */
    public static final class DisplayDefinition {
        public final int width;
        public final int height;
        public final int horizontalPositionMinimum;
        public final int horizontalPositionMaximum;
        public final int verticalPositionMinimum;
        public final int verticalPositionMaximum;

        public DisplayDefinition(
                int width,
                int height,
                int horizontalPositionMinimum,
                int horizontalPositionMaximum,
                int verticalPositionMinimum,
                int verticalPositionMaximum) {
            this.width = width;
            this.height = height;
            this.horizontalPositionMinimum = horizontalPositionMinimum;
            this.horizontalPositionMaximum = horizontalPositionMaximum;
            this.verticalPositionMinimum = verticalPositionMinimum;
            this.verticalPositionMaximum = verticalPositionMaximum;
        }
    }

    public static final class ObjectRef {
        public final int objectId;
        public final int objectType;

        public ObjectRef(int objectId, int objectType) {
            this.objectId = objectId;
            this.objectType = objectType;
        }
    }

    public static final class Offset {

        public final int horizontalAddress;
        public final int verticalAddress;

        public Offset(int left, int top, int horizontalAddress, int verticalAddress, int bitmapWidth, int bitmapHeight) {
            this.horizontalAddress = horizontalAddress;
            this.verticalAddress = verticalAddress;
        }
    }

    /**
     * The regions array is stored by reference, so later changes the caller makes to it show
     * through this object.
     */
    public static final class PageComposition {
        public final int versionNumber;
        public final int state;
        public final SparseArray<ObjectRef> regions;

        public PageComposition(int timeoutSec, int versionNumber, int state, SparseArray<ObjectRef> regions) {
            this.versionNumber = versionNumber;
            this.state = state;
            this.regions = regions;
        }
    }

    /**
     * Holds the two coded byte blocks read by parseObjectData. When only one block is present,
     * both fields refer to the same array, so changing one changes the other.
     */
    public static final class PixelData {
        public final int id;
        public final boolean nonModifyingColorFlag;
        public final byte[] topFieldData;
        public final byte[] bottomFieldData;

        public PixelData(int id, boolean nonModifyingColorFlag, byte[] topFieldData, byte[] bottomFieldData) {
            this.id = id;
            this.nonModifyingColorFlag = nonModifyingColorFlag;
            this.topFieldData = topFieldData;
            this.bottomFieldData = bottomFieldData;
        }
    }

    public static final class RegionComposition {
        public final int width;
        public final int height;
        public final int pixel4Background;
        public final int pixel8Background;
        public final SparseArray<Offset> objects;
        public final int regionId;
        public final boolean fillFlag;
        public final int compatibilityLevel;
        public final int depth;
        public final int clutId;

        public RegionComposition(
                int regionId,
                boolean fillFlag,
                int width,
                int height,
                int pixel2Background,
                int compatibilityLevel,
                int depth,
                int clutId,
                int pixel8Background,
                int pixel4Background,
                SparseArray<Offset> objects) {
            this.regionId          = regionId;
            this.fillFlag          = fillFlag;
            this.width             = width;
            this.height            = height;
            this.compatibilityLevel = compatibilityLevel;
            this.depth             = depth;
            this.clutId            = clutId;
            this.pixel8Background  = pixel8Background;
            this.pixel4Background  = pixel4Background;
            this.objects           = objects;
        }
    }

    /**
     * Mutable per-decoder state. The five sparse arrays start empty and are created once, so they
     * are filled and cleared in place, while the display and page composition stay null until
     * assigned.
     */
    public static final class SubtitleState {
        public final int pageId;
        public final int ancillaryPageId;
        public final SparseArray<RegionComposition> regionCompositions;
        public final SparseArray<Clut> clutDefinitions;
        public final SparseArray<PixelData> objectDefinitions;
        public final SparseArray<Clut> ancillaryClutDefinitions;
        public final SparseArray<PixelData> ancillaryObjectDefinitions;
        @Nullable
        public DisplayDefinition displayDefinition;
        @Nullable
        public PageComposition pageComposition;

        public SubtitleState(int pageId, int ancillaryPageId) {
            this.pageId = pageId;
            this.ancillaryPageId = ancillaryPageId;
            this.regionCompositions  = new SparseArray<>();
            this.clutDefinitions = new SparseArray<>();
            this.objectDefinitions = new SparseArray<>();
            this.ancillaryClutDefinitions = new SparseArray<>();
            this.ancillaryObjectDefinitions = new SparseArray<>();
        }
    }

    /**
     * Default code maps that decodePixelData uses when no map code has appeared earlier in the
     * same call. Values above 127 are stored as negative bytes and read back with & 0xFF.
     */
    public static final byte[] default2BitMap = new byte[] {0, 7, 8, 15};
    public static final byte[] default2BitAltMap = new byte[] {0, 119, -120, -1};
    public static final byte[] default4BitMap = new byte[] {0, 17, 34, 51, 68, 85, 102, 119, -120,
            -103, -86, -69, -52, -35, -18, -1};

    /**
     * The constructor does not set this, so it stays null until it is assigned from outside.
     */
    public Bitmap bitmap;
    public final Paint fillPaint;
    public final Paint clearPaint;

    public final Canvas canvas;
    public final DisplayDefinition displayDefinition;
    public final Clut defaultClutDefinition;

    public final SubtitleState subtitleState;

    public SubtitleDecoder(int pageId, int ancillaryPageId) {
        // SRC mode makes fillPaint replace destination pixels, alpha included, instead of blending
        // with them, while DST_OVER makes clearPaint draw only beneath what is already there.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        fillPaint.setPathEffect(null);
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        clearPaint.setPathEffect(null);
        // Created without a bitmap; one has to be attached before anything drawn on this canvas is
        // kept.
        canvas = new Canvas();

        // Defaults used until other definitions are supplied.
        displayDefinition = new DisplayDefinition(719, 575, 0, 719, 0, 575);

        // Each call to the palette builders returns a new array, so this default never shares
        // storage with a parsed Clut.
        defaultClutDefinition = new Clut(
                0,
                new int[] {0, -1, -16777216, -8421505},
                buildDefaultColorPalette4Bit(),
                buildDefaultColorPalette8Bit());
        subtitleState = new SubtitleState(pageId, ancillaryPageId);
    }

    /**
     * Reads length fields of size bits each and keeps the low 8 bits of each. decodePixelData
     * calls it with 4-bit and 8-bit fields for its map tables, so a 4-bit read gives values 0 to
     * 15.
     */
    public static byte[] readBytes(int length, int size, BitReader pes) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) pes.readBits(size);
        }
        return bytes;
    }

    /**
     * Index 0 is fully transparent. Indices 1 to 7 are opaque, with bits 0, 1 and 2 turning red,
     * green and blue fully on, and 8 to 15 repeat that pattern at intensity 127. For example, 3
     * gives argb(255, 255, 255, 0) and 9 gives argb(255, 127, 0, 0).
     */
    public static int[] buildDefaultColorPalette4Bit() {
        final int[] colors = new int[16];
        colors[0] = 0;
        for (int i = 1; i < 16; i++) {
            if (i < 8) {
                colors[i] = argb(255, (i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0,
                        (i & 4) != 0 ? 255 : 0);
            } else {
                colors[i] = argb(255, (i & 1) != 0 ? 127 : 0, (i & 2) != 0 ? 127 : 0,
                        (i & 4) != 0 ? 127 : 0);
            }
        }
        return colors;
    }

    /**
     * Indices below 8 have alpha 63, with bits 0 to 2 turning channels fully on. Above that, bits
     * 3 and 7 (mask 0x88) pick one of four schemes, and each channel adds a low weight from bits 0
     * to 2 and a high weight from bits 4 to 6.
     */
    public static int[] buildDefaultColorPalette8Bit() {
        final int[] colors = new int[256];

        colors[0] = 0;
        for (int i = 0; i < 256; i++) {
            if (i < 8) {
                colors[i] = argb(63, (i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0,
                        (i & 4) != 0 ? 255 : 0);
                continue;
            }
            // For 0x13 the mask gives 0x00, so the colour is opaque with red 85+170=255, green 85
            // and blue 0. For 0x81 the mask gives 0x80, so red is 43+127=170 and green and blue
            // are 127.
            switch (i & 0x88) {
                case 0x00:
                    colors[i] = argb(255,
                            ((i & 1) != 0 ? 85 : 0) + ((i & 0x10) != 0 ? 170 : 0),
                            ((i & 2) != 0 ? 85 : 0) + ((i & 0x20) != 0 ? 170 : 0),
                            ((i & 4) != 0 ? 85 : 0) + ((i & 0x40) != 0 ? 170 : 0));
                    break;
                case 0x08:
                    colors[i] = argb(127,
                            ((i & 1) != 0 ? 85 : 0) + ((i & 0x10) != 0 ? 170 : 0),
                            ((i & 2) != 0 ? 85 : 0) + ((i & 0x20) != 0 ? 170 : 0),
                            ((i & 4) != 0 ? 85 : 0) + ((i & 0x40) != 0 ? 170 : 0));
                    break;
                case 0x80:
                    colors[i] = argb(255,
                            ((i & 1) != 0 ? 43 : 0) + 127 + ((i & 0x10) != 0 ? 85 : 0),
                            ((i & 2) != 0 ? 43 : 0) + 127 + ((i & 0x20) != 0 ? 85 : 0),
                            ((i & 4) != 0 ? 43 : 0) + 127 + ((i & 0x40) != 0 ? 85 : 0));
                    break;
                case 0x88:
                    colors[i] = argb(255,
                            ((i & 1) != 0 ? 43 : 0) + ((i & 0x10) != 0 ? 85 : 0),
                            ((i & 2) != 0 ? 43 : 0) + ((i & 0x20) != 0 ? 85 : 0),
                            ((i & 4) != 0 ? 43 : 0) + ((i & 0x40) != 0 ? 85 : 0));
                    break;
            }

        }
        return colors;
    }

    /**
     * Reads data as a sequence of 8-bit codes until no bits remain: three run-length block types,
     * three map-table loads and an end-of-line code, with any other code ignored. Each run draws a
     * one-pixel-high rectangle, run pixels wide, at (column, y) in the clut colour. field decides
     * which map, if any, converts codes first, and a null paint decodes without drawing.
     */
    public static void decodePixelData(byte[] data, int[] clut, int field, int x, int y, @Nullable Paint paint, Canvas canvas) {
        BitReader pes = new BitReader(data, 1, null);
        // Running horizontal position; x keeps the start of the line.
        int column = x;
        byte[] map2To8 = null;
        byte[] map4To8 = null;
        byte[] map2To4 = null;
        // The map tables are locals, so a map loaded by codes 0x20 to 0x22 applies only to later
        // blocks within this same call.
        while (pes.bitsLeft() != 0) {
            int reg = pes.readBits(8);
            switch (reg) {
                case 0x10: {
                    byte[] map2;
                    // When field is 3, 2-bit codes go through an 8-bit map; when it is 2, they go
                    // through a 4-bit map; for any other value the codes are used as they are.
                    if (field == 3) {
                        map2 = map2To8 == null ? default2BitAltMap : map2To8;
                    } else if (field == 2) {
                        map2 = map2To4 == null ? default2BitMap : map2To4;
                    } else {
                        map2 = null;
                    }

                    boolean endOfCodeString = false;
                    // A nonzero 2-bit code is one pixel. After a zero code, a 1 bit gives a 3-bit
                    // run plus 3 in a following colour; otherwise a 1 bit gives one pixel of
                    // colour 0. Otherwise a 2-bit selector ends the block (0), gives two pixels of
                    // colour 0 (1), a 4-bit run plus 12 (2), or an 8-bit run plus 29 (3); the last
                    // two carry their own colour. For example, the bits 00 1 101 10 give 8 pixels
                    // of colour 2.
                    do {
                        int color = pes.readBits(2);
                        int run;
                        if (color != 0) {
                            run = 1;
                        } else if (pes.readBit()) {
                            run = pes.readBits(3) + 3;
                            color = pes.readBits(2);
                        } else if (pes.readBit()) {
                            run = 1;
                        } else {
                            switch (pes.readBits(2)) {
                                case 0:
                                    endOfCodeString = true;
                                    run = 0;
                                    break;
                                case 1:
                                    run = 2;
                                    break;
                                case 2:
                                    run = pes.readBits(4) + 12;
                                    color = pes.readBits(2);
                                    break;
                                case 3:
                                    run = pes.readBits(8) + 29;
                                    color = pes.readBits(2);
                                    break;
                                default:
                                    run = 0;
                            }
                        }

                        if (run != 0 && paint != null) {
                            if (map2 != null) {
                                // & 0xFF turns negative stored bytes back into indexes from 0 to
                                // 255.
                                color = map2[color] & 0xFF;
                            }
                            // Codes past the end of the palette are not drawn, but column still
                            // advances below so that later runs stay in place.
                            if (color < clut.length) {
                                paint.setColor(clut[color]);
                                canvas.drawRect(column, y, column + run, y + 1, paint);
                            }
                        }
                        column += run;
                    } while (!endOfCodeString);
                    // 2-bit codes can end at any bit position, so the reader is realigned to a
                    // byte boundary before the next 8-bit code.
                    pes.byteAlign();
                    break;
                }
                case 0x11: {
                    byte[] map4;
                    if (field == 3) {
                        // Only field 3 maps 4-bit codes, to 8-bit ones. If no 0x22 map has been
                        // read yet, the default map is used.
                        map4 = map4To8 == null ? default4BitMap : map4To8;
                    } else {
                        map4 = null;
                    }

                    boolean endOfCodeString = false;
                    // A nonzero 4-bit code is one pixel. After a zero code, a 0 bit gives a 3-bit
                    // run: 0 ends the block, and otherwise the run plus 2 pixels of colour 0 are
                    // drawn. Bits 1,0 give a 2-bit run plus 4 with a 4-bit colour. Bits 1,1 lead
                    // to a 2-bit selector: one or two pixels of colour 0, a 4-bit run plus 9, or
                    // an 8-bit run plus 25, the last two with a colour. For example, 0000 0 011
                    // gives 5 pixels of colour 0.
                    do {
                        int color = pes.readBits(4);
                        int run;
                        if (color != 0) {
                            run = 1;
                        } else if (!pes.readBit()) {
                            run = pes.readBits(3);
                            if (run != 0) {
                                run += 2;
                            } else {
                                endOfCodeString = true;
                            }
                        } else if (!pes.readBit()) {
                            run = pes.readBits(2) + 4;
                            color = pes.readBits(4);
                        } else {
                            switch (pes.readBits(2)) {
                                case 0:
                                    run = 1;
                                    break;
                                case 1:
                                    run = 2;
                                    break;
                                case 2:
                                    run = pes.readBits(4) + 9;
                                    color = pes.readBits(4);
                                    break;
                                case 3:
                                    run = pes.readBits(8) + 25;
                                    color = pes.readBits(4);
                                    break;
                                default:
                                    run = 0;
                            }
                        }

                        if (run != 0 && paint != null) {
                            if (map4 != null) {
                                color = map4[color] & 0xFF;
                            }
                            if (color < clut.length) {
                                paint.setColor(clut[color]);
                                canvas.drawRect(column, y, column + run, y + 1, paint);
                            }
                        }
                        column += run;
                    } while (!endOfCodeString);
                    pes.byteAlign();
                    break;
                }
                case 0x12: {
                    boolean endOfCodeString = false;
                    // A nonzero 8-bit code is one pixel and is never mapped. After a zero code, a
                    // 0 bit with a 7-bit run draws that many pixels of colour 0, and a run of 0
                    // ends the block; a 1 bit reads a 7-bit run and then an 8-bit colour. Every
                    // path reads 8, 16 or 24 bits, so no realignment is needed afterwards.
                    do {
                        int color = pes.readBits(8);
                        int run;
                        if (color != 0) {
                            run = 1;
                        } else if (!pes.readBit()) {
                            run = pes.readBits(7);
                            if (run == 0) {
                                endOfCodeString = true;
                            }
                        } else {
                            run = pes.readBits(7);
                            color = pes.readBits(8);
                        }
                        if (run != 0 && paint != null && color < clut.length) {
                            paint.setColor(clut[color]);
                            canvas.drawRect(column, y, column + run, y + 1, paint);
                        }
                        column += run;
                    } while (!endOfCodeString);
                    break;
                }
                case 0x20:
                    // Loads four 4-bit entries that map 2-bit codes when field is 2.
                    map2To4 = readBytes(4, 4, pes);
                    break;
                case 0x21:
                    // Loads four 8-bit entries that map 2-bit codes when field is 3.
                    map2To8 = readBytes(4, 8, pes);
                    break;
                case 0x22:
                    // Loads sixteen 8-bit entries that map 4-bit codes when field is 3.
                    map4To8 = readBytes(16, 8, pes);
                    break;
                case 0xF0:
                    // End of line: return to the starting column and move down two rows, so
                    // successive lines of one block land on every other row.
                    column = x;
                    y += 2;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads an id and skips one byte. It then reads entries while the remaining byte count pos,
     * which starts at length minus those 2 bytes, stays above zero. Each entry writes one slot of
     * freshly built default palettes, so slots that no entry names keep their defaults.
     */
    public static Clut parseClut(BitReader pes, final int length) {
        int clutId = pes.readBits(8);
        pes.skipBits(8);
        int pos = length - 2;
        int[] clut2 = {0, -1, -16777216, -8421505};
        int[] clut4 = buildDefaultColorPalette4Bit();
        int[] clut8 = buildDefaultColorPalette8Bit();
        while (pos > 0) {
            final int entryId = pes.readBits(8);
            final int flags = pes.readBits(8);
            pos = pos - 2;
            // Flag 0x80 picks the 2-bit palette, otherwise 0x40 picks the 4-bit one, otherwise the
            // 8-bit one is used; only one palette is written per entry.
            final int[] selectedClut = (flags & 0x80) != 0 ? clut2
                    : ( ((flags & 0x40) != 0) ? clut4 : clut8);
            int Y, CR, CB, T;
            // Flag bit 0 means four full bytes follow. Otherwise a two-byte form packs 6, 4, 4 and
            // 2 bits, each shifted up to 8-bit range; for example, a 6-bit Y of 63 becomes 252.
            if ((flags & 0x01) != 0) {
                Y = pes.readBits(8);
                CR = pes.readBits(8);
                CB = pes.readBits(8);
                T = pes.readBits(8);
                pos = pos - 4;
            } else {
                Y = pes.readBits(6) << 2;
                CR = pes.readBits(4) << 4;
                CB = pes.readBits(4) << 4;
                T = pes.readBits(2) << 6;
                pos = pos - 2;
            }
            // A Y of zero forces full transparency, because a T of 0xff gives an alpha of 0 below.
            if (Y == 0) {
                CB = 0;
                CR = 0;
                T = 0xff;
            }
            // Out-of-range ids are ignored only after their bytes have been read, so the reader
            // stays positioned on the next entry.
            if (entryId >= selectedClut.length) {
                continue;
            }
            // Converts Y, Cr and Cb to RGB, clamping each channel to 0..255, with alpha set to 255
            // minus T. For Y=CR=CB=128 and T=0 this yields argb(255, 128, 128, 128). The byte cast
            // makes alphas above 127 negative, but argb keeps only their low 8 bits.
            selectedClut[entryId] = argb((byte) (255 - (T & 0xff)),
                    Util.constrainValue((int) (Y + 1.402 * (CR - 128)), 0, 255),
                    Util.constrainValue((int) (Y - 0.34414 * (CB - 128) - 0.71414 * (CR - 128)), 0, 255),
                    Util.constrainValue((int) (Y + 1.772 * (CB - 128)), 0, 255));
        }
        return new Clut(clutId, clut2, clut4, clut8);
    }

    /**
     * Reads a 16-bit id, skips 4 bits, then reads a 2-bit coding method and the flag, skips 1 bit,
     * and reads field data according to the method.
     */
    public static PixelData parseObjectData(BitReader pes) {
        int objectId = pes.readBits(16);
        pes.skipBits(4);
        int codingMethod = pes.readBits(2);
        boolean nonModifyingColorFlag = pes.readBit();
        pes.skipBits(1);
        byte[] topFieldData = Util.EMPTY_BYTE_ARRAY;
        byte[] bottomFieldData;
        // Method 1 skips a count of 16-bit items and leaves both fields empty; methods 2 and 3
        // read nothing more and also give empty fields.
        if (codingMethod == 1) {
            pes.skipBits(pes.readBits(8) * 16);
            bottomFieldData = topFieldData;
        } else if (codingMethod == 0) {
            // For method 0, two 16-bit lengths come before the top and bottom byte blocks. A zero
            // length leaves the empty array in place, and a zero bottom length reuses the top
            // block.
            int topFieldDataLen = pes.readBits(16);
            int botFieldDataLen = pes.readBits(16);
            if (topFieldDataLen > 0) {
                topFieldData = new byte[topFieldDataLen];
                pes.readBytes(topFieldData, 0, topFieldDataLen);
            }

            if (botFieldDataLen > 0) {
                bottomFieldData = new byte[botFieldDataLen];
                pes.readBytes(bottomFieldData, 0, botFieldDataLen);
            } else {
                bottomFieldData = topFieldData;
            }
        } else {
            bottomFieldData = topFieldData;
        }

        return new PixelData(objectId, nonModifyingColorFlag, topFieldData, bottomFieldData);
    }

    /**
     * Packs four channels into one ARGB int. Red, green and blue must lie in 0 to 255, or their
     * bits spill into the next channel, while only the low 8 bits of alpha survive the shift.
     */
    public static int argb(int alpha, int red, int green, int blue) {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

}
