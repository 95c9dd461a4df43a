/*
 * A Room row in the SoundCategories table, keyed by an id the caller supplies rather than one Room
 * generates. It stores a category key and a visibility flag. equals, hashCode and toString all
 * cover all three fields.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SoundCategories")
public final class SoundCategoryEntity {
    public String categoryKey;
    public boolean isVisible;
    @PrimaryKey(autoGenerate = false)
    public long id;

    public SoundCategoryEntity(long id, String categoryKey, boolean isVisible) {
        // Rejects a null category key before any field is set.
        Intrinsics.checkNotNullParameter(categoryKey, "categoryKey");
        this.id = id;
        this.categoryKey = categoryKey;
        this.isVisible = isVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SoundCategoryEntity)) {
            return false;
        }
        SoundCategoryEntity entity = (SoundCategoryEntity) other;
        if (this.id != entity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryKey, entity.categoryKey)) {
            return false;
        }
        return this.isVisible == entity.isVisible;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // XOR folds the id's upper and lower 32 bits into one int, as Long.hashCode does. The
        // result is multiplied by 31 and passed with the key to StringHashes.combine.
        int result = StringHashes.combine(this.categoryKey, ((int) (id ^ (id >>> 32))) * 31, 31);
        boolean visible = this.isVisible;
        // A true flag adds 1 and false adds 0, so entities that equals treats as equal also get
        // the same hash.
        int visibleHash = visible ? 1 : 0;
        if (visible) {
            visibleHash = 1;
        }
        return result + visibleHash;
    }

    @Override
    public String toString() {
        return "SoundCategoryEntity(id=" + this.id + ", categoryKey=" + this.categoryKey + ", isVisible="
                + this.isVisible + ")";
    }
}
