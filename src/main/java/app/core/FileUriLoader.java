/*
 * Glide model loader that turns a media store content Uri into a local File. handles accepts only
 * Uris that MediaStoreUtil recognises, and buildLoadData keys the load on the Uri and hands it to
 * a FileFetcher. The fetcher queries the content resolver for the _data column of the first row
 * and reports that path as a File, or a FileNotFoundException when no path is found. Factory
 * builds loaders bound to its context; teardown, cancel and cleanup do nothing.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileUriLoader implements ModelLoader {
    public final Context context;

    public FileUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        // The cast is unchecked, so a model that is not a Uri throws ClassCastException.
        return MediaStoreUtil.isMediaStoreUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        // The cache key depends on the Uri alone; width, height and options are ignored.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new FileFetcher(context, uri));
    }

    public static final class Factory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new FileUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

    public static class FileFetcher implements DataFetcher<File> {
        /**
         * Only the _data column is requested, since the path is read from it below.
         */
        public static final String[] projection = {"_data"};
        public final Context context;
        public final Uri uri;

        public FileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super File> callback) {
            // Runs on the calling thread; a null cursor, no rows, or a null or empty path all end
            // in onLoadFailed.
            Cursor query = this.context.getContentResolver().query(this.uri, projection, null, null, null);
            String str = null;
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                        // missing; it leaves loadData after the finally block closes the cursor.
                        str = query.getString(query.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    query.close();
                }
            }
            if (TextUtils.isEmpty(str)) {
                callback.onLoadFailed(new FileNotFoundException(new StringBuilder("Failed to find file path for: ").append(this.uri).toString()));
            } else {
                callback.onDataReady(new File(str));
            }
        }

        @Override
        public void cleanup() {
        }
    }
}
