/*
 * Declares a stream-based message writer with compression, flushing, closing and message requests.
 */
package app.core;

import java.io.InputStream;

public interface MessageSink {
  MessageSink setCompressor(io.grpc.Compressor compressor);

  void writeMessage(InputStream message);

  void flush();

  boolean isClosed();

  void close();

  void request(int numMessages);
}
