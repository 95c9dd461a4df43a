/*
 * Holds the subscription screen's styling as decoded from JSON by kotlinx.serialization, with
 * snake_case keys mapped through SerialName. Colors stay as strings until a *Value method parses
 * them into ARGB ints, and each method falls back to a fixed black or white on bad input. The icon
 * name is looked up among drawable resources only when asked, which is why that method needs a
 * Context.
 */
package net.elrilin.relax.sounds.domain.models

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.elrilin.relax.sounds.R

/**
 * No property has a default value, so decoding fails when any key except imageUrl is missing from
 * the JSON.
 */
@Serializable
@Keep
data class SubscriptionScreenStyles(
    @SerialName("accent_color") val accentColor: String,
    @SerialName("background_color") val backgroundColor: String,
    @SerialName("button_bg_color") val buttonBgColor: String,
    @SerialName("button_text_color") val buttonTextColor: String,
    @SerialName("focus_button_bg_color") val focusButtonBgColor: String,
    @SerialName("focus_button_text_color") val focusButtonTextColor: String,
    @SerialName("focus_sku") val focusSku: String,
    @SerialName("bestseller_sku") val bestSellerSku: String,
    @SerialName("footer_color") val footerColor: String,
    val icon: String,
    @SerialName("layout_id") val layoutId: Int,
    @SerialName("text_color") val textColor: String,
    val imageUrl : String?
) {
    // getIdentifier returns 0 for an unknown name, so that case also falls back to the default icon
    fun getImageIcon(context : Context) : Int {
        // runCatching also turns any exception from the lookup into null, which then falls through
        // to the default icon.
        return runCatching {
            context.resources.getIdentifier(
                this.icon,
                "drawable",
                context.packageName
            )
        }.getOrNull()?.takeIf { it != 0 } ?: R.drawable.ic_premium_icon_01
    }
    /**
     * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives opaque red,
     * 0xFFFF0000. A malformed string throws IllegalArgumentException, which is caught here.
     */
    fun accentColorValue() : Int = runCatching {
        Color.parseColor(accentColor)
    }.getOrDefault(Color.BLACK)

    /**
     * Background and button fills fall back to white, while accent, text and footer colors fall
     * back to black.
     */
    fun backgroundColorValue() : Int = runCatching {
        Color.parseColor(backgroundColor)
    }.getOrDefault(Color.WHITE)

    fun buttonBgColorValue() : Int = runCatching {
        Color.parseColor(buttonBgColor)
    }.getOrDefault(Color.WHITE)
    fun buttonTextColorValue() : Int = runCatching {
        Color.parseColor(buttonTextColor)
    }.getOrDefault(Color.BLACK)
    fun focusButtonBgColorValue() : Int = runCatching {
        Color.parseColor(focusButtonBgColor)
    }.getOrDefault(Color.WHITE)
    fun focusButtonTextColorValue() : Int = runCatching {
        Color.parseColor(focusButtonTextColor)
    }.getOrDefault(Color.BLACK)
    fun footerColorValue() : Int = runCatching {
        Color.parseColor(footerColor)
    }.getOrDefault(Color.BLACK)
    /**
     * An empty or null-like string also fails parsing and yields black.
     */
    fun textColorValue() : Int = runCatching {
        Color.parseColor(textColor)
    }.getOrDefault(Color.BLACK)
}
