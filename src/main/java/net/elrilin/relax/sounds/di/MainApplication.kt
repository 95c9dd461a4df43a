/*
 * Sets up the app process at start. Logging, WorkManager, Firebase and Facebook are initialised
 * before the base class runs. Remote config is then fetched in the background and may start
 * app-open ads. The saved theme picks the night mode, and both the boot and alarm receivers are
 * switched on.
 */
package net.elrilin.relax.sounds.di

import kotlinx.coroutines.CoroutineScope

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.startup.AppInitializer
import app.core.AdHelper
import app.core.BaseApplication
import app.core.DelayConfig
import app.core.Log2
import app.core.LogTree
import app.core.Preferences
import app.core.RemoteConfig
import app.core.ThemeHelper
import app.core.UserSessionDelegate
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import javax.inject.Inject
import net.elrilin.ads.admob.AdMobFactory
import net.elrilin.ads.admob.aoa.AppOpenManager
import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver
import net.elrilin.relax.sounds.service.BootBroadcastReceiver
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class MainApplication : BaseApplication() {

    @Inject
    lateinit var sharedPreferenceStorage: Preferences

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var adHelper: AdHelper

    @Inject
    @JvmField
    var analytics: UserSessionDelegate? = null

    @Inject
    lateinit var applicationScope: CoroutineScope

    override fun onCreate() {

        // WorkManager, logging, Firebase and the Facebook SDK (whose start-up provider this host
        // does not create at start) are all set up before super.onCreate(), so they are ready
        // before the base class runs.
        AppInitializer.getInstance(this)
            .initializeComponent(WorkManagerInitializer::class.java)

        // Uprooting every tree first means LogTree is not planted alongside a tree that is already
        // there.
        Log2.uprootAll()
        Log2.plant(LogTree())

        FirebaseApp.initializeApp(applicationContext)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(applicationContext)

        super.onCreate()

        Log2.d("[rc] [app] calling syncStrings")

        // The config fetch is awaited before isAppOpenAdsEnabled is read, so the flag is checked
        // only after fetchConfig returns, and none of this delays the rest of onCreate.
        applicationScope.safeLaunch {

            remoteConfig.fetchConfig()

            Log2.d("[rc] [app] check appOpenAds")

            if (remoteConfig.isAppOpenAdsEnabled()) {
                (adHelper.adFactory as AdMobFactory).let {
                    AppOpenManager(
                        this@MainApplication,
                        DelayConfig.ONE_DAY_DELAY,
                        it.config,
                        it.adCache
                    )
                }
            }
        }

        // theme must not be null here, or startup fails.
        val theme = sharedPreferenceStorage.theme!!

        ThemeHelper.currentTheme = theme

        // Only the exact strings light and dark force a mode. Any other value follows the system
        // setting on Android 9 (P) and above, and uses the battery-saver mode below that.
        when (theme) {
            "light" -> setDefaultNightMode(MODE_NIGHT_NO)
            "dark" -> setDefaultNightMode(MODE_NIGHT_YES)
            else ->
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    setDefaultNightMode(MODE_NIGHT_AUTO_BATTERY)
                }
        }

        val componentBoot = ComponentName(
            this,
            BootBroadcastReceiver::class.java
        )

        val componentAlarms = ComponentName(
            this,
            AlarmBroadcastReceiver::class.java
        )

        // Both receivers are enabled on every start, with DONT_KILL_APP so that changing the
        // component state does not stop the running process.
        val state = COMPONENT_ENABLED_STATE_ENABLED

        packageManager.setComponentEnabledSetting(
            componentBoot, state,
            PackageManager.DONT_KILL_APP
        )

        packageManager.setComponentEnabledSetting(
            componentAlarms, state,
            PackageManager.DONT_KILL_APP
        )
    }
}
