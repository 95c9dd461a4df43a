/*
 * Adapts an OutputStream to the okio sink interface. write drains byteCount bytes from the source
 * buffer's segments into the stream and checks the timeout before each segment. close and flush go
 * straight to the stream.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamSink implements okio.l {
    public final OutputStream stream;
    public final okio.n timeoutPolicy;

    public OutputStreamSink(OutputStream outputStream, okio.n timeout) {
        this.stream = outputStream;
        this.timeoutPolicy = timeout;
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    public okio.n timeout() {
        return this.timeoutPolicy;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderFactory.create("sink(");
        builder.append(this.stream);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void write(okio.b source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Rejects a byteCount larger than the source buffer's size before any byte is written.
        ByteChecks.checkOffsetAndCount(source.b, 0L, byteCount);
        while (byteCount > 0) {
            // The timeout is checked once per segment, so a single blocking stream write is not
            // cut short by it.
            this.timeoutPolicy.throwIfReached();
            BufferSegment segment = source.a;
            Intrinsics.checkNotNull(segment);
            // Writes at most the rest of the head segment; for example, 10000 bytes over a head
            // with 8192 readable bytes writes 8192 and then loops to the next segment.
            int min = (int) Math.min(byteCount, (long) (segment.limit - segment.pos));
            this.stream.write(segment.data, segment.pos, min);
            int i = segment.pos + min;
            segment.pos = i;
            long j2 = (long) min;
            byteCount -= j2;
            // Shrinks the buffer size for each chunk, so if the stream throws partway, the source
            // still matches what was consumed.
            source.b -= j2;
            // A head segment that has been fully read is unlinked and recycled, and the next
            // segment becomes the head.
            if (i == segment.limit) {
                source.a = segment.pop();
                SegmentRecycler.recycle(segment);
            }
        }
    }
}
