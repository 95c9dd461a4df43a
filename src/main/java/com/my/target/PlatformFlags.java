/*
 * Keeps process-wide environment bits in one static int: class initialization sets bit 2 when
 * RuntimeCheck reports availability and bit 1 when a Unity player class or native library is
 * found, and the remaining methods set or clear single bits with OR and AND-NOT.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.ContextHolder;

public class PlatformFlags {

    public static int flags;
    private static final int flagOne = 1;
    private static final int flagTwo = 2;
    private static final int flagFour = 4;
    private static final int flagEight = 8;
    private static final int flagSixteen = 16;
    private static final int flagThirtyTwo = 32;
    private static final int flag64 = 64;
    private static final int flag128 = 128;

    static {
        if(RuntimeCheck.isAvailable()) {
            flags = flags | flagTwo;
        }

        boolean isUnity = false;

        // Unity is detected by its player activity class or, failing that, its native library
        try {
            Class.forName("com.unity3d.player.UnityPlayerActivity");
            isUnity = true;
        } catch(Throwable t) {
            // Any Throwable from the class lookup, including linkage errors, falls through to the
            // native library probe.
            try {
                Runtime.getRuntime().loadLibrary("unity");
                isUnity = true;
            } catch(Throwable t2) {
                // not a Unity app
            }
        }

        if(isUnity) {
            flags = flags | flagOne;
        }
    }

    public static void setFlagSixteen(boolean enable) {
        if (enable) {
            flags = flags | flagSixteen;
        } else {
            // AND with the complement clears only this bit, e.g. 48 & ~16 = 32.
            flags = flags & ~flagSixteen;
        }
    }

    public static void setFlagThirtyTwo(boolean enable) {
        if (enable) {
            flags = flags | flagThirtyTwo;
        } else {
            flags = flags & ~flagThirtyTwo;
        }
    }

    public static void initialize(@NonNull Context context) {
        TaskRunner.run(new ContextHolder(context));
    }

    /**
     * E.g. a Unity app where RuntimeCheck is available reads 1 | 2 = 3 before any setter runs.
     */
    public static int getFlags() {
        return flags;
    }

    public static void enableFlagFour() {
        flags = flags | flagFour;
    }

    public static void enableFlagEight() {
        flags = flags | flagEight;
    }

    public static void enableFlag64() {
        flags = flags | flag64;
    }

    public static void enableFlag128() {
        flags = flags | flag128;
    }

    public static void disableFlagTwo() {
        // Nothing here sets bit 2 again once cleared, since the static initializer runs once.
        flags = flags & ~flagTwo;
    }

}
