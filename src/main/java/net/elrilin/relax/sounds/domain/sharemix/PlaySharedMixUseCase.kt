/*
 * Turns a share link back into a playing mix. The link is split into title, sound ids and volumes,
 * and sounds from an uninstalled on-demand module stop the share early. Otherwise the current mix
 * id is reset and the mixer is cleared and refilled. Each stored row is then mapped by sound type
 * to a player source, and the player is loaded and started. A Mix built from the same rows is
 * returned.
 */
package net.elrilin.relax.sounds.domain.sharemix

import app.core.MusicPlayer
import app.core.OnDemandModulesManager
import app.core.Preferences
import app.core.RemoteConfig
import app.core.SoundSource
import app.core.toSound
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class PlaySharedMixUseCase(
    private val mixerRepository: MixerRepository,
    private val sharedPreferenceStorage: Preferences,
    private val musicPlayer: MusicPlayer,
    private val onDemandModulesManager: OnDemandModulesManager,
    private val remoteConfig: RemoteConfig,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Mix>(dispatcher) {

    override suspend fun execute(parameters: String): Mix {
        // link format: http://www.mixshare.example/share?<title>&<sound ids>&<volumes>; what
        // comes before "/share?" (scheme and host) is not read.
        val mixString = parameters.substringAfter("/share?").split("&")

        // Every underscore becomes a space, including any that were in the title before sharing;
        // an ampersand comes escaped as %26.
        val customName = mixString[0].replace("_", " ").replace("%26", "&")
        // A link with fewer than three ampersand parts, or a non-numeric id or volume, throws here
        // before anything is changed.
        val soundIds = mixString[1].split(",").map { it.toLong() }
        val volumes = mixString[2].split(",").map { it.toInt() }

        // Sounds of an on-demand module that is not installed end the share before the mixer
        // is touched.
        mixerRepository.playerDao.getSoundsByIds(soundIds).mapNotNull { it.demandModuleName }
            .filter { it.isNotEmpty() }
            .forEach { sound ->
                if (!onDemandModulesManager.isModuleInstalled(sound)) throw Exception("This mix contains on-demand module sounds")
            }

        // Setting zero leaves no stored mix marked as current; the returned Mix likewise carries
        // id 0.
        sharedPreferenceStorage.currentMixId = 0

        mixerRepository.clearMixer()

        // The ids and volumes go in as two parallel lists. Each returned row is read below through
        // its sound and the volume of its first player.
        val soundsFromDatabase = mixerRepository.playerDao.insertSounds(soundIds, volumes)

        val converterSoundPlayer = soundsFromDatabase.map {
            // first() throws if a row came back with no player.
            val volume = it.players.first().volume
            // The sound type is stored as an enum ordinal, so it is compared with each SoundType
            // ordinal in turn.
            if (it.sound.soundType == SoundType.DEFAULT.ordinal) {
                // Each branch throws if the row lacks a field the source needs.
                SoundSource.Default(it.sound.soundFileName, volume)
            } else if (it.sound.soundType == SoundType.STREAM.ordinal) {
                // Streamed sounds get a URL made of the remote-config streaming base followed by
                // the file name.
                SoundSource.SoundConfig(
                    it.sound.soundFileName,
                    volume,
                    "${remoteConfig.getStreamingUrl()}${it.sound.soundFileName}"
                )
            } else if (it.sound.soundType == SoundType.BINAURAL.ordinal) {
                SoundSource.Binaural(
                    it.sound.soundFileName,
                    volume,
                    it.sound.frequency!!,
                    it.sound.offset!!,
                )
            } else if (it.sound.soundType == SoundType.ISOCHONIC.ordinal) {
                SoundSource.Isochronic(
                    it.sound.soundFileName,
                    volume,
                    it.sound.frequency!!
                )
            } else if (it.sound.soundType == SoundType.ONE_SHOT.ordinal) {
                SoundSource.OneShot(
                    it.sound.soundFileName,
                    volume,
                    it.sound.minDelaySeconds!!,
                    it.sound.maxDelaySeconds!!,
                    it.sound.soundFileName.split(",")
                )
            } else {
                // An ordinal matching none of the five types aborts the share after the mixer has
                // already been cleared and refilled.
                throw Exception("soundType does not match")
            }
        }.toTypedArray()

        val sounds = soundsFromDatabase.map { it.toSound() }

        // The Mix is built from the shared title and the inserted rows. demandModuleNames lists
        // the module of each row that has a non-empty one.
        val mix = Mix(
            id = 0L,
            imageUrl = null,
            isPro = false,
            titleKey = customName,
            customName = customName,
            categoryId = null,
            categoryTitleKey = "",
            descriptionKey = null,
            isCustom = false,
            alarmTime = null,
            flags = 1L,
            sounds = sounds,
            isVisible = false,
            durationMilliseconds = 0L,
            order = 0L,
            isFavorite = false,
            demandModuleNames = soundsFromDatabase.filter { it.sound.demandModuleName.isNullOrEmpty().not() }
                .distinct()
                .map { it.sound.demandModuleName!! },
            isPublic = false,
            userId = null,
            username = null,
            isMyMix = false,
            systemId = null
        )

        // The player is cleared before the new sources are added, so only the shared sounds play.
        musicPlayer.clearSounds()
        musicPlayer.addSounds(converterSoundPlayer)

        // The mix is returned only after play returns.
        musicPlayer.play(3000)

        return mix
    }
}
