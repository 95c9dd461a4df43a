/*
 * Carries styling for the community onboarding screen as color strings and an icon name, read from
 * snake_case keys by kotlinx.serialization. The getters turn these into Android color ints and a
 * drawable id at call time, and fall back to fixed defaults instead of throwing.
 */
package net.elrilin.relax.sounds.domain.models

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.elrilin.relax.sounds.R

@Keep
@Serializable
data class CommunityOnboardingScreenStyles(
    val icon: String,
    @SerialName("background_color") val backgroundColor: String,
    @SerialName("text_color") val textColor: String,
    @SerialName("button_login_bg_color") val buttonLoginBgColor: String,
    @SerialName("button_login_text_color") val buttonLoginTextColor: String,
    @SerialName("button_register_bg_color") val buttonRegisterBgColor: String,
    @SerialName("button_register_text_color") val buttonRegisterTextColor: String
) {
    /**
     * Color.parseColor throws on malformed input such as "#12GG00", and runCatching turns that
     * into the fallback. Each getter below uses white for backgrounds and black for text.
     */
    fun parsedBackgroundColor(): Int = runCatching { Color.parseColor(backgroundColor) }.getOrDefault(Color.WHITE)
    fun parsedTextColor(): Int = runCatching { Color.parseColor(textColor) }.getOrDefault(Color.BLACK)
    fun getLoginButtonBgColor(): Int = runCatching { Color.parseColor(buttonLoginBgColor) }.getOrDefault(Color.WHITE)
    fun getLoginButtonTextColor(): Int = runCatching { Color.parseColor(buttonLoginTextColor) }.getOrDefault(Color.BLACK)
    fun getRegisterButtonBgColor(): Int = runCatching { Color.parseColor(buttonRegisterBgColor) }.getOrDefault(Color.WHITE)
    fun getRegisterButtonTextColor(): Int = runCatching { Color.parseColor(buttonRegisterTextColor) }.getOrDefault(Color.BLACK)
    /**
     * Looks the icon name up as a drawable in this package. An exception from the lookup or a
     * name with no matching drawable yields the default community icon.
     */
    fun getImageIcon(context: Context): Int {
        return runCatching {
            // getIdentifier returns 0 for an unknown name, and takeIf turns that 0 into null so
            // the elvis default applies.
            context.resources.getIdentifier(icon, "drawable", context.packageName)
        }.getOrNull()?.takeIf { it != 0 } ?: R.drawable.ic_community_3
    }
}
