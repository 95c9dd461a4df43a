/*
 * Shows a player screen for one mix. It loads the mix by the id in the navigation arguments and
 * starts it once through the mixer view model shared with the activity. The seek bar's maximum is
 * the argument duration, in seconds. A CountDownTimer, rebuilt each time it is switched on, moves
 * the bar forward every second and fills its secondary progress from the first sound's buffered
 * percentage. It asks the mixer to fade out once three seconds or fewer remain, and stops the mix
 * when it finishes. Dragging the bar halts the countdown, seeks every sound to the chosen second
 * and starts the countdown again.
 */
package net.elrilin.relax.sounds.ui.mixes.player

import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixes.MixViewModel
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import androidx.navigation.fragment.findNavController
import app.core.BaseFragment
import app.core.Log2
import app.core.MixPlayerFragmentArgs
import app.core.MixPlayerFragmentBinding
import app.core.MixWallpapers
import app.core.viewBinding

class MixPlayerFragment : BaseFragment(R.layout.mix_player_fragment), SeekBar.OnSeekBarChangeListener {

    /**
     * True while the user drags the seek bar; ticks skip their bar updates then, so they don't
     * overwrite the drag position.
     */
    var seeking = false

    // a countdown timer of progress
    var countDownTimer: CountDownTimer? = null

    /**
     * Scoped to this fragment, while mixerViewModel is shared with the activity, so clearing the
     * mixer in onDestroyView acts on the activity-wide player.
     */
    val mixViewModel: MixViewModel by viewModels()
    val mixerViewModel by activityViewModels<MixerViewModel>()

    /**
     * Stays empty until the first loaded mix arrives. The loader observer reads empty as "not
     * played yet", and onResume and the player state observer won't start the timer before then.
     */
    var mixId: String = ""

    // the mix being played; its sounds are the players that seek and buffer
    var mix: Mix? = null

    val args: MixPlayerFragmentArgs by navArgs()

    val binding: MixPlayerFragmentBinding by viewBinding(MixPlayerFragmentBinding::bind)

    /**
     * Registered for the whole view lifecycle, so every system back press opens the exit dialog
     * instead of leaving directly.
     */
    var extraCallback: OnBackPressedCallback = object : OnBackPressedCallback(/* enabled = */ true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The timer is cancelled before the mixer is cleared, so no further tick or finish runs once
     * the view is being torn down.
     */
    override fun onDestroyView() {
        toggleCountDownTimer(toggle = false)
        mixerViewModel.clearMixer()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                extraCallback.handleOnBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reads the bar's own progress rather than the parameter; both are in seconds, so 125 shows as
     * 00:02:05. This covers both user drags and the timer's programmatic updates.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val position = (seekBar ?: return).progress
        updateTimeText(position.toLong())
    }

    override fun onResume() {
        super.onResume()

        if (mixId.isNotEmpty()) {
            toggleCountDownTimer(toggle = true)
        }
    }

    /**
     * Halting the timer keeps its ticks from fighting the drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seeking = true
        toggleCountDownTimer(toggle = false)
    }

    /**
     * Sound positions are in milliseconds: second 90 becomes 90000 for each sound. The seek runs
     * in a coroutine while the timer restarts at once from the new progress.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        lifecycleScope.safeLaunch {
            // seek to the new position of player
            mix?.sounds?.forEach { mixerViewModel.seekTo(it.soundFileName, seekBar.progress.toLong() * 1000) }
        }
        seeking = false
        toggleCountDownTimer(toggle = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            extraCallback
        )

        // args.duration is in milliseconds, and integer division drops any partial second, so
        // 125600 gives a maximum of 125.
        binding.seekbar.max = (args.duration / 1000).toInt()
        binding.seekbar.setOnSeekBarChangeListener(this)
        binding.btnClose.setOnClickListener { findNavController().popBackStack() }

        // Only the first emission starts playback; later ones just refresh the stored mix, id and
        // backdrop.
        mixViewModel.loadedMix.observe(viewLifecycleOwner) { currentMix ->
            // The mix plays once, when it is first loaded.
            val first = mixId.isEmpty()
            mix = currentMix
            mixId = currentMix.id.toString()
            binding.backdrop.setImageResource(MixWallpapers.drawableOf(requireContext(), currentMix.imageUrl))

            // fake the shared element transition
            binding.backdrop.transitionName = binding.backdrop.transitionName.orEmpty().ifBlank {
                // avoid crash to ensure user has escaped the player
                try {
                    args.mixId.toString()
                } catch (e: Exception) {
                    ""
                }
            }

            if (first) {
                mixerViewModel.playMix(currentMix)
            }
        }

        // Shows the pause icon while playing and the play icon in any other state.
        mixerViewModel.playerState.observe(viewLifecycleOwner) { state ->
            if (state == PlayerState.PLAYING) {
                binding.btnPlayMix.setImageResource(R.drawable.ic_pause_white)
            } else {
                binding.btnPlayMix.setImageResource(R.drawable.ic_play_white)
            }
            // The countdown runs while the mix plays and stops with it.
            if (mixId.isNotEmpty()) {
                toggleCountDownTimer(toggle = state == PlayerState.PLAYING)
            }
        }

        binding.btnPlayMix.setOnClickListener {
            mixerViewModel.togglePlayPause()
        }

        // Requests the load whose result the loadedMix observer above handles.
        mixViewModel.loadMix(args.mixId)
    }

    /**
     * The negative button has an empty handler, so it only closes the dialog and playback
     * continues.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setMessage(R.string.mix_dialog_exit_alert_message)
            setNegativeButton(R.string.cancel) { _, _ ->
            }
            setPositiveButton(R.string.yes) { _, _ ->
                findNavController().popBackStack()
            }
            create().show()
        }
    }

    /**
     * Starts or stops the count down timer for the sound finishing event.
     * 1 second interval.
     */
    fun toggleCountDownTimer(toggle: Boolean) {
        // The timer is refused unless the mixer currently reports PLAYING. In that case, as when
        // stopping, any running timer is cancelled and dropped.
        if (!toggle || mixerViewModel.playerState.value != PlayerState.PLAYING) {
            countDownTimer?.cancel()
            countDownTimer = null
        } else {
            // the remaining time in millisecond
            val remaining = binding.seekbar.max.minus(binding.seekbar.progress) * 1000
            "MixPlayerFragment CountDownTimer seconds remain: $remaining"
                .also { Log2.log(it) }
            // The previous timer is cancelled so two timers never tick at once.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(remaining.toLong(), 1000) {

                override fun onFinish() {
                    // The fade-out has ended: the mix stops.
                    mixerViewModel.stopMix()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left, truncated: 104999 ms gives 104.
                    val seconds = millisUntilFinished / 1000
                    "MixPlayerFragment CountDownTimer seconds onTick: $seconds"
                        .also { Log2.log(it) }

                    if (!seeking) {
                        lifecycleScope.safeLaunch {
                            val maxSeconds = binding.seekbar.max
                            // the fade-out duration in milliseconds
                            val fadeDuration = 3000L
                            // Elapsed seconds come from the time left: with a maximum of 125 and
                            // 104 left, the bar moves to 21.
                            val currentSeconds = maxSeconds.minus(seconds)
                            // the player's duration (in seconds)
                            val secondsDuration = maxSeconds
                            // the buffer progress
                            val bufferProgress =
                                (mix?.sounds?.firstOrNull()?.let { mixerViewModel.getBufferedPercentage(it.soundFileName) } ?: 0)
                                    .times(secondsDuration)
                                    .div(100)

                            "MixPlayerFragment: seek progress is $currentSeconds"
                                .also { Log2.log(it) }
                            // This checks the bar's progress before this tick updates it. With a
                            // maximum of 125 and progress 122, the 3000 ms left equal
                            // fadeDuration, so a 3 s fade is requested. The request repeats on
                            // each later tick while the condition holds.
                            if (maxSeconds
                                    .minus(binding.seekbar.progress)
                                    .times(1_000) <= fadeDuration
                            ) {
                                "MixPlayerFragment: start fade out "
                                    .also { Log2.log(it) }
                                // start fade out the tracks
                                mixerViewModel.pause(fadeDuration)
                            }
                            // Setting progress also fires onProgressChanged, which refreshes the
                            // time text as well.
                            binding.seekbar.progress = currentSeconds.toInt()
                            binding.seekbar.secondaryProgress = bufferProgress.toInt()

                            updateTimeText(currentSeconds)
                        }
                    }
                }
            }
            countDownTimer?.start()
        }
        "MixPlayerFragment: the handler has been ${if (toggle) "started" else "stopped"}"
            .also { Log2.log(it) }
    }

    /**
     * Formats a count of seconds as hours:minutes:seconds with two digits each; the hours field
     * wraps at 60, so 3725 becomes 01:02:05.
     */
    fun updateTimeText(seconds: Long) {
        val text = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            TimeUnit.SECONDS.toHours(seconds) % 60,
            TimeUnit.SECONDS.toMinutes(seconds) % 60,
            TimeUnit.SECONDS.toSeconds(seconds) % 60
        )

        binding.txtTimer.text = text
    }
}
