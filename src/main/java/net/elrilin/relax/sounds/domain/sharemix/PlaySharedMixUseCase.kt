package net.elrilin.relax.sounds.domain.sharemix

import app.core.MusicPlayer
import app.core.OnDemandModulesManager
import app.core.Preferences
import app.core.RemoteConfig
import app.core.SoundSource
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound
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
        // link format: <prefix><title>&<sound ids>&<volumes>
        val mixString = parameters.replace("http://www.mixshare.example/share?", "").split("&")

        // Every underscore becomes a space, including any that were in the title before sharing.
        val customName = mixString[0].replace("_", " ")
        val soundIds = mixString[1].split(",").map { it.toLong() }
        val volumes = mixString[2].split(",").map { it.toInt() }

        // The shared mix is not stored, and the Mix built below also uses id 0.
        sharedPreferenceStorage.setCurrentMixId(0)

        // The mixer is cleared first so only the shared sounds remain after saving.
        mixerRepository.clearMixer()

        val soundsFromDatabase = mixerRepository.mixerDao.saveMixerSound(soundIds, volumes)

        val converterSoundPlayer = soundsFromDatabase.map {
            // Types are matched by SoundType ordinal, so reordering that enum changes which branch
            // a stored sound takes.
            if (it.sound.type == SoundType.DEFAULT.ordinal) {
                // Each branch throws if the row has no mixer sound or lacks a field the source
                // needs.
                SoundSource.Default(it.sound.fileName, it.mixerSound()!!.volume)
            } else if (it.sound.type == SoundType.STREAM.ordinal) {
                SoundSource.SoundConfig(
                    it.sound.fileName,
                    it.mixerSound()!!.volume,
                    "${remoteConfig.streamBaseUrl()}${it.sound.fileName}"
                )
            } else if (it.sound.type == SoundType.BINAURAL.ordinal) {
                SoundSource.Binaural(
                    it.sound.fileName,
                    it.mixerSound()!!.volume,
                    it.sound.frequency!!,
                    it.sound.beatFrequency!!,
                )
            } else if (it.sound.type == SoundType.ISOCHONIC.ordinal) {
                SoundSource.Isochronic(
                    it.sound.fileName,
                    it.mixerSound()!!.volume,
                    it.sound.frequency!!
                )
            } else if (it.sound.type == SoundType.ONE_SHOT.ordinal) {
                SoundSource.OneShot(
                    it.sound.fileName,
                    it.mixerSound()!!.volume,
                    it.sound.minInterval!!,
                    it.sound.maxInterval!!,
                    it.sound.fileName.split(",")
                )
            } else {
                throw Exception("soundType does not match")
            }
        }.toTypedArray()

        val sounds = soundsFromDatabase.map {
            Sound(
                it.sound.id,
                it.sound.fileName,
                it.sound.imageName,
                it.sound.isPremium,
                it.mixerSound()?.volume ?: it.sound.defaultVolume,
                it.sound.title,
                it.sound.categoryId,
                it.sound.type,
                it.sound.frequency,
                it.sound.beatFrequency,
                it.sound.minInterval ?: 2,
                it.sound.maxInterval ?: 10,
                it.sound.isNew,
                isLivePack = it.packName,
                demandModuleName = it.sound.demandModuleName,
                demandModuleIsDownloaded = onDemandModulesManager.isModuleDownloaded(
                    it.sound.demandModuleName ?: ""
                )
            )
        }

        val mix = Mix(
            0L, null, false, customName, customName, null, "", null, false, null, 1L, sounds, false, 0L, 0L, false,
            demandModuleNames = soundsFromDatabase.filter { it.sound.demandModuleName.isNullOrEmpty().not() }
                .distinct()
                .map { it.sound.demandModuleName!! },
            isDownloaded = false,
            downloadUrl = null,
            imageUrl = null,
            isHidden = false,
            category = null
        )

        // This check runs after the mixer was cleared and refilled, so a throw leaves the shared
        // sounds saved but not playing.
        mix.demandModuleNames.forEach { sound ->
            if (!onDemandModulesManager.isModuleDownloaded(sound)) throw Exception("This mix contains on-demand module sounds")
        }

        musicPlayer.reset()
        musicPlayer.playSounds(*converterSoundPlayer)

        // The mix is returned only after awaitLoading returns.
        musicPlayer.awaitLoading(3000)

        return mix
    }
}
