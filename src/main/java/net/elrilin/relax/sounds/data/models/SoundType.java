/*
 * Declares five sound kind constants, whose ordinals run zero to four.
 */
package net.elrilin.relax.sounds.data.models;

public enum SoundType {
    DEFAULT,
    BINAURAL,
    ISOCHONIC,
    ONE_SHOT,
    STREAM
}
