package app.core;

import android.widget.SeekBar;

import net.elrilin.relax.sounds.domain.models.Sound;

/**
 * Volume bar of one mixer row: a change made by the user becomes the sound's volume and is
 * reported to the row's listener as "SOUND_CHANGE_VOLUME".
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Sound sound;
    public final SoundListAdapter.SoundViewHolder holder;

    public VolumeSeekListener(Sound sound, SoundListAdapter.SoundViewHolder holder) {
        this.sound = sound;
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            sound.volume = progress;
            holder.listener.onSoundChanged(sound, "SOUND_CHANGE_VOLUME");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
