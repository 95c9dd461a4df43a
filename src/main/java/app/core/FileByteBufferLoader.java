/*
 * Glide-style model loader that turns a File into a ByteBuffer. The factory builds a fresh loader,
 * and buildLoadData pairs a FileFetcher made from the file with a ByteBufferFileFetcher. That
 * fetcher reads the file through ByteBufferFactory.fromFile when loadData runs, then hands the
 * buffer, or the IOException, to the callback.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
    public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        @NonNull
        public DataSource getDataSource() {
            // Marks the data as read from local storage rather than fetched remotely.
            return DataSource.LOCAL;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                // The read happens on the caller's thread inside loadData; the fetcher keeps no
                // open resource afterwards, and cleanup and cancel do nothing.
                callback.onDataReady(ByteBufferFactory.fromFile(this.file));
            } catch (IOException e) {
                Log.isLoggable("ByteBufferFileLoader", 3);
                callback.onLoadFailed(e);
            }
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void cleanup() {
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void cancel() {
        }
    }

    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override // app.core.ModelLoaderFactory
        @NonNull
        public ModelLoader<File, ByteBuffer> build(@NonNull Registry registry) {
            // The registry argument is ignored; each call returns a new loader, which holds no
            // state.
            return new FileByteBufferLoader();
        }
    }

    @Override // app.core.ModelLoader
    public boolean canHandle(@NonNull File file) {
        // Accepts every file, without looking at the file itself.
        return true;
    }

    @Override // app.core.ModelLoader
    public LoadData<ByteBuffer> buildLoadData(@NonNull File file, int i, int i2, @NonNull Options options) {
        File file2 = file;
        // The two int arguments and options do not affect the result; the same file feeds both the
        // FileFetcher and the ByteBuffer fetcher.
        return new LoadData<>(new FileFetcher(file2), new ByteBufferFileFetcher(file2));
    }
}
