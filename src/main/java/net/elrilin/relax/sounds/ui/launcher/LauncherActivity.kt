/*
 * Routing screen that sets no content view of its own. It waits for the ViewModel's destination
 * event and then starts the main or onboarding activity. After that it finishes itself, so the
 * launcher is a brief pass-through at startup.
 */
package net.elrilin.relax.sounds.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.core.BaseActivity
import app.core.EventObserver
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.onboarding.OnboardingActivity

class LauncherActivity : BaseActivity() {

    private val viewModel by viewModels<LaunchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.destination.observe(
            this,
            EventObserver { destination ->
                when (destination) {
                    LaunchDestination.MAIN_ACTIVITY -> startActivity(
                        Intent(
                            this,
                            MainActivity::class.java
                        )
                    )
                    LaunchDestination.ONBOARDING -> startActivity(
                        Intent(
                            this,
                            OnboardingActivity::class.java
                        )
                    )
                }
                // finish runs after either branch, which removes the launcher from the back stack,
                // so Back from the started screen does not return here.
                finish()
            }
        )
    }
}
