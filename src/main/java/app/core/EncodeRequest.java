/*
 * Packs an encoder, the data it encodes and the encoding options into a DiskCache.Writer. A disk
 * cache can then have the data written into whatever File it passes to write, which returns the
 * encoder's boolean result unchanged.
 */
package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class EncodeRequest<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public EncodeRequest(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        return encoder.encode(data, file, options);
    }
}
