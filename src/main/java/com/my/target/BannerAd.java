/*
 * Holds a banner creative's markup source and reward timing. It is built only through the static
 * factories because the constructor is private, and fromCompanion turns a companion banner into
 * one.
 */
package com.my.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerAd extends AdCreative {

    @Nullable
    public String source;

    /**
     * Starts at 0 until set, and setTimeToReward does no range check.
     */
    public float timeToReward;

    @NonNull
    public static BannerAd newBanner() {
        return new BannerAd();
    }

    @NonNull
    public static BannerAd fromCompanion(@NonNull CompanionBanner coolBanner) {
        BannerAd bannerAd = newBanner();
        bannerAd.setId(coolBanner.getId());
        bannerAd.setSource(coolBanner.getHtmlResource());
        // Folds the companion's stats into the new banner's holder, passing 0.0F as the merge
        // argument.
        bannerAd.getStatHolder().merge(coolBanner.getStatHolder(), 0.0F);
        bannerAd.type = coolBanner.type;
        return bannerAd;
    }

    public void setTimeToReward(float timeToReward) {
        this.timeToReward = timeToReward;
    }

    public float getTimeToReward() {
        return timeToReward;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    // only from factory
    private BannerAd() {}
}
