/*
 * Hosts the sign-in navigation graph under a toolbar. onCreate inflates the binding, applies the
 * night mode chosen from ThemeHelper.currentTheme, and then wires the toolbar to the
 * NavController. The toolbar's navigation button and system back both go through onBackPressed,
 * which closes the screen on the graph's start destination.
 */
package net.elrilin.relax.sounds.ui.signin

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.core.HiltActivity
import app.core.SignInActivityBinding
import app.core.ThemeHelper
import net.elrilin.relax.sounds.R

class SignInActivity : HiltActivity() {

    private lateinit var binding: SignInActivityBinding


    /**
     * Looks the host fragment up on each call, so it works only after setContentView has added
     * nav_host_container. The cast throws if that fragment is absent.
     */
    fun getNavController(): NavController {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return navHostFragment.navController
    }

    override fun onBackPressed() {
        val nc = getNavController()
        // Back on the start destination closes the activity instead of popping the graph
        val isComeFromLandingPage =
            nc.graph.startDestination == nc.currentDestination?.id
        when {
            isComeFromLandingPage -> finish()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignInActivityBinding.inflate(layoutInflater)
        ThemeHelper.currentTheme.also { theme ->
            ThemeHelper.currentTheme = theme
            // "light" and "dark" force a mode. Any other value follows the system on API 28 and
            // later, and uses battery-based auto mode below that.
            delegate.localNightMode =
                when (theme) {
                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
        }

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val appBarConfiguration = AppBarConfiguration(setOf())
        binding.toolbar.setupWithNavController(getNavController(), appBarConfiguration)
        // Replaces the listener installed by setupWithNavController, so the toolbar arrow applies
        // the same start-destination rule as the back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onSupportNavigateUp(): Boolean {
        return getNavController().navigateUp()
    }

}
