/*
 * Generic holder for a remote media item: the URL is fixed at construction, while width, height
 * and the loaded payload of type T are filled in later through setters.
 */
package com.my.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MediaResource<T> {

    @NonNull
    public final String url;

    public int width;

    public int height;

    /**
     * Stays null until setData runs, so callers of getData must handle null.
     */
    @Nullable
    public T data;

    public MediaResource(@NonNull String url) {
        this.url = url;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
