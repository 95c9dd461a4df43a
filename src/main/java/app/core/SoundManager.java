/*
 * Loads sounds by name into a Task of SoundResult, and registers or unregisters sound handles.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.List;

public interface SoundManager {
    Task<SoundResult> load(List<String> soundNames);

    void register(@NonNull SoundHandle soundHandle);

    void unregister(@NonNull SoundHandle soundHandle);
}
