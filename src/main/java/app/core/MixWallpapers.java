package app.core;

import android.content.Context;

import net.elrilin.relax.sounds.R;

/**
 * A mix keeps its background as the name of one of the drawables listed in R.array.mixWallpapers.
 */
public final class MixWallpapers {
    private MixWallpapers() {
    }

    /** The drawable of a background name; an empty or unknown name gives the default background. */
    public static int drawableOf(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return R.drawable.mix_bg_night;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.mix_bg_night;
    }
}
