package app.core

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Hands the view-model factory the creation extras (the saved-state and store owner, the
 * arguments) that activity 1.3 and fragment 1.4 don't pass; Hilt's factory builds each view
 * model's SavedStateHandle from them. The owner calls `enableSavedStateHandles()` while it is
 * created.
 */
class CreationExtrasFactory<T>(
    private val owner: T,
    private val arguments: () -> Bundle?,
    private val factory: ViewModelProvider.Factory,
) : ViewModelProvider.Factory where T : SavedStateRegistryOwner, T : ViewModelStoreOwner {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = create(modelClass, CreationExtras.Empty)

    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM =
        factory.create(modelClass, MutableCreationExtras(extras).apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, owner)
            set(VIEW_MODEL_STORE_OWNER_KEY, owner)
            arguments()?.let { set(DEFAULT_ARGS_KEY, it) }
        })
}
