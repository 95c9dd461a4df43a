/*
 * Decodes an int bitmask into thirteen read-only booleans, one for each bit from 0 to 12, while
 * keeping the raw int in flags. Every value is computed once in the constructor, so an instance
 * never changes after it is created.
 */
package com.my.target;

import androidx.annotation.NonNull;

public class FlagSet {

    @NonNull
    public final static FlagSet LARGE_FLAGS = new FlagSet(0x1000);

    public final boolean bit12Set;

    public final boolean bit11Set;

    public final boolean bit10Set;

    public final boolean bit9Set;

    public final boolean bit8Set;

    public final boolean bit7Set;

    public final boolean bit6Set;

    public final boolean bit5Set;

    public final boolean bit4Set;

    public final boolean bit3Set;

    public final boolean bit2Set;

    public final boolean bit1Set;

    public final boolean bit0Set;

    public final int flags;

    /**
     * 0x40 sets only bit 6, so DEFAULT_FLAGS has bit6Set true and every other boolean false;
     * LARGE_FLAGS (0x1000) likewise sets only bit12Set.
     */
    @NonNull
    public final static FlagSet DEFAULT_FLAGS = new FlagSet(0x40);

    public FlagSet(int captions) {
        flags = captions;

        // Each test masks a single bit. Bits 13 and up are kept in flags but have no boolean, so
        // for example 0x2001 gives bit0Set true and nothing else.
        this.bit0Set = (captions & 1) == 0x1;

        this.bit1Set = (captions & 0x2) == 0x2;

        this.bit2Set = (captions & 0x4) == 0x4;

        this.bit3Set = (captions & 0x8) == 0x8;

        this.bit4Set = (captions & 0x10) == 0x10;

        this.bit5Set = (captions & 0x20) == 0x20;

        this.bit6Set = (captions & 0x40) == 0x40;

        this.bit7Set = (captions & 0x80) == 0x80;

        this.bit8Set = (captions & 0x100) == 0x100;

        this.bit9Set = (captions & 0x200) == 0x200;

        this.bit10Set = (captions & 0x400) == 0x400;

        this.bit11Set = (captions & 0x800) == 0x800;

        this.bit12Set = (captions & 0x1000) == 0x1000;

    }

    @NonNull
    public static FlagSet fromFlags(int flags) {
        return new FlagSet(flags);
    }

    public int getFlags() {
        return flags;
    }
}
