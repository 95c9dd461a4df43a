/*
 * Property reference to Sound.isPro whose get casts the receiver to Sound, so a receiver that is
 * not a Sound throws ClassCastException.
 */
package net.elrilin.relax.sounds.domain.mixer

import kotlin.jvm.internal.PropertyReference1Impl

import net.elrilin.relax.sounds.domain.models.Sound

internal object ObservePopularSoundsOfMixUseCaseIsPro : PropertyReference1Impl(Sound::class.java, "isPro", "isPro()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Sound).isPro
    }
}
