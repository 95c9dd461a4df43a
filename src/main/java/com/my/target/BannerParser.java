/*
 * Parses a response into a BannerSection holding one Banner, taken from the first element of the
 * format object's "banners" array; later elements are ignored. The banner id comes from "id", then
 * falls back to "bannerID", then to the id the new Banner already has. Statistics are parsed with
 * the configured limit. A banner that ends up without stats yields null instead of a section.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerParser extends AdFactory<BannerSection> {

    public final int limit;

    public BannerParser(int limit) {
        this.limit = limit;
    }

    @NonNull
    public static AdFactory<BannerSection> create(int limit) {
        return new BannerParser(limit);
    }

    @Nullable
    @Override
    public BannerSection parse(@NonNull String dataUrl, @NonNull BannerData adBanner,
                               @Nullable BannerSection adBody, @NonNull Placement placement,
                               @NonNull AdRequest2.AdRequestCallback callback, @NonNull AdRequest2 request,
                               @NonNull Context context) {
        JSONObject response = parseJson(dataUrl, callback, request);

        if (response == null) {
            return null;
        }

        JSONObject bannerJson = response.optJSONObject(placement.getFormat());

        if (bannerJson == null) {
            return null;
        }

        JSONArray jsonArray = bannerJson.optJSONArray("banners");

        if (jsonArray != null && jsonArray.length() > 0) {

            // A first element that is not an object fails the whole parse, even when later
            // elements are valid.
            JSONObject jsonBanner = jsonArray.optJSONObject(0);

            if (jsonBanner == null) {
                return null;
            }

            Banner banner = Banner.newBanner();

            String id = jsonBanner.optString("id");

            if (TextUtils.isEmpty(id)) {
                id = jsonBanner.optString("bannerID", banner.getId());
            }

            banner.setId(id);

            String type = jsonBanner.optString("type");
            if (!TextUtils.isEmpty(type)) {
                banner.setType(type);
            }

            // parse stats
            if (jsonBanner.optJSONArray("statistics") != null) {
                // Stats are parsed only when a "statistics" array is present. Otherwise the stat
                // holder stays as created, and the check below decides the result.
                StatParser.create(adBanner, placement, context).parse(banner.getStatHolder(), jsonBanner, id, limit);
            }

            // must have stats, to work with
            if (!banner.getStatHolder().hasStats()) {
                return null;
            }

            BannerSection section = BannerSection.create();
            section.setBanner(banner);

            return section;
        }
        return null;
    }
}
