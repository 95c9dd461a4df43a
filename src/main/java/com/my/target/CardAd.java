/*
 * Card item built by copying presentation and navigation fields from a creative, plus an imageOnly
 * switch that defaults to false.
 */
package com.my.target;

import androidx.annotation.NonNull;

public class CardAd extends AdItem {

    public boolean imageOnly;

    @NonNull
    public static CardAd newCard(@NonNull AdCreative keystone) {

        CardAd ad = new CardAd();
        // Fields are assigned one at a time by reference, and any field not listed here keeps the
        // value it had after construction.
        ad.ctaText = keystone.ctaText;
        ad.id = keystone.id;
        ad.trackingLink = keystone.trackingLink;
        ad.deeplink = keystone.deeplink;
        ad.urlscheme = keystone.urlscheme;
        ad.navigationType = keystone.navigationType;
        ad.directLink = keystone.directLink;
        ad.bundleId = keystone.bundleId;
        // This replaces the DEFAULT_FLAGS that the private constructor assigned, so a card ends up
        // with the creative's flags rather than the default.
        ad.flags = keystone.flags;
        ad.title = keystone.title;
        ad.description = keystone.description;
        ad.image = keystone.image;
        ad.rating = keystone.rating;
        ad.votes = keystone.votes;

        return ad;
    }

    public boolean isImageOnly() {
        return imageOnly;
    }

    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    // only from factory
    private CardAd() {
        this.flags = FlagSet.DEFAULT_FLAGS; // default flags
    }
}
