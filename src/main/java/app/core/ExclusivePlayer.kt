package app.core

/**
 * Plays SoundSource.Exclusive (binaural: frequency in the left ear, frequency + offset in the
 * right); MusicPlayerImpl keeps at most one of them.
 */
class ExclusivePlayer(sound: SoundSource.Exclusive) : SimplePlayer(
    sound,
    sound.frequency,
    sound.frequency + sound.offset,
    0f
)
