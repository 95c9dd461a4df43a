package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Holds one LiveData per remote config key; a key stays null until a value for it is known. */
interface RemoteConfigDataSource {

    suspend fun syncStrings()

    fun setAttributes(keys: Map<String, MutableLiveData<String>>)

    fun getString(s: String): LiveData<String>
}
