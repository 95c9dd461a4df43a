/*
 * A Room entity for the LocalMixStatistics table with one row per systemId, holding a count and an
 * updatedAt date; equals, hashCode and toString all use these three fields.
 */
package app.core;

import androidx.room.Entity;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "LocalMixStatistics")
public final class LocalMixStatisticsEntity {
    /**
     * Keys are not generated, so the caller must set each row's systemId.
     */
    @PrimaryKey(autoGenerate = false)
    public int systemId;
    public long count;
    public Date updatedAt;

    public LocalMixStatisticsEntity(int systemId, long count, Date updatedAt) {
        // hashCode calls updatedAt.hashCode() directly, so this check stops a freshly built object
        // from failing there.
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.systemId = systemId;
        this.count = count;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMixStatisticsEntity)) {
            return false;
        }
        LocalMixStatisticsEntity other = (LocalMixStatisticsEntity) o;
        if (this.systemId != other.systemId) {
            return false;
        }
        if (this.count != other.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, other.updatedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long l = this.count;
        // The long count is folded to an int by XORing its high and low halves, then combined as
        // ((systemId*31)+countHash)*31 plus the date's hash; systemId 2 and count 5 give (62+5)*31
        // = 2077 plus that hash.
        return this.updatedAt.hashCode() + (((this.systemId * 31) + ((int) (l ^ (l >>> 32)))) * 31);
    }

    @Override
    public String toString() {
        return "LocalMixStatisticsEntity" + "(systemId=" + this.systemId + ", count=" + this.count + ", updatedAt=" + this.updatedAt + ")";
    }
}
