/*
 * Single-method interface for objects that receive a MusicService through attachService.
 */
package app.core;

import net.elrilin.relax.sounds.service.music.MusicService;

public interface MusicServiceConsumer {
    void attachService(MusicService musicService);
}
