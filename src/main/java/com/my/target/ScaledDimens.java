/*
 * Builds a table of pixel sizes keyed by integer constants, each multiplied by one scale factor
 * chosen from the screen's smallest side. The constructor sets the factor from the display
 * metrics. fillSizes then stores every entry through putSize, which applies the factor and
 * truncates, and getSize reads an entry back. Some entries pass through ScreenHelper.dpToPx before
 * scaling; the rest are scaled as given.
 */
package com.my.target;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

public class ScaledDimens {

    /**
     * Static fields initialize in textual order, so dimenKey1 through dimenKey48 receive 0 through
     * 47 from nextKey while keyCounter still holds its default 0.
     */
    public static final int dimenKey1 = nextKey();
    public static final int dimenKey2 = nextKey();
    public static final int dimenKey3 = nextKey();
    public static final int dimenKey4 = nextKey();
    public static final int dimenKey5 = nextKey();
    public static final int dimenKey6 = nextKey();
    public static final int dimenKey7 = nextKey();
    public static final int dimenKey8 = nextKey();
    public static final int dimenKey9 = nextKey();
    public static final int dimenKey10 = nextKey();
    public static final int dimenKey11 = nextKey();
    public static final int dimenKey12 = nextKey();
    public static final int dimenKey13 = nextKey();
    public static final int dimenKey14 = nextKey();
    public static final int dimenKey15 = nextKey();
    public static final int dimenKey16 = nextKey();
    public static final int dimenKey17 = nextKey();
    public static final int dimenKey18 = nextKey();
    public static final int dimenKey19 = nextKey();
    public static final int dimenKey20 = nextKey();
    public static final int dimenKey21 = nextKey();
    public static final int dimenKey22 = nextKey();
    public static final int dimenKey23 = nextKey();
    public static final int dimenKey24 = nextKey();
    public static final int dimenKey25 = nextKey();
    public static final int dimenKey26 = nextKey();
    public static final int dimenKey27 = nextKey();
    public static final int dimenKey28 = nextKey();
    public static final int dimenKey29 = nextKey();
    public static final int dimenKey30 = nextKey();
    public static final int dimenKey31 = nextKey();
    public static final int dimenKey32 = nextKey();
    public static final int dimenKey33 = nextKey();
    public static final int dimenKey34 = nextKey();
    public static final int dimenKey35 = nextKey();
    public static final int dimenKey36 = nextKey();
    public static final int dimenKey37 = nextKey();
    public static final int dimenKey38 = nextKey();
    public static final int dimenKey39 = nextKey();
    public static final int dimenKey40 = nextKey();
    public static final int dimenKey41 = nextKey();
    public static final int dimenKey42 = nextKey();
    public static final int dimenKey43 = nextKey();
    public static final int dimenKey44 = nextKey();
    public static final int dimenKey45 = nextKey();
    public static final int dimenKey46 = nextKey();
    public static final int dimenKey47 = nextKey();
    public static final int dimenKey48 = nextKey();
    /**
     * Declared after the keys, so this initializer runs after all 48 nextKey calls and sets the
     * counter back to 0.
     */
    public static int keyCounter = 0;

    @NonNull
    public final SparseIntArray sizes = new SparseIntArray();

    /**
     * The multiplier that putSize applies, not the display density; it is always 1, 1.2 or 2.
     */
    public final float density;

    public ScaledDimens(@NonNull Context context) {
        ScreenHelper screen = ScreenHelper.from(context);
        DisplayMetrics displayMetrics = ScreenHelper.getDisplayMetrics(context);

        // Metrics without a positive width and height keep the factor at 1.
        if (displayMetrics.heightPixels > 0 && displayMetrics.widthPixels > 0) {
            // scale factor chosen by the screen's smallest side in dp
            float minDp = Math.min(displayMetrics.widthPixels/displayMetrics.density, displayMetrics.heightPixels/displayMetrics.density);

            if (minDp >= 720) {
                density = 2;
            } else if (minDp >= 600) {
                density = 1.2f;
            } else {
                density = 1;
            }
        } else {
            density = 1;
        }

        // Must run after density is assigned because putSize reads it; called earlier, the final
        // field would still read 0 and every size would be stored as 0.
        fillSizes(screen);
    }

    public static ScaledDimens create(@NonNull Context context) {
        return new ScaledDimens(context);
    }

    public static int nextKey() {
        // Returns the current count, then increments it.
        return keyCounter++;
    }

    public int getSize(int key) {
        // SparseIntArray returns 0 for a key with no entry.
        return sizes.get(key);
    }

    public final void fillSizes(@NonNull ScreenHelper screen) {
        // Entries are looked up by key and the keys are distinct, so the order of these calls does
        // not change the table.
        putSize(dimenKey1, screen.dpToPx(200));
        putSize(dimenKey2, screen.dpToPx(1));
        putSize(dimenKey3, screen.dpToPx(4));
        // Values not passed through dpToPx are scaled as given: 18 becomes 18, 21 or 36 for
        // factors 1, 1.2 and 2.
        putSize(dimenKey4, 1);
        putSize(dimenKey5, 18);
        putSize(dimenKey6, screen.dpToPx(16));
        putSize(dimenKey7, screen.dpToPx(8));
        putSize(dimenKey8, screen.dpToPx(6));
        putSize(dimenKey9, screen.dpToPx(2));
        putSize(dimenKey10, screen.dpToPx(48));
        putSize(dimenKey11, screen.dpToPx(6));
        putSize(dimenKey12, screen.dpToPx(6));
        putSize(dimenKey13, screen.dpToPx(14));
        putSize(dimenKey14, screen.dpToPx(20));
        putSize(dimenKey15, screen.dpToPx(27));
        putSize(dimenKey16, 22);
        putSize(dimenKey17, 2);
        putSize(dimenKey18, 16);
        putSize(dimenKey19, 3);
        putSize(dimenKey20, 16);
        putSize(dimenKey21, screen.dpToPx(6));
        putSize(dimenKey22, screen.dpToPx(2));
        putSize(dimenKey23, 1);
        putSize(dimenKey24, screen.dpToPx(3));
        putSize(dimenKey26, 16);
        putSize(dimenKey47, 14);
        putSize(dimenKey25, 1);
        putSize(dimenKey27, 2);
        putSize(dimenKey28, 2);
        putSize(dimenKey29, screen.dpToPx(32));
        putSize(dimenKey30, screen.dpToPx(16));
        putSize(dimenKey32, screen.dpToPx(2));
        putSize(dimenKey33, 16);
        putSize(dimenKey35, 16);
        putSize(dimenKey36, 2);
        putSize(dimenKey37, 14);
        putSize(dimenKey34, 22);
        putSize(dimenKey40, 16);
        putSize(dimenKey41, 16);
        putSize(dimenKey38, screen.dpToPx(4));
        putSize(dimenKey39, screen.dpToPx(8));
        putSize(dimenKey42, screen.dpToPx(100));
        putSize(dimenKey43, screen.dpToPx(32));
        putSize(dimenKey44, screen.dpToPx(136));
        putSize(dimenKey45, screen.dpToPx(156));
        putSize(dimenKey31, screen.dpToPx(24));
        putSize(dimenKey46, screen.dpToPx(10));
        putSize(dimenKey48, screen.dpToPx(40));
    }

    public final void putSize(int key, int value) {
        // The cast truncates toward zero, so 18 × 1.2 = 21.6 stores 21; putting the same key again
        // replaces the earlier value.
        sizes.put(key, (int)(value*density));
    }
}
