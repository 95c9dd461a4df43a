/*
 * Exposes a protobuf message as an InputStream that serializes only when needed. While the message
 * is held, available reports its serialized size, and a(outputStream) writes it straight to the
 * output. The first byte-level read turns the message into a ByteArrayInputStream and drops it. At
 * most one of message and byteStream is non-null at a time. Once both are null, available returns
 * 0 and reads return -1.
 */
package app.core;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public final class ProtoInputStream extends InputStream implements io.grpc.k, KnownLengthStream {
    /**
     * Set only when a read needs bytes of the message, and cleared by a once it is drained.
     */
    public ByteArrayInputStream byteStream;
    public final com.google.protobuf.f0<?> parser;
    /**
     * Non-null until the first read or write serializes it. After that it is always null.
     */
    public com.google.protobuf.a0 message;

    public ProtoInputStream(com.google.protobuf.a0 message, com.google.protobuf.f0<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override // java.io.InputStream
    public int available() {
        com.google.protobuf.a0 current = this.message;
        if (current != null) {
            // Before any read, this is the full serialized size. After reads begin, it is what
            // remains in the byte stream.
            return current.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        InputStream inputStream;
        if (this.message != null) {
            // Turns the whole message into bytes once, and single-byte reads then come from that
            // array.
            this.byteStream = new ByteArrayInputStream(this.message.b());
            this.message = null;
        }
        inputStream = this.byteStream;
        return inputStream != null ? inputStream.read() : -1;
    }

    @Override
    public int a(OutputStream outputStream) throws IOException {
        int serializedSize = 0;
        if (this.message != null) {
            serializedSize = this.message.getSerializedSize();
            this.message.d(outputStream);
            this.message = null;
        } else {
            InputStream inputStream = this.byteStream;
            if (inputStream != null) {
                com.google.protobuf.k registry = ProtoUtils.extensionRegistry;
                ArgumentChecks.checkNotNull(inputStream, "inputStream cannot be null!");
                ArgumentChecks.checkNotNull(outputStream, "outputStream cannot be null!");
                byte[] buffer = new byte[8192];
                long total = 0L;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        serializedSize = (int) total;
                        this.byteStream = null;
                        return serializedSize;
                    }
                    outputStream.write(buffer, 0, read);
                    total += (long) read;
                }
            }
        }
        return serializedSize;
    }

    @Override // java.io.InputStream
    public int read(byte[] bytes, int offset, int length) throws IOException {
        if (this.message != null) {
            int serializedSize = this.message.getSerializedSize();
            // An empty message ends the stream at once and clears both fields.
            if (serializedSize == 0) {
                this.message = null;
                this.byteStream = null;
                return -1;
            }
            // When the caller's buffer has room, the message is written directly into it at
            // offset, with no middle array. For example, size 10 with length 64 fills 10 bytes,
            // returns 10, and the next read returns -1.
            if (length >= serializedSize) {
                Logger logger = CodedOutputStream.b;
                CodedOutputStream codedStream = new CodedOutputStream.c(bytes, offset, serializedSize);
                this.message.e(codedStream);
                codedStream.c();
                this.message = null;
                this.byteStream = null;
                return serializedSize;
            }
            // If the buffer is too small, for example length 4 for a size of 10, the code falls
            // back to a byte stream, which returns at most 4 now and the rest later.
            this.byteStream = new ByteArrayInputStream(this.message.b());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(bytes, offset, length);
        }
        // Both fields are null here, meaning the stream is drained.
        return -1;
    }
}
