package app.core

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's dialogs. On attach the dialog injects itself once through its fragment
 * component, and `by viewModels()` gets the view models that this component builds.
 */
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId),
    GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    init {
        enableSavedStateHandles()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as BaseDialogFragmentInjector).injectBaseDialogFragment(this)
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        CreationExtrasFactory(this, { arguments },
            DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()))
}
