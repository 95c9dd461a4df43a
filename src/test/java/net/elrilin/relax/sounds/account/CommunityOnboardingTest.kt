/*
 * Checks that the community onboarding view model shows styles parsed from a remote config string,
 * and falls back to its own styles when that string is null. Each case builds a separate view
 * model over a RemoteConfig2 whose source answers only the styles key; the use case parses with
 * the app's Json and runs on Dispatchers.Unconfined. shownStyles then observes the view model's
 * LiveData and drains the main looper before it reads the last value seen.
 */
package net.elrilin.relax.sounds.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.CommunityOnboardingUseCase
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import app.core.UserSessionDelegate
import kotlinx.coroutines.Dispatchers
import net.elrilin.relax.sounds.di.modules.AppModule
import net.elrilin.relax.sounds.domain.models.CommunityOnboardingScreenStyles
import net.elrilin.relax.sounds.ui.community.onboarding.CommunityOnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunityOnboardingTest {

    /** Remote config holding only the given onboarding styles. */
    private fun viewModel(styles: String?): CommunityOnboardingViewModel {
        // Every key gets a fresh LiveData, and only "community_onboarding_styles" is given a
        // value, so any other key reads as unset; sync and attribute calls do nothing.
        val remoteConfig = RemoteConfig2(object : RemoteConfigDataSource {
            override suspend fun syncStrings() {}
            override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
            override fun getString(s: String): LiveData<String> =
                MutableLiveData<String>().apply { if (s == "community_onboarding_styles") value = styles }
        })
        // The session is not read by the styles.
        val session = java.lang.reflect.Proxy.newProxyInstance(
            UserSessionDelegate::class.java.classLoader, arrayOf(UserSessionDelegate::class.java)
        ) { _, _, _ -> throw UnsupportedOperationException() } as UserSessionDelegate
        // Unconfined starts the use case's coroutines on the calling thread, with no pool thread
        // to wait for.
        return CommunityOnboardingViewModel(session, CommunityOnboardingUseCase(remoteConfig, AppModule().provideJson(), Dispatchers.Unconfined))
    }

    private fun shownStyles(viewModel: CommunityOnboardingViewModel): CommunityOnboardingScreenStyles? {
        var shown: CommunityOnboardingScreenStyles? = null
        // observeForever needs no lifecycle owner and makes the LiveData active; the observer is
        // never removed, so it lives as long as the view model.
        viewModel.screenStyles.observeForever { shown = it }
        // Work queued on the Robolectric main looper runs only when the looper is idled; without
        // this, shown may still be null.
        idleMain()
        return shown
    }

    /** The onboarding screen takes its styles from remote config, or its own when none are set. */
    @Test
    fun onboardingStylesComeFromRemoteConfigOrTheDefaults() {
        // Every style field is present, so parsing has a full object; only backgroundColor is
        // checked.
        val styles = """{"icon":"ic_community_3","background_color":"#102030","text_color":"#ffffff",
            "button_login_bg_color":"#ff0000","button_login_text_color":"#000000",
            "button_register_bg_color":"#00ff00","button_register_text_color":"#000000"}"""
        assertEquals("#102030", shownStyles(viewModel(styles))?.backgroundColor)
        // The expected "ic_community_2" differs from the configured "ic_community_3", so this
        // check tells the built-in styles apart from the remote ones.
        assertEquals("ic_community_2", shownStyles(viewModel(null))?.icon)
    }
}
