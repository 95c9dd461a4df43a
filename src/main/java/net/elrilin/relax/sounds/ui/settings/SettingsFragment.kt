/*
 * Runs the settings screen, where one click handler routes each row to a dialog, an activity, a
 * browser page, a share or feedback action, or a view-model call. The account rows follow three
 * flows: release mode, purchase state and login state. These are combined into a pair and handed
 * to applyAccountState. onStart applies the first combined value once, while onViewCreated keeps
 * collecting it whenever the view is started. A theme choice goes to the view model, ThemeHelper
 * and the activity's night mode together. The suspend helpers at the end sign in again with
 * Facebook or Google, store the token in AccountAuth and only then ask the view model to delete
 * the account.
 */
package net.elrilin.relax.sounds.ui.settings

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.dao.MixDao
import app.core.SettingsFragmentBinding
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.ui.signin.SignInActivity
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import app.core.AccountAuth
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.AppUtils
import app.core.BackHandler
import app.core.BillingClientManager
import app.core.DataManager
import app.core.DialogListeners
import app.core.FacebookAuthManager
import app.core.GoogleAuthManager
import app.core.HiltPreferenceFragment
import app.core.InAppRatingManager
import app.core.LiveDataObserver
import app.core.Preferences
import app.core.ThemeHelper
import app.core.TitleProvider
import app.core.UserPackState
import app.core.applyThemeColor
import app.core.viewBinding

@AndroidEntryPoint
class SettingsFragment : HiltPreferenceFragment(R.layout.settings_fragment),
    View.OnClickListener, TitleProvider, BackHandler {

    // ── Injected managers ──────────────────────────────────────────────
    @Inject lateinit var billingClientManager: BillingClientManager

    @Inject lateinit var inAppRating: InAppRatingManager

    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Receives the Facebook or Google token from the delete helpers before deletion is requested.
     */
    @Inject lateinit var authManager: AccountAuth

    @Inject lateinit var facebookAuthManager: FacebookAuthManager

    @Inject lateinit var googleAuthManager: GoogleAuthManager

    /**
     * Read only by the debug export branch, which observes every stored mix.
     */
    @Inject lateinit var mixDao: MixDao

    @Inject lateinit var dataManager: DataManager

    /**
     * Supplies the release-mode flag, the username and the release-mode flow that feeds the
     * account rows.
     */
    @Inject lateinit var preferences: Preferences

    // ── ViewModels ─────────────────────────────────────────────────────
    internal val settingsViewModel by viewModels<SettingsViewModel>()
    /**
     * Scoped to the host activity, so this is the same instance the activity and its other
     * fragments get, not one owned by this screen.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    // ── View Binding ───────────────────────────────────────────────────
    private val binding by viewBinding(SettingsFragmentBinding::bind)

    // ── UI click handler ───────────────────────────────────────────────
    override fun onClick(view: View?) {
        // A null view, or an id with no branch, falls through and does nothing.
        when (view?.id) {
            binding.keyThemePref.id -> {
                // Display labels; themeEntryArray holds the stored values at the same positions,
                // so one index picks both.
                val themeArray = resources.getStringArray(R.array.themeListArray).toList()
                val themeEntryArray = resources.getStringArray(R.array.themeEntryArray)
                // Preselects the row whose entry equals ThemeHelper.currentTheme.
                MaterialDialog(binding.root.context)
                    .listItemsSingleChoice(
                        items = themeArray,
                        initialSelection = themeEntryArray.indexOf(ThemeHelper.currentTheme),
                        waitForPositiveButton = false
                    ) { dialog, index, _ ->
                        val selectedTheme = themeEntryArray[index]
                        // The choice always reaches the view model; the lines below change the
                        // live theme only when the host is an AppCompatActivity, and a null
                        // activity fails that check as well.
                        settingsViewModel.applyTheme(selectedTheme)
                        activity.let { fragmentActivity ->
                            if (fragmentActivity is AppCompatActivity) {
                                ThemeHelper.currentTheme = selectedTheme
                                // Example: entry "dark" gives MODE_NIGHT_YES; any entry other than
                                // "light" or "dark" follows the system on Android 9 (API 28) and
                                // up, and uses the battery-saver based mode below that.
                                fragmentActivity.delegate.localNightMode = when (selectedTheme) {
                                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                                    else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                    else
                                        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                                }
                            }
                        }
                        // Uses the same index as the chosen entry, so the subtitle shows the label
                        // that was tapped.
                        binding.keyThemePref.setSubTitle(themeArray[index])
                        // With waitForPositiveButton false the callback fires on the tap itself,
                        // so the dialog has to be dismissed here by hand.
                        dialog.dismiss()
                    }
                    .lifecycleOwner(viewLifecycleOwner)
                    .negativeButton(R.string.cancel)
                    .title(R.string.title_theme)
                    .show()
            }

            binding.txtGoPremium.id -> {
                startActivity(Intent(requireContext(), PurchasesActivity::class.java))
            }

            // Only the view model is told; the account rows change here only through the collected
            // flows.
            binding.txtSingOut.id -> {
                settingsViewModel.signOut()
            }

            binding.txtSingIn.id -> {
                startActivity(Intent(requireContext(), SignInActivity::class.java))
            }

            // Asks for confirmation first; deletion can start only from the positive button's
            // DeleteAccountClickListener, which is given this fragment.
            binding.keyDeleteAccount.id -> {
                // Skipped when the fragment has no context.
                context?.let {
                    MaterialAlertDialogBuilder(it)
                        .setMessage(R.string.delete_account_msg)
                        .setNegativeButton(R.string.cancel, DialogListeners.onCancel)
                        .setPositiveButton(
                            R.string.delete,
                            DeleteAccountClickListener(this)
                        )
                        .show()
                }
            }

            binding.prefsManageSubscriptions.id -> {
                billingClientManager.openSubscriptionSettings("")
            }

            binding.keyShareApp.id -> {
                AppUtils.shareApp(requireActivity())
            }

            // Each link row opens a URL from string resources in the browser through AppUtils.
            binding.keyPrivacy.id -> {
                AppUtils.openInBrowser(requireActivity(), getString(R.string.url_elrilin_privacy))
            }

            binding.keyEula.id -> {
                AppUtils.openInBrowser(requireActivity(), getString(R.string.url_elrilin_eula))
            }

            binding.keyWeb.id -> {
                AppUtils.openInBrowser(requireActivity(), getString(R.string.website))
            }

            binding.keyFeedback.id -> {
                AppUtils.sendFeedbackEmail(requireActivity())
            }

            // Logs the tap before the rating flow is shown.
            binding.keyRate.id -> {
                analyticsManager.logEvent(AnalyticsEvent("rate_app"))
                inAppRating.showRatingDialog(requireActivity())
            }

            binding.keyDebugReleaseMode.id -> {
                // Flips the stored flag and shows the new value; the account rows re-evaluate when
                // observeReleaseMode emits, because applyAccountState reads this same flag.
                preferences.isReleaseMode = !preferences.isReleaseMode
                binding.keyDebugReleaseMode.setCheckBoxValue(preferences.isReleaseMode)
            }

            binding.keyDebugExportMixes.id -> {
                // Requests write access to external storage through Dexter; if the permission is
                // denied nothing happens, and the rationale callback is left empty.
                Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // Export starts only when every requested permission is granted.
                            if (report.areAllPermissionsGranted()) {
                                Toast.makeText(
                                    activity,
                                    "exporting file to internal storage",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The mixes are observed for as long as the view lives, and each
                                // emission goes to a LiveDataObserver built with this fragment.
                                mixDao.observeAllMixes().asLiveData().observe(
                                    viewLifecycleOwner,
                                    LiveDataObserver(this@SettingsFragment)
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                        }
                    }).check()
            }
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────────────
    override fun onStart() {
        super.onStart()
        // Applies the first available account state once it comes; the flows are shared on the
        // main thread, so waiting for them there would never end.
        runCatching {
            // Runs once all three flows have each emitted once. runCatching discards any failure
            // to start, leaving the views as they were.
            lifecycleScope.launch {
                // combine waits until every one of the three flows has emitted; the release-mode
                // value is dropped and only acts as a trigger, since applyAccountState reads the
                // flag from preferences.
                val state = combine(
                    preferences.observeReleaseMode(),
                    mainViewModel.observePackState(),
                    mainViewModel.observeLoggedIn()
                ) { _: Boolean, packState: UserPackState, isLoggedIn: Boolean ->
                    Pair(packState, isLoggedIn)
                }.firstOrNull()
                // If the flows end without emitting, state is null and both arguments are null:
                // the sign-in, sign-out, delete and username rows are then all hidden, and Go
                // Premium shows only in release mode.
                applyAccountState(state?.first, state?.second)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Debug rows start hidden.
            keyDebugExportMixes.isVisible = false
            keyDebugReleaseMode.isVisible = false
            // Every row listed here routes to the shared onClick above.
            keyThemePref.setOnClickListener(this@SettingsFragment)
            txtGoPremium.setOnClickListener(this@SettingsFragment)
            txtGoPremium.applyThemeColor()
            prefsManageSubscriptions.setOnClickListener(this@SettingsFragment)
            txtSingIn.setOnClickListener(this@SettingsFragment)
            txtSingIn.applyThemeColor()
            txtSingOut.setOnClickListener(this@SettingsFragment)
            txtSingOut.applyThemeColor()
            keyDeleteAccount.setOnClickListener(this@SettingsFragment)
            keyDeleteAccount.applyThemeColor()
            keyShareApp.setOnClickListener(this@SettingsFragment)
            keyPrivacy.setOnClickListener(this@SettingsFragment)
            keyEula.setOnClickListener(this@SettingsFragment)
            keyWeb.setOnClickListener(this@SettingsFragment)
            keyFeedback.setOnClickListener(this@SettingsFragment)
            keyRate.setOnClickListener(this@SettingsFragment)
            // Finds the current theme's position among the entries and shows the label at that
            // position.
            keyThemePref.setSubTitle(
                resources.getStringArray(R.array.themeListArray)[
                    resources.getStringArray(R.array.themeEntryArray)
                        .indexOf(ThemeHelper.currentTheme)
                ]
            )
            // The when covers every UserPackState without an else, so a new state needs a branch
            // here; Free adds nothing after the version text.
            keyVersion.text = "${getString(R.string.version, "2.1.0")} ${
                when (mainViewModel.currentPackState()) {
                    UserPackState.Free -> ""
                    UserPackState.Trial -> " (${getString(R.string.user_pack_state_trial)})"
                    UserPackState.Premium -> " (${getString(R.string.user_pack_state_premium)})"
                }
            }"

            // Tied to the view's lifecycle scope, so collection is cancelled when the view is
            // destroyed and does not outlive the binding.
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                // Collection starts each time the view reaches STARTED and is cancelled on stop,
                // so the rows are refreshed whenever the screen comes back.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Emits a new pair whenever any of the three flows emits, once all of them
                    // have emitted at least once.
                    combine(
                        preferences.observeReleaseMode(),
                        mainViewModel.observePackState(),
                        mainViewModel.observeLoggedIn()
                    ) { _: Boolean, packState: UserPackState, isLoggedIn: Boolean ->
                        Pair(packState, isLoggedIn)
                    }
                        .collectLatest { pair ->
                            applyAccountState(pair.first, pair.second)
                        }
                }
            }
        }
    }

    /**
     * The rows split on whether subscribe options are shown. With them, only Go Premium is
     * visible. Without them, manage subscriptions is visible and the login rows follow isLoggedIn.
     * A null isLoggedIn matches neither true nor false, which hides every login row.
     */
    private fun applyAccountState(
        packState: UserPackState?,
        isLoggedIn: Boolean?
    ) {
        with(binding) {
            val isPremium = packState == UserPackState.Premium
            // Example: a Free user in release mode gives true, so only Go Premium shows; a Premium
            // user, or any user outside release mode, gives false.
            val showSubscribeOptions = !isPremium && preferences.isReleaseMode
            prefsManageSubscriptions.isVisible = !showSubscribeOptions
            // Example: Premium and logged in shows manage subscriptions, delete, sign-out and
            // username; logged out shows manage subscriptions and sign-in only.
            keyDeleteAccount.isVisible = !showSubscribeOptions && isLoggedIn == true
            txtSingIn.isVisible = !showSubscribeOptions && isLoggedIn == false
            txtSingOut.isVisible = !showSubscribeOptions && isLoggedIn == true
            txtGoPremium.isVisible = showSubscribeOptions
            txtUsername.isVisible = !showSubscribeOptions && isLoggedIn == true
            // Set even when the username row is hidden.
            txtUsername.text = preferences.userName
        }
    }

    // ── Auth helpers used by DeleteAccountClickListener ───────────────
    internal suspend fun deleteAccountWithFacebook() {
        // The token is stored and deletion requested with no check on what signIn
        // returned.
        val token = facebookAuthManager.signIn(this)
        // The token is stored before deleteAccount is requested.
        authManager.setFacebookToken(token)
        settingsViewModel.deleteAccount()
    }

    /**
     * A null token from signIn ends the call quietly: no token is stored and no deletion is
     * requested.
     */
    internal suspend fun deleteAccountWithGoogle() {
        googleAuthManager.signIn(this)?.let { token ->
            authManager.setGoogleToken(token)
            settingsViewModel.deleteAccount()
        }
    }
}
