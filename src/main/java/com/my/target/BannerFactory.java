/*
 * Turns a loaded response into a BannerAd and fills its audio sections in one of two ways, chosen
 * by isPolicy on the data string. In the policy path, an AdPolicy parses the data and its banners
 * take the container's overrides before going into one section. In the JSON path, the placement's
 * format object supplies ad settings and a "sections" object, and parseSections reads the matching
 * array into each section. Both paths reuse originalAd when it is given and create a new BannerAd
 * otherwise. Both insert banners from the container position onward, advancing one slot per
 * banner, or append them when that position is negative.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.AudioData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerFactory extends AdFactory {

    @NonNull
    public static AdFactory<BannerAd> create() {
        return new BannerFactory();
    }

    /*
     Loads sections either from a policy or from JSON data
     */
    @Nullable
    public BannerAd loadSections(@NonNull String dataUrl, @NonNull BannerData container,
                                 @Nullable BannerAd originalAd, @NonNull Placement placement,
                                 @NonNull AdRequest2.AdRequestCallback callback, @NonNull AdRequest2 request,
                                 @NonNull Context context) {

        if (isPolicy(dataUrl)) {
            // this is policy implementation

            AdPolicy policy = AdPolicy.create(placement, container);
            policy.parse(dataUrl);

            // Without a section id in the container, policy banners go to the "preroll" section.
            // If the ad has no section of that name, nothing is added and the ad is returned as it
            // is.
            String sectionId = container.getSectionId();
            if (sectionId == null) {
                sectionId = "preroll";
            }

            final BannerAd ad = originalAd == null ? BannerAd.newBanner() : originalAd;

            AdSection<AudioData> section = ad.getSection(sectionId);

            if (section != null) {
                ArrayList<AudioBanner<AudioData>> entities = policy.getBanners();
                if (!entities.isEmpty()) {
                    // Starting slot for inserted banners. Each insert moves it on by one so the
                    // policy order is kept; for example, position 2 with three banners places them
                    // at 2, 3 and 4.
                    int adPosition = container.getPosition();

                    for (AudioBanner<AudioData> audioData : entities) {

                        // Container overrides apply only when set. A negative delay or point, or a
                        // null Boolean, leaves the banner's own value in place.
                        float allowCloseDelay = container.getAllowCloseDelay();
                        if (allowCloseDelay >= 0f) {
                            audioData.setAllowCloseDelay(allowCloseDelay);
                        }

                        Boolean allowClose = container.getAllowClose();
                        if (allowClose != null) {
                            audioData.setAllowClose(allowClose);
                        }

                        Boolean allowPause = container.getAllowPause();
                        if (allowPause != null) {
                            audioData.setAllowPause(allowPause);
                        }

                        Boolean allowSeek = container.getAllowSeek();
                        if (allowSeek != null) {
                            audioData.setAllowSeek(allowSeek);
                        }

                        Boolean allowSkip = container.getAllowSkip();
                        if (allowSkip != null) {
                            audioData.setAllowSkip(allowSkip);
                        }

                        Boolean allowTrackChange = container.getAllowTrackChange();
                        if (allowTrackChange != null) {
                            audioData.setAllowTrackChange(allowTrackChange);
                        }

                        Boolean directLink = container.getDirectLink();
                        if (directLink != null) {
                            audioData.setDirectLink(directLink);
                        }

                        Boolean openInBrowser = container.getOpenInBrowser();
                        if (openInBrowser != null) {
                            audioData.setOpenInBrowser(openInBrowser);
                        }

                        Boolean allowReplay = container.getAllowReplay();
                        if (allowReplay != null) {
                            audioData.setAllowReplay(allowReplay);
                        }

                        // just set it in any case
                        audioData.setCloseActionText("Close");

                        float point = container.getPoint();
                        if (point >= 0f) {
                            audioData.setPoint(point);
                        }

                        float pointP = container.getPointP();
                        if (pointP >= 0f) {
                            audioData.setPointP(pointP);
                        }

                        if (adPosition >= 0) {
                            section.insertBanner(audioData, adPosition);
                            adPosition++;
                        } else {
                            section.addBanner(audioData);
                        }
                    }
                } else {
                    // When the policy has no banners, its additional data, if any, is still
                    // attached. It is renamed to the section and positioned at the container
                    // position, or after the section's current banners when that is negative (four
                    // banners gives position 4).
                    BannerData bannerData = policy.getAdditionalData();

                    if (bannerData != null) {
                        // override section name
                        bannerData.setSectionName(section.getName());
                        int adPosition = container.getPosition();

                        if (adPosition < 0) {
                            adPosition = section.getBannersCount();
                        }
                        bannerData.setPosition(adPosition);
                        section.addAdditionalData(bannerData);
                    }
                }
            }

            return ad;
        } else {

            // this is section implementation

            JSONObject response = parseJson(dataUrl, callback, request);
            // A null parse result leaves the caller's ad as it was, which may itself be null.
            if (response == null) {
                return originalAd;
            }
            // The response is keyed by the placement format; a missing key also returns originalAd
            // untouched.
            JSONObject bannerJson = response.optJSONObject(placement.getFormat());

            if (bannerJson == null) {
                return originalAd;
            }

            final BannerAd result;

            result = originalAd == null ? BannerAd.newBanner() : originalAd;

            // Ad settings are applied before any section parsing, so an ad whose format object has
            // no "sections" still receives them.
            AdSettingsParser.getInstance().parse(bannerJson, result);

            // parse sections

            AdditionalDataParser bannerParser = AdditionalDataParser.create(container, placement, context);

            JSONObject sectionsObject = bannerJson.optJSONObject("sections");
            if (sectionsObject == null) {
                return result;
            }

            String sectionId = container.getSectionId();

            // A container section id limits parsing to that one section. Otherwise every section
            // of the ad reads its own array, each with a fresh AudioBannerParser.
            if (sectionId != null) {
                AdSection<AudioData> section = result.getSection(sectionId);
                if (section != null) {
                    parseSections(sectionsObject, bannerParser, section,
                            AudioBannerParser.create(container, placement, context), container);
                }
            } else {
                for (AdSection<AudioData> section : result.getSections()) {
                    parseSections(sectionsObject, bannerParser, section,
                            AudioBannerParser.create(container, placement, context), container);
                }
            }

            return result;
        }
    }

    /**
     * Reads the JSON array named after the section. Entries of type "additionalData" become
     * BannerData, and all other entries become AudioBanners when statParser accepts them.
     * Additional data whose parent id is not -1 is held back; after the loop it is linked as a
     * child of the first top-level entry with a matching id. Such children are never added to the
     * section directly, so a child with no matching parent is dropped.
     */
    public static void parseSections(@NonNull JSONObject sectionsObject, @NonNull AdditionalDataParser bannerParser,
                                     @NonNull AdSection<AudioData> section, @NonNull AudioBannerParser statParser,
                                     @NonNull BannerData container) {

        JSONArray sectionJson = sectionsObject.optJSONArray(section.getName());
        if (sectionJson == null) {
            return;
        }

        // Audio banners are inserted from this position onward, one slot per banner, or appended
        // when it is negative. Additional data does not move this counter.
        int adPosition = container.getPosition();

        ArrayList<BannerData> statBannerList = new ArrayList<>();

        ArrayList<BannerData> parsedBanners = new ArrayList<>();

        for (int i = 0; i < sectionJson.length(); i++) {
            // Array entries that are not JSON objects are skipped.
            JSONObject bannerJson = sectionJson.optJSONObject(i);

            if (bannerJson == null) {
                continue;
            }

            if ("additionalData".equals(bannerJson.optString("type"))) {
                // additional data
                BannerData bannerData = bannerParser.parse(bannerJson);
                if (bannerData != null) {
                    bannerData.setSectionName(section.getName());

                    if (bannerData.getParentId() != -1) {
                        statBannerList.add(bannerData);
                    } else {
                        parsedBanners.add(bannerData);

                        // Top-level data with neither its own point nor its own position is
                        // attached to the container. It then takes the container position, or the
                        // current banner count when that is negative. Data that has either one
                        // keeps what the JSON gave it.
                        if (!bannerData.hasPoint() && !bannerData.hasPosition()) {
                            container.attach(bannerData);
                            int position = container.getPosition();

                            if (position < 0) {
                                position = section.getBannersCount();
                            }

                            bannerData.setPosition(position);
                        }

                        section.addAdditionalData(bannerData);
                    }
                }
            } else {
                AudioBanner<AudioData> audioData = AudioBanner.newAudioBanner();

                if (statParser.parse(bannerJson, audioData)) {
                    // When the container has a point, both point and pointP are copied together
                    // onto each accepted banner.
                    if (container.hasPoint()) {
                        audioData.setPoint(container.getPoint());
                        audioData.setPointP(container.getPointP());
                    }

                    if (adPosition >= 0) {
                        section.insertBanner(audioData, adPosition);
                        adPosition++;
                    } else {
                        section.addBanner(audioData);
                    }
                }
            }
        }

        // attach nested additional data to the entry it refers to

        for (BannerData audioData : statBannerList) {

            // Linear search for each child. The break keeps only the first match, so if ids
            // repeat, the child attaches to the earlier entry.
            for (BannerData item : parsedBanners) {
                if (audioData.getParentId() == item.getId()) {
                    item.addChild(audioData);
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public Ad parse(@NonNull String dataUrl, @NonNull BannerData adBanner,
                    @Nullable Ad originalAd, @NonNull Placement placement,
                    @NonNull AdRequest2.AdRequestCallback callback, @NonNull AdRequest2 request,
                    @NonNull Context context) {

        // The cast requires originalAd to be a BannerAd or null; any other Ad type throws
        // ClassCastException.
        return loadSections(dataUrl, adBanner, (BannerAd) originalAd, placement, callback, request, context);
    }
}
