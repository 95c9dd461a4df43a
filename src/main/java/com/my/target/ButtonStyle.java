/*
 * Mutable bag of colours, an opacity and an optional image for styling a button and its
 * call-to-action area, obtained only through create() because the constructor is private. Each
 * field starts with a default, and the matching getters and setters read and write it directly
 * with no validation, so callers may overwrite any value in any order.
 */
package com.my.target;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;

public class ButtonStyle {

    @ColorInt
    public int buttonColor = 0xFF00ABF2;

    @ColorInt
    public int buttonPressedColor = 0xFF0076A9;

    @ColorInt
    public int buttonTextColor = 0xFFFFFFFF;

    @ColorInt
    public int backgroundColor = 0xFF000000;

    @ColorInt
    public int ctaTextColor = 0xFFFFFFFF;

    @ColorInt
    public int titleColor = 0xFFFFFFFF;

    @ColorInt
    public int ctaBackgroundColor = 0xFF000000;

    @ColorInt
    public int descriptionColor = 0xFF5574B0;

    /**
     * Unlike the other defaults, this one uses the Color.WHITE constant rather than a literal,
     * which has the same ARGB value as 0xFFFFFFFF.
     */
    @ColorInt
    public int ctaBorderColor = Color.WHITE;

    /**
     * Null until setImageData is called; getImageData then returns whatever was stored, including
     * null.
     */
    @Nullable
    public ImageData imageData;

    /**
     * Defaults to 0.5, and setOpacity stores any float, so values outside 0 to 1 are not rejected
     * here.
     */
    public float opacity = 0.5f;

    @NonNull
    public static ButtonStyle create() {
        return new ButtonStyle();
    }

    public void setImageData(@Nullable ImageData imageData) {
        this.imageData = imageData;
    }

    @Nullable
    public ImageData getImageData() {
        return imageData;
    }

    @ColorInt
    public int getButtonColor() {
        return buttonColor;
    }

    @ColorInt
    public int getButtonPressedColor() {
        return buttonPressedColor;
    }

    @ColorInt
    public int getButtonTextColor() {
        return buttonTextColor;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @ColorInt
    public int getCtaTextColor() {
        return ctaTextColor;
    }

    @ColorInt
    public int getTitleColor() {
        return titleColor;
    }

    @ColorInt
    public int getCtaBackgroundColor() {
        return ctaBackgroundColor;
    }

    @ColorInt
    public int getDescriptionColor() {
        return descriptionColor;
    }

    public float getOpacity() {
        return opacity;
    }

    @ColorInt
    public int getCtaBorderColor() {
        return ctaBorderColor;
    }

    public void setOpacity(float opacity){
        this.opacity = opacity;
    }

    /**
     * Setters overwrite the default outright, and the only way to restore a default is to pass its
     * value back in.
     */
    public void setButtonColor(@ColorInt int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonPressedColor(@ColorInt int buttonPressedColor) {
        this.buttonPressedColor = buttonPressedColor;
    }

    public void setButtonTextColor(@ColorInt int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setCtaTextColor(@ColorInt int ctaTextColor) {
        this.ctaTextColor = ctaTextColor;
    }

    public void setCtaBackgroundColor(@ColorInt int ctaBackgroundColor) {
        this.ctaBackgroundColor = ctaBackgroundColor;
    }

    public void setDescriptionColor(@ColorInt int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setCtaBorderColor(@ColorInt int ctaBorderColor) {
        this.ctaBorderColor = ctaBorderColor;
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
    }

    // only from factory
    private ButtonStyle() {}
}
