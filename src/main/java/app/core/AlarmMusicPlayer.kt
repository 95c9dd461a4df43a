package app.core

/** The alarms' own MusicPlayer instance, apart from the mixer's. */
typealias AlarmMusicPlayer = MusicPlayer
