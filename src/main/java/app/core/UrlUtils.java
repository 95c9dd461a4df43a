/*
 * Resolves a possibly relative URL reference against a base URL, in the manner of RFC 3986.
 * parseOffsets finds the scheme, path, query and fragment positions of each string, and resolve
 * uses those offsets to choose how much of the base to keep before appending the reference.
 * removeDotSegments then collapses "." and ".." segments within the path range of the joined text,
 * and resolveUri wraps the result in an Android Uri.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class UrlUtils {
    /**
     * Returns the scheme colon, path start, query start and fragment start of the given URL.
     */
    public static int[] parseOffsets(String str) {
        // Slot 0 is -1 when there is no scheme; for an empty string the other slots stay 0.
        int[] offsets = new int[4];
        if (TextUtils.isEmpty(str)) {
            offsets[0] = -1;
            return offsets;
        }
        int length = str.length();
        // Each marker is clamped to the boundary after it, so a '?' inside the fragment or a '/'
        // inside the query is not taken as a boundary, and a missing marker collapses onto the
        // next boundary.
        int fragmentStart = str.indexOf(35);
        if (fragmentStart == -1) {
            fragmentStart = length;
        }
        int queryStart = str.indexOf(63);
        if (queryStart == -1 || queryStart > fragmentStart) {
            queryStart = fragmentStart;
        }
        int firstSlash = str.indexOf(47);
        if (firstSlash == -1 || firstSlash > queryStart) {
            firstSlash = queryStart;
        }
        int schemeColon = str.indexOf(58);
        // A colon after the first slash is not a scheme separator, so "a/b:c" gets -1.
        if (schemeColon > firstSlash) {
            schemeColon = -1;
        }
        int secondSlash = schemeColon + 2;
        int pathStart;
        boolean hasAuthority = secondSlash < queryStart && str.charAt(schemeColon + 1) == '/' && str.charAt(secondSlash) == '/';
        if (hasAuthority) {
            pathStart = str.indexOf(47, schemeColon + 3);
            if (pathStart == -1 || pathStart > queryStart) {
                pathStart = queryStart;
            }
        } else {
            // Without an authority the path starts right after the colon, or at 0 when there is no
            // scheme.
            pathStart = schemeColon + 1;
        }
        offsets[0] = schemeColon;
        offsets[1] = pathStart;
        offsets[2] = queryStart;
        offsets[3] = fragmentStart;
        return offsets;
    }

    /**
     * Edits sb in place within [offset, limit) and returns the whole builder, so text after limit,
     * such as the query, survives. limit shrinks with each deletion so it keeps marking the path
     * end. Example: "/a/b/../c" with range 0..9 becomes "/a/c".
     */
    public static String removeDotSegments(StringBuilder sb, int offset, int limit) {
        if (offset >= limit) {
            return sb.toString();
        }
        // A leading slash is kept out of the segment walk, so it is never deleted.
        if (sb.charAt(offset) == '/') {
            offset++;
        }
        int cursor = offset;
        int segmentStart = cursor;
        while (cursor <= limit) {
            int nextSegmentStart;
            // Reaching limit closes the last segment, which has no trailing slash.
            if (cursor == limit) {
                nextSegmentStart = cursor;
            } else {
                if (sb.charAt(cursor) != '/') {
                    cursor++;
                    continue;
                }
                nextSegmentStart = cursor + 1;
            }
            if (cursor == segmentStart + 1 && sb.charAt(segmentStart) == '.') {
                // "." segment: drop it
                sb.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                if (cursor == segmentStart + 2 && sb.charAt(segmentStart) == '.' && sb.charAt(segmentStart + 1) == '.') {
                    // ".." segment: drop it together with the previous segment
                    segmentStart = sb.lastIndexOf("/", segmentStart - 2) + 1;
                    int removeFrom = segmentStart > offset ? segmentStart : offset;
                    sb.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    segmentStart = cursor + 1;
                }
            }
            // Resumes scanning at the start of the kept region, because any text after a deletion
            // has shifted left.
            cursor = segmentStart;
        }
        return sb.toString();
    }

    /**
     * Null inputs become empty strings. The branch follows the form of the reference: a scheme
     * takes it whole, and a leading fragment or query keeps the base up to that marker. An
     * authority keeps only the base scheme, an absolute path keeps the base up to its path, and
     * any other relative path merges with the base directory.
     */
    public static String resolve(@Nullable String str, @Nullable String str2) {
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            str = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        int[] offsets = parseOffsets(str2);
        if (offsets[0] != -1) {
            sb.append(str2);
            return removeDotSegments(sb, offsets[1], offsets[2]);
        }
        int[] offsets2 = parseOffsets(str);
        if (offsets[3] == 0) {
            return sb.append((CharSequence) str, 0, offsets2[3]).append(str2).toString();
        }
        if (offsets[2] == 0) {
            return sb.append((CharSequence) str, 0, offsets2[2]).append(str2).toString();
        }
        if (offsets[1] != 0) {
            int i = offsets2[0] + 1;
            return removeDotSegments(sb.append((CharSequence) str, 0, i).append(str2), i + offsets[1], i + offsets[2]);
        }
        if (str2.charAt(offsets[1]) == '/') {
            return removeDotSegments(sb.append((CharSequence) str, 0, offsets2[1]).append(str2), offsets2[1], offsets2[1] + offsets[2]);
        }
        if (offsets2[0] + 2 < offsets2[1] && offsets2[1] == offsets2[2]) {
            return removeDotSegments(sb.append((CharSequence) str, 0, offsets2[1]).append('/').append(str2), offsets2[1], offsets2[1] + offsets[2] + 1);
        }
        int lastSlash = str.lastIndexOf(47, offsets2[2] - 1);
        int i2 = lastSlash == -1 ? offsets2[1] : lastSlash + 1;
        return removeDotSegments(sb.append((CharSequence) str, 0, i2).append(str2), offsets2[1], i2 + offsets[2]);
    }

    public static Uri resolveUri(@Nullable String str, @Nullable String str2) {
        return Uri.parse(resolve(str, str2));
    }
}
