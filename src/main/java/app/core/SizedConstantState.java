/*
 * Drawable.ConstantState that reports no changing configurations and answers newDrawable with a
 * new MaterialProgressDrawable built from false, false and a null state. The intrinsic size fields
 * are public and writable.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class SizedConstantState extends Drawable.ConstantState {

    public int intrinsicHeight;
    public int intrinsicWidth;

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    @NonNull
    public Drawable newDrawable() {
        return new MaterialProgressDrawable(false, false, (SizedConstantState) null);
    }
}
