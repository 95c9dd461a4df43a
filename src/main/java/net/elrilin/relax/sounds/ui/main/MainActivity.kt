/*
 * Hosts the app's main screen: navigation between the top-level destinations, the bottom mixer
 * sheet with its player bar, and the start and stop of the background music service. onCreate
 * applies the stored night mode, inflates the binding, wires navigation and the bottom sheet, then
 * registers observers on MainViewModel and MixerViewModel that show snackbars, rating flows and
 * consent setup. Mixer visibility follows both the current destination and the debounced sounds
 * state. View intents, at launch and later, either play a shared mix and expand the sheet or open
 * purchases. Banner and native ads are set up through the injected AdHelper.
 */
package net.elrilin.relax.sounds.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import net.elrilin.ads.admob.AdMobFactory
import net.elrilin.consent.ConsentManager
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.ActivityMainBinding
import net.elrilin.relax.sounds.service.music.MusicService
import net.elrilin.relax.sounds.ui.consent.ConsentDialog
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixer.timer.OpenTimerClickListener
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import app.core.AdBinding
import app.core.AdCallback
import app.core.AdExitDialog
import app.core.AdHelper
import app.core.ActivityConsumer
import app.core.AnalyticsManager
import app.core.Log2
import app.core.BaseActivity
import app.core.BottomSheetStateListener
import app.core.ConsentHandler
import app.core.ConsentListener
import app.core.EventObserver
import app.core.InAppRatingManager
import app.core.NativeLoader
import app.core.NativeStyle
import app.core.ThemeColors
import app.core.ThemeHelper

class MainActivity : BaseActivity(), ConsentListener {
    /**
     * Resolved on first access from the NavHostFragment in the inflated layout, so it must not be
     * read before setContentView in onCreate; setupNavigation and updateMixerVisibility both read
     * it.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
    }
    lateinit var binding: ActivityMainBinding
    /**
     * Assigned in initializeBottomSheet; onBackPressed and onNewIntent read its state, so both
     * rely on onCreate having reached that call.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Created only when mainViewModel's consentCompleted event fires; applyConsent uses it, so the
     * no-dialog branch of showConsentDialog needs that event to have fired first.
     */
    private lateinit var consentManager: ConsentHandler
    @Inject
    lateinit var inAppUpdate: ActivityConsumer
    @Inject
    lateinit var inAppRating: InAppRatingManager
    @Inject
    lateinit var adHelper: AdHelper
    private lateinit var adLoader: NativeLoader
    @Inject
    lateinit var adSettings: AnalyticsManager
    private val mainViewModel: MainViewModel by viewModels()
    private val mixerViewModel: MixerViewModel by viewModels()

    // Shows the exit ad dialog when enabled; this callback is created disabled and not registered here.
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // When exit ads are off, this falls through to the activity's own onBackPressed, which
            // collapses the mixer sheet or performs the default back action.
            if (mainViewModel.remoteConfig.isAppExitAdsEnabled()) {
                AdExitDialog().show(supportFragmentManager, "AdAppExitDialog")
            } else {
                this@MainActivity.onBackPressed()
            }
        }
    }

    companion object {
        private const val ZERO = 0
    }

    /**
     * Called through ConsentListener. With show true, a non-cancelable consent dialog is shown;
     * with false, consent is applied directly as personalized, and essential receives false
     * because it is passed the value of show.
     */
    override fun showConsentDialog(show: Boolean) {
        if (show) {
            ConsentDialog().apply {
                isCancelable = false
            }.show(supportFragmentManager, "dialog_consent")
        } else {
            applyConsent(personalized = true, essential = show)
        }
    }

    fun updateMixerVisibility() {
        // A null current destination matches none of the three ids and hides the mixer.
        val currentDest = navController.currentDestination?.id
        if (currentDest == R.id.mixViewPagerFragment || currentDest == R.id.soundsFragment || currentDest == R.id.communityPagerFragment) {
            // Only an explicitly empty sound list hides the mixer; no value yet keeps it visible.
            binding.mixerLayout.visibility =
                if (mixerViewModel.selectedSounds.value?.isEmpty() == true) View.GONE else View.VISIBLE
        } else {
            binding.mixerLayout.visibility = View.GONE
        }
    }

    fun startMusicService() {
        Log2.log("service started")
        // From API 26, the service is started with startForegroundService, and Android then
        // expects it to call startForeground shortly after; older versions use a plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, MusicService::class.java))
        } else {
            startService(Intent(this, MusicService::class.java))
        }
    }

    fun playMixer() {
        // A null or empty soundIds list only shows a snackbar; otherwise playback is toggled and
        // the service is started, whether the toggle plays or pauses.
        if (mixerViewModel.soundIds.value.isNullOrEmpty()) {
            displayMaterialSnackBar(R.string.mixer_empty)
        } else {
            mixerViewModel.togglePlayPause()
            startMusicService()
        }
    }

    private fun displayMaterialSnackBar(@StringRes message: Int) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Collapsing takes precedence: an expanded, dragging or settling sheet is collapsed on the
     * first back press, and a later press reaches the default handling once the state is
     * collapsed.
     */
    override fun onBackPressed() {
        when (bottomSheetBehavior.state) {
            // hidden or collapsed
            5, 4 -> super.onBackPressed()
            // anything else collapses the sheet first
            else -> bottomSheetBehavior.state = 4
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val currentMode = ThemeHelper.currentTheme
        ThemeHelper.currentTheme = currentMode

        // Apply the stored theme as this activity's night mode.
        val nightMode = when {
            currentMode == "light" -> AppCompatDelegate.MODE_NIGHT_NO
            currentMode == "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            // Theme values other than "light" and "dark" follow the system on API 29+ and fall
            // back to battery-saver based night mode below that.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        }
        // localNightMode applies to this activity's delegate only, not to the app-wide default
        // mode.
        delegate.localNightMode = nightMode

        // The activity as lifecycle owner lets LiveData bound in the layout update, and
        // mixerViewModel is set as the layout's viewModel variable.
        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MainActivity
            viewModel = this@MainActivity.mixerViewModel
        }
        // setContentView must come before setupNavigation, because the lazy navController looks up
        // the nav host fragment in this layout.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setupNavigation()

        setupBackStackListener()
        setupBannerAd()
        initializeBottomSheet()
        observeMixerSounds()
        observeRatingDialog()
        observeConsent()
        // Routes the launching intent through the same deep-link handling as later intents. This
        // must run after initializeBottomSheet, because a shared-mix link sets
        // bottomSheetBehavior.state. A recreated activity does not handle the launching intent again.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
        setupNativeAd()
        // Share errors carry a string resource id that goes straight to displayMaterialSnackBar.
        mixerViewModel.shareMixErrorEvent.observe(this, EventObserver(::displayMaterialSnackBar))
        mixerViewModel.playbackPosition.observe(
            this,
            PlaybackObserver(this)
        )
        mixerViewModel.mix.observe(
            this,
            MixObserver(this)
        )
        binding.apply {
            inAppUpdate.accept(this@MainActivity)
            fab.setOnClickListener(FabClickListener(this@MainActivity))
            retryButton.setOnClickListener(RetryClickHandler(this@MainActivity))
            playerBar.timerHotspot.setOnClickListener(OpenTimerClickListener(this@MainActivity))
        }
    }

    private fun setupNavigation() {
        // These five destinations count as top level, so the toolbar shows no up arrow on them; no
        // drawer is attached, and a failed navigate-up falls back to returning false.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.mixViewPagerFragment, R.id.soundsFragment,
            R.id.communityOnboardingFragment, R.id.alarmsFragment, R.id.settings_fragment
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.bottomNav.setupWithNavController(navController)
        NavigationUI.setupWithNavController(binding.bottomNav, navController)
    }

    private fun setupBackStackListener() {
        // The listener goes on the nav host's child fragment manager, since that is where
        // navigation destinations live, not on supportFragmentManager.
        val childFragmentManager =
            (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).childFragmentManager
        childFragmentManager.addOnBackStackChangedListener(
            BackStackListener(childFragmentManager, this)
        )
    }

    fun setupBannerAd() {
        val adConfig = AdBinding.Builder(this).apply {
            activityRef = WeakReference(this@MainActivity)
            viewId = binding.adContainer.id
        }.build()

        val callback = AdCallback(
            this,
        )

        // When the helper is ready, the banner is attached to the ad container right away;
        // otherwise a task holding the config and callback waits in the factory's cache. The cast
        // requires the helper's factory to be an AdMobFactory.
        if (adHelper.isReady) {
            adHelper.attachAd(WeakReference(adConfig.viewGroup))
        } else {
            // Defer loading until the ad factory is ready.
            (adHelper.factory as AdMobFactory)
                .adCache.enqueue(
                    CallbackTask(
                        adHelper.factory as AdMobFactory, adConfig, callback
                    )
                )
        }
    }

    private fun initializeBottomSheet() {
        // BottomSheetBehavior.from requires mixer_sheet to be a child of a CoordinatorLayout
        // carrying a bottom sheet behavior; state changes are reported to
        // BottomSheetStateListener.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.mixer_sheet))
            .apply {
                addBottomSheetCallback(BottomSheetStateListener(this@MainActivity))
            }
        binding.mixerLayout.setOnClickListener(ClickListener(this, 1))
    }

    private fun observeMixerSounds() {
        lifecycleScope.safeLaunch {
            // repeatOnLifecycle starts the collection each time the activity resumes and cancels
            // it on pause, so visibility is refreshed only while in the foreground.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // debounce waits for 500 ms without a new state; for example, emissions at 0, 200
                // and 400 ms lead to one update near 900 ms. collectLatest cancels an unfinished
                // update when a newer value arrives.
                mixerViewModel.soundsState.debounce(500).collectLatest {
                    updateMixerVisibility()
                }
            }
        }

        // The event's content is ignored; any selection event is reported as reaching the sounds
        // limit.
        mixerViewModel.soundSelectionEvent.observe(this, EventObserver {
            displayMaterialSnackBar(R.string.mixer_sounds_limit)
        })
        mixerViewModel.playerState.observe(
            this,
            ScreenObserver(this)
        )
    }

    private fun observeRatingDialog() {
        // Only CUSTOM_DIALOG and INAPP_REVIEW are handled, and any other mode is ignored. The
        // custom dialog marks rating completed as soon as it is shown, while the review flow does
        // so only in its completion callback.
        mainViewModel.showRating.observe(this, EventObserver { mode ->
            when (mode) {
                "CUSTOM_DIALOG" -> {
                    inAppRating.showRatingDialog(supportFragmentManager)
                    mainViewModel.setRatingCompleted()
                }

                "INAPP_REVIEW" -> {
                    inAppRating.launchReviewFlow(this) {
                        mainViewModel.setRatingCompleted()
                    }
                }
            }
        })
    }

    private fun observeConsent() {
        mainViewModel.consentCompleted.observe(this, EventObserver {
            // A new ConsentManager is built on each consentCompleted event, replacing any earlier
            // one.
            consentManager = ConsentManager(
                this, this, this, adHelper.consentConfig
            )
        })
    }

    private fun setupNativeAd() {
        val adConfig = AdBinding.Builder(this).apply {
            this.activityRef = WeakReference(this@MainActivity)
            placementId = "DEFAULT"
            // Only the accent colour follows the theme, resolved from colorSecondary; the other
            // colours are fixed white and black.
            adConfig =
                NativeStyle.Builder().apply {
                    backgroundColor = Color.WHITE
                    primaryColor = Color.WHITE
                    secondaryColor = Color.BLACK
                    tertiaryColor = Color.BLACK
                    accentColor = ThemeColors.resolveAttrColor(this@MainActivity, R.attr.colorSecondary)
                }.build()
        }.build()
        adLoader = adHelper.createNativeLoader(adConfig)
        adLoader.load(1)
    }

    /**
     * Unless the activity is being recreated for a configuration change, stops the playback service
     * and releases the mixer before super.onDestroy, so sound does not outlive the activity.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) {
            Log2.log("kill service")
            stopService(Intent(this, MusicService::class.java))
            mixerViewModel.cancelTimer()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val action = intent?.action
        // A null intent or null data becomes the text "null" through Kotlin's nullable toString,
        // which matches neither branch, so nothing happens.
        val data = intent?.data.toString()
        // Only ACTION_VIEW intents are handled. The first matching substring test wins, so a link
        // containing both parts is treated as a shared mix.
        if (Intent.ACTION_VIEW == action) {
            when {
                data.contains("/share?") -> {
                    // The whole link text is passed on for the view model to handle.
                    mixerViewModel.playSharedMix(data)
                    // expand the mixer sheet
                    bottomSheetBehavior.state = 3
                }

                data.contains("myapp://app.example/subscriptions") -> {
                    startActivity(Intent(this, PurchasesActivity::class.java))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, replacing any listener set before.
        binding.playerBar.container.setOnClickListener(ClickListener(this, ZERO))
    }

    /**
     * Returns false when the nav controller has nothing to pop, leaving the up press unhandled.
     */
    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_container).navigateUp()

    private fun applyConsent(personalized: Boolean, essential: Boolean) {
        // Consent is marked completed after both flags are forwarded, which can in turn trigger
        // observeConsent's handler.
        consentManager.setConsent(personalized, essential)

        mainViewModel.setConsentCompleted()
    }
}
