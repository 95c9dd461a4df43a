/*
 * Drives an iterative, interpolation-based seek over an input. setSeekTargetUs creates a
 * SearchState that holds lower and upper time/position bounds. Each performSeek call then loops:
 * it asks the SeekSource about the data at the current estimate and narrows one bound per reply,
 * until the range shrinks to minSeekRange or the source reports a finish. When the estimate lies
 * behind the input or too far ahead, performSeek returns 1 with the target written to the
 * PositionHolder instead of reading. pendingSearch is the shared state: it is non-null while a
 * search runs, and finishSearch clears it and releases the source.
 */
package app.core;

import androidx.annotation.Nullable;

import java.io.IOException;

public abstract class BinarySearchSeeker {
    public final SeekSource source;
    /**
     * Null until setSeekTargetUs runs, and null again after finishSearch; performSeek reads it at
     * the start of every loop turn.
     */
    @Nullable
    public SearchState pendingSearch;
    /**
     * Byte span at or below which performSeek stops narrowing and settles on the lower position.
     */
    public final int minSeekRange;
    public final BinarySeekMap seekMap;

    /**
     * Returns times unchanged, so a search runs on the requested time itself.
     */
    public static final class IdentityTimeMapper implements TimeMapper {
        @Override // app.core.BinarySearchSeeker.TimeMapper
        public long mapTime(long timeUs) {
            return timeUs;
        }
    }

    /**
     * Supplies the search with readings: seekTo inspects the input and reports through a
     * SeekResult how the bounds should move, and release is called by finishSearch once the search
     * ends.
     */
    public interface SeekSource {
        SeekResult seekTo(ExtractorInput input, long position) throws IOException;

        void release();
    }

    /**
     * Outcome of one SeekSource.seekTo call. resultType selects the branch in performSeek: -3 ends
     * at the estimate, -2 replaces the lower bound, -1 replaces the upper bound, and 0 finishes at
     * position.
     */
    public static final class SeekResult {
        public static final SeekResult UNSET = new SeekResult(-3, -9223372036854775807L, -1);
        public final long position;
        public final int resultType;
        public final long timeUs;

        public SeekResult(int resultType, long timeUs, long position) {
            this.resultType = resultType;
            this.timeUs = timeUs;
            this.position = position;
        }

        public static SeekResult positionResult(long timeUs, long position) {
            return new SeekResult(-1, timeUs, position);
        }

        /**
         * Carries no meaningful time; performSeek reads only its position.
         */
        public static SeekResult seekFinishedResult(long position) {
            return new SeekResult(0, -9223372036854775807L, position);
        }

        public static SeekResult seekContinueResult(long seekTimeUs, long nextInputPosition) {
            return new SeekResult(-2, seekTimeUs, nextInputPosition);
        }
    }

    /**
     * Fixed time-to-position map built from the seeker's constructor arguments; it reports itself
     * seekable whatever its values are.
     */
    public static class BinarySeekMap implements SeekMap {
        public final TimeMapper timeMapper;
        public final long durationUs;
        public final long dataEndPosition;
        public final long firstTimeUs;
        public final long lastTimeUs;
        public final long firstPosition;
        public final long lastPosition;

        public BinarySeekMap(TimeMapper timeMapper, long durationUs, long dataEndPosition, long firstTimeUs, long lastTimeUs, long firstPosition, long lastPosition) {
            this.timeMapper = timeMapper;
            this.durationUs = durationUs;
            this.dataEndPosition = dataEndPosition;
            this.firstTimeUs = firstTimeUs;
            this.lastTimeUs = lastTimeUs;
            this.firstPosition = firstPosition;
            this.lastPosition = lastPosition;
        }

        @Override
        public SeekMap.SeekPoints getSeekPoints(long timeUs) {
            // Maps the requested time through timeMapper, then interpolates it against the stored
            // fields; the returned point pairs the original, unmapped time with that position.
            long seekPosition = BinarySearchSeeker.SearchState.interpolate(this.timeMapper.mapTime(timeUs), this.dataEndPosition, this.firstTimeUs, this.lastTimeUs, this.firstPosition, this.lastPosition);
            long seekPosition2 = seekPosition;
            return new SeekMap.SeekPoints(new SeekPoint(timeUs, seekPosition2));
        }

        @Override
        public long getDurationUs() {
            return this.durationUs;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }
    }

    /**
     * Mutable bounds of one search. performSeek moves lowerPosition/lowerTimeUs or
     * upperPosition/upperTimeUs and recomputes estimatedPosition after each reply, while
     * searchTimeUs, lowerBound and upperBound stay fixed.
     */
    public static class SearchState {
        public long lowerPosition;
        public final long lowerBound;
        public long lowerTimeUs;
        public long upperPosition;
        public final long upperBound;
        public long upperTimeUs;
        public long estimatedPosition;
        public final long searchTimeUs;

        public SearchState(long searchTimeUs, long lowerBound, long lowerTimeUs, long upperTimeUs, long lowerPosition, long upperPosition, long upperBound) {
            this.searchTimeUs = searchTimeUs;
            this.lowerBound = lowerBound;
            this.lowerTimeUs = lowerTimeUs;
            this.upperTimeUs = upperTimeUs;
            this.lowerPosition = lowerPosition;
            this.upperPosition = upperPosition;
            this.upperBound = upperBound;
            // The starting estimate comes from interpolate on the initial bounds; the cast changes
            // nothing because interpolate already returns long.
            this.estimatedPosition = (long) interpolate(lowerBound, lowerTimeUs, upperTimeUs, lowerPosition, upperPosition, upperBound);
        }

        /**
         * Linear estimate of the byte position for targetTime between the two known points.
         * Example: positions 0 and 1000, times 0 and 100, target 50, upperBound 0 give a rate of
         * 10.0 bytes per unit and an estimate of 500. The result is 500 + 0 - 0 - 25 = 475, which
         * is then passed to d.j with 0 and 999.
         */
        public static long interpolate(long targetTime, long lowerTime, long upperTime, long lowerPosition, long upperPosition, long upperBound) {
            // With a position gap or time gap of one or less there is nothing to interpolate; this
            // check also keeps timeDiff from being zero below.
            if (lowerPosition + 1 >= upperPosition || lowerTime + 1 >= upperTime) {
                return lowerPosition;
            }
            long bytesDiff = upperPosition - lowerPosition;
            long timeDiff = upperTime - lowerTime;
            long mul = targetTime - lowerTime;
            // A float rate keeps the fractional bytes per time unit that integer division would
            // drop.
            float byteCount = (float)(bytesDiff) / (float)(timeDiff);
            long bytesEstimate = (long) (byteCount * mul);
            // The estimate is shifted by upperBound and pulled back by one twentieth of itself.
            long targetPosition = (bytesEstimate + lowerPosition - upperBound) - (bytesEstimate / 20);
            return com.google.android.exoplayer2.util.d.j(targetPosition, lowerPosition, upperPosition - 1);
        }
    }

    public interface TimeMapper {
        long mapTime(long timeUs);
    }

    /**
     * pendingSearch starts null, so isSeeking is false until setSeekTargetUs is called.
     */
    public BinarySearchSeeker(TimeMapper timeMapper, SeekSource source, long size, long floorTimePosition, long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, long timeDurationUs, int minimumSearchRange) {
        this.source = source;
        this.minSeekRange = minimumSearchRange;
        this.seekMap = new BinarySeekMap(timeMapper, size, floorTimePosition, ceilingTimePosition, floorBytePosition, ceilingBytePosition, timeDurationUs);
    }

    /**
     * Expects setSeekTargetUs to have set pendingSearch. Returns 0 when the input already sits at
     * the chosen position, or 1 after writing a new position to seekPositionHolder. The loop
     * repeats only on -2 and -1 results, each of which narrows a bound and re-estimates.
     */
    public int performSeek(ExtractorInput input, PositionHolder seekPositionHolder) throws IOException {
        while (true) {
            SearchState searchState = this.pendingSearch;
            com.google.android.exoplayer2.util.a.f(searchState);
            SearchState searchState2 = searchState;
            long floorPosition = searchState2.lowerPosition;
            long ceilingPosition = searchState2.upperPosition;
            long searchPosition = searchState2.estimatedPosition;
            // The range is small enough, so the search ends at the lower position.
            if ((ceilingPosition - floorPosition) <= this.minSeekRange) {
                finishSearch(false, floorPosition);
                return resolvePosition(input, floorPosition, seekPositionHolder);
            }
            // A backward or too-distant estimate cannot be reached by skipping, so it is handed
            // back through the holder; pendingSearch stays set, so the next call resumes from the
            // same state.
            if (!skipToPosition(input, searchPosition)) {
                return resolvePosition(input, searchPosition, seekPositionHolder);
            }
            // Resets peeking so that seekTo starts from the position just skipped to.
            input.resetPeekPosition();
            SeekResult seekResult = this.source.seekTo(input, searchState2.lowerBound);
            switch (seekResult.resultType) {
                // The source gave no usable reading, so the search settles on the current
                // estimate.
                case -3:
                    finishSearch(false, searchPosition);
                    return resolvePosition(input, searchPosition, seekPositionHolder);
                // New lower bound; the estimate is recomputed from it and the loop tries again.
                case -2:
                    long positionLowerBound = seekResult.timeUs;
                    long timeLowerBound = seekResult.position;
                    searchState2.lowerTimeUs = positionLowerBound;
                    searchState2.lowerPosition = timeLowerBound;
                    searchState2.estimatedPosition = SearchState.interpolate(searchState2.lowerBound, positionLowerBound, searchState2.upperTimeUs, timeLowerBound, searchState2.upperPosition, searchState2.upperBound);
                    continue;
                // New upper bound; the estimate is recomputed from it and the loop tries again.
                case -1:
                    long u = seekResult.timeUs;
                    long nextPosition = seekResult.position;
                    searchState2.upperTimeUs = u;
                    searchState2.upperPosition = nextPosition;
                    searchState2.estimatedPosition = SearchState.interpolate(searchState2.lowerBound, searchState2.lowerTimeUs, u, searchState2.lowerPosition, nextPosition, searchState2.upperBound);
                    continue;
                // The source reports the final spot. If it is close enough ahead the input skips
                // to it; otherwise resolvePosition hands it back through the holder.
                case 0:
                    skipToPosition(input, seekResult.position);
                    finishSearch(true, seekResult.position);
                    return resolvePosition(input, seekResult.position, seekPositionHolder);
                default:
                    throw new IllegalStateException("Invalid case");
            }
        }
    }

    public final boolean isSeeking() {
        return this.pendingSearch != null;
    }

    /**
     * Clears pendingSearch and releases the source, so isSeeking turns false and the next
     * setSeekTargetUs starts fresh.
     */
    public final void finishSearch(boolean succeeded, long position) {
        this.pendingSearch = null;
        this.source.release();
    }

    /**
     * 0 means the input is already there; 1 means the target differs and has been stored in
     * seekPositionHolder.position.
     */
    public final int resolvePosition(ExtractorInput input, long position, PositionHolder seekPositionHolder) {
        if (position == input.getPosition()) {
            return 0;
        }
        seekPositionHolder.position = position;
        return 1;
    }

    /**
     * A repeated call with the same time keeps the existing, possibly narrowed, state instead of
     * restarting from the map's bounds.
     */
    public final void setSeekTargetUs(long timeUs) {
        SearchState pendingSearch = this.pendingSearch;
        if (pendingSearch == null || pendingSearch.searchTimeUs != timeUs) {
            this.pendingSearch = new SearchState(timeUs, this.seekMap.timeMapper.mapTime(timeUs), this.seekMap.dataEndPosition, this.seekMap.firstTimeUs, this.seekMap.lastTimeUs, this.seekMap.firstPosition, this.seekMap.lastPosition);
        }
    }

    // only skips forward, and only when the target lies within 256 KiB
    public final boolean skipToPosition(ExtractorInput input, long position) throws IOException {
        // A distance of zero returns true after a zero-length skip; the int cast cannot overflow
        // because the value is at most 262144 here.
        long bytesToSkip = position - input.getPosition();
        if (bytesToSkip < 0 || bytesToSkip > 262144) {
            return false;
        }
        input.skipFully((int)bytesToSkip);
        return true;
    }
}
