/*
 * Immutable value holding two nullable strings, with equality, hashing and a text form built from
 * them; the count it reports is always zero. equals accepts any Descriptor and compares through
 * its getters. So a Descriptor of another class with a zero count and matching detail and label is
 * equal to this one.
 */
package app.core;

import androidx.annotation.Nullable;

public final class AssetPackLocation extends Descriptor {

    public final String path;
    public final String assetsPath;

    public AssetPackLocation(int packStorageMethod, @Nullable String path, @Nullable String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Nullable
    @Override
    public final String getDetail() {
        return path;
    }

    @Nullable
    @Override
    public final String getLabel() {
        return assetsPath;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Descriptor) {
            Descriptor assetPackLocation = (Descriptor) obj;
            // A null field matches only a null getter result; a non-null field uses String.equals,
            // so "a" equals "a" but not null or "A".
            return (0 == assetPackLocation.getCount() && (path == null
                    ? assetPackLocation.getDetail() == null
                    : path.equals(assetPackLocation.getDetail())) && (assetsPath == null
                    ? assetPackLocation.getLabel() == null
                    : assetsPath.equals(assetPackLocation.getLabel())));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes path, then assetsPath, into an int using the multiplier 1000003, with int overflow
        // wrapping; a null string contributes 0.
        return ((0 ^ 1000003) * 1000003 ^ (path == null ? 0 : path.hashCode())) * 1000003 ^ (assetsPath == null ? 0 : assetsPath.hashCode());
    }

    @Override
    public final String toString() {
        String str = path;
        String str2 = assetsPath;
        // The capacity is both strings' printed lengths plus 68 as room for the fixed text.
        // String.valueOf counts a null as the four characters of "null", which append also writes.
        StringBuilder stringBuilder = new StringBuilder(((String.valueOf(str).length() + 68) + String.valueOf(str2).length()));
        stringBuilder.append("AssetPackLocation{packStorageMethod=");
        stringBuilder.append(0);
        stringBuilder.append(", path=");
        stringBuilder.append(str);
        stringBuilder.append(", assetsPath=");
        stringBuilder.append(str2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
