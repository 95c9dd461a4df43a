/*
 * A Glide decoder that accepts every source and returns the source itself, cast to Drawable,
 * inside a WrappedDrawableResource; width, height and options are ignored.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.b;

public class DrawableResourceDecoder implements b {

    @Override
    public boolean a(@NonNull Object source, @NonNull Options options) throws IOException {
         return true;
    }

    @Override
    @Nullable
    public DecodedResource b(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        // A source that is not a Drawable throws ClassCastException here; a null source passes the
        // cast and yields null.
        Drawable drawable = (Drawable) source;
        return drawable == null ? null : new WrappedDrawableResource(drawable);
    }
}
