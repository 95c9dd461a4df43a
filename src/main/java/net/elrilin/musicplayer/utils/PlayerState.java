/*
 * Lists two player states, PLAYING and PAUSE.
 */
package net.elrilin.musicplayer.utils;

public enum PlayerState {
    PLAYING,
    PAUSE
}
