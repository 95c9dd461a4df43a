package app.core;

/**
 * Bundles an encoder, its data and options for one disk cache write.
 */
public class EncodeRequest<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public EncodeRequest(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
