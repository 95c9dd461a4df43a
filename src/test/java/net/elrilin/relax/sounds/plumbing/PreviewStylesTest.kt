/*
 * Checks how LoadPreviewLayoutDataUseCase reads the premium trial screen styles from a remote
 * config JSON string. A full payload becomes ListState.Loaded with the styles, and a payload
 * missing required keys becomes ListState.Error.
 */
package net.elrilin.relax.sounds.plumbing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.ListState
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.domain.trial.LoadPreviewLayoutDataUseCase
import net.elrilin.relax.sounds.domain.trial.PremiumTrialScreenStyles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PreviewStylesTest {

    private fun useCaseWith(json: String): LoadPreviewLayoutDataUseCase {
        // The stub ignores the requested key and returns the given JSON for any getString call, so
        // the result depends only on the payload.
        val source = object : RemoteConfigDataSource {
            override suspend fun syncStrings() {}
            override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
            override fun getString(s: String): LiveData<String> = MutableLiveData(json)
        }
        return LoadPreviewLayoutDataUseCase(RemoteConfig2(source), Dispatchers.Unconfined)
    }

    @Test
    fun stylesAreReadFromTheRemoteJsonAndAMissingKeyIsAnError() = runBlocking {
        val json = """{"background_color":"#000000","premium_button_bg_color":"#111111",
            "premium_button_text_color":"#222222","trial_bg_color":"#333333","trial_text_color":"#444444",
            "imageUrl":null,"text_color":"#555555","extra":1}"""
        // Fields map in JSON order, background_color first and text_color last. The extra key is
        // ignored, and a null imageUrl stays null.
        val expected = PremiumTrialScreenStyles("#000000", "#111111", "#222222", "#333333", "#444444", null, "#555555")
        assertEquals(ListState.Loaded(expected), useCaseWith(json)(Unit))

        val missing = useCaseWith("""{"background_color":"#000000"}""")(Unit)
        assertTrue(missing is ListState.Error)
    }
}
