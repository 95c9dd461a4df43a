/*
 * Turns a Builder's six colour slots into the five colours an ad view uses. The constructor maps
 * secondary to the title, tertiary to the body, primary to the call-to-action text and background
 * straight through. Accent is only a fallback for the button background.
 */
package app.core;

/**
 * Colours of a native ad view; 0 leaves the layout's colour.
 */
public class NativeStyle {
    public final int titleColor;
    public final int bodyColor;
    public final int backgroundColor;
    public final int ctaBackgroundColor;
    public final int ctaTextColor;

    public NativeStyle(Builder builder) {
        this.titleColor = builder.secondaryColor;
        this.bodyColor = builder.tertiaryColor;
        this.backgroundColor = builder.backgroundColor;
        this.ctaTextColor = builder.primaryColor;
        // A set highlight wins; a highlight of 0 falls back to accent, so highlight 0 and accent
        // 0xFF2196F3 give 0xFF2196F3.
        this.ctaBackgroundColor = builder.highlightColor != 0 ? builder.highlightColor : builder.accentColor;
    }

    public static class Builder {
        public int backgroundColor;
        public int primaryColor;
        public int secondaryColor;
        public int tertiaryColor;
        public int accentColor;
        public int highlightColor;

        /**
         * Only the highlight has a chained setter; the other slots are set through their public
         * fields.
         */
        public Builder setHighlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        public NativeStyle build() {
            return new NativeStyle(this);
        }
    }
}
