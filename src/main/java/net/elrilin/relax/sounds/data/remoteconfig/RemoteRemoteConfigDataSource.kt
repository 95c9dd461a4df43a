/*
 * Loads string values from Firebase Remote Config into LiveData objects that the caller registers
 * by key. setAttributes must be called before syncStrings or getString, because both read the
 * lateinit map and would throw otherwise. Each sync fetches, activates and then posts every
 * registered key's value.
 */
package net.elrilin.relax.sounds.data.remoteconfig

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Log2
import app.core.RemoteConfigDataSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class RemoteRemoteConfigDataSource(
    private val dispatcher: CoroutineDispatcher,
    private val firebaseConfig: FirebaseRemoteConfig
) : RemoteConfigDataSource {
    private lateinit var attributesLiveDataMap: Map<String, MutableLiveData<String>>

    init {
        // The value is passed as seconds, so remote fetches are throttled to at most one per hour.
        // The settings call is not awaited.
        val minutes = 3600L

        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minutes)
            .build()

        firebaseConfig.setConfigSettingsAsync(settings)
    }

    override suspend fun syncStrings() {
        withContext(dispatcher)
        {
            Log2.log("remoteConfig: fetch And Activate")

            // Awaiting the fetch means values are posted only after activation. If the fetch
            // fails, the exception reaches the caller and nothing is posted.
            firebaseConfig.fetchAndActivate().await()
            postAllValues()
        }
    }

    override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {
        attributesLiveDataMap = keys
        postAllValues()
    }

    private fun postAllValues() {
        attributesLiveDataMap.map { (key, mutableLiveData) ->
            // A key with no fetched or default value stays null, so the caller's default applies.
            val value = firebaseConfig.getValue(key)
            if (value.source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                // postValue lets this run on the background dispatcher, and the LiveData update is
                // delivered on the main thread.
                mutableLiveData.postValue(value.asString())
            }
        }
    }

    override fun getString(s: String): LiveData<String> {
        // Only keys passed to setAttributes resolve here. Any other key throws instead of
        // returning empty LiveData.
        return attributesLiveDataMap[s] ?: throw Resources.NotFoundException("Value for $s not found")

    }
}
