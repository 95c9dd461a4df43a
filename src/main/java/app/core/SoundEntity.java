/*
 * Room entity stored in the Sounds table and keyed by a caller-chosen id, since autoGenerate is
 * off. Each row's soundCategoryId must match the id of an existing SoundCategoryEntity row. That
 * column is indexed, so lookups by category, and the foreign-key checks made when a category row
 * changes, need no full table scan. equals, hashCode and toString all cover the same fourteen
 * fields in declaration order, so two instances built from identical column values compare equal
 * and hash alike.
 */
package app.core;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * Describes the Sound entity we are keeping in database
 *
 * @property soundCategoryId is the category, this sound belongs to
 */

@Entity(tableName = "Sounds", foreignKeys = @ForeignKey(
    entity = SoundCategoryEntity.class,
    parentColumns = "id",
    childColumns = "soundCategoryId"
))
public final class SoundEntity {

    /**
     * Room assigns no ids here, so the caller must pick each id, and two rows can never share one.
     */
    @PrimaryKey(autoGenerate = false)
    public final long id;
    public final String titleKey;
    public final String soundFileName;
    public final String iconFileName;
    public final boolean isPro;
    @ColumnInfo(name = "soundCategoryId", index = true)
    public final long soundCategoryId;
    public final int defaultVolume;
    public final int soundType;
    /**
     * These four values are boxed so their columns accept null, unlike the primitive fields, which
     * Room maps to NOT NULL columns.
     */
    public final Float frequency;
    public final Float offset;
    public final Integer minDelaySeconds;
    public final Integer maxDelaySeconds;
    public final boolean isVisible;
    /**
     * May be null; equals, hashCode and toString all handle that case without throwing.
     */
    public final String demandModuleName;

    /**
     * Has one parameter per field under the field's own name, which lets Room build instances even
     * though every field is final.
     */
    public SoundEntity(
        long id,
        @NonNull String titleKey,
        @NonNull String soundFileName,
        @NonNull String iconFileName,
        boolean isPro,
        long soundCategoryId,
        int defaultVolume,
        int soundType,
        Float frequency,
        Float offset,
        Integer minDelaySeconds,
        Integer maxDelaySeconds,
        boolean isVisible,
        String demandModuleName
    ) {
        this.id = id;
        this.titleKey = titleKey;
        this.soundFileName = soundFileName;
        this.iconFileName = iconFileName;
        this.isPro = isPro;
        this.soundCategoryId = soundCategoryId;
        this.defaultVolume = defaultVolume;
        this.soundType = soundType;
        this.frequency = frequency;
        this.offset = offset;
        this.minDelaySeconds = minDelaySeconds;
        this.maxDelaySeconds = maxDelaySeconds;
        this.isVisible = isVisible;
        this.demandModuleName = demandModuleName;
    }

    /**
     * Checks identity and type, then compares id and each later field in declaration order,
     * returning false at the first mismatch. Intrinsics.areEqual treats two nulls as equal and
     * compares boxed values with equals, so a NaN frequency matches NaN while 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SoundEntity)) {
            return false;
        }
        SoundEntity entity = (SoundEntity) other;
        if (id != entity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(titleKey, entity.titleKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(soundFileName, entity.soundFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconFileName, entity.iconFileName)) {
            return false;
        }
        if (isPro != entity.isPro) {
            return false;
        }
        if (soundCategoryId != entity.soundCategoryId) {
            return false;
        }
        if (defaultVolume != entity.defaultVolume) {
            return false;
        }
        if (soundType != entity.soundType) {
            return false;
        }
        if (!Intrinsics.areEqual(frequency, entity.frequency)) {
            return false;
        }
        if (!Intrinsics.areEqual(offset, entity.offset)) {
            return false;
        }
        if (!Intrinsics.areEqual(minDelaySeconds, entity.minDelaySeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(maxDelaySeconds, entity.maxDelaySeconds)) {
            return false;
        }
        if (isVisible != entity.isVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(demandModuleName, entity.demandModuleName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows the 31-multiplier pattern: each field's hash is added and the running total is
        // then multiplied by 31, longs fold their high and low halves with XOR, and booleans count
        // as 1 or 0. For example, id 1 with a null titleKey gives (1 * 31 + 0) * 31 = 961 before
        // soundFileName is added.
        int result = ((int) (id ^ id >>> 32) * 31 + (titleKey == null ? 0 : titleKey.hashCode())) * 31;
        result = (result + (soundFileName == null ? 0 : soundFileName.hashCode())) * 31;
        result = (result + (iconFileName == null ? 0 : iconFileName.hashCode())) * 31;
        result = (result + (isPro ? 1 : 0)) * 31;
        // soundCategoryId is folded the same way as id, while defaultVolume and soundType add
        // their int values directly.
        result = (((result + (int) (soundCategoryId >>> 32 ^ soundCategoryId)) * 31 + defaultVolume) * 31 + soundType) * 31;
        result = (result + (frequency == null ? 0 : frequency.hashCode())) * 31;
        result = (result + (offset == null ? 0 : offset.hashCode())) * 31;
        result = (result + (minDelaySeconds == null ? 0 : minDelaySeconds.hashCode())) * 31;
        result = (result + (maxDelaySeconds == null ? 0 : maxDelaySeconds.hashCode())) * 31;
        result = (result + (isVisible ? 1 : 0)) * 31;
        // The last field is added with no trailing multiply, so this sum is the final hash.
        return result + (demandModuleName != null ? demandModuleName.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order inside SoundEntity(...), and null values print
        // as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append("SoundEntity(id=");
        builder.append(id);
        builder.append(", titleKey=");
        builder.append(titleKey);
        builder.append(", soundFileName=").append(soundFileName).append(", iconFileName=").append(iconFileName);
        return builder.append(", isPro=").append(isPro).append(", soundCategoryId=").append(soundCategoryId)
                .append(", defaultVolume=").append(defaultVolume).append(", soundType=").append(soundType).append(", frequency=").append(frequency)
                .append(", offset=").append(offset).append(", minDelaySeconds=").append(minDelaySeconds).append(", maxDelaySeconds=")
                .append(maxDelaySeconds).append(", isVisible=").append(isVisible).append(", demandModuleName=").append(demandModuleName).append(")").toString();
    }
}
