/*
 * Abstract holder of an optional label, a count and an optional detail.
 */
package app.core;

import androidx.annotation.Nullable;

public abstract class Descriptor {

    @Nullable
    public abstract String getLabel();

    public abstract int getCount();

    @Nullable
    public abstract String getDetail();
}
