/*
 * Shows the onboarding screen, optionally in the dark theme, and leaves it for the main screen
 * once the view model reports that onboarding is complete. The Start button only asks the view
 * model to finish. Navigation waits for the view model's one-shot event, and finish() removes this
 * activity so Back does not return to it.
 */
package net.elrilin.relax.sounds.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import app.core.BaseActivity
import app.core.EventObserver
import app.core.RemoteConfig
import javax.inject.Inject
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.main.MainActivity

class OnboardingActivity : BaseActivity() {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfig

    private val viewModel by viewModels<OnboardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remote config "dark_mode_onboarding" shows the onboarding in the dark theme.
        if (remoteConfigRepository.isDarkModeOnboardingEnabled()) {
            // This is set before setContentView so the layout inflates with night resources.
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        }
        setContentView(R.layout.activity_onboarding)

        findViewById<Button>(R.id.btnStart).setOnClickListener {
            viewModel.completeOnboarding()
        }
        viewModel.navigateToMain.observe(this, EventObserver {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
    }
}
