/*
 * Mutable description of one slide: title and description text, drawable and color values, font
 * resource ids and typeface names, a background drawable and a list of nested SliderPage bullets.
 * The masked constructor zeroes or empties chosen fields, and the no-argument constructor uses it
 * with every mask bit set. equals, hashCode and toString all cover the same twelve fields in
 * declaration order.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Data class for Slider Page.
 */
public final class SliderPage {
    /**
     * All fields are public and non-final, so a page can be filled in after construction.
     */
    public CharSequence title;
    public CharSequence description;
    public int imageDrawable;
    public int bgColor;
    public int titleColor;
    public int descColor;

    public int titleTypefaceFontRes;
    public int descTypefaceFontRes;

    public String titleTypeface;
    public String descTypeface;

    public int bgDrawable;
    /**
     * Not null after construction, since the constructor rejects a null list. hashCode relies on
     * this by calling bullets.hashCode without a null check.
     */
    public List<SliderPage> bullets;

    public SliderPage(CharSequence title, CharSequence description, int imageDrawable, int bgColor, int titleColor, int descColor, int titleTypefaceFontRes, int descTypefaceFontRes, String titleTypeface, String descTypeface, int bgDrawable, List bullets, int mask) {
        // A set mask bit replaces the matching argument with 0, or replaces bullets with a new
        // empty list. The bits are 4 imageDrawable, 8 bgColor, 16 titleColor, 32 descColor, 64 and
        // 128 the two font resources, 1024 bgDrawable and 2048 bullets. For example, mask 12
        // zeroes imageDrawable and bgColor and keeps the rest.
        imageDrawable = (mask & 4) == 0 ? imageDrawable : 0;
        bgColor = (mask & 8) == 0 ? bgColor : 0;
        titleColor = (mask & 16) == 0 ? titleColor : 0;
        descColor = (mask & 32) == 0 ? descColor : 0;
        titleTypefaceFontRes = (mask & 64) == 0 ? titleTypefaceFontRes : 0;
        descTypefaceFontRes = (mask & 128) == 0 ? descTypefaceFontRes : 0;
        bgDrawable = (mask & 1024) == 0 ? bgDrawable : 0;
        bullets = (mask & 2048) == 0 ? bullets : new ArrayList<SliderPage>();
        // Runs after the mask step, so a null bullets argument passes only when bit 2048 is set;
        // otherwise it throws.
        Intrinsics.checkNotNullParameter(bullets, "bullets");
        // title, description and the two typeface names are stored as null whatever arguments are
        // given.
        this.title = null;
        this.description = null;
        this.imageDrawable = imageDrawable;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
        this.descColor = descColor;
        this.titleTypefaceFontRes = titleTypefaceFontRes;
        this.descTypefaceFontRes = descTypefaceFontRes;
        this.titleTypeface = null;
        this.descTypeface = null;
        this.bgDrawable = bgDrawable;
        this.bullets = bullets;
    }

    public SliderPage() {
        // 0xfff sets every bit the constructor tests, so all masked int fields become 0 and
        // bullets becomes a fresh empty list.
        this(null, null, 0, 0, 0, 0, 0, 0, null, null, 0, null, 0xfff);
    }

    /**
     * Compares fields in declaration order and stops at the first difference. Text, typeface names
     * and bullets use null-safe equality, and bullets compare element by element, which calls
     * equals on the nested pages.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SliderPage)) {
            return false;
        }
        SliderPage sliderPage = (SliderPage) other;

        if (!Intrinsics.areEqual(this.title, sliderPage.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.description, sliderPage.description)) {
            return false;
        }

        if (this.imageDrawable != sliderPage.imageDrawable) {
            return false;
        }

        if (this.bgColor != sliderPage.bgColor) {
            return false;
        }

        if (this.titleColor != sliderPage.titleColor) {
            return false;
        }

        if (this.descColor != sliderPage.descColor) {
            return false;
        }

        if (this.titleTypefaceFontRes != sliderPage.titleTypefaceFontRes) {
            return false;
        }

        if (this.descTypefaceFontRes != sliderPage.descTypefaceFontRes) {
            return false;
        }

        if (!Intrinsics.areEqual(this.titleTypeface, sliderPage.titleTypeface)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.descTypeface, sliderPage.descTypeface)) {
            return false;
        }

        if (this.bgDrawable != sliderPage.bgDrawable) {
            return false;
        }

        return Intrinsics.areEqual(this.bullets, sliderPage.bullets);
    }

    public int hashCode() {
        CharSequence title = this.title;
        // Uses the 31-multiplier scheme in the same order as equals, and null text or typeface
        // names contribute 0. A default page has every field at zero or null, so it hashes to 0
        // plus the empty list's hash of 1, giving 1.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence description = this.description;
        result = (((((((result + (description == null ? 0 : description.hashCode())) * 31 + this.imageDrawable) * 31
                + this.bgColor) * 31 + this.titleColor) * 31 + this.descColor) * 31 + this.titleTypefaceFontRes) * 31
                + this.descTypefaceFontRes) * 31;
        String titleTypeface = this.titleTypeface;
        result = (result + (titleTypeface == null ? 0 : titleTypeface.hashCode())) * 31;
        String descTypeface = this.descTypeface;
        result = ((result + (descTypeface != null ? descTypeface.hashCode() : 0)) * 31 + this.bgDrawable) * 31;

        return this.bullets.hashCode() + result;
    }

    /**
     * Output has the form SliderPage(title=null, description=null, imageDrawable=0, ...,
     * bullets=[]), and nested bullets print through their own toString.
     */
    public String toString() {
        CharSequence title = this.title;
        CharSequence description = this.description;
        int imageDrawable = this.imageDrawable;
        int bgColor = this.bgColor;
        int titleColor = this.titleColor;
        int descColor = this.descColor;
        int titleTypefaceFontRes = this.titleTypefaceFontRes;
        int descTypefaceFontRes = this.descTypefaceFontRes;
        String titleTypeface = this.titleTypeface;
        String descTypeface = this.descTypeface;
        int bgDrawable = this.bgDrawable;
        List<SliderPage> bullets = this.bullets;
        StringBuilder builder = new StringBuilder();
        builder.append("SliderPage(title=");
        builder.append((Object) title);
        builder.append(", description=");
        builder.append((Object) description);
        builder.append(", imageDrawable=");
        builder.append(imageDrawable);
        builder.append(", bgColor=");
        builder.append(bgColor);
        builder.append(", titleColor=");
        builder.append(titleColor);
        builder.append(", descColor=");
        builder.append(descColor);
        builder.append(", titleTypefaceFontRes=");
        builder.append(titleTypefaceFontRes);
        builder.append(", descTypefaceFontRes=");
        builder.append(descTypefaceFontRes);
        builder.append(", titleTypeface=");
        builder.append(titleTypeface).append(", descTypeface=").append(descTypeface).append(", bgDrawable=");

        return builder.append(bgDrawable).append(", bullets=").append(bullets).append(")").toString();
    }
}
