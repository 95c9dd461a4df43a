/*
 * Mutable property reference to Sound.titleKey. Get reads the field, and set writes it after
 * casting the receiver to Sound and the value to String. A receiver or value of the wrong type
 * fails the cast.
 */
package net.elrilin.relax.sounds.domain.mixer

import kotlin.jvm.internal.MutablePropertyReference1Impl

import net.elrilin.relax.sounds.domain.models.Sound

internal object ObservePopularSoundsOfMixUseCaseTitleKey : MutablePropertyReference1Impl(Sound::class.java, "titleKey", "getTitleKey()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Sound).titleKey
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Sound).titleKey = value as String
    }
}
