/*
 * Immutable value holding a category id, key and visibility flag, with equality, hashing and text
 * built from all three.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class SoundCategory
{
    public final long id;
    public final String categoryKey;
    public final boolean isVisible;

    public SoundCategory(long id, String categoryKey, boolean isVisible)
    {
        Intrinsics.checkNotNullParameter(categoryKey, "categoryKey");
        this.id = id;
        this.categoryKey = categoryKey;
        this.isVisible = isVisible;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof SoundCategory))
        {
            return false;
        }
        SoundCategory category = (SoundCategory) other;
        if (id != category.id)
        {
            return false;
        }
        if (!Intrinsics.areEqual(categoryKey, category.categoryKey))
        {
            return false;
        }
        return isVisible == category.isVisible;
    }

    @Override
    public int hashCode()
    {
        long id = this.id;
        // The id's two 32-bit halves are folded with XOR, then fields are combined by multiplying
        // by 31. Example: id 1, key "a" (hash 97), visible gives (1 × 31 + 97) × 31 + 1 = 3969.
        int result = ((int) (id ^ id >>> 32) * 31 + categoryKey.hashCode()) * 31;
        int visible = this.isVisible ? 1 : 0;
        // Adds 1 when visible, 0 otherwise.
        return result + (visible != 0 ? 1 : visible);
    }

    @Override
    public String toString()
    {
        return "SoundCategory(id=" + id + ", categoryKey=" + categoryKey + ", isVisible=" + isVisible + ")";
    }
}
