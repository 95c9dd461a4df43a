/*
 * Ad section that holds at most one banner and is created through create(); its banner count
 * follows whether that slot is filled.
 */
package com.my.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerSection extends Ad {

    @Nullable
    public Banner banner;

    @NonNull
    public static BannerSection create() {
        return new BannerSection();
    }

    public void setBanner(@Nullable Banner banner) {
        this.banner = banner;
    }

    @Nullable
    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getBannersCount() {
        // A null banner counts as 0, and any banner that has been set counts as 1.
        return banner != null ? 1 : 0;
    }
}
